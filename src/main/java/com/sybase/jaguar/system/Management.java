package com.sybase.jaguar.system;

/**
 * The CORBA object type combines the remote reference with the ManagementOperations methods.
 */
public interface Management extends org.omg.CORBA.Object, ManagementOperations {

}
