/*
 * Gives MessageServiceSystem from an object reference. narrow returns null or an existing
 * MessageServiceSystem unchanged and wraps any other reference in a _st_MessageServiceSystem stub.
 */
package com.sybase.CORBA.cts;

/**
 * MessageServiceSystem from a reference: narrow makes a stub of any reference of this ORB (for
 * example ORB.string_to_object("iiop://host:port/CtsComponents/MessageService")), without asking
 * the object.
 */
public abstract class MessageServiceSystemHelper
{
    public static MessageServiceSystem narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null || obj instanceof MessageServiceSystem)
            return (MessageServiceSystem)obj;
        // The cast throws ClassCastException for a reference that is not a
        // com.sybase.CORBA.ObjectRef.
        return new _st_MessageServiceSystem((com.sybase.CORBA.ObjectRef)obj);
    }
}
