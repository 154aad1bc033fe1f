/*
 * Dispatches naming-context requests by operation name to a NamingContextImpl, reading arguments
 * from a portable input stream and writing results to an output stream. The static table turns
 * each operation name into a case index, and invoke switches on that index to unmarshal arguments,
 * call the implementation, and marshal any return or out values. invoke returns null when a call
 * succeeds. For a declared naming exception it returns a string from UserException.toString, and
 * it may also write the repository id and exception body to the output stream. For any other
 * failure it logs the stack trace and returns the throwable's class name.
 */
package com.sybase.CosNaming;

import com.sybase.CORBA.UserException;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosNaming.NameHelper;
import org.omg.CosNaming.NamingContextHelper;

/**
 * Holds only static members: create supplies the implementation object and invoke dispatches calls
 * against it.
 */
public abstract class _sk_CosNaming_NamingContext
{
	/**
	 * Maps each operation name to the Integer case label used in invoke's switch, so every number
	 * here must match a case below. There are 13 entries, under the initial capacity of 26.
	 * Putting the same name twice would keep only the last index.
	 */
	private static java.util.Hashtable _methods = new java.util.Hashtable(26);

	/**
	 * Runs once when the class loads, so the table is complete before any invoke call can look a
	 * name up.
	 */
	static
	{
		_methods.put("bind", new java.lang.Integer(0));
		_methods.put("bind_context", new java.lang.Integer(1));
		_methods.put("rebind", new java.lang.Integer(2));
		_methods.put("rebind_context", new java.lang.Integer(3));
		_methods.put("resolve", new java.lang.Integer(4));
		_methods.put("unbind", new java.lang.Integer(5));
		_methods.put("list", new java.lang.Integer(6));
		_methods.put("new_context", new java.lang.Integer(7));
		_methods.put("bind_new_context", new java.lang.Integer(8));
		// These four operations go through the same dispatch as the naming operations but have no
		// declared user exceptions in their cases.
		_methods.put("run", new java.lang.Integer(9));
		_methods.put("start", new java.lang.Integer(10));
		_methods.put("stop", new java.lang.Integer(11));
		_methods.put("control", new java.lang.Integer(12));
	}

	/**
	 * Returns a new implementation object, which is the kind of object invoke expects as its impl
	 * argument.
	 */
	public static java.lang.Object create()
		throws java.lang.Exception
	{
		return new NamingContextImpl();
	}

