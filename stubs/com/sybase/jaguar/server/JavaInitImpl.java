// Stand-in for the application server's JavaInit component (its JVM start-up settings), part of
// the server itself, which can't be had: it records the values that it is handed as the JVM's
// system properties.
package com.sybase.jaguar.server;

public class JavaInitImpl
{
    /**
     * The server's local settings, recorded in order as jaguar.local.0 to jaguar.local.7.
     */
    public void local(String p0, int p1, String p2, String p3, boolean p4, int p5, int p6, int p7)
    {
        Object[] values = { p0, p1, p2, p3, p4, p5, p6, Integer.toUnsignedLong(p7) };
        for (int i = 0; i < values.length; i++)
            System.setProperty("jaguar.local." + i, String.valueOf(values[i]));
    }

    public void setenv(String name, String value)
    {
        System.setProperty(name, value);
    }
}
