/*
 * Holds a NoSuchAlgorithmException in a mutable Streamable so it can travel as an out or inout
 * parameter. Each stream and TypeCode call passes through to NoSuchAlgorithmExceptionHelper.
 */
package FenreTra;

public final class NoSuchAlgorithmExceptionHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set by the second constructor or by _read, which replaces it with a new instance.
   */
  public NoSuchAlgorithmException value;

  public NoSuchAlgorithmExceptionHolder ()
  {
  }

  public NoSuchAlgorithmExceptionHolder (NoSuchAlgorithmException initial)
  {
    value = initial;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NoSuchAlgorithmExceptionHelper.type ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    NoSuchAlgorithmExceptionHelper.write (out, value);
  }

  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = NoSuchAlgorithmExceptionHelper.read (in);
  }
}
