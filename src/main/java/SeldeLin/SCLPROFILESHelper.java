/*
 * Marshals a string sequence as a Java String[]: a ulong count followed by each string in order.
 * An unbounded sequence TypeCode is used for Any insert and extract.
 */
package SeldeLin;

import org.omg.CORBA.ORB;

abstract public class SCLPROFILESHelper
{
  public static org.omg.CORBA.TypeCode _type = null;
  public static String[] read (org.omg.CORBA.portable.InputStream istream)
  {
    String value[] = null;
    // A count at or above 2^31 comes back from read_ulong as a negative int, and the allocation
    // then throws NegativeArraySizeException.
    int length = istream.read_ulong ();
    value = new String[length];
    for (int i = 0; i < value.length; ++i)
      value[i] = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, String value[])
  {
    // Null is sent as an empty sequence, so it reads back as a zero-length array and never as
    // null; {"a","b"} is sent as 2, then "a", then "b".
    if (value == null)
      value = new String[0];
    ostream.write_ulong (value.length);
    for (int i = 0; i < value.length; ++i)
      ostream.write_string (value[i]);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      ORB orb = ORB.init ();
      // Bound 0 means unbounded. This TypeCode is anonymous, so id() is not part of it, and
      // extract accepts any Any holding an unbounded string sequence.
      _type = orb.create_sequence_tc (0, orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any any, String[] s)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, s);
    any.read_value (out.create_input_stream (), type ());
  }

  public static String[] extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_OPERATION ();
    org.omg.CORBA.portable.InputStream in = any.create_input_stream ();
    return read (in);
  }

  public static String id ()
  {
    return "IDL:SeldeLin/SCLPROFILES:1.0";
  }

}
