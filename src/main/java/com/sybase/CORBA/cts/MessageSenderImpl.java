/*
 * Passes each message to _service's send with the queue name and a wait argument of 0.
 */
package com.sybase.CORBA.cts;

import CtsComponents.Message;

/**
 * The sender component: puts a message on a queue of the message service.
 */
public class MessageSenderImpl extends ComponentImpl
{
    public void send(String name, Message data)
    {
        _service.send(name, data, 0);
    }
}
