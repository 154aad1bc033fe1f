/*
 * Both operations take a session id string and report failure through the CtsComponents user
 * exceptions.
 */
package com.sybase.jaguar.system;

/**
 * IDL:Jaguar/HttpSessionHome:1.0, the home of the HTTP sessions, known by their ids.
 */
public interface HttpSessionHome extends org.omg.CORBA.Object
{
    public HttpSession create(String id) throws CtsComponents.CreateException;

    public HttpSession findByPrimaryKey(String id) throws CtsComponents.FinderException;
}
