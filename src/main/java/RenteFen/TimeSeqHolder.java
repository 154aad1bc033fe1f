/*
 * Wraps an MJD.Time array as a Streamable for out and inout parameters; _read replaces value from
 * the stream and _write sends it through TimeSeqHelper.
 */
package RenteFen;

import MJD.Time;

public final class TimeSeqHolder
  implements org.omg.CORBA.portable.Streamable
{
  public MJD.Time[] value;

  public TimeSeqHolder()
  {
  }

  public TimeSeqHolder(Time[] initial)
  {
    value = initial;
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return RenteFen.TimeSeqHelper.type();
  }

  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = RenteFen.TimeSeqHelper.read(in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    RenteFen.TimeSeqHelper.write(out, value);
  }
}
