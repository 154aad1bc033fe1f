/*
 * Converts AuthorizationService references to and from CORBA streams and Any values, and builds
 * their interface TypeCode. read goes through unchecked_narrow, while narrow first asks the object
 * whether it supports the id() repository id. insert and extract both rely on type(), which caches
 * one TypeCode in _type.
 */
package FenreTra;

import com.sybase.CORBA.ObjectRef;

abstract public class AuthorizationServiceHelper
{
	public static org.omg.CORBA.TypeCode _type = null;

	/**
	* Read Object from object source
	*/
	public static AuthorizationService read(org.omg.CORBA.portable.InputStream _in)
	{
		// No _is_a round trip here, so the result is wrapped whatever interface the object really
		// has.
		return unchecked_narrow(_in.read_Object());
	}
	/**
	* Write Object to object source
	*/
	public static void write(
		org.omg.CORBA.portable.OutputStream _out,
		AuthorizationService obj)
	{
		_out.write_Object(obj);
	}
	/**
	* Narrow CORBA::Object to FenreTra.AuthorizationService
	*/
	public static AuthorizationService narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;

		// Uses the same string that id() returns; a mismatch yields null rather than an exception.
		if (obj._is_a("IDL:FenreTra/AuthorizationService:1.0"))
			return new _st_AuthorizationService((ObjectRef)obj);

		return null;
	}
	/**
	* Unchecked Narrow CORBA::Object to FenreTra.AuthorizationService
	*/
	public static AuthorizationService unchecked_narrow(
		org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;

                // Throws ClassCastException if obj is not an ObjectRef.
                return new _st_AuthorizationService((ObjectRef)obj);
	}
	/**
	* Get FenreTra.AuthorizationService TypeCode
	*/
	public static org.omg.CORBA.TypeCode type()
	{
		// Built on the first call from the singleton ORB and reused by every later call.
		if (_type == null)
		{
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			_type = orb.create_interface_tc(
				id(),
				"AuthorizationService");
		}
		return _type;
	}
	/**
	* Insert AuthorizationService into the Any
	*/
	public static void insert(org.omg.CORBA.Any any, AuthorizationService obj)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, obj);
		any.read_value(out.create_input_stream(), type());
	}
	/**
	* Extracts AuthorizationService from the Any
	*/
	public static AuthorizationService extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type()))
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return read(any.create_input_stream());
	}
	/**
	* Get AuthorizationService repository id
	*/
	public static String id()
	{
		return "IDL:FenreTra/AuthorizationService:1.0";
	}
}
