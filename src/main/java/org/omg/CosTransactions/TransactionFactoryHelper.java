/*
 * narrow checks with _is_a that the referenced object supports id() and only then wraps it in
 * _st_TransactionFactory; null and foreign references give null.
 */
package org.omg.CosTransactions;

import com.sybase.CORBA.ObjectRef;

/**
 * The TransactionFactory references of this runtime: narrow gives the stub of this package, which
 * speaks through com.sybase.CORBA (the library's helper builds a stub for its own ORB).
 */
public abstract class TransactionFactoryHelper
{
    /**
     * Null for a nil reference or one whose object is not a TransactionFactory; else a stub over
     * it.
     */
    public static TransactionFactory narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null || !obj._is_a(id())) {
            return null;
        }
        // The cast throws ClassCastException unless obj is an ObjectRef.
        return new _st_TransactionFactory((ObjectRef) obj);
    }

    public static String id()
    {
        return "IDL:omg.org/CosTransactions/TransactionFactory:1.0";
    }
}
