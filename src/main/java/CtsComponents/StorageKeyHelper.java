/*
 * Marshals StorageKey as two strings, with no null handling of its own.
 */
package CtsComponents;

/**
 * IDL:CtsComponents/StorageKey:1.0 on the wire: name, then id.
 */
public abstract class StorageKeyHelper
{
  public static CtsComponents.StorageKey read (org.omg.CORBA.portable.InputStream in)
  {
    // Arguments are evaluated left to right, so the first string read becomes name and the second
    // becomes id.
    return new CtsComponents.StorageKey(in.read_string(), in.read_string());
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, CtsComponents.StorageKey s)
  {
    out.write_string(s.name);
    out.write_string(s.id);
  }
}
