package com.sybase.ejb.CosNaming;

/**
 * IDL:omg.org/CosNaming/BindingIterator:1.0, the bindings that a list left over.
 */
public interface BindingIterator extends org.omg.CORBA.Object, BindingIteratorOperations
{
}
