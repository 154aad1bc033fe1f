package com.sybase.ejb.CosNaming;

/**
 * IDL:omg.org/CosNaming/NamingContext:1.0, a context of the name service as its client stub
 * calls it.
 */
public interface NamingContext extends org.omg.CORBA.Object, NamingContextOperations
{
}
