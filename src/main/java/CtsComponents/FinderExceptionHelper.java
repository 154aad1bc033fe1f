/*
 * Reads the body of FinderException, one string, into a new exception whose text and message field
 * both hold it.
 */
package CtsComponents;

/**
 * FinderException on the wire: its message (the runtime has read the repository id before).
 */
public abstract class FinderExceptionHelper
{
  public static CtsComponents.FinderException read (org.omg.CORBA.portable.InputStream in)
  {
    return new CtsComponents.FinderException(in.read_string());
  }
}
