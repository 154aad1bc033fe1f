/*
 * Declares the home's one operation, create, which returns a mover reference.
 */
package com.sybase.CORBA.cts;

/**
 * IDL:CtsComponentsInternal/MessageMoverHome:1.0, the home that creates MessageMover instances.
 */
public interface MessageMoverHome extends org.omg.CORBA.Object
{
    public MessageMover create();
}
