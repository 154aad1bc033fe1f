/*
 * Encodes a byte array as an unbounded octet sequence: an unsigned length followed by the raw
 * bytes. Bulk octet-array calls move the bytes instead of a per-element loop.
 */
package RenteFen;

/**
 * IDL:RenteFen/OctetSeq:1.0
 */
public abstract class OctetSeqHelper
{
  public static org.omg.CORBA.TypeCode _type = null;
  /**
   * Allocates the array from the length, then fills all of it with a single read_octet_array call.
   */
  public static byte[] read(org.omg.CORBA.portable.InputStream istream)
  {
    int __length = istream.read_ulong();
    byte[] value = new byte[__length];
    istream.read_octet_array(value,0,__length);
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, byte[] s)
  {
    // A null array becomes a new empty array, so length 0 is written and the receiver gets an
    // empty array.
    if (s == null)
    {
      s = new byte[0];
    }
    int __length = s.length;
    ostream.write_ulong(__length);
    ostream.write_octet_array(s,0,__length);
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
      // The element type is the primitive octet TypeCode, and bound 0 means unbounded. It is built
      // once and cached in _type.
      _type = orb.create_sequence_tc(0,orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_octet));
    }
    return _type;
  }

  public static void insert(org.omg.CORBA.Any a, byte[] s)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, s);
    a.read_value(out.create_input_stream(),type());
  }

  public static byte[] extract(org.omg.CORBA.Any a)
  {
    if (!a.type().equal(type())) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    return read(a.create_input_stream());
  }

  static final String _id = "IDL:RenteFen/OctetSeq:1.0";
  public static String id()
  {
    return _id;
  }
}
