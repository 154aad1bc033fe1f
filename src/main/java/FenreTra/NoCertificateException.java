/*
 * Carries no data, so a caller can tell it apart only by its class.
 */
package FenreTra;

/**
 * IDL:FenreTra/NoCertificateException:1.0, a user exception without members.
 */
public final class NoCertificateException extends org.omg.CORBA.UserException
{
  public NoCertificateException ()
  {
  }
}
