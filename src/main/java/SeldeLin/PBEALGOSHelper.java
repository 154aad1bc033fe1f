/*
 * Converts between Java int arrays and the CDR long sequence, and supplies its TypeCode, which is
 * built on the first call and cached. read sizes the array from the count before reading four-byte
 * elements, so a count of 0 gives an empty array, never null.
 */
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
    // The ulong count lands in a Java int, so a count above Integer.MAX_VALUE becomes negative and
    // the array allocation throws.
    int value[] = new int[istream.read_ulong ()];
    for (int i = 0; i < value.length; ++i)
      value[i] = istream.read_long ();
    return value;
  }

  /** A null array goes out as an empty sequence. */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, int value[])
  {
    if (value == null)
      value = new int[0];
    ostream.write_ulong (value.length);
    for (int i = 0; i < value.length; ++i)
      ostream.write_long (value[i]);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      ORB orb = ORB.init ();
      // Bound 0 makes the sequence unbounded.
      _type = orb.create_sequence_tc (0, orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
    }
    return _type;
  }
}
