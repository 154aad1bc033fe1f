/*
 * read ignores its stream, so even a null stream gives a new Inactive; id() gives the repository
 * id of this exception.
 */
package org.omg.CosTransactions;

/**
 * No members follow the repository id, which the runtime has read; the library's exception
 * takes its id from id().
 */
public abstract class InactiveHelper
{
    public static Inactive read(org.omg.CORBA.portable.InputStream in)
    {
        return new Inactive();
    }

    public static String id()
    {
        return "IDL:omg.org/CosTransactions/Inactive:1.0";
    }
}
