/*
 * Adds to MessageQueue's operations a getter for the queue's key and a remove operation.
 */
package com.sybase.CORBA.cts;

/**
 * IDL:CtsComponentsInternal/MessageQueueObject:1.0, the queue component as its clients see it: a
 * MessageQueue with a primary key that can be removed.
 */
public interface MessageQueueObject extends CtsComponents.MessageQueue
{
    public MessageQueueKey getPrimaryKey();

    public void remove();
}
