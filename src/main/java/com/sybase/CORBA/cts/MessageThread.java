/*
 * Declares a delivery step that takes its database statements through init before run is called.
 */
package com.sybase.CORBA.cts;

/**
 * IDL:CtsComponentsInternal/MessageThread:1.0, the message service's delivery step
 * (MessageThreadImpl).
 */
public interface MessageThread extends org.omg.CORBA.Object
{
    public void init(String update, String create);

    public void run();
}
