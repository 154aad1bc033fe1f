package com.sybase.jaguar.system;

/**
 * Interface type
 */
public interface Repository
	extends org.omg.CORBA.Object, RepositoryOperations
{
}
