/*
 * Carries no data, so a caller can tell it apart only by its class alone.
 */
package FenreTra;

/**
 * IDL:FenreTra/UserNotSSLAuthenticatedError:1.0, a user exception without members.
 */
public final class UserNotSSLAuthenticatedError extends org.omg.CORBA.UserException
{
  public UserNotSSLAuthenticatedError ()
  {
  }
}
