/*
 * Encodes a float array as an unbounded sequence: an unsigned length followed by one float per
 * element. It also supplies the TypeCode and the Any conversions built on read and write.
 */
package RenteFen;

/**
 * IDL:RenteFen/FloatSeq:1.0
 */
public abstract class FloatSeqHelper
{
  public static org.omg.CORBA.TypeCode _type = null;
  /**
   * Allocates the array from the read length, then fills it with one read_float per element. A
   * zero length gives an empty array.
   */
  public static float[] read(org.omg.CORBA.portable.InputStream istream)
  {
    int __length = istream.read_ulong();
    float[] value = new float[__length];
    for (int __index=0;__index<__length;__index++)
    {
      value[__index] = istream.read_float();
    }
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, float[] s)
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
        ostream.write_float(s[__index]);
      }
    }
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
      // The element type is the primitive float TypeCode, and bound 0 means unbounded. The result
      // is built once and cached in _type.
      _type = orb.create_sequence_tc(0,orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_float));
    }
    return _type;
  }

  public static void insert(org.omg.CORBA.Any a, float[] s)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, s);
    a.read_value(out.create_input_stream(),type());
  }

  /**
   * Throws BAD_OPERATION when the Any's TypeCode differs from type(); otherwise decodes the Any's
   * stream with read.
   */
  public static float[] extract(org.omg.CORBA.Any a)
  {
    if (!a.type().equal(type())) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    return read(a.create_input_stream());
  }

  static final String _id = "IDL:RenteFen/FloatSeq:1.0";
  public static String id()
  {
    return _id;
  }
}
