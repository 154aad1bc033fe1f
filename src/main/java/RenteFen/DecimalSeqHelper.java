/*
 * Encodes a BCD.Decimal array as a length-prefixed sequence, with each element handled by
 * BCD.DecimalHelper, and provides the matching TypeCode and Any conversions.
 */
package RenteFen;

/**
 * IDL:RenteFen/DecimalSeq:1.0
 */
public abstract class DecimalSeqHelper
{
  public static org.omg.CORBA.TypeCode _type = null;
  /**
   * Reads the unsigned length first and then decodes that many decimals in order; a length of zero
   * yields an empty array.
   */
  public static BCD.Decimal[] read(org.omg.CORBA.portable.InputStream istream)
  {
    int __length = istream.read_ulong();
    BCD.Decimal[] value = new BCD.Decimal[__length];
    for (int __index=0;__index<__length;__index++)
    {
      value[__index] = BCD.DecimalHelper.read(istream);
    }
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, BCD.Decimal[] s)
  {
    // A null array is sent as length 0 with no elements, so the receiver gets an empty array.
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
        BCD.DecimalHelper.write(ostream,s[__index]);
      }
    }
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      _type = org.omg.CORBA.ORB.init().create_sequence_tc(0,BCD.DecimalHelper.type());
    }
    return _type;
  }

  public static void insert(org.omg.CORBA.Any a, BCD.Decimal[] s)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, s);
    a.read_value(out.create_input_stream(),type());
  }

  /**
   * Throws BAD_OPERATION unless the Any's TypeCode equals the cached sequence TypeCode, then
   * decodes the Any's stream with read.
   */
  public static BCD.Decimal[] extract(org.omg.CORBA.Any a)
  {
    if (!a.type().equal(type())) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    return read(a.create_input_stream());
  }

  static final String _id = "IDL:RenteFen/DecimalSeq:1.0";
  public static String id()
  {
    return _id;
  }
}
