/*
 * Streamable holder for a boolean array; because the helper writes null as empty, a null value
 * round-trips as a zero-length array.
 */
package FenreTra;

import org.omg.CORBA.TypeCode;

final public class BooleanSeqHolder implements org.omg.CORBA.portable.Streamable
{
	public boolean[] value;

	public BooleanSeqHolder()
	{
	}

	public BooleanSeqHolder(boolean[] initial)
	{
		value = initial;
	}

	public TypeCode _type()
	{
		return BooleanSeqHelper.type();
	}

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = BooleanSeqHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		BooleanSeqHelper.write(out, value);
	}

}
