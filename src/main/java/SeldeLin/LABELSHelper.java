/*
 * Marshals SeldeLin::LABELS as a String array for LABELSHolder and any other caller; write and
 * read mirror each other, and type builds a sequence-of-strings TypeCode once and caches it.
 */
package SeldeLin;

import org.omg.CORBA.ORB;

/**
 * IDL:SeldeLin/LABELS:1.0, an unbounded sequence of strings: a ulong count followed by that many
 * strings.
 */
abstract public class LABELSHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  public static String[] read (org.omg.CORBA.portable.InputStream istream)
  {
    // The array is sized by the ulong count, so a count of zero reads no strings and returns an
    // empty array.
    String value[] = new String[istream.read_ulong ()];
    for (int i = 0; i < value.length; ++i)
      value[i] = istream.read_string ();
    return value;
  }

  /** A null array goes out as an empty sequence. */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, String value[])
  {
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
      // Bound 0 makes the sequence unbounded; unlike BinaryHelper, no alias carrying a repository
      // id wraps it.
      _type = orb.create_sequence_tc (0, orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
    }
    return _type;
  }
}
