// Stand-in type of the application server's servlet service (part of the server itself, which
// can't be had), as its skeleton and client stub in src/main/java name it.
package com.sybase.jaguar.servlet;

/**
 * IDL:JaguarServlet/ServletServiceHome:1.0, without operations of its own.
 */
public interface ServletServiceHome extends org.omg.CORBA.Object
{
}
