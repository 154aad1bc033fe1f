/*
 * read and write must stay in step: on the wire the key is exactly one string, its name.
 */
package com.sybase.CORBA.cts;

/**
 * MessageQueueKey on the wire: its name.
 */
public abstract class MessageQueueKeyHelper
{
    public static MessageQueueKey read(org.omg.CORBA.portable.InputStream in)
    {
        return new MessageQueueKey(in.read_string());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, MessageQueueKey s)
    {
        out.write_string(s.name);
    }
}
