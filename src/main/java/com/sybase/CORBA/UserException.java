/*
 * Carries a user exception from a reply to the code that reads it, and lets a skeleton check its
 * stream and name the exception. Whoever catches one compares type with the ids it knows, then
 * reads the members from input with the matching helper. Nothing else should read input before
 * that.
 */
package com.sybase.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * A user exception in a reply. type is its repository id; input is the reply positioned after
 * the id, where the exception's helper reads its members.
 */
public class UserException extends Exception
{
    public String type;
    public InputStream input;

    public UserException(String type, InputStream input)
    {
        super(type);
        this.type = type;
        this.input = input;
    }

    /**
     * True when a skeleton may write a user exception (its id, then its members) to out: only
     * the runtime's own reply stream carries one back to the caller.
     */
    public static boolean ok(OutputStream out)
    {
        // Any other stream gives false, a null one included, since instanceof is false for null.
        return out instanceof com.sybase.CORBA.iiop.OutputStream;
    }

    /**
     * What a skeleton returns for a user exception: the exception's id first, then the Java
     * exception it came from.
     */
    public static String toString(String id, Throwable ex)
    {
        // The text is the id, a colon and a space, then the Throwable's own toString, which is its
        // class name and, when it has one, its message.
        return id + ": " + ex;
    }
}
