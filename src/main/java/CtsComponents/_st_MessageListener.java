/*
 * Sends onMessage to the remote listener as a request named onMessage whose only argument is the
 * marshalled Message.
 */
package CtsComponents;

/**
 * Client stub of MessageListener: the message service calls a listener through it.
 */
class _st_MessageListener extends com.sybase.CORBA.ObjectRef implements MessageListener
{
  _st_MessageListener (com.sybase.CORBA.ObjectRef ref)
  {
    super("IDL:CtsComponents/MessageListener:1.0", ref);
  }

  public void onMessage (CtsComponents.Message msg)
  {
    com.sybase.CORBA._Request r = __request("onMessage");
    try
    {
      CtsComponents.MessageHelper.write(r.getOutputStream(), msg);
      r.invoke();
    }
    catch (com.sybase.CORBA.UserException e)
    {
      // A user exception reported by the runtime is rethrown as CORBA UNKNOWN, built from the
      // exception's type.
      throw new org.omg.CORBA.UNKNOWN(e.type);
    }
    finally
    {
      // The request is closed whether invoke returns or throws.
      r.close();
    }
  }
}