	/**
	 * Returns null on success and a non-null string on every failure path. Arguments are read from
	 * _is in the order the caller wrote them, and results go to _os only after the implementation
	 * call returns.
	 */
	public static java.lang.String invoke(java.lang.Object impl,
					      java.lang.String method,
					      InputStream _is,
					      OutputStream _os)
	{
		// The cast sits outside every try block, so an impl of another type raises
		// ClassCastException to the caller instead of becoming a returned string.
		NamingContextImpl obj = (NamingContextImpl)impl;
		java.lang.Integer num = (java.lang.Integer)_methods.get(method);
	
		// An unknown name, for example "lookup", returns here before anything is read from _is or
		// written to _os.
		if (num == null) return "org.omg.CORBA.BAD_OPERATION";

		switch (num.intValue())
		{
		case 0:
		{
			try
			{
				// The name sequence is read before the object reference because the two values sit
				// on the stream in that order.
				org.omg.CosNaming.NameComponent[] _n = NameHelper.read(_is);
				org.omg.CORBA.Object _obj = _is.read_Object();
				obj.bind(_n, _obj);
			}
			catch (org.omg.CosNaming.NamingContextPackage.NotFound _ex)
			{
				// The repository id string is written just ahead of the exception body, and only
				// when UserException.ok allows output. The descriptive string is returned either
				// way.
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0");
					org.omg.CosNaming.NamingContextPackage.NotFoundHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0", _ex);
			}
			catch (org.omg.CosNaming.NamingContextPackage.CannotProceed _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0");
					org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0", _ex);
			}
			catch (org.omg.CosNaming.NamingContextPackage.InvalidName _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0");
					org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0", _ex);
			}
			catch (org.omg.CosNaming.NamingContextPackage.AlreadyBound _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/AlreadyBound:1.0");
					org.omg.CosNaming.NamingContextPackage.AlreadyBoundHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/AlreadyBound:1.0", _ex);
			}
			catch (java.lang.Throwable _ex)
			{
				// Any failure that is not a declared naming exception, including errors while
				// unmarshalling, is logged and reported only by its class name, with nothing
				// written to _os.
				_ex.printStackTrace(com.sybase.jaguar.server.Jaguar.log);
				return _ex.getClass().getName();
			}
			// Reached only when bind completed, which leads to the null return at the end.
			break;
		}
		case 1:
		{
			try
			{
				org.omg.CosNaming.NameComponent[] _n = NameHelper.read(_is);
				// Unlike bind, the second argument is read as a naming context rather than a plain
				// object reference.
				org.omg.CosNaming.NamingContext _nc = NamingContextHelper.read(_is);
				obj.bind_context(_n, _nc);
			}
			catch (org.omg.CosNaming.NamingContextPackage.NotFound _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0");
					org.omg.CosNaming.NamingContextPackage.NotFoundHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0", _ex);
			}
			catch (org.omg.CosNaming.NamingContextPackage.CannotProceed _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0");
					org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0", _ex);
			}
			catch (org.omg.CosNaming.NamingContextPackage.InvalidName _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0");
					org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0", _ex);
			}
			catch (org.omg.CosNaming.NamingContextPackage.AlreadyBound _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/AlreadyBound:1.0");
					org.omg.CosNaming.NamingContextPackage.AlreadyBoundHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/AlreadyBound:1.0", _ex);
			}
			catch (java.lang.Throwable _ex)
			{
				_ex.printStackTrace(com.sybase.jaguar.server.Jaguar.log);
				return _ex.getClass().getName();
			}
			break;
		}
		// This case has catch branches for NotFound, CannotProceed and InvalidName, but none for
		// AlreadyBound.
		case 2:
		{
			try
			{
				org.omg.CosNaming.NameComponent[] _n = NameHelper.read(_is);
				org.omg.CORBA.Object _obj = _is.read_Object();
				obj.rebind(_n, _obj);
			}
			catch (org.omg.CosNaming.NamingContextPackage.NotFound _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0");
					org.omg.CosNaming.NamingContextPackage.NotFoundHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0", _ex);
			}
			catch (org.omg.CosNaming.NamingContextPackage.CannotProceed _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0");
					org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0", _ex);
			}
			catch (org.omg.CosNaming.NamingContextPackage.InvalidName _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0");
					org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0", _ex);
			}
			catch (java.lang.Throwable _ex)
			{
				_ex.printStackTrace(com.sybase.jaguar.server.Jaguar.log);
				return _ex.getClass().getName();
			}
			break;
		}
		// Reads the same arguments as bind_context, with the same three exception branches as
		// rebind.
		case 3:
		{
			try
			{
				org.omg.CosNaming.NameComponent[] _n = NameHelper.read(_is);
				org.omg.CosNaming.NamingContext _nc = NamingContextHelper.read(_is);
				obj.rebind_context(_n, _nc);
			}
			catch (org.omg.CosNaming.NamingContextPackage.NotFound _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0");
					org.omg.CosNaming.NamingContextPackage.NotFoundHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0", _ex);
			}
			catch (org.omg.CosNaming.NamingContextPackage.CannotProceed _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0");
					org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0", _ex);
			}
			catch (org.omg.CosNaming.NamingContextPackage.InvalidName _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0");
					org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0", _ex);
			}
			catch (java.lang.Throwable _ex)
			{
				_ex.printStackTrace(com.sybase.jaguar.server.Jaguar.log);
				return _ex.getClass().getName();
			}
			break;
		}
		case 4:
		{
			try
			{
				org.omg.CosNaming.NameComponent[] _n = NameHelper.read(_is);
				org.omg.CORBA.Object _ret = obj.resolve(_n);
				// The resolved reference is written only after resolve returns, so a failed lookup
				// leaves no partial result ahead of the exception data.
				_os.write_Object(_ret);
			}
			catch (org.omg.CosNaming.NamingContextPackage.NotFound _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0");
					org.omg.CosNaming.NamingContextPackage.NotFoundHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0", _ex);
			}
			catch (org.omg.CosNaming.NamingContextPackage.CannotProceed _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0");
					org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0", _ex);
			}
			catch (org.omg.CosNaming.NamingContextPackage.InvalidName _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0");
					org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0", _ex);
			}
			catch (java.lang.Throwable _ex)
			{
				_ex.printStackTrace(com.sybase.jaguar.server.Jaguar.log);
				return _ex.getClass().getName();
			}
			break;
		}
		case 5:
		{
			try
			{
				org.omg.CosNaming.NameComponent[] _n = NameHelper.read(_is);
				// Writes nothing on success, so the reply carries no body.
				obj.unbind(_n);
			}
			catch (org.omg.CosNaming.NamingContextPackage.NotFound _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0");
					org.omg.CosNaming.NamingContextPackage.NotFoundHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0", _ex);
			}
			catch (org.omg.CosNaming.NamingContextPackage.CannotProceed _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0");
					org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0", _ex);
			}
			catch (org.omg.CosNaming.NamingContextPackage.InvalidName _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0");
					org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0", _ex);
			}
			catch (java.lang.Throwable _ex)
			{
				_ex.printStackTrace(com.sybase.jaguar.server.Jaguar.log);
				return _ex.getClass().getName();
			}
			break;
		}
		case 6:
		{
			try
			{
				// read_ulong yields a Java int, so unsigned values above Integer.MAX_VALUE arrive
				// negative: 4294967295 becomes -1 before it reaches list.
				int _how_many = _is.read_ulong();
				// The holders start empty and serve as out parameters that list fills. Their
				// values are then written to _os, the binding list first and the iterator second.
				org.omg.CosNaming.BindingListHolder _bl = new org.omg.CosNaming.BindingListHolder();
				org.omg.CosNaming.BindingIteratorHolder _bi = new org.omg.CosNaming.BindingIteratorHolder();
				obj.list(_how_many, _bl, _bi);
				org.omg.CosNaming.BindingListHelper.write(_os, _bl.value);
				org.omg.CosNaming.BindingIteratorHelper.write(_os, _bi.value);

			}
			catch (java.lang.Throwable _ex)
			{
				// list has no declared naming exceptions here, so every failure returns a class
				// name and writes no exception body.
				_ex.printStackTrace(com.sybase.jaguar.server.Jaguar.log);
				return _ex.getClass().getName();
			}
			break;
		}
		case 7:
		{
			try
			{
				// new_context takes no arguments, so nothing is read from _is before the call.
				org.omg.CosNaming.NamingContext _ret = obj.new_context();
				NamingContextHelper.write(_os, _ret);
			}
			catch (java.lang.Throwable _ex)
			{
				_ex.printStackTrace(com.sybase.jaguar.server.Jaguar.log);
				return _ex.getClass().getName();
			}
			break;
		}
		case 8:
		{
			try
			{
				// The catch branches appear in a different order than in other cases, but the
				// exception types are distinct, so each thrown exception still reaches exactly one
				// branch.
				org.omg.CosNaming.NameComponent[] _n = NameHelper.read(_is);
				org.omg.CosNaming.NamingContext _ret = obj.bind_new_context(_n);
				// The created context is written only after bind_new_context returns it, so an
				// exception leaves no context on the stream.
				NamingContextHelper.write(_os, _ret);
			}
			catch (org.omg.CosNaming.NamingContextPackage.NotFound _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0");
					org.omg.CosNaming.NamingContextPackage.NotFoundHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/NotFound:1.0", _ex);
			}
			catch (org.omg.CosNaming.NamingContextPackage.AlreadyBound _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/AlreadyBound:1.0");
					org.omg.CosNaming.NamingContextPackage.AlreadyBoundHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/AlreadyBound:1.0", _ex);
			}
			catch (org.omg.CosNaming.NamingContextPackage.CannotProceed _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0");
					org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0", _ex);
			}
			catch (org.omg.CosNaming.NamingContextPackage.InvalidName _ex)
			{
				if (UserException.ok(_os))
				{
					_os.write_string("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0");
					org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.write(_os, _ex);
				}
				return UserException.toString("IDL:omg.org/CosNaming/NamingContext/InvalidName:1.0", _ex);
			}
			catch (java.lang.Throwable _ex)
			{
				_ex.printStackTrace(com.sybase.jaguar.server.Jaguar.log);
				return _ex.getClass().getName();
			}
			break;
		}
		case 9:
		{
			try
			{
				// run, start and stop read no arguments and write no result.
				obj.run();
			}
			catch (java.lang.Throwable _ex)
			{
				_ex.printStackTrace(com.sybase.jaguar.server.Jaguar.log);
				return _ex.getClass().getName();
			}
			break;
		}
		case 10:
		{
			try
			{
				obj.start();
			}
			catch (java.lang.Throwable _ex)
			{
				_ex.printStackTrace(com.sybase.jaguar.server.Jaguar.log);
				return _ex.getClass().getName();
			}
			break;
		}
		case 11:
		{
			try
			{
				obj.stop();
			}
			catch (java.lang.Throwable _ex)
			{
				_ex.printStackTrace(com.sybase.jaguar.server.Jaguar.log);
				return _ex.getClass().getName();
			}
			break;
		}
		case 12:
		{
			try
			{
				// The single string argument is passed to control, and its int result is written
				// back as a CORBA long.
				java.lang.String _msg = _is.read_string();
				int _ret = obj.control(_msg);
				_os.write_long(_ret);
			}
			catch (java.lang.Throwable _ex)
			{
				_ex.printStackTrace(com.sybase.jaguar.server.Jaguar.log);
				return _ex.getClass().getName();
			}
			break;
		}
		}
		// Every successful case breaks to here, so null is the success signal for callers of
		// invoke.
		return null;
	}
}
