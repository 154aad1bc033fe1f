// Stand-in type of the application server's servlet service (part of the server itself, which
// can't be had), as its skeleton and client stub in src/main/java name it.
package com.sybase.jaguar.servlet.ServletServicePackage;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Lacks the insert, extract, type and id of IDL helpers.
 */
public abstract class ServiceStatusHelper
{
    public static ServiceStatus read(InputStream in)
    {
        return new ServiceStatus(in.read_string(), in.read_boolean(), in.read_long());
    }

    public static void write(OutputStream out, ServiceStatus s)
    {
        out.write_string(s.name);
        out.write_boolean(s.running);
        out.write_long(s.requests);
    }
}
