package com.sybase.jaguar.system;

/**
 * Interface type 
 */
public interface ServertoJava
	extends org.omg.CORBA.Object, ServertoJavaOperations{
}
