/*
 * Hands the message to the superclass as its text and also keeps it in the public message field.
 */
package CtsComponents;

/**
 * IDL:CtsComponents/RemoveException:1.0, a user exception whose one member is its message.
 */
public final class RemoveException extends org.omg.CORBA.UserException
{
  public String message;

  public RemoveException (String message)
  {
    super(message);
    this.message = message;
  }
}
