/*
 * Encodes an MJD.Date array as a length-prefixed sequence, handling each element with
 * MJD.DateHelper, and supplies the sequence TypeCode and the Any conversions.
 */
package RenteFen;

/**
 * IDL:RenteFen/DateSeq:1.0
 */
public abstract class DateSeqHelper
{
  public static org.omg.CORBA.TypeCode _type = null;
  /**
   * Reads the unsigned length into an int, then that many dates. A length above 2^31-1 turns
   * negative, and the allocation then throws NegativeArraySizeException.
   */
  public static MJD.Date[] read(org.omg.CORBA.portable.InputStream istream)
  {
    int __length = istream.read_ulong();
    MJD.Date[] value = new MJD.Date[__length];
    for (int __index=0;__index<__length;__index++)
    {
      value[__index] = MJD.DateHelper.read(istream);
    }
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, MJD.Date[] s)
  {
    // A null array is written as length 0, so it reads back as an empty array rather than null.
    if (s == null)
    {
      int __length = 0;
      ostream.write_ulong(__length);
    }
    else
    {
      int __length = s.length;
      ostream.write_ulong(__length);
      for(int __index=0;__index<__length;__index++)
      {
        MJD.DateHelper.write(ostream,s[__index]);
      }
    }
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      // Bound 0 makes the sequence unbounded; the TypeCode is built once and kept in _type.
      _type = org.omg.CORBA.ORB.init().create_sequence_tc(0,MJD.DateHelper.type());
    }
    return _type;
  }

  public static void insert(org.omg.CORBA.Any a, MJD.Date[] s)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, s);
    a.read_value(out.create_input_stream(),type());
  }

  public static MJD.Date[] extract(org.omg.CORBA.Any a)
  {
    if (!a.type().equal(type())) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    return read(a.create_input_stream());
  }

  static final String _id = "IDL:RenteFen/DateSeq:1.0";
  public static String id()
  {
    return _id;
  }
}
