/*
 * Declares the home's one operation, create, which returns a publisher reference.
 */
package com.sybase.CORBA.cts;

/**
 * IDL:CtsComponentsInternal/MessagePublisherHome:1.0, the home that creates MessagePublisher instances.
 */
public interface MessagePublisherHome extends org.omg.CORBA.Object
{
    public MessagePublisher create();
}
