/*
 * Declares the one create operation; its arguments are the ones MessageQueueImpl.ctsCreate
 * receives.
 */
package com.sybase.CORBA.cts;

/**
 * IDL:CtsComponentsInternal/MessageQueueHome:1.0, the home that creates a queue object for a
 * client application (its name, process id and signature).
 */
public interface MessageQueueHome extends org.omg.CORBA.Object
{
    public MessageQueueObject create(String appName, int pid, byte[] signature);
}
