/*
 * Holds a NoExtensionException in a mutable Streamable so it can travel as an out or inout
 * parameter. Each stream and TypeCode call passes through to NoExtensionExceptionHelper.
 */
package FenreTra;

public final class NoExtensionExceptionHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set by the second constructor or by _read, which replaces it with a new instance.
   */
  public NoExtensionException value;

  public NoExtensionExceptionHolder ()
  {
  }

  public NoExtensionExceptionHolder (NoExtensionException initial)
  {
    value = initial;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NoExtensionExceptionHelper.type ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    NoExtensionExceptionHelper.write (out, value);
  }

  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = NoExtensionExceptionHelper.read (in);
  }
}
