/*
 * Wraps an MJD.Timestamp array as a Streamable for out and inout parameters; _read replaces value
 * from the stream and _write sends it through TimestampSeqHelper.
 */
package RenteFen;

import MJD.Timestamp;

public final class TimestampSeqHolder
  implements org.omg.CORBA.portable.Streamable
{
  public MJD.Timestamp[] value;

  public TimestampSeqHolder()
  {
  }

  public TimestampSeqHolder(Timestamp[] initial)
  {
    value = initial;
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return RenteFen.TimestampSeqHelper.type();
  }

  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = RenteFen.TimestampSeqHelper.read(in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    RenteFen.TimestampSeqHelper.write(out, value);
  }
}
