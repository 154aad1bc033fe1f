/*
 * Marshals MessageKey as its one long value.
 */
package CtsComponents;

/**
 * IDL:CtsComponents/MessageKey:1.0 on the wire: its one long.
 */
public abstract class MessageKeyHelper
{
  public static CtsComponents.MessageKey read (org.omg.CORBA.portable.InputStream in)
  {
    return new CtsComponents.MessageKey(in.read_long());
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, CtsComponents.MessageKey s)
  {
    // A null key is written as 0, so it reads back as a MessageKey with value 0, not as null.
    out.write_long(s == null ? 0 : s.value);
  }
}
