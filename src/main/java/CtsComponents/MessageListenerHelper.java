/*
 * Moves listener references to and from the wire; read goes through narrow, so every reference
 * that is read comes back typed as a MessageListener.
 */
package CtsComponents;

/**
 * MessageListener on the wire: an object reference. narrow makes a stub of any reference of this
 * ORB (for example one from ORB.string_to_object), without asking the object.
 */
public abstract class MessageListenerHelper
{
  public static CtsComponents.MessageListener read (org.omg.CORBA.portable.InputStream in)
  {
    return narrow(in.read_Object());
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, CtsComponents.MessageListener s)
  {
    out.write_Object(s);
  }

  public static CtsComponents.MessageListener narrow (org.omg.CORBA.Object obj)
  {
    // Null, and any reference that already implements MessageListener, pass through unchanged; any
    // other reference must be the runtime's ObjectRef, which gets wrapped in a new stub, or the
    // cast throws ClassCastException.
    if (obj == null || obj instanceof CtsComponents.MessageListener)
      return (CtsComponents.MessageListener)obj;
    return new CtsComponents._st_MessageListener((com.sybase.CORBA.ObjectRef)obj);
  }
}
