package SeldeLin;

import org.omg.CORBA.ORB;

/**
 * IDL:SeldeLin/PBEALGOS:1.0, an unbounded sequence of longs (the PBEWith* constants): a ulong
 * count followed by the values.
 */
abstract public class PBEALGOSHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  public static int[] read (org.omg.CORBA.portable.InputStream istream)
  {
    int value[] = new int[istream.read_ulong ()];
    istream.read_long_array (value, 0, value.length);
    return value;
  }

  /** A null array goes out as an empty sequence. */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, int value[])
  {
    if (value == null)
      value = new int[0];
    ostream.write_ulong (value.length);
    ostream.write_long_array (value, 0, value.length);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      ORB orb = ORB.init ();
      _type = orb.create_sequence_tc (0, orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
    }
    return _type;
  }
}
