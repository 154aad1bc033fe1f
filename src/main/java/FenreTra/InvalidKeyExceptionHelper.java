/*
 * Creates the exception, then reads one string into its message field, which getMessage then
 * returns.
 */
package FenreTra;

/**
 * Reads InvalidKeyException: its message.
 */
public abstract class InvalidKeyExceptionHelper
{
  public static FenreTra.InvalidKeyException read (org.omg.CORBA.portable.InputStream in)
  {
    FenreTra.InvalidKeyException _result = new FenreTra.InvalidKeyException();
    _result.message = in.read_string();
    return _result;
  }
}
