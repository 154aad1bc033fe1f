/*
 * Marshals a String array as a ulong count followed by each string in order; read sizes the array
 * from the count, so a count of zero yields an empty array.
 */
package CtsComponents;

/**
 * IDL:CtsComponents/StringSeq:1.0, a sequence of strings.
 */
public abstract class StringSeqHelper
{
  public static String[] read (org.omg.CORBA.portable.InputStream in)
  {
    String[] r = new String[in.read_ulong()];
    for (int i = 0; i < r.length; i++)
      r[i] = in.read_string();
    return r;
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, String[] s)
  {
    out.write_ulong(s.length);
    for (int i = 0; i < s.length; i++)
      out.write_string(s[i]);
  }
}
