/*
 * read returns a fresh SubtransactionsUnavailable without consuming anything from the stream; id()
 * is the repository id by which this exception is recognised.
 */
package org.omg.CosTransactions;

/**
 * No members follow the repository id, which the runtime has read; the library's exception
 * takes its id from id().
 */
public abstract class SubtransactionsUnavailableHelper
{
    public static SubtransactionsUnavailable read(org.omg.CORBA.portable.InputStream in)
    {
        return new SubtransactionsUnavailable();
    }

    public static String id()
    {
        return "IDL:omg.org/CosTransactions/SubtransactionsUnavailable:1.0";
    }
}
