package com.sybase.jaguar.system;

/**
 * IDL:Jaguar/HttpSession:1.0, an HTTP session of the server's web container.
 */
public interface HttpSession extends org.omg.CORBA.Object, HttpSessionOperations
{
}
