/*
 * Moves X509Certificate object references into and out of CORBA streams and Any values, wrapping
 * each received reference in a _st_X509Certificate stub. The TypeCode is built on first use and
 * cached in a public static field. insert and extract go through write and read, and extract first
 * checks the Any's TypeCode.
 */
package FenreTra;

public abstract class X509CertificateHelper
{
	public static X509Certificate read (org.omg.CORBA.portable.InputStream is)
	{
		return X509CertificateHelper.unchecked_narrow (is.read_Object ());
	}
	
	public static void write (org.omg.CORBA.portable.OutputStream os, X509Certificate r)
	{
		// Only the object reference is written, not certificate bytes, so the receiver gets a stub
		// for the same remote object.
		os.write_Object (r);
	}
	
	public static X509Certificate narrow (org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		// The _is_a call is a remote check, so a non-null reference of another type yields null;
		// unchecked_narrow skips that check.
		if (obj._is_a ("IDL:FenreTra/X509Certificate:1.0"))
			return new _st_X509Certificate ((com.sybase.CORBA.ObjectRef)obj);
		else
			return null;
	}
	
	public static X509Certificate unchecked_narrow (org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		return new _st_X509Certificate ((com.sybase.CORBA.ObjectRef)obj);
	}
	
	public static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
			_type = org.omg.CORBA.ORB.init ().create_interface_tc (X509CertificateHelper.id (),"X509Certificate");
		}
		return _type;
	}
	
	public static void insert (org.omg.CORBA.Any a, X509Certificate r)
	{
		org.omg.CORBA.portable.OutputStream os = a.create_output_stream();
		write (os,r);
		a.read_value(os.create_input_stream(), type());
	}
	
	public static X509Certificate extract (org.omg.CORBA.Any a)
	{
	
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_OPERATION();
		org.omg.CORBA.portable.InputStream is = a.create_input_stream();
		return read(is);
	}
	
	public static String id () 
	{ 
		return "IDL:FenreTra/X509Certificate:1.0"; 
	}
	
}
