/*
 * read takes a reference from the stream and narrows it. narrow returns null, or an object that
 * already is a MessageQueueObject, unchanged; any other reference is wrapped in a new stub and so
 * must be an ObjectRef.
 */
package com.sybase.CORBA.cts;

/**
 * MessageQueueObject on the wire: an object reference. narrow makes a stub of any reference of
 * this ORB (for example one from ORB.string_to_object), without asking the object.
 */
public abstract class MessageQueueObjectHelper
{
    public static MessageQueueObject read(org.omg.CORBA.portable.InputStream in)
    {
        return narrow(in.read_Object());
    }

    public static MessageQueueObject narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null || obj instanceof MessageQueueObject)
            return (MessageQueueObject)obj;
        return new _st_MessageQueueObject((com.sybase.CORBA.ObjectRef)obj);
    }
}
