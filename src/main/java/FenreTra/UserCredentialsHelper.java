/*
 * Moves UserCredentials object references into and out of CORBA streams and Any values, wrapping
 * each received reference in a _st_UserCredentials stub. The TypeCode is built on first use and
 * cached in a public static field. insert and extract reuse write and read, and extract first
 * checks the Any's TypeCode.
 */
package FenreTra;

public abstract class UserCredentialsHelper
{
	public static UserCredentials read (org.omg.CORBA.portable.InputStream is)
	{
		return UserCredentialsHelper.unchecked_narrow (is.read_Object ());
	}
	
	public static void write (org.omg.CORBA.portable.OutputStream os, UserCredentials r)
	{
		os.write_Object (r);
	}
	
	public static UserCredentials narrow (org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		// narrow asks the remote object whether it supports the repository id, so a non-null
		// reference of another type yields null; unchecked_narrow below wraps without asking.
		if (obj._is_a ("IDL:FenreTra/UserCredentials:1.0"))
			return new _st_UserCredentials ((com.sybase.CORBA.ObjectRef)obj);
		else
			return null;
	}
	
	public static UserCredentials unchecked_narrow (org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		return new _st_UserCredentials ((com.sybase.CORBA.ObjectRef)obj);
	}
	
	public static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
			_type = org.omg.CORBA.ORB.init ().create_interface_tc (UserCredentialsHelper.id (),"UserCredentials");
		}
		return _type;
	}
	
	public static void insert (org.omg.CORBA.Any a, UserCredentials r)
	{
		org.omg.CORBA.portable.OutputStream os = a.create_output_stream();
		write (os,r);
		a.read_value(os.create_input_stream(), type());
	}
	
	public static UserCredentials extract (org.omg.CORBA.Any a)
	{
	
		// A mismatched TypeCode raises BAD_OPERATION before anything is read from the Any.
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_OPERATION();
		org.omg.CORBA.portable.InputStream is = a.create_input_stream();
		return read(is);
	}
	
	public static String id () 
	{ 
		return "IDL:FenreTra/UserCredentials:1.0"; 
	}
	
}
