package org.omg.CORBA;

/**
 * Object reference type for a fixed-point type in the interface repository.
 */
public interface FixedDef extends org.omg.CORBA.IDLType, FixedDefOperations
{
}
