/*
 * Streamable holder for a Cert sequence; a null value or null elements are sent as empty and come
 * back as zero-length arrays.
 */
package FenreTra;

import org.omg.CORBA.TypeCode;

final public class CertSeqHolder implements org.omg.CORBA.portable.Streamable
{
	public byte[][] value;

	public CertSeqHolder()
	{
	}

	public CertSeqHolder(byte[][] initial)
	{
		value = initial;
	}

	public TypeCode _type()
	{
		return CertSeqHelper.type();
	}

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = CertSeqHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		CertSeqHelper.write(out, value);
	}

}
