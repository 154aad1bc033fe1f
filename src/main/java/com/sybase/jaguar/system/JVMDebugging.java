package com.sybase.jaguar.system;

/**
 * The CORBA object type combines the remote reference with the JVMDebuggingOperations methods.
 */
public interface JVMDebugging extends org.omg.CORBA.Object, JVMDebuggingOperations {

}
