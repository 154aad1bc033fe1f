/*
 * Remote reference type for one queue; messages come back as Message arrays, and a MessageKey
 * names the message to acknowledge or the point where a listing starts.
 */
package CtsComponents;

/**
 * IDL:CtsComponents/MessageQueue:1.0, a client's view of one queue of the message service.
 */
public interface MessageQueue extends org.omg.CORBA.Object
{
  public void acknowledge (CtsComponents.MessageKey primaryKey);

  public void close ();

  public CtsComponents.Message[] list (String id, CtsComponents.MessageKey startKey, int size);

  public CtsComponents.Message[] receive (int size, int ms);

  public void recover ();
}
