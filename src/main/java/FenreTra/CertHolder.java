/*
 * Streamable holder for a single Cert byte array; _read replaces value with a freshly allocated
 * array and _write sends null as empty.
 */
package FenreTra;

import org.omg.CORBA.TypeCode;

final public class CertHolder implements org.omg.CORBA.portable.Streamable
{
	public byte[] value;

	public CertHolder()
	{
	}

	public CertHolder(byte[] initial)
	{
		value = initial;
	}

	public TypeCode _type()
	{
		return CertHelper.type();
	}

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = CertHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		CertHelper.write(out, value);
	}

}
