/*
 * Client-side stub for a naming context: each operation opens a request named after itself through
 * __request, writes its arguments in order, invokes it and reads any reply values. Every method
 * repeats the same loop. A TRANSIENT failure closes the request and starts a fresh attempt, and
 * the tenth one in a row is rethrown. A user exception is matched by its repository id and
 * rethrown as the typed exception read from its stream, and an unmatched id becomes UNKNOWN. A
 * finally block closes whatever request is still open. The only shared state is the object
 * reference held by the ObjectRef base.
 */
package com.sybase.ejb.CosNaming;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA.UserException;
import com.sybase.CORBA._Request;
import com.sybase.ejb.CosNaming.NamingContextPackage.CannotProceed;

import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NameHelper;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;

/**
 * Proxy that turns each naming operation into a remote request on the wrapped reference.
 */
class _st_NamingContext extends ObjectRef implements NamingContext {
  
  // constructors
  _st_NamingContext(ObjectRef ref) {
    // Pairs the naming context repository id with the existing reference, so this stub addresses
    // the same target as ref.
    super("IDL:omg.org/CosNaming/NamingContext:1.0", ref);
  }
  
  
  // operations
  public void bind(NameComponent[] n, org.omg.CORBA.Object obj) 
    throws NotFound, CannotProceed, InvalidName, AlreadyBound {
    // Counts attempts, starting at 1. TRANSIENT on attempts 1 to 9 retries, and TRANSIENT with the
    // count at 10 is rethrown, so there are at most ten attempts.
    int transientRetries = 1;
    // Declared outside the loop so the finally block can close the request left open by a return,
    // break or exception.
    _Request __r = null;

    try {
      while (true) {
        try {
          // A new request is built for each attempt because the TRANSIENT handler has already
          // closed the previous one.
          __r = __request("bind");
          org.omg.CORBA.portable.OutputStream output = __r.getOutputStream();
          // Arguments must be written in the operation's parameter order, name first and then the
          // object, or the server would read them wrongly.
          NameHelper.write(output, n);
          output.write_Object(obj);
          // Either returns normally or raises TRANSIENT, a UserException, or another system
          // exception, which passes straight up through the finally block.
          __r.invoke();
          // bind has no reply values, so leaving the loop is enough, and finally then closes the
          // request.
          break;
        } catch (org.omg.CORBA.TRANSIENT ex) {
          // Example: attempts 1 to 9 fail with TRANSIENT and the count climbs to 10, so a tenth
          // TRANSIENT is propagated to the caller unchanged.
          if (transientRetries == 10) {
            throw ex;
          } 
          // Closing and clearing here releases the failed request before the next attempt and
          // keeps the finally block from closing it a second time.
          if (__r != null) {
            __r.close();
            __r = null;
          }
        } catch (UserException ex) {
          // The server's exception is identified only by its repository id string, and its fields
          // are still unread in ex.input, so the matching helper decodes them into the typed
          // exception.
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.NotFoundHelper.read(ex.input);
          }
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.CannotProceedHelper.read(ex.input);
          }
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.InvalidNameHelper.read(ex.input);
          }
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/AlreadyBound:1.0"))
            throw com.sybase.ejb.CosNaming.NamingContextPackage.AlreadyBoundHelper.read(ex.input);
          // Any id not declared for this operation is reported as UNKNOWN carrying the id text,
          // because the method signature can only throw the listed types.
          throw new org.omg.CORBA.UNKNOWN(ex.type);
        }
        // Reached only after a retried TRANSIENT, because success and every other exception leave
        // the loop.
        transientRetries++;
      } 
    } finally {
      // Runs on every exit path, so a request that finished or failed with an exception is always
      // released.
      if (__r != null) {
        __r.close();
      }
    } 
  }
  
  public void bind_context(NameComponent[] n, NamingContext nc)
    throws NotFound, CannotProceed, InvalidName, AlreadyBound {
    int transientRetries = 1;
    _Request __r = null;

    try {
      while (true) {
        try {
          __r = __request("bind_context");
          org.omg.CORBA.portable.OutputStream output = __r.getOutputStream();
          NameHelper.write(output, n);
          // The context goes through its helper rather than write_Object, so it is marshalled as a
          // naming context reference.
          NamingContextHelper.write(output, nc);
          __r.invoke();
          break;
        } catch (org.omg.CORBA.TRANSIENT ex) {
          if (transientRetries == 10) {
            throw ex;
          } 
          if (__r != null) {
            __r.close();
            __r = null;
          }
        } catch (UserException ex) {
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.NotFoundHelper.read(ex.input);
          }
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.CannotProceedHelper.read(ex.input);
          }
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.InvalidNameHelper.read(ex.input);
          }
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/AlreadyBound:1.0"))
            throw com.sybase.ejb.CosNaming.NamingContextPackage.AlreadyBoundHelper.read(ex.input);
          throw new org.omg.CORBA.UNKNOWN(ex.type);
        }
        transientRetries++;
      } 
    } finally {
      if (__r != null) {
        __r.close();
      }
    } 
  }
  
  /**
   * Same argument layout as bind, but the AlreadyBound id is not matched, so a server reply with
   * that id surfaces as UNKNOWN.
   */
  public void rebind(NameComponent[] n, org.omg.CORBA.Object obj) 
    throws NotFound, CannotProceed, InvalidName {
    int transientRetries = 1;
    _Request __r = null;

    try {
      while (true) {
        try {
          __r = __request("rebind");
          org.omg.CORBA.portable.OutputStream output = __r.getOutputStream();
          NameHelper.write(output, n);
          output.write_Object(obj);
          __r.invoke();
          break;
        } catch (org.omg.CORBA.TRANSIENT ex) {
          if (transientRetries == 10) {
            throw ex;
          } 
          if (__r != null) {
            __r.close();
            __r = null;
          }
        } catch (UserException ex) {
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.NotFoundHelper.read(ex.input);
          }
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.CannotProceedHelper.read(ex.input);
          }
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.InvalidNameHelper.read(ex.input);
          }
          // Only NotFound, CannotProceed and InvalidName are recognised here; anything else
          // becomes UNKNOWN.
          throw new org.omg.CORBA.UNKNOWN(ex.type);
        }
        transientRetries++;
      } 
    } finally {
      if (__r != null) {
        __r.close();
      }
    } 
  }
  
  /**
   * Same layout as bind_context without the AlreadyBound mapping.
   */
  public void rebind_context(NameComponent[] n, NamingContext nc)
    throws NotFound, CannotProceed, InvalidName {
    int transientRetries = 1;
    _Request __r = null;

    try {
      while (true) {
        try {
          __r = __request("rebind_context");
          org.omg.CORBA.portable.OutputStream output = __r.getOutputStream();
          NameHelper.write(output, n);
          NamingContextHelper.write(output, nc);
          __r.invoke();
          break;
        } catch (org.omg.CORBA.TRANSIENT ex) {
          if (transientRetries == 10) {
            throw ex;
          } 
          if (__r != null) {
            __r.close();
            __r = null;
          }
        } catch (UserException ex) {
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.NotFoundHelper.read(ex.input);
          }
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.CannotProceedHelper.read(ex.input);
          }
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.InvalidNameHelper.read(ex.input);
          }
          throw new org.omg.CORBA.UNKNOWN(ex.type);
        }
        transientRetries++;
      } 
    } finally {
      if (__r != null) {
        __r.close();
      }
    } 
  }
  
  public org.omg.CORBA.Object resolve(NameComponent[] n)
    throws NotFound, CannotProceed, InvalidName {
    int transientRetries = 1;
    _Request __r = null;

    try {
      while (true) {
        try {
          __r = __request("resolve");
          org.omg.CORBA.portable.OutputStream output = __r.getOutputStream();
          NameHelper.write(output, n);
          
          __r.invoke();
          
          // The reply stream is read while the request is still open. The return value is computed
          // before the finally block closes the request.
          org.omg.CORBA.portable.InputStream input = __r.getInputStream();
          // The resolved object reference is the only reply value.
          return  input.read_Object();
        } catch (org.omg.CORBA.TRANSIENT ex) {
          if (transientRetries == 10) {
            throw ex;
          } 
          if (__r != null) {
            __r.close();
            __r = null;
          }
        } catch (UserException ex) {
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.NotFoundHelper.read(ex.input);
          }
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.CannotProceedHelper.read(ex.input);
          }
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.InvalidNameHelper.read(ex.input);
          }
          throw new org.omg.CORBA.UNKNOWN(ex.type);
        }
        transientRetries++;
      } 
    } finally {
      if (__r != null) {
        __r.close();
      }
    } 
  }
  
  public void unbind(NameComponent[] n)
    throws NotFound, CannotProceed, InvalidName {
    int transientRetries = 1;
    _Request __r = null;

    try {
      while (true) {
        try {
          __r = __request("unbind");
          org.omg.CORBA.portable.OutputStream output = __r.getOutputStream();
          NameHelper.write(output, n);
          
          __r.invoke();
          
          // Equivalent to break here, since there is no reply to read; the finally block still
          // closes the request.
          return ;
        } catch (org.omg.CORBA.TRANSIENT ex) {
          if (transientRetries == 10) {
            throw ex;
          } 
          if (__r != null) {
            __r.close();
            __r = null;
          }
        } catch (UserException ex) {
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.NotFoundHelper.read(ex.input);
          }
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.CannotProceedHelper.read(ex.input);
          }
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.InvalidNameHelper.read(ex.input);
          }
          throw new org.omg.CORBA.UNKNOWN(ex.type);
        }
        transientRetries++;
      } 
    } finally {
      if (__r != null) {
        __r.close();
      }
    } 
  }
  
  /**
   * Results come back through the two holders rather than a return value, and they are assigned
   * only after a successful invoke.
   */
  public void list(int how_many, BindingListHolder bl, BindingIteratorHolder bi) {
    int transientRetries = 1;
    _Request __r = null;

    try {
      while (true) {
        try {
          __r = __request("list");
          org.omg.CORBA.portable.OutputStream output = __r.getOutputStream();
          // how_many is written as a CORBA unsigned long, the only argument of this operation.
          output.write_ulong(how_many);
          
          __r.invoke();
          
          org.omg.CORBA.portable.InputStream input = __r.getInputStream();
          // Reply values are read in reply order, the binding list first and then the iterator, so
          // swapping these lines would misread the stream.
          bl.value = BindingListHelper.read(input);
          bi.value = BindingIteratorHelper.read(input);
          return;
        } catch (org.omg.CORBA.TRANSIENT ex) {
          if (transientRetries == 10) {
            throw ex;
          } 
          if (__r != null) {
            __r.close();
            __r = null;
          }
        } catch (UserException ex) {
          // list declares no user exceptions, so every one is converted to UNKNOWN.
          throw new org.omg.CORBA.UNKNOWN(ex.type);
        }
        transientRetries++;
      } 
    } finally {
      if (__r != null) {
        __r.close();
      }
    } 
  }
  
  public NamingContext new_context() {
    int transientRetries = 1;
    _Request __r = null;

    try {
      while (true) {
        try {
          // new_context takes no arguments, so no output stream is obtained before invoking.
          __r = __request("new_context");
          
          __r.invoke();
          
          org.omg.CORBA.portable.InputStream input = __r.getInputStream();
          // The reply holds the reference to the newly created context, decoded by its helper.
          return  NamingContextHelper.read(input);
        } catch (org.omg.CORBA.TRANSIENT ex) {
          if (transientRetries == 10) {
            throw ex;
          } 
          if (__r != null) {
            __r.close();
            __r = null;
          }
        } catch (UserException ex) {
          // new_context has no declared user exceptions either, so any id becomes UNKNOWN.
          throw new org.omg.CORBA.UNKNOWN(ex.type);
        }
        transientRetries++;
      } 
    } finally {
      if (__r != null) {
        __r.close();
      }
    } 
  }
  
  /**
   * Combines the two steps remotely: the name is sent and the reply holds the new context already
   * bound under it.
   */
  public NamingContext bind_new_context(NameComponent[] n)
    throws NotFound, AlreadyBound, CannotProceed, InvalidName {
    int transientRetries = 1;
    _Request __r = null;

    try {
      while (true) {
        try {
          __r = __request("bind_new_context");
          org.omg.CORBA.portable.OutputStream output = __r.getOutputStream();
          NameHelper.write(output, n);
          
          __r.invoke();
          
          org.omg.CORBA.portable.InputStream input = __r.getInputStream();
          return  NamingContextHelper.read(input);
        } catch (org.omg.CORBA.TRANSIENT ex) {
          if (transientRetries == 10) {
            throw ex;
          } 
          if (__r != null) {
            __r.close();
            __r = null;
          }
        } catch (UserException ex) {
          // Four ids are recognised here, including AlreadyBound. The ids are distinct, so the
          // order of these checks does not change the result.
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.NotFoundHelper.read(ex.input);
          }
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/AlreadyBound:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.AlreadyBoundHelper.read(ex.input);
          }
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0")) {
            throw com.sybase.ejb.CosNaming.NamingContextPackage.CannotProceedHelper.read(ex.input);
          }
          if (ex.type.equals("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0")){
            throw com.sybase.ejb.CosNaming.NamingContextPackage.InvalidNameHelper.read(ex.input);
          }
          throw new org.omg.CORBA.UNKNOWN(ex.type);
        }
        // As in the other methods, only a retried TRANSIENT reaches this increment.
        transientRetries++;
      } 
    } finally {
      // Closes the request after the returned context has been read, or after any exception.
      if (__r != null) {
        __r.close();
      }
    } 
  }

}
