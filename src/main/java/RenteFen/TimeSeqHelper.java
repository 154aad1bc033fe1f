/*
 * Marshals a sequence of MJD.Time values as an unsigned-long count followed by each element
 * written by MJD.TimeHelper, and read rebuilds the array in that order. insert and extract carry
 * it through an Any, and type() derives the unbounded sequence TypeCode from MJD.TimeHelper's and
 * caches it.
 */
package RenteFen;

abstract public class TimeSeqHelper
{
  public static org.omg.CORBA.TypeCode _type = null;
  public static void write (org.omg.CORBA.portable.OutputStream out, MJD.Time[] that)
  {
    // A null array becomes an empty one, so only the count 0 is written.
    that = (that == null ? new MJD.Time[0] : that);
    out.write_ulong(that.length);
    for (int i = 0; i < that.length; i++)
      MJD.TimeHelper.write(out, that[i]);
  }

  public static MJD.Time[] read (org.omg.CORBA.portable.InputStream in)
  {
    int len0 = in.read_ulong();
    MJD.Time[] that = new MJD.Time[len0];
    for (int i = 0; i < len0; i++)
      that[i] = MJD.TimeHelper.read(in);
    return that;
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
         org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
         _type = orb.create_sequence_tc(0, MJD.TimeHelper.type());
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any any, MJD.Time[] that)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, that);
    any.read_value(out.create_input_stream(), type());
  }

  public static MJD.Time[] extract (org.omg.CORBA.Any any)
  {
    // A mismatched TypeCode throws BAD_OPERATION before reading.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_OPERATION();
    return read(any.create_input_stream());
  }


  public static String id()
  {
    return "IDL:RenteFen/TimeSeq:1.0";
  }

}
