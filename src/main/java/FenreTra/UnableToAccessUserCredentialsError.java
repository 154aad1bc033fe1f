/*
 * Carries no data; its constructor takes nothing and sets nothing, so callers tell it apart by
 * class.
 */
package FenreTra;

/**
 * IDL:FenreTra/UnableToAccessUserCredentialsError:1.0, a user exception without members.
 */
public final class UnableToAccessUserCredentialsError extends org.omg.CORBA.UserException
{
  public UnableToAccessUserCredentialsError ()
  {
  }
}
