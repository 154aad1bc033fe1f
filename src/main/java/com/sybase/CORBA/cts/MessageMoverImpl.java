/*
 * Hands each move to this instance's service object.
 */
package com.sybase.CORBA.cts;

import CtsComponents.Message;

/**
 * The mover component: moves a message (by its key) from one queue to another; a message that
 * the first queue does not hold is put on the second as it is.
 */
public class MessageMoverImpl extends ComponentImpl
{
    public void move(String from, Message msg, String to)
    {
        // A message without a key can't be found on the first queue, so it goes straight to add,
        // as does one the service reports it did not move.
        if (msg.key == null || !_service.move(from, msg.key, to))
            _service.add(to, msg);
    }
}
