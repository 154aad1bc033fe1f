// Stand-in type of the application server's servlet service (part of the server itself, which
// can't be had), as its skeleton and client stub in src/main/java name it.
package com.sybase.jaguar.servlet.ServletServicePackage;

/**
 * IDL:JaguarServlet/ServletService/ServiceStatus:1.0, the state of a servlet: its name, whether
 * it runs, and the requests it has served.
 */
public final class ServiceStatus implements org.omg.CORBA.portable.IDLEntity
{
    public String name = "";
    public boolean running;
    public int requests;

    public ServiceStatus()
    {
    }

    public ServiceStatus(String name, boolean running, int requests)
    {
        this.name = name;
        this.running = running;
        this.requests = requests;
    }
}
