/*
 * Declares the publisher component's calls: publish a message under a subject with a message type,
 * and remove.
 */
package com.sybase.CORBA.cts;

/**
 * IDL:CtsComponentsInternal/MessagePublisher:1.0, the component that publishes messages (MessagePublisherImpl).
 */
public interface MessagePublisher extends org.omg.CORBA.Object
{
    public void publish(String subject, CtsComponents.Message msg, int msgType);

    public void remove();
}
