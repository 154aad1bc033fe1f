package com.sybase.jaguar.management.jdk12utils;

/**
 * The collection type of this package's Map and Set, not assignable to java.util.Collection. Set
 * declares the methods of java.util.Collection itself, and nothing in the tree calls them on a
 * Collection.
 */
public interface Collection
{
}
