/*
 * Moves queue references: write sends the object reference itself, while read hands the whole job
 * to the runtime's queue-object helper and returns its result as the MessageQueue.
 */
package CtsComponents;

/**
 * MessageQueue on the wire: an object reference, read as the message service's queue object
 * (com.sybase.CORBA.cts.MessageQueueObject), which is a MessageQueue.
 */
public abstract class MessageQueueHelper
{
  public static CtsComponents.MessageQueue read (org.omg.CORBA.portable.InputStream in)
  {
    return com.sybase.CORBA.cts.MessageQueueObjectHelper.read(in);
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, CtsComponents.MessageQueue s)
  {
    out.write_Object(s);
  }
}
