package com.sybase.jaguar.system;

/**
 * The CORBA object type combines the remote reference with the GenericServiceOperations methods.
 */
public interface GenericService extends org.omg.CORBA.Object, GenericServiceOperations {

}
