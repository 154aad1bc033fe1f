/*
 * Remote reference type whose one operation is sent to the remote object by the stub
 * _st_MessageListener.
 */
package CtsComponents;

/**
 * IDL:CtsComponents/MessageListener:1.0, an object that the message service calls with each new
 * message of a queue that it listens to.
 */
public interface MessageListener extends org.omg.CORBA.Object
{
  public void onMessage (CtsComponents.Message msg);
}
