/*
 * message stays null until the helper's read sets it; getMessage returns this field, not the
 * superclass text.
 */
package FenreTra;

/**
 * IDL:FenreTra/CertificateNotYetValidException:1.0, a user exception carrying a message.
 */
public final class CertificateNotYetValidException extends org.omg.CORBA.UserException
{
  public String message = null;

  public CertificateNotYetValidException ()
  {
  }

  public String getMessage() {return message;}
}
