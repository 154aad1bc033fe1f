/*
 * Builds the exception with no message, then reads one string into its message field, so
 * getMessage returns the text that was received.
 */
package FenreTra;

/**
 * Reads CertificateParsingException: its message.
 */
public abstract class CertificateParsingExceptionHelper
{
  public static FenreTra.CertificateParsingException read (org.omg.CORBA.portable.InputStream in)
  {
    FenreTra.CertificateParsingException _result = new FenreTra.CertificateParsingException();
    _result.message = in.read_string();
    return _result;
  }
}
