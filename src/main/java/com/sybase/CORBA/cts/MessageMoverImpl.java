package com.sybase.CORBA.cts;

import CtsComponents.Message;

/**
 * The mover component: moves a message (by its key) from the queue that holds it to the queue
 * dest; a message that no queue holds is put on dest as it is. The reason is not kept.
 */
public class MessageMoverImpl extends ComponentImpl
{
    public void move(String dest, Message msg, String reason)
    {
        if (msg.key != null)
            for (String from : _service.getNames(MessageServiceImpl.QUEUE))
                if (_service.move(from, msg.key, dest))
                    return;
        _service.add(dest, msg);
    }
}
