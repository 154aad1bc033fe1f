/*
 * Callers pass one instance in and read value back after the call; it starts as null.
 */
package com.sybase.jaguar.util;

/**
 * A string in and out of a component's method, as an out parameter's holder.
 */
public class StringHolder
{
    public String value;
}
