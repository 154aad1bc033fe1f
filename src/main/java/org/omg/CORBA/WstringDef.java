package org.omg.CORBA;

/**
 * Object reference type for a bounded wide string type in the interface repository.
 */
public interface WstringDef extends org.omg.CORBA.IDLType, WstringDefOperations
{
}
