/*
 * message stays null unless it is assigned; getMessage returns this field, not the superclass
 * text.
 */
package FenreTra;

/**
 * IDL:FenreTra/NoSuchExtensionException:1.0, a user exception carrying a message.
 */
public final class NoSuchExtensionException extends org.omg.CORBA.UserException
{
  public String message = null;

  public NoSuchExtensionException ()
  {
  }

  public String getMessage() {return message;}
}
