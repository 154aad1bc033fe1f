/*
 * Untyped iteration: hasNext, next returning Object, and remove.
 */
package com.sybase.jaguar.management.jdk12utils;

/**
 * Same methods as java.util.Iterator, for this package's Collection.
 */
public interface Iterator
{
    public boolean hasNext();
    public Object next();
    public void remove();
}
