package FenreTra;

import com.sybase.CORBA.ObjectRef;

/**
 * Static marshalling helpers for AuthService object references. narrow and id() both use the same
 * repository id string.
 */
abstract public class AuthServiceHelper
{
	public static org.omg.CORBA.TypeCode _type = null;

	/**
	* Read Object from object source
	*/
	public static AuthService read(org.omg.CORBA.portable.InputStream _in)
	{
		// No type check is made on a reference read from the stream. A null reference comes back
		// as null.
		return unchecked_narrow(_in.read_Object());
	}
	/**
	* Write Object to object source
	*/
	public static void write(
		org.omg.CORBA.portable.OutputStream _out,
		AuthService obj)
	{
		_out.write_Object(obj);
	}
	/**
	* Narrow CORBA::Object to FenreTra.AuthService
	*/
	public static AuthService narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;

		// A reference of any other interface yields null rather than an exception.
		if (obj._is_a("IDL:FenreTra/AuthService:1.0"))
			return new _st_AuthService((ObjectRef)obj);

		return null;
	}
	/**
	* Unchecked Narrow CORBA::Object to FenreTra.AuthService
	*/
	public static AuthService unchecked_narrow(
		org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;

                // Unlike narrow, no _is_a call is made here, so any non-null reference is wrapped
                // as is.
                return new _st_AuthService((ObjectRef)obj);
	}
	/**
	* Get FenreTra.AuthService TypeCode
	*/
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			_type = orb.create_interface_tc(
				id(),
				"AuthService");
		}
		return _type;
	}
	/**
	* Insert AuthService into the Any
	*/
	public static void insert(org.omg.CORBA.Any any, AuthService obj)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, obj);
		any.read_value(out.create_input_stream(), type());
	}
	/**
	* Extracts AuthService from the Any
	*/
	public static AuthService extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type()))
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return read(any.create_input_stream());
	}
	/**
	* Get AuthService repository id
	*/
	public static String id()
	{
		return "IDL:FenreTra/AuthService:1.0";
	}
}
