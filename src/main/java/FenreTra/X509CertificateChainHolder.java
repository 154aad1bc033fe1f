/*
 * Holds an X509Certificate array as a mutable out or inout parameter, streamed through
 * X509CertificateChainHelper.
 */
package FenreTra;

public final class X509CertificateChainHolder
	implements org.omg.CORBA.portable.Streamable
{
	public X509Certificate[] value;
	
	public X509CertificateChainHolder ()
	{
	}
	
	public X509CertificateChainHolder (X509Certificate[] v)
	{
		value = v;
	}
	
	public org.omg.CORBA.TypeCode _type ()
	{
		return X509CertificateChainHelper.type ();
	}
	
	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = X509CertificateChainHelper.read (i);
	}
	
	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		// A null value is sent as an empty sequence by the helper.
		X509CertificateChainHelper.write (o,value);
	}
	
}
