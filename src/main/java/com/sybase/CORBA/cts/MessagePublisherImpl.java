/*
 * Passes each publish, with all three arguments unchanged, to this instance's service object.
 */
package com.sybase.CORBA.cts;

import CtsComponents.Message;

/**
 * The publisher component: publishes a message to a topic of the message service (msgType goes
 * to publish's wait, which it does not use).
 */
public class MessagePublisherImpl extends ComponentImpl
{
    public void publish(String topic, Message msg, int msgType)
    {
        _service.publish(topic, msg, msgType);
    }
}
