/*
 * Server-side skeleton that turns an incoming request, named by its operation string, into a call
 * on a RepositoryImpl and writes the reply. create builds the servant object. invoke must then be
 * handed that object together with the request's input stream and the reply's output stream.
 * invoke looks the operation name up in the static table to get a case number, reads the arguments
 * from the input stream in wire order, calls the servant, and writes any results to the output
 * stream. A null return means success; a non-null string names the failure, either an encoded user
 * exception or a Java exception class name.
 */
package com.sybase.CORBA.idl;

import com.sybase.CORBA.UserException;
import com.sybase.jaguar.server.Jaguar;
import com.sybase.jaguar.system.DataHelper;
import com.sybase.jaguar.system.ListHelper;
import com.sybase.jaguar.system.ListHolder;
import com.sybase.jaguar.system.LookupError;
import com.sybase.jaguar.system.LookupErrorHelper;
import com.sybase.jaguar.system.PropertiesHelper;
import com.sybase.jaguar.system.UpdateError;
import com.sybase.jaguar.system.UpdateErrorHelper;
import com.sybase.jaguar.system.ViewHelper;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class _sk_Jaguar_Repository
{
  // the method table...
  private static Hashtable _methods = new Hashtable(46);
  /**
   * Fills the name-to-index table once, when the class loads. Each index must match a case label
   * in invoke's switch, so adding an operation means adding both an entry here and a case there.
   * The 23 entries sit well under the initial capacity of 46.
   */
  static
  {
    // Keys are the exact operation names sent by clients and String lookup is case-sensitive, so a
    // name differing only in case falls through to BAD_OPERATION.
    _methods.put("define", new Integer(0));
    _methods.put("defineIDL", new Integer(1));
    _methods.put("exists", new Integer(2));
    _methods.put("exceptions", new Integer(3));
    _methods.put("files", new Integer(4));
    _methods.put("get", new Integer(5));
    _methods.put("items", new Integer(6));
    _methods.put("interfaces", new Integer(7));
    _methods.put("lookup", new Integer(8));
    _methods.put("lookupIDL", new Integer(9));
    _methods.put("operations", new Integer(10));
    _methods.put("put", new Integer(11));
    _methods.put("parameters", new Integer(12));
    _methods.put("saveIDL", new Integer(13));
    _methods.put("remove", new Integer(14));
    _methods.put("removeIDL", new Integer(15));
    _methods.put("copy", new Integer(16));
    _methods.put("move", new Integer(17));
    _methods.put("type", new Integer(18));
    _methods.put("sync", new Integer(19));
    _methods.put("run", new Integer(20));
    _methods.put("start", new Integer(21));
    _methods.put("stop", new Integer(22));
  }



  // the instantiator...
  public static Object create() throws Exception
  {
    // Each call builds a new servant; invoke depends on this type, since it casts its obj argument
    // to RepositoryImpl.
    return new RepositoryImpl();
  }



  // the dispatcher...
  public static String invoke(Object obj, String method, InputStream in, OutputStream out)
  {
    // The cast is unguarded, so obj must come from create or otherwise be a RepositoryImpl;
    // anything else throws ClassCastException out of invoke before any try block is entered.
    RepositoryImpl _obj = (RepositoryImpl)obj;
	// An unknown name yields null from the table, and the caller gets the BAD_OPERATION system
	// exception name without anything having been written to out.
	Object m = _methods.get(method);
	if(m==null)
	  return "org.omg.CORBA.BAD_OPERATION";
	// Example: method "get" maps to 5, so case 5 reads one string and two unsigned longs, then
	// writes the returned data.
	switch(((Integer)m).intValue())
	{
	  // define...
	  case 0:
	    try
		{
          // Java evaluates arguments left to right, so these reads consume the stream in the order
          // the client marshalled them; reordering the calls would misread the request.
          _obj.define(in.read_string(), in.read_string(), PropertiesHelper.read(in));
		}
		catch(UpdateError e)
		{
		  // The exception's repository id and body are written to the reply only when
		  // UserException.ok(out) allows it, but the encoded string is returned either way, so the
		  // caller still learns which user exception was raised.
		  if(UserException.ok(out))
		  {
            out.write_string("IDL:Jaguar/UpdateError:1.0");
            UpdateErrorHelper.write(out, e);
          }
		  return UserException.toString("IDL:Jaguar/UpdateError:1.0", e);
		}
		catch(Throwable e)
		{
		  // Any other failure, including runtime errors in the servant or during unmarshalling, is
		  // logged with its stack trace and reported by class name alone; this branch writes
		  // nothing to out itself.
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // defineIDL...
	  case 1:
	    try
		{
          _obj.defineIDL(in.read_string(), in.read_string());
		}
		catch(UpdateError e)
		{
		  if(UserException.ok(out))
		  {
            out.write_string("IDL:Jaguar/UpdateError:1.0");
            UpdateErrorHelper.write(out, e);
          }
		  return UserException.toString("IDL:Jaguar/UpdateError:1.0", e);
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // exists...
	  case 2:
	    try
		{
          // exists declares no user exception here, so every failure goes through the generic
          // Throwable branch and comes back as a class name.
          out.write_boolean(_obj.exists(in.read_string(), in.read_string()));
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // exceptions...
	  case 3:
	    try
		{
          // The servant's string array is marshalled as a list only after the call returns; a
          // LookupError leaves the reply without this list.
          String[] ret = _obj.exceptions(in.read_string());
          ListHelper.write(out, ret);
		}
		catch(LookupError e)
		{
		  if(UserException.ok(out))
		  {
            out.write_string("IDL:Jaguar/LookupError:1.0");
            LookupErrorHelper.write(out, e);
          }
		  return UserException.toString("IDL:Jaguar/LookupError:1.0", e);
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // files...
	  case 4:
	    try
		{
		  // Arguments are read into locals first, so the two strings and the string list are taken
		  // in wire order before the servant is called.
		  String a1, a2;
		  String[] a3, a5;
		  a1 = in.read_string();
		  a2 = in.read_string();
		  a3 = ListHelper.read(in);
          // a4 is an out parameter whose value the servant fills in. It is marshalled after the
          // return value, so the reply carries two lists in that order.
          ListHolder a4 = new ListHolder();
          a5 = _obj.files(a1, a2, a3, a4);
          ListHelper.write(out, a5);
          ListHelper.write(out, a4.value);
		}
		catch(LookupError e)
		{
		  if(UserException.ok(out))
		  {
            out.write_string("IDL:Jaguar/LookupError:1.0");
            LookupErrorHelper.write(out, e);
          }
		  return UserException.toString("IDL:Jaguar/LookupError:1.0", e);
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // get...
	  case 5:
	    try
		{
          // Reads a name and two unsigned longs, in that order, and marshals the returned data
          // straight to the reply.
          DataHelper.write(out, _obj.get(in.read_string(), in.read_ulong(), in.read_ulong()));
		}
		catch(LookupError e)
		{
		  if(UserException.ok(out))
		  {
            out.write_string("IDL:Jaguar/LookupError:1.0");
            LookupErrorHelper.write(out, e);
          }
		  return UserException.toString("IDL:Jaguar/LookupError:1.0", e);
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // items...
	  case 6:
	    try
		{
          // items takes two strings and its result is written with ViewHelper, unlike the plain
          // string lists of exceptions or interfaces.
          ViewHelper.write(out, _obj.items(in.read_string(), in.read_string()));
		}
		catch(LookupError e)
		{
		  if(UserException.ok(out))
		  {
            out.write_string("IDL:Jaguar/LookupError:1.0");
            LookupErrorHelper.write(out, e);
          }
		  return UserException.toString("IDL:Jaguar/LookupError:1.0", e);
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // interfaces...
	  case 7:
	    try
		{
		  String[] a2;
		  String a1;
		  a1 = in.read_string();
          a2 = _obj.interfaces(a1);
          ListHelper.write(out, a2);
		}
		catch(LookupError e)
		{
		  if(UserException.ok(out))
		  {
            out.write_string("IDL:Jaguar/LookupError:1.0");
            LookupErrorHelper.write(out, e);
          }
		  return UserException.toString("IDL:Jaguar/LookupError:1.0", e);
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // lookup...
	  case 8:
	    try
		{
          PropertiesHelper.write(out, _obj.lookup(in.read_string(), in.read_string()));
		}
		catch(LookupError e)
		{
		  if(UserException.ok(out))
		  {
            out.write_string("IDL:Jaguar/LookupError:1.0");
            LookupErrorHelper.write(out, e);
          }
		  return UserException.toString("IDL:Jaguar/LookupError:1.0", e);
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // lookupIDL...
	  case 9:
	    try
		{
		  String a1;
		  a1 = in.read_string();
          // The single returned string is the whole reply body for lookupIDL.
          String ret = _obj.lookupIDL(a1);
          out.write_string(ret);
		}
		catch(LookupError e)
		{
		  if(UserException.ok(out))
		  {
            out.write_string("IDL:Jaguar/LookupError:1.0");
            LookupErrorHelper.write(out, e);
          }
		  return UserException.toString("IDL:Jaguar/LookupError:1.0", e);
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // operations...
	  case 10:
	    try
		{
		  String[] a2;
		  String a1;
		  a1 = in.read_string();
          a2 = _obj.operations(a1);
          ListHelper.write(out, a2);
		}
		catch(LookupError e)
		{
		  if(UserException.ok(out))
		  {
            out.write_string("IDL:Jaguar/LookupError:1.0");
            LookupErrorHelper.write(out, e);
          }
		  return UserException.toString("IDL:Jaguar/LookupError:1.0", e);
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // put...
	  case 11:
	    try
		{
          // put reads a name, an unsigned long, a data block and a boolean, in that order; it
          // returns nothing, so a successful call leaves the reply body empty.
          _obj.put(in.read_string(), in.read_ulong(), DataHelper.read(in), in.read_boolean());
		}
		catch(UpdateError e)
		{
		  if(UserException.ok(out))
		  {
            out.write_string("IDL:Jaguar/UpdateError:1.0");
            UpdateErrorHelper.write(out, e);
          }
		  return UserException.toString("IDL:Jaguar/UpdateError:1.0", e);
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // parameters...
	  case 12:
	    try
		{
          // parameters takes one string and, like items, replies with a view.
          ViewHelper.write(out, _obj.parameters(in.read_string()));
		}
		catch(LookupError e)
		{
		  if(UserException.ok(out))
		  {
            out.write_string("IDL:Jaguar/LookupError:1.0");
            LookupErrorHelper.write(out, e);
          }
		  return UserException.toString("IDL:Jaguar/LookupError:1.0", e);
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // saveIDL...
	  case 13:
	    try
		{
          // saveIDL's only argument is a boolean flag, and success writes nothing.
          _obj.saveIDL(in.read_boolean());
		}
		catch(UpdateError e)
		{
		  if(UserException.ok(out))
		  {
            out.write_string("IDL:Jaguar/UpdateError:1.0");
            UpdateErrorHelper.write(out, e);
          }
		  return UserException.toString("IDL:Jaguar/UpdateError:1.0", e);
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // remove...
	  case 14:
	    try
		{
          _obj.remove(in.read_string(), in.read_string());
		}
		catch(UpdateError e)
		{
		  if(UserException.ok(out))
		  {
            out.write_string("IDL:Jaguar/UpdateError:1.0");
            UpdateErrorHelper.write(out, e);
          }
		  return UserException.toString("IDL:Jaguar/UpdateError:1.0", e);
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // removeIDL...
	  case 15:
	    try
		{
          _obj.removeIDL(in.read_string());
		}
		catch(UpdateError e)
		{
		  if(UserException.ok(out))
		  {
            out.write_string("IDL:Jaguar/UpdateError:1.0");
            UpdateErrorHelper.write(out, e);
          }
		  return UserException.toString("IDL:Jaguar/UpdateError:1.0", e);
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // copy...
	  case 16:
	    try
		{
          // copy and move each read three strings in order and report problems as UpdateError.
          _obj.copy(in.read_string(), in.read_string(), in.read_string());
		}
		catch(UpdateError e)
		{
		  if(UserException.ok(out))
		  {
            out.write_string("IDL:Jaguar/UpdateError:1.0");
            UpdateErrorHelper.write(out, e);
          }
		  return UserException.toString("IDL:Jaguar/UpdateError:1.0", e);
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // move...
	  case 17:
	    try
		{
          _obj.move(in.read_string(), in.read_string(), in.read_string());
		}
		catch(UpdateError e)
		{
		  if(UserException.ok(out))
		  {
            out.write_string("IDL:Jaguar/UpdateError:1.0");
            UpdateErrorHelper.write(out, e);
          }
		  return UserException.toString("IDL:Jaguar/UpdateError:1.0", e);
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // type...
	  case 18:
	    try
		{
		  String a1;
		  a1 = in.read_string();
          // type catches only Throwable, so any error from the servant is reported as a class name
          // rather than as a user exception.
          String ret = _obj.type(a1);
          out.write_string(ret);
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // sync...
	  case 19:
	    try
		{
		  String a1, a2;
		  String[] a3;
		  // The input layout matches files: two strings, then a string list.
		  a1 = in.read_string();
		  a2 = in.read_string();
		  a3 = ListHelper.read(in);
          // Unlike files, sync has no return value, so only the out-parameter list is written to
          // the reply.
          ListHolder a5 = new ListHolder();
          _obj.sync(a1, a2, a3, a5);
          ListHelper.write(out, a5.value);
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // run...
	  case 20:
	    try
		{
          // run, start and stop read no arguments and write no results; only a thrown error
          // changes what invoke returns.
          _obj.run();
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // start...
	  case 21:
	    try
		{
          _obj.start();
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	  // stop...
	  case 22:
	    try
		{
          _obj.stop();
		}
		catch(Throwable e)
		{
		  e.printStackTrace(Jaguar.log);
		  return e.getClass().getName();
		}
		break;

	}
    // Reached by every case that completed without throwing; null tells the caller that the reply
    // in out is complete.
    return null;
  }
}
