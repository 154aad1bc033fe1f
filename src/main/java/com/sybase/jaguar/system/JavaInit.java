package com.sybase.jaguar.system;

/**
 * The CORBA object type combines the remote reference with the JavaInitOperations methods.
 */
public interface JavaInit extends org.omg.CORBA.Object, JavaInitOperations {

}
