// Stand-in for the application server's Java API exception com.sybase.jaguar.util.JException,
// which its own calls (Jaguar.writeLog) throw. The server itself can't be had.
package com.sybase.jaguar.util;

public class JException extends Exception
{
    public JException(String message)
    {
        super(message);
    }
}
