/*
 * Client-side CORBA proxy for the Jaguar Repository interface: each method marshals its arguments
 * into a request for the operation of the same name, invokes it remotely, unmarshals any reply,
 * and maps failures to Java exceptions. Every method follows one pattern: a loop that repeats the
 * call on TRANSIENT system exceptions up to ten attempts, turns a user exception whose repository
 * ID matches the declared one into a typed UpdateError or LookupError through its helper, and
 * wraps any other user exception type in UNKNOWN. No state is kept between calls beyond the
 * reference handed to the constructor; each attempt opens a fresh request and closes it in
 * finally. Methods taking a ListHolder deliver a list through holder.value.
 */
package com.sybase.jaguar.system;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA.UserException;
import com.sybase.CORBA._Request;

import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Package-private, so other code reaches it through the Repository interface; every method builds
 * its request with the inherited __request and the operation name.
 */
class _st_Repository extends ObjectRef implements Repository
{
  /**
   * Hands ObjectRef the Repository interface's repository ID together with the existing reference
   * this proxy wraps.
   */
  _st_Repository(ObjectRef ref)
  {
    super("IDL:Jaguar/Repository:1.0", ref);
  }

  /**
   * Sends type, name and the property array in that order; CORBA parameters are decoded by
   * position, so reordering these writes would misalign what the server reads.
   */
  public void define(String type, String name, Property[] properties)
    throws UpdateError
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      // Declared outside the try so finally can close whatever this attempt opened; it stays null
      // if __request itself throws, which the null check in finally covers.
      _Request request = null;
      try
      {
        request = __request("define");
    
        OutputStream out = request.getOutputStream();
    
        out.write_string(type);
        out.write_string(name);
        PropertiesHelper.write(out, properties);
    
        // The TRANSIENT and UserException cases handled below are raised from this call.
        request.invoke();
    
        // A void operation has nothing to read back, so success returns without opening the input
        // stream.
        return;
      }
      catch (TRANSIENT transientError)
      {
        // The loop has no exit test of its own and ends only by return or a throw: attempts 1
        // through 9 fall through to a new iteration, and on attempt 10 the caught exception
        // propagates, so define is invoked at most ten times.
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        // The type field is the repository ID of the exception the server raised, and input
        // carries its marshalled contents, which the matching helper reads.
        String exceptionType = userException.type;
    
        if (exceptionType.equals("IDL:Jaguar/UpdateError:1.0"))
          throw UpdateErrorHelper.read(userException.input);
    
        // A user exception ID that define does not declare cannot be thrown as a checked type
        // here, so it surfaces as UNKNOWN with that ID as the message.
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        // Runs after success, after a TRANSIENT that leads to another attempt, and when an
        // exception leaves the method, so each attempt releases its request before the next one is
        // built.
        if (request != null)
          request.close();
      }
    }
  }

  /**
   * Same shape as define, with the name and IDL text sent as two strings.
   */
  public void defineIDL(String name, String idl)
    throws UpdateError
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      _Request request = null;
      try
      {
        request = __request("defineIDL");
    
        OutputStream out = request.getOutputStream();
    
        out.write_string(name);
        out.write_string(idl);
    
        request.invoke();
    
        return;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        String exceptionType = userException.type;
    
        if (exceptionType.equals("IDL:Jaguar/UpdateError:1.0"))
          throw UpdateErrorHelper.read(userException.input);
    
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        if (request != null)
          request.close();
      }
    }
  }

  /**
   * Declares no user exceptions, so the catch below turns every UserException into UNKNOWN;
   * TRANSIENT still gets the same ten attempts.
   */
  public boolean exists(String type, String name)
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      _Request request = null;
      try
      {
        request = __request("exists");
    
        OutputStream out = request.getOutputStream();
    
        out.write_string(type);
        out.write_string(name);
    
        request.invoke();
    
        InputStream in = request.getInputStream();
    
        // The reply body is a single boolean read straight from the input stream.
        boolean result = in.read_boolean();
    
        return result;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        String exceptionType = userException.type;
    
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        if (request != null)
          request.close();
      }
    }
  }

  /**
   * Sends only a name; a LookupError from the server is rethrown as the typed exception.
   */
  public String[] exceptions(String name)
    throws LookupError
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      _Request request = null;
      try
      {
        request = __request("exceptions");
    
        OutputStream out = request.getOutputStream();
    
        out.write_string(name);
    
        request.invoke();
    
        InputStream in = request.getInputStream();
    
        // ListHelper decodes the reply into a String array; interfaces and operations decode their
        // replies the same way.
        String[] result = ListHelper.read(in);
    
        return result;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        String exceptionType = userException.type;
    
        if (exceptionType.equals("IDL:Jaguar/LookupError:1.0"))
          throw LookupErrorHelper.read(userException.input);
    
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        if (request != null)
          request.close();
      }
    }
  }

  /**
   * Sends a file list and receives two lists: the operation result as the return value and a
   * second list placed in holder.value.
   */
  public String[] files(String type, String name, String[] fileList, ListHolder holder)
    throws LookupError
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      _Request request = null;
      try
      {
        request = __request("files");
    
        OutputStream out = request.getOutputStream();
    
        out.write_string(type);
        out.write_string(name);
        ListHelper.write(out, fileList);
    
        request.invoke();
    
        InputStream in = request.getInputStream();
    
        // The return value precedes the out parameter in the reply, so result must be read first;
        // swapping these two reads would give each list to the wrong receiver.
        String[] result = ListHelper.read(in);
    
        // holder is written only after both reads succeed, so on any exception its earlier value
        // stays; a null holder raises NullPointerException here after the remote call has already
        // been made.
        holder.value = ListHelper.read(in);
    
        return result;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        String exceptionType = userException.type;
    
        if (exceptionType.equals("IDL:Jaguar/LookupError:1.0"))
          throw LookupErrorHelper.read(userException.input);
    
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        if (request != null)
          request.close();
      }
    }
  }

  /**
   * Reads a slice of a remote file given by offset and length; put writes through the same offset
   * encoding.
   */
  public byte[] get(String file, int offset, int length)
    throws LookupError
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      _Request request = null;
      try
      {
        request = __request("get");
    
        OutputStream out = request.getOutputStream();
    
        out.write_string(file);
        // offset and length go out as CORBA unsigned longs taken from Java ints, so a negative
        // argument travels as its 32-bit two's-complement pattern, for example -1 as 4294967295.
        out.write_ulong(offset);
        out.write_ulong(length);
    
        request.invoke();
    
        InputStream in = request.getInputStream();
    
        // DataHelper decodes the returned byte sequence; put encodes its data with the same
        // helper.
        byte[] data = DataHelper.read(in);
    
        return data;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        String exceptionType = userException.type;
    
        if (exceptionType.equals("IDL:Jaguar/LookupError:1.0"))
          throw LookupErrorHelper.read(userException.input);
    
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        if (request != null)
          request.close();
      }
    }
  }

  /**
   * Sends type and name and returns a two-dimensional string array.
   */
  public String[][] items(String type, String name)
    throws LookupError
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      _Request request = null;
      try
      {
        request = __request("items");
    
        OutputStream out = request.getOutputStream();
    
        out.write_string(type);
        out.write_string(name);
    
        request.invoke();
    
        InputStream in = request.getInputStream();
    
        // ViewHelper decodes the reply as rows of strings; parameters reads its reply the same
        // way.
        String[][] result = ViewHelper.read(in);
    
        return result;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        String exceptionType = userException.type;
    
        if (exceptionType.equals("IDL:Jaguar/LookupError:1.0"))
          throw LookupErrorHelper.read(userException.input);
    
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        if (request != null)
          request.close();
      }
    }
  }

  /**
   * Like operations and exceptions: one name in, a string list out, LookupError mapped through its
   * helper.
   */
  public String[] interfaces(String name)
    throws LookupError
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      _Request request = null;
      try
      {
        request = __request("interfaces");
    
        OutputStream out = request.getOutputStream();
    
        out.write_string(name);
    
        request.invoke();
    
        InputStream in = request.getInputStream();
    
        String[] result = ListHelper.read(in);
    
        return result;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        String exceptionType = userException.type;
    
        if (exceptionType.equals("IDL:Jaguar/LookupError:1.0"))
          throw LookupErrorHelper.read(userException.input);
    
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        if (request != null)
          request.close();
      }
    }
  }

  /**
   * Read-side counterpart of define: for the given type and name it returns the Property array.
   */
  public Property[] lookup(String type, String name)
    throws LookupError
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      _Request request = null;
      try
      {
        request = __request("lookup");
    
        OutputStream out = request.getOutputStream();
    
        out.write_string(type);
        out.write_string(name);
    
        request.invoke();
    
        InputStream in = request.getInputStream();
    
        // PropertiesHelper decodes the array here, the same helper define uses to encode one, so
        // both sides of a property round trip share one format.
        Property[] properties = PropertiesHelper.read(in);
    
        return properties;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        String exceptionType = userException.type;
    
        if (exceptionType.equals("IDL:Jaguar/LookupError:1.0"))
          throw LookupErrorHelper.read(userException.input);
    
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        if (request != null)
          request.close();
      }
    }
  }

  /**
   * Read-side counterpart of defineIDL: the reply is one string read with read_string.
   */
  public String lookupIDL(String name)
    throws LookupError
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      _Request request = null;
      try
      {
        request = __request("lookupIDL");
    
        OutputStream out = request.getOutputStream();
    
        out.write_string(name);
    
        request.invoke();
    
        InputStream in = request.getInputStream();
    
        String idl = in.read_string();
    
        return idl;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        String exceptionType = userException.type;
    
        if (exceptionType.equals("IDL:Jaguar/LookupError:1.0"))
          throw LookupErrorHelper.read(userException.input);
    
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        if (request != null)
          request.close();
      }
    }
  }

  /**
   * Sends a name and returns the string list decoded by ListHelper, with the usual LookupError
   * mapping.
   */
  public String[] operations(String name)
    throws LookupError
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      _Request request = null;
      try
      {
        request = __request("operations");
    
        OutputStream out = request.getOutputStream();
    
        out.write_string(name);
    
        request.invoke();
    
        InputStream in = request.getInputStream();
    
        String[] result = ListHelper.read(in);
    
        return result;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        String exceptionType = userException.type;
    
        if (exceptionType.equals("IDL:Jaguar/LookupError:1.0"))
          throw LookupErrorHelper.read(userException.input);
    
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        if (request != null)
          request.close();
      }
    }
  }

  /**
   * The only write operation that sends binary data; failures on the server arrive as UpdateError.
   */
  public void put(String file, int offset, byte[] data, boolean flag)
    throws UpdateError
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      _Request request = null;
      try
      {
        request = __request("put");
    
        OutputStream out = request.getOutputStream();
    
        // Wire order is file, offset, data, flag; offset is encoded as an unsigned long exactly as
        // in get.
        out.write_string(file);
        out.write_ulong(offset);
        DataHelper.write(out, data);
        out.write_boolean(flag);
    
        request.invoke();
    
        return;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        String exceptionType = userException.type;
    
        if (exceptionType.equals("IDL:Jaguar/UpdateError:1.0"))
          throw UpdateErrorHelper.read(userException.input);
    
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        if (request != null)
          request.close();
      }
    }
  }

  public String[][] parameters(String name)
    throws LookupError
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      _Request request = null;
      try
      {
        request = __request("parameters");
    
        OutputStream out = request.getOutputStream();
    
        out.write_string(name);
    
        request.invoke();
    
        InputStream in = request.getInputStream();
    
        String[][] result = ViewHelper.read(in);
    
        return result;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        String exceptionType = userException.type;
    
        if (exceptionType.equals("IDL:Jaguar/LookupError:1.0"))
          throw LookupErrorHelper.read(userException.input);
    
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        if (request != null)
          request.close();
      }
    }
  }

  /**
   * Sends a single boolean and no name or type; the reply carries nothing to read.
   */
  public void saveIDL(boolean flag)
    throws UpdateError
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      _Request request = null;
      try
      {
        request = __request("saveIDL");
    
        OutputStream out = request.getOutputStream();
    
        out.write_boolean(flag);
    
        request.invoke();
    
        return;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        String exceptionType = userException.type;
    
        if (exceptionType.equals("IDL:Jaguar/UpdateError:1.0"))
          throw UpdateErrorHelper.read(userException.input);
    
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        if (request != null)
          request.close();
      }
    }
  }

  /**
   * Sends type and name, the same pair exists, lookup and items take, and reads nothing back.
   */
  public void remove(String type, String name)
    throws UpdateError
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      _Request request = null;
      try
      {
        request = __request("remove");
    
        OutputStream out = request.getOutputStream();
    
        out.write_string(type);
        out.write_string(name);
    
        request.invoke();
    
        return;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        String exceptionType = userException.type;
    
        if (exceptionType.equals("IDL:Jaguar/UpdateError:1.0"))
          throw UpdateErrorHelper.read(userException.input);
    
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        if (request != null)
          request.close();
      }
    }
  }

  /**
   * Counterpart of defineIDL that sends only the name.
   */
  public void removeIDL(String name)
    throws UpdateError
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      _Request request = null;
      try
      {
        request = __request("removeIDL");
    
        OutputStream out = request.getOutputStream();
    
        out.write_string(name);
    
        request.invoke();
    
        return;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        String exceptionType = userException.type;
    
        if (exceptionType.equals("IDL:Jaguar/UpdateError:1.0"))
          throw UpdateErrorHelper.read(userException.input);
    
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        if (request != null)
          request.close();
      }
    }
  }

  /**
   * type, source and target go out in that order; source and target are both plain strings, so
   * swapped arguments at the call site are not detected here.
   */
  public void copy(String type, String source, String target)
    throws UpdateError
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      _Request request = null;
      try
      {
        request = __request("copy");
    
        OutputStream out = request.getOutputStream();
    
        out.write_string(type);
        out.write_string(source);
        out.write_string(target);
    
        request.invoke();
    
        return;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        String exceptionType = userException.type;
    
        if (exceptionType.equals("IDL:Jaguar/UpdateError:1.0"))
          throw UpdateErrorHelper.read(userException.input);
    
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        if (request != null)
          request.close();
      }
    }
  }

  /**
   * Same argument layout as copy, with the operation name as the only difference on the wire.
   */
  public void move(String type, String source, String target)
    throws UpdateError
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      _Request request = null;
      try
      {
        request = __request("move");
    
        OutputStream out = request.getOutputStream();
    
        out.write_string(type);
        out.write_string(source);
        out.write_string(target);
    
        request.invoke();
    
        return;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        String exceptionType = userException.type;
    
        if (exceptionType.equals("IDL:Jaguar/UpdateError:1.0"))
          throw UpdateErrorHelper.read(userException.input);
    
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        if (request != null)
          request.close();
      }
    }
  }

  /**
   * Declares no user exceptions, so every UserException becomes UNKNOWN, as in exists and sync.
   */
  public String type(String name)
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      _Request request = null;
      try
      {
        request = __request("type");
    
        OutputStream out = request.getOutputStream();
    
        out.write_string(name);
    
        request.invoke();
    
        InputStream in = request.getInputStream();
    
        // The reply is a single string returned as read.
        String result = in.read_string();
    
        return result;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        String exceptionType = userException.type;
    
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        if (request != null)
          request.close();
      }
    }
  }

  /**
   * Like files but with no return value: the one list in the reply goes into holder.value, and
   * like exists and type it turns every UserException into UNKNOWN.
   */
  public void sync(String type, String name, String[] fileList, ListHolder holder)
  {
    // TRANSIENT failures are retried, at most 10 attempts
    for (int i = 1; ; i++)
    {
      _Request request = null;
      try
      {
        request = __request("sync");
    
        OutputStream out = request.getOutputStream();
    
        out.write_string(type);
        out.write_string(name);
        ListHelper.write(out, fileList);
    
        request.invoke();
    
        InputStream in = request.getInputStream();
    
        // The reply holds only the out parameter, so it is read directly into holder; a null
        // holder raises NullPointerException here after the remote call has run.
        holder.value = ListHelper.read(in);
    
        return;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (UserException userException)
      {
        String exceptionType = userException.type;
    
        throw new UNKNOWN(exceptionType);
      }
      finally
      {
        if (request != null)
          request.close();
      }
    }
  }
}
