/*
 * Reads and writes the body of CreateException, which is a single string.
 */
package CtsComponents;

/**
 * CreateException on the wire: its message (the runtime has read the repository id before).
 */
public abstract class CreateExceptionHelper
{
  public static CtsComponents.CreateException read (org.omg.CORBA.portable.InputStream in)
  {
    return new CtsComponents.CreateException(in.read_string());
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, CtsComponents.CreateException s)
  {
    // A null message is sent as an empty string, so reading it back yields "" rather than null.
    out.write_string(s.message == null ? "" : s.message);
  }
}
