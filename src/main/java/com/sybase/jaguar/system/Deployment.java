package com.sybase.jaguar.system;

/**
 * The CORBA object type combines the remote reference with the DeploymentOperations methods.
 */
public interface Deployment extends org.omg.CORBA.Object, DeploymentOperations {

}
