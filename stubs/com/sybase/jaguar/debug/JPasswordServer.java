// Stand-in for the application server's JVM debugging password service, part of the server itself,
// which can't be had: the password is a setting of this stand-in.
package com.sybase.jaguar.debug;

import com.sybase.jaguar.system.JDebugException;

/**
 * The JVM debugging component: hands the debugger's password to the server's tools. The
 * password is the system property jaguar.debug.password; with none set the call is refused.
 */
public class JPasswordServer
{
    public String getPassword() throws JDebugException
    {
        String password = System.getProperty("jaguar.debug.password");
        if (password == null)
            throw new JDebugException("no debugging password is set");
        return password;
    }
}
