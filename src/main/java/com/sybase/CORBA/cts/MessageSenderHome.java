/*
 * Declares the home whose create gives a new MessageSender object reference.
 */
package com.sybase.CORBA.cts;

/**
 * IDL:CtsComponentsInternal/MessageSenderHome:1.0, the home that creates MessageSender instances.
 */
public interface MessageSenderHome extends org.omg.CORBA.Object
{
    public MessageSender create();
}
