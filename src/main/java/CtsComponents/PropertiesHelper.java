/*
 * Marshals a Property array as a ulong count, then the name and value strings of each element in
 * turn; MessageHelper and ObjectDataHelper reuse it.
 */
package CtsComponents;

/**
 * IDL:CtsComponents/Properties:1.0, a sequence of Property: its length, then each name and value.
 */
public abstract class PropertiesHelper
{
  public static CtsComponents.Property[] read (org.omg.CORBA.portable.InputStream in)
  {
    CtsComponents.Property[] r = new CtsComponents.Property[in.read_ulong()];
    // The first read_string becomes the name and the second the value, matching the order that
    // write uses.
    for (int i = 0; i < r.length; i++)
      r[i] = new CtsComponents.Property(in.read_string(), in.read_string());
    return r;
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, CtsComponents.Property[] s)
  {
    // A null array is written as a zero count, and read then returns an empty array, never null.
    if (s == null) s = new CtsComponents.Property[0];
    out.write_ulong(s.length);
    for (int i = 0; i < s.length; i++)
    {
      out.write_string(s[i].name);
      out.write_string(s[i].value);
    }
  }
}
