/*
 * Marshals BCD::Binary as a ulong count followed by that many raw octets; read and write mirror
 * each other, and type builds the alias TypeCode once and keeps it in _type for later calls.
 */
package BCD;

/**
 * IDL:BCD/Binary:1.0, a sequence of octets: a ulong count, then the bytes.
 */
public abstract class BinaryHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
      _type = orb.create_alias_tc("IDL:BCD/Binary:1.0", "Binary",
          orb.create_sequence_tc(0, orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_octet)));
    }
    return _type;
  }

  public static byte[] read (org.omg.CORBA.portable.InputStream in)
  {
    // The array is sized from the count on the stream, so a count of 0 yields an empty array and
    // no octets are read.
    byte[] s = new byte[in.read_ulong()];
    in.read_octet_array(s, 0, s.length);
    return s;
  }

  /** A null array goes out as an empty sequence. */
  public static void write (org.omg.CORBA.portable.OutputStream out, byte[] s)
  {
    if (s == null)
      s = new byte[0];
    out.write_ulong(s.length);
    out.write_octet_array(s, 0, s.length);
  }
}
