/*
 * Marshals a short array as a ulong element count followed by each short in order; read sizes its
 * array from that count, so a count of zero yields an empty array.
 */
package CtsComponents;

/**
 * IDL:CtsComponents/ShortSeq:1.0, a sequence of shorts.
 */
public abstract class ShortSeqHelper
{
  public static short[] read (org.omg.CORBA.portable.InputStream in)
  {
    short[] r = new short[in.read_ulong()];
    for (int i = 0; i < r.length; i++)
      r[i] = in.read_short();
    return r;
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, short[] s)
  {
    out.write_ulong(s.length);
    for (int i = 0; i < s.length; i++)
      out.write_short(s[i]);
  }
}
