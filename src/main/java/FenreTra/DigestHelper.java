/*
 * Reads a digest into a byte array sized by the ulong count, then fills that array from the
 * stream.
 */
package FenreTra;

/**
 * A digest: an octet sequence, a ulong length then the bytes.
 */
public abstract class DigestHelper
{
  public static byte[] read (org.omg.CORBA.portable.InputStream in)
  {
    byte _result[] = new byte[in.read_ulong()];
    in.read_octet_array(_result, 0, _result.length);
    return _result;
  }
}
