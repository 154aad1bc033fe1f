/*
 * Callers pass one instance in and read value back after the call.
 */
package com.sybase.jaguar.util;

/**
 * An int in and out of a component's method, as an out parameter's holder.
 */
public class IntegerHolder
{
    public int value;
}
