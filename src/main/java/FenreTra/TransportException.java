/*
 * Both fields are public and the constructor sets neither, so message starts null and error starts
 * at 0.
 */
package FenreTra;

/**
 * IDL:FenreTra/TransportException:1.0: the transport's message and error code.
 */
public final class TransportException extends org.omg.CORBA.UserException
{
  public String message;
  public int error;

  public TransportException ()
  {
  }
}
