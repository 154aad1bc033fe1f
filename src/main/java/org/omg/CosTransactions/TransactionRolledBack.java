/*
 * A final exception with a single constructor, so every instance carries the same fixed state.
 */
package org.omg.CosTransactions;

/**
 * IDL:omg.org/CosTransactions/TransactionRolledBack:1.0, the exception without members that a
 * commit raises when the transaction was rolled back instead. The library's Terminator declares
 * no such checked exception on commit (it has the system exception TRANSACTION_ROLLEDBACK for
 * that case), so this one is unchecked: a system exception of a completed operation.
 */
public final class TransactionRolledBack extends org.omg.CORBA.SystemException
{
    public TransactionRolledBack()
    {
        // An empty message, minor code 0 and COMPLETED_YES.
        super("", 0, org.omg.CORBA.CompletionStatus.COMPLETED_YES);
    }
}
