/*
 * Marshals a sequence of 16-bit shorts as an unsigned-long count followed by each value, and read
 * reverses this in the same order. insert and extract carry the array through an Any, and extract
 * refuses any Any whose TypeCode differs from the one type() builds once and caches.
 */
package RenteFen;

abstract public class ShortSeqHelper
{
  public static org.omg.CORBA.TypeCode _type = null;
  public static void write (org.omg.CORBA.portable.OutputStream out, short[] that)
  {
    that = (that == null ? new short[0] : that);
    // Example: {3, -1} goes out as count 2, then short 3, then short -1; a null array goes out as
    // count 0 alone.
    out.write_ulong(that.length);
    for (int i = 0; i < that.length; i++)
      out.write_short(that[i]);
  }

  public static short[] read (org.omg.CORBA.portable.InputStream in)
  {
    // The unsigned count lands in a Java int, so the array length follows it directly.
    int len0 = in.read_ulong();
    short[] that = new short[len0];
    for (int i = 0; i < len0; i++)
      that[i] = in.read_short();
    return that;
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
         org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
         _type = orb.create_sequence_tc(0, orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_short));
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any any, short[] that)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, that);
    any.read_value(out.create_input_stream(), type());
  }

  public static short[] extract (org.omg.CORBA.Any any)
  {
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_OPERATION();
    return read(any.create_input_stream());
  }


  public static String id()
  {
    return "IDL:RenteFen/ShortSeq:1.0";
  }

}
