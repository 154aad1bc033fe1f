/*
 * message stays null unless it is assigned; getMessage returns this field, not the superclass
 * text.
 */
package FenreTra;

/**
 * IDL:FenreTra/SignatureException:1.0, a user exception carrying a message.
 */
public final class SignatureException extends org.omg.CORBA.UserException
{
  public String message = null;

  public SignatureException ()
  {
  }

  public String getMessage() {return message;}
}
