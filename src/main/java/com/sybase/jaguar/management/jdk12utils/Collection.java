/*
 * Declares the collection operations with untyped Object elements and this package's own Iterator
 * and Collection in every signature, so implementations pass around only these types.
 */
package com.sybase.jaguar.management.jdk12utils;

/**
 * Same methods as java.util.Collection, typed with this package's Iterator and Collection, so it is
 * not assignable to the java.util types.
 */
public interface Collection
{
    public int size();
    public boolean isEmpty();
    public boolean contains(Object obj);
    public Iterator iterator();
    public Object[] toArray();
    public Object[] toArray(Object aobj[]);
    public boolean add(Object obj);
    public boolean remove(Object obj);
    public boolean containsAll(Collection collection);
    public boolean addAll(Collection collection);
    public boolean removeAll(Collection collection);
    public boolean retainAll(Collection collection);
    public void clear();
    /**
     * Redeclared from Object, which every implementation already inherits.
     */
    public boolean equals(Object obj);
    public int hashCode();
}
