package com.sybase.tds;

import java.io.IOException;

/**
 *This Exception is thrown when a user tries to write Java objects to a Sybase
 *server that can't coerced to Sybase datatypes. For instance, a Timestamp
 *object cannot be coerced into a Sybase integer.
 */
public class SrvTypeException extends IOException
{
    /**
     * Both constructors only pass through to IOException, so any handler for IOException also
     * catches this type.
     */
    public SrvTypeException()
    {
	super();
    }

    public SrvTypeException(String message)
    {
	super(message);
    }
}
