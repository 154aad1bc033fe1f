/*
 * Marshals a sequence of strings as an unsigned-long count followed by each string, and read
 * rebuilds the array in the same order. insert and extract carry it through an Any, and extract
 * throws BAD_OPERATION when the Any's TypeCode differs from the unbounded string-sequence TypeCode
 * that type() caches.
 */
package RenteFen;

abstract public class StringSeqHelper
{
  public static org.omg.CORBA.TypeCode _type = null;
  public static void write (org.omg.CORBA.portable.OutputStream out, String[] that)
  {
    that = (that == null ? new String[0] : that);
    // Example: {"a", "b"} is sent as count 2 and then the two strings; a null array is sent as
    // count 0 and reads back as an empty array.
    out.write_ulong(that.length);
    for (int i = 0; i < that.length; i++)
      out.write_string(that[i]);
  }

  public static String[] read (org.omg.CORBA.portable.InputStream in)
  {
    int len0 = in.read_ulong();
    String[] that = new String[len0];
    for (int i = 0; i < len0; i++)
      that[i] = in.read_string();
    return that;
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
         org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
         _type = orb.create_sequence_tc(0, orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any any, String[] that)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, that);
    any.read_value(out.create_input_stream(), type());
  }

  public static String[] extract (org.omg.CORBA.Any any)
  {
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_OPERATION();
    return read(any.create_input_stream());
  }


  public static String id()
  {
    return "IDL:RenteFen/StringSeq:1.0";
  }

}
