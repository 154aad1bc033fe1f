/*
 * Wraps a short array as a Streamable for out and inout parameters; _read replaces value from the
 * stream and _write sends it through ShortSeqHelper.
 */
package RenteFen;

public final class ShortSeqHolder
  implements org.omg.CORBA.portable.Streamable
{
  public short[] value;

  public ShortSeqHolder()
  {
  }

  public ShortSeqHolder(short[] initial)
  {
    value = initial;
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return RenteFen.ShortSeqHelper.type();
  }

  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = RenteFen.ShortSeqHelper.read(in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    RenteFen.ShortSeqHelper.write(out, value);
  }
}
