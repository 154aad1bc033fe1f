/*
 * Carries no data, so a caller can tell it apart only by its class.
 */
package FenreTra;

/**
 * IDL:FenreTra/InvalidPropertyException:1.0, a user exception without members.
 */
public final class InvalidPropertyException extends org.omg.CORBA.UserException
{
  public InvalidPropertyException ()
  {
  }
}
