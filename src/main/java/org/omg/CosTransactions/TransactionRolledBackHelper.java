/*
 * read builds a fresh TransactionRolledBack, so its minor code is always 0 and its status
 * COMPLETED_YES.
 */
package org.omg.CosTransactions;

/**
 * TransactionRolledBack has no members; the runtime has read its repository id, so nothing is
 * read.
 */
public abstract class TransactionRolledBackHelper
{
    public static TransactionRolledBack read(org.omg.CORBA.portable.InputStream in)
    {
        return new TransactionRolledBack();
    }
}
