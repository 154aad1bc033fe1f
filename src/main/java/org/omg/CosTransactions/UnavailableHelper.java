/*
 * read reads nothing and returns a new Unavailable on each call; id() returns its repository id as
 * a constant string.
 */
package org.omg.CosTransactions;

/**
 * No members follow the repository id, which the runtime has read; the library's exception
 * takes its id from id().
 */
public abstract class UnavailableHelper
{
    public static Unavailable read(org.omg.CORBA.portable.InputStream in)
    {
        return new Unavailable();
    }

    public static String id()
    {
        return "IDL:omg.org/CosTransactions/Unavailable:1.0";
    }
}
