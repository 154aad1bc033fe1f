/*
 * Turns CORBA object references into MessageSender. read takes a reference from the stream and
 * narrows it. narrow returns null, or an existing MessageSender, unchanged; it wraps any other
 * reference in a _st_MessageSender stub.
 */
package com.sybase.CORBA.cts;

/**
 * MessageSender on the wire: an object reference. narrow makes a stub of any reference of this ORB
 * (for example one from ORB.string_to_object), without asking the object.
 */
public abstract class MessageSenderHelper
{
    public static MessageSender read(org.omg.CORBA.portable.InputStream in)
    {
        return narrow(in.read_Object());
    }

    public static MessageSender narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null || obj instanceof MessageSender)
            return (MessageSender)obj;
        // The cast throws ClassCastException when obj is not a com.sybase.CORBA.ObjectRef.
        return new _st_MessageSender((com.sybase.CORBA.ObjectRef)obj);
    }
}
