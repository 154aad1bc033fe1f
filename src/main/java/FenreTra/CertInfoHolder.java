/*
 * Streamable holder for one CertInfo; _read swaps in a newly built instance and _write sends a
 * null value as a CertInfo whose fields are all null.
 */
package FenreTra;

import org.omg.CORBA.TypeCode;

final public class CertInfoHolder implements org.omg.CORBA.portable.Streamable
{
	public CertInfo value;

	public CertInfoHolder()
	{
	}

	public CertInfoHolder(CertInfo initial)
	{
		value = initial;
	}

	public TypeCode _type()
	{
		return CertInfoHelper.type();
	}

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = CertInfoHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		CertInfoHelper.write(out, value);
	}

}
