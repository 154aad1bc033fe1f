/*
 * Holds a NoSuchExtensionException in a mutable Streamable so it can travel as an out or inout
 * parameter. Each stream and TypeCode call passes through to NoSuchExtensionExceptionHelper.
 */
package FenreTra;

public final class NoSuchExtensionExceptionHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set by the second constructor or by _read, which replaces it with a new instance.
   */
  public NoSuchExtensionException value;

  public NoSuchExtensionExceptionHolder ()
  {
  }

  public NoSuchExtensionExceptionHolder (NoSuchExtensionException initial)
  {
    value = initial;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NoSuchExtensionExceptionHelper.type ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    NoSuchExtensionExceptionHelper.write (out, value);
  }

  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = NoSuchExtensionExceptionHelper.read (in);
  }
}
