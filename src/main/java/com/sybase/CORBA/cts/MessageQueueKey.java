/*
 * Holds the name that identifies a queue object; MessageQueueImpl.ctsCreate returns one made from
 * the name it was given.
 */
package com.sybase.CORBA.cts;

/**
 * IDL:CtsComponentsInternal/MessageQueueKey:1.0, the primary key of a queue object: the queue's
 * name.
 */
public final class MessageQueueKey implements org.omg.CORBA.portable.IDLEntity
{
    public String name;

    public MessageQueueKey(String name)
    {
        this.name = name;
    }
}
