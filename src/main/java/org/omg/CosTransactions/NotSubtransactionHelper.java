/*
 * read builds a new NotSubtransaction on every call and reads nothing, since the exception carries
 * no fields; id() names its type.
 */
package org.omg.CosTransactions;

/**
 * No members follow the repository id, which the runtime has read; the library's exception
 * takes its id from id().
 */
public abstract class NotSubtransactionHelper
{
    public static NotSubtransaction read(org.omg.CORBA.portable.InputStream in)
    {
        return new NotSubtransaction();
    }

    public static String id()
    {
        return "IDL:omg.org/CosTransactions/NotSubtransaction:1.0";
    }
}
