/*
 * Builds the exception with no message, then reads one string into its message field, so
 * getMessage returns the text that was received.
 */
package FenreTra;

/**
 * Reads CertificateEncodingException: its message.
 */
public abstract class CertificateEncodingExceptionHelper
{
  public static FenreTra.CertificateEncodingException read (org.omg.CORBA.portable.InputStream in)
  {
    FenreTra.CertificateEncodingException _result = new FenreTra.CertificateEncodingException();
    _result.message = in.read_string();
    return _result;
  }
}
