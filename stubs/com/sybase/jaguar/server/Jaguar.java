// Stand-in for the application server's Java API class com.sybase.jaguar.server.Jaguar (the
// server can't be had): its server log, as the components and skeletons that it hosts use it.
// The log stays on standard error: ComponentServer, the stand-in server, names no file.
package com.sybase.jaguar.server;

import com.sybase.jaguar.util.JException;

import java.io.PrintStream;

public class Jaguar
{
    /**
     * The server log: standard error, unless a caller sets another stream.
     */
    public static PrintStream log = System.err;

    /**
     * Writes one line to the server log, after the time when timestamp is true.
     */
    public static void writeLog(boolean timestamp, String message) throws JException
    {
        if (timestamp)
            message = new java.util.Date() + " " + message;
        log.println(message);
        if (log.checkError())
            throw new JException("cannot write the server log");
    }
}
