/*
 * Declares the sender component's calls: send a message under a name, and remove.
 */
package com.sybase.CORBA.cts;

/**
 * IDL:CtsComponentsInternal/MessageSender:1.0, the component that sends messages (MessageSenderImpl).
 */
public interface MessageSender extends org.omg.CORBA.Object
{
    public void send(String name, CtsComponents.Message data);

    public void remove();
}
