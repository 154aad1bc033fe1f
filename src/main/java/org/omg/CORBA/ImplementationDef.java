package org.omg.CORBA;

/**
 * An object's implementation, as Object._get_implementation names it.
 */
public interface ImplementationDef
{
}
