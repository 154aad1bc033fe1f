/*
 * Declares the calls a client makes on a mover component: move, given two strings and a message,
 * and remove.
 */
package com.sybase.CORBA.cts;

/**
 * IDL:CtsComponentsInternal/MessageMover:1.0, the component that moves messages (MessageMoverImpl).
 */
public interface MessageMover extends org.omg.CORBA.Object
{
    public void move(String dest, CtsComponents.Message msg, String reason);

    public void remove();
}
