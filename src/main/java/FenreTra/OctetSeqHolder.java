/*
 * Holds a byte array in a mutable Streamable so an OctetSeq can serve as an out or inout
 * parameter, deferring all stream and TypeCode work to OctetSeqHelper.
 */
package FenreTra;

public final class OctetSeqHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; written while null it goes out as an empty sequence, and _read replaces it with a
   * new array.
   */
  public byte value[] = null;

  public OctetSeqHolder ()
  {
  }

  public OctetSeqHolder (byte[] initial)
  {
    value = initial;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return OctetSeqHelper.type ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    OctetSeqHelper.write (out, value);
  }

  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = OctetSeqHelper.read (in);
  }
}
