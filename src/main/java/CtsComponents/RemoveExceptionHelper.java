/*
 * Reads and writes the body of RemoveException, which is a single string.
 */
package CtsComponents;

/**
 * RemoveException on the wire: its message (the runtime has read the repository id before).
 */
public abstract class RemoveExceptionHelper
{
  public static CtsComponents.RemoveException read (org.omg.CORBA.portable.InputStream in)
  {
    return new CtsComponents.RemoveException(in.read_string());
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, CtsComponents.RemoveException s)
  {
    // A null message is sent as an empty string, so reading it back yields "" rather than null.
    out.write_string(s.message == null ? "" : s.message);
  }
}
