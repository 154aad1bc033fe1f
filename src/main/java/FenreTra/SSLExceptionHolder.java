/*
 * Holds an SSLException in a mutable Streamable for out or inout parameters, deferring to
 * SSLExceptionHelper.
 */
package FenreTra;

public final class SSLExceptionHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set; _read replaces it with a new instance carrying all five fields.
   */
  public SSLException value;

  public SSLExceptionHolder ()
  {
  }

  public SSLExceptionHolder (SSLException initial)
  {
    value = initial;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return SSLExceptionHelper.type ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    SSLExceptionHelper.write (out, value);
  }

  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = SSLExceptionHelper.read (in);
  }
}
