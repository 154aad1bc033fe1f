/*
 * Holds a NoValueException in a mutable Streamable for out or inout parameters. Stream and
 * TypeCode calls pass through to NoValueExceptionHelper.
 */
package FenreTra;

public final class NoValueExceptionHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set; _read always replaces it with a new, fieldless instance.
   */
  public NoValueException value;

  public NoValueExceptionHolder ()
  {
  }

  public NoValueExceptionHolder (NoValueException initial)
  {
    value = initial;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NoValueExceptionHelper.type ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    NoValueExceptionHelper.write (out, value);
  }

  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = NoValueExceptionHelper.read (in);
  }
}
