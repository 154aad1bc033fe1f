/*
 * Holds an X509Certificate reference as a mutable out or inout parameter, with all type and stream
 * work delegated to X509CertificateHelper.
 */
package FenreTra;

public final class X509CertificateHolder
	implements org.omg.CORBA.portable.Streamable
{
	public X509Certificate value;
	
	public X509CertificateHolder ()
	{
	}
	
	public X509CertificateHolder (X509Certificate v)
	{
		value = v;
	}
	
	public org.omg.CORBA.TypeCode _type ()
	{
		return X509CertificateHelper.type ();
	}
	
	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		// A null reference on the stream leaves value null.
		value = X509CertificateHelper.read (i);
	}
	
	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		X509CertificateHelper.write (o,value);
	}
	
}
