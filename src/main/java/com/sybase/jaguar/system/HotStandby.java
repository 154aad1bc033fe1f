package com.sybase.jaguar.system;

/**
 * The CORBA object type combines the remote reference with the HotStandbyOperations methods.
 */
public interface HotStandby extends org.omg.CORBA.Object, HotStandbyOperations {

}
