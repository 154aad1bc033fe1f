/*
 * Carries no data, so a caller can tell it apart only by its class.
 */
package FenreTra;

/**
 * IDL:FenreTra/SSLNotEnabledError:1.0, a user exception without members.
 */
public final class SSLNotEnabledError extends org.omg.CORBA.UserException
{
  public SSLNotEnabledError ()
  {
  }
}
