package CtsComponents;

/**
 * IDL:CtsComponents/DoubleSeq:1.0, a sequence of doubles.
 */
public abstract class DoubleSeqHelper
{
  public static double[] read (org.omg.CORBA.portable.InputStream in)
  {
    double[] r = new double[in.read_ulong()];
    in.read_double_array(r, 0, r.length);
    return r;
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, double[] s)
  {
    out.write_ulong(s.length);
    out.write_double_array(s, 0, s.length);
  }
}
