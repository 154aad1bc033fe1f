/*
 * read takes nothing from the stream and returns a new exception on every call.
 */
package FenreTra;

/**
 * InvalidValueException has no members, so nothing is read.
 */
public abstract class InvalidValueExceptionHelper
{
  public static FenreTra.InvalidValueException read (org.omg.CORBA.portable.InputStream in)
  {
    return new FenreTra.InvalidValueException();
  }
}
