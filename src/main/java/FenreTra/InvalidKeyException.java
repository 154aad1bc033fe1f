/*
 * message stays null until the helper's read sets it; getMessage returns this field rather than
 * the superclass text.
 */
package FenreTra;

/**
 * IDL:FenreTra/InvalidKeyException:1.0, a user exception carrying a message.
 */
public final class InvalidKeyException extends org.omg.CORBA.UserException
{
  public String message = null;

  public InvalidKeyException ()
  {
  }

  public String getMessage() {return message;}
}
