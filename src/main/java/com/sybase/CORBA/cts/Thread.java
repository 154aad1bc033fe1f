/*
 * Declares a remote unit of work with two operations: init gives it a path and a target, and run
 * performs it.
 */
package com.sybase.CORBA.cts;

/**
 * IDL:CtsComponentsInternal/Thread:1.0, a unit of work that a thread of the thread manager runs
 * (ThreadImpl). In this package it hides java.lang.Thread: the servants name that one in full.
 */
public interface Thread extends org.omg.CORBA.Object
{
    public void init(String path, org.omg.CORBA.Object targetObj);

    public void run();
}
