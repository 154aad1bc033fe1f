package CtsComponents;

/**
 * IDL:CtsComponents/ShortSeq:1.0, a sequence of shorts.
 */
public abstract class ShortSeqHelper
{
  public static short[] read (org.omg.CORBA.portable.InputStream in)
  {
    short[] r = new short[in.read_ulong()];
    in.read_short_array(r, 0, r.length);
    return r;
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, short[] s)
  {
    out.write_ulong(s.length);
    out.write_short_array(s, 0, s.length);
  }
}
