package com.sybase.tds;

import java.io.IOException;

/**
 * This exception is thrown if TdsInputStream reads a packet of unknown type
 */
public class SrvUnknownPacketException extends IOException
{
    /**
     * Because it extends IOException, it passes through any method that already declares
     * IOException.
     */
    public SrvUnknownPacketException()
    {
	super();
    }

    public SrvUnknownPacketException(String s)
    {
	super(s);
    }
}
