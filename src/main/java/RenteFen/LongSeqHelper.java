/*
 * Encodes a Java int array as a sequence of IDL long values: an unsigned length, then one 32-bit
 * long per element. It also supplies the TypeCode and the Any conversions.
 */
package RenteFen;

/**
 * IDL:RenteFen/LongSeq:1.0
 */
public abstract class LongSeqHelper
{
  public static org.omg.CORBA.TypeCode _type = null;
  /**
   * Allocates the array from the read length, then fills it with one read_long per element. A zero
   * length yields an empty array.
   */
  public static int[] read(org.omg.CORBA.portable.InputStream istream)
  {
    int __length = istream.read_ulong();
    int[] value = new int[__length];
    for (int __index=0;__index<__length;__index++)
    {
      value[__index] = istream.read_long();
    }
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, int[] s)
  {
    // A null array is written as length 0, so it round-trips as an empty array, not null.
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
        ostream.write_long(s[__index]);
      }
    }
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
      // The element type is the primitive tk_long TypeCode, and bound 0 means unbounded. It is
      // built once and cached in _type.
      _type = orb.create_sequence_tc(0,orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
    }
    return _type;
  }

  public static void insert(org.omg.CORBA.Any a, int[] s)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, s);
    a.read_value(out.create_input_stream(),type());
  }

  public static int[] extract(org.omg.CORBA.Any a)
  {
    if (!a.type().equal(type())) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    return read(a.create_input_stream());
  }

  static final String _id = "IDL:RenteFen/LongSeq:1.0";
  public static String id()
  {
    return _id;
  }
}
