/*
 * Global trace switch for the transaction code: TRACE writes to the server log only while trace is
 * set.
 */
package com.sybase.jaguar.jta;

import com.sybase.jaguar.server.Jaguar;

/**
 * The server's switch of transaction calls. Its trace is on when the system property jta.trace
 * is true: each TRACE line then goes to the server log.
 */
public class JTASwitch
{
    /**
     * Read once when the class loads; as a public field it can be changed afterwards.
     */
    public static boolean trace = Boolean.getBoolean("jta.trace");

    public static void TRACE(String message)
    {
        if (trace)
            Jaguar.log.println("JTA: " + message);
    }
}
