// Stand-in type of the application server's servlet service (part of the server itself, which
// can't be had), as its skeleton and client stub in src/main/java name it.
package com.sybase.jaguar.servlet;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * The members only: the runtime has read the repository id already.
 */
public abstract class JagServletExceptionHelper
{
    public static JagServletException read(InputStream in)
    {
        return new JagServletException(in.read_string());
    }

    public static void write(OutputStream out, JagServletException e)
    {
        out.write_string(e.reason);
    }
}
