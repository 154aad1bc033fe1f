/*
 * Builds the exception with no message, then reads one string into its message field, so
 * getMessage returns the text that was received.
 */
package FenreTra;

/**
 * Reads CertificateExpiredException: its message.
 */
public abstract class CertificateExpiredExceptionHelper
{
  public static FenreTra.CertificateExpiredException read (org.omg.CORBA.portable.InputStream in)
  {
    FenreTra.CertificateExpiredException _result = new FenreTra.CertificateExpiredException();
    _result.message = in.read_string();
    return _result;
  }
}
