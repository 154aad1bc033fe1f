// Stand-in type of the application server's servlet service (part of the server itself, which
// can't be had), as its skeleton and client stub in src/main/java name it.
package com.sybase.jaguar.servlet;

/**
 * IDL:JaguarServlet/JagServletException:1.0, a user exception with its reason.
 */
public final class JagServletException extends org.omg.CORBA.UserException
{
    public String reason = "";

    public JagServletException()
    {
    }

    public JagServletException(String reason)
    {
        super(reason);
        this.reason = reason;
    }
}
