// Stand-in type of the application server's servlet service (part of the server itself, which
// can't be had), as its skeleton and client stub in src/main/java name it.
package com.sybase.jaguar.servlet;

import com.sybase.jaguar.servlet.ServletServicePackage.ServiceStatus;

/**
 * IDL:JaguarServlet/ServletService:1.0
 */
public interface ServletService extends org.omg.CORBA.Object
{
    public ServiceStatus doService(String name) throws JagServletException;

    public int stopServlet(String name, boolean rap, boolean immed) throws JagServletException;

    public int stopServlet(String name, String webAppName, boolean rap, boolean immed) throws JagServletException;

    public int startServlet(String name, boolean wait) throws JagServletException;

    public int startServlet(String name, String webAppName, boolean wait) throws JagServletException;

    public int pingServlet(String name) throws JagServletException;

    public int refreshServletEngine(String name, String engine) throws JagServletException;

    public int refreshServlet(String name, boolean wait) throws JagServletException;

    public int refreshServlet(String name, String webAppName, boolean wait) throws JagServletException;

    public boolean processErrorPage(int errorcode, String uri) throws JagServletException;

    public int startWebAppServlets(String webAppName) throws JagServletException;

    public void refreshRoles();
}
