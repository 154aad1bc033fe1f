/*
 * Wraps a String array as a Streamable for out and inout parameters; _read replaces value from the
 * stream and _write sends it through StringSeqHelper.
 */
package RenteFen;

public final class StringSeqHolder
  implements org.omg.CORBA.portable.Streamable
{
  public String[] value;

  public StringSeqHolder()
  {
  }

  public StringSeqHolder(String[] initial)
  {
    value = initial;
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return RenteFen.StringSeqHelper.type();
  }

  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = RenteFen.StringSeqHelper.read(in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    RenteFen.StringSeqHelper.write(out, value);
  }
}
