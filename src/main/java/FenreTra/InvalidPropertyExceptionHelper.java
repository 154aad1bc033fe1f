/*
 * read takes nothing from the stream and returns a new exception on every call.
 */
package FenreTra;

/**
 * InvalidPropertyException has no members, so nothing is read.
 */
public abstract class InvalidPropertyExceptionHelper
{
  public static FenreTra.InvalidPropertyException read (org.omg.CORBA.portable.InputStream in)
  {
    return new FenreTra.InvalidPropertyException();
  }
}
