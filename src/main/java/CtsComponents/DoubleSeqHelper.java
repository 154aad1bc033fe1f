/*
 * Marshals a double array as a ulong element count followed by each double in order; read sizes
 * its array from that count, so a count of zero yields an empty array.
 */
package CtsComponents;

/**
 * IDL:CtsComponents/DoubleSeq:1.0, a sequence of doubles.
 */
public abstract class DoubleSeqHelper
{
  public static double[] read (org.omg.CORBA.portable.InputStream in)
  {
    double[] r = new double[in.read_ulong()];
    for (int i = 0; i < r.length; i++)
      r[i] = in.read_double();
    return r;
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, double[] s)
  {
    out.write_ulong(s.length);
    for (int i = 0; i < s.length; i++)
      out.write_double(s[i]);
  }
}
