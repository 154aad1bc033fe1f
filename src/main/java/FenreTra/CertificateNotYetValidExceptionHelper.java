/*
 * Builds the exception with no message, then reads one string into its message field, so
 * getMessage returns the text that was received from the stream.
 */
package FenreTra;

/**
 * Reads CertificateNotYetValidException: its message.
 */
public abstract class CertificateNotYetValidExceptionHelper
{
  public static FenreTra.CertificateNotYetValidException read (org.omg.CORBA.portable.InputStream in)
  {
    FenreTra.CertificateNotYetValidException _result = new FenreTra.CertificateNotYetValidException();
    _result.message = in.read_string();
    return _result;
  }
}
