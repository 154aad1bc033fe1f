/*
 * write sends a SubtransactionAwareResource reference unchanged, without narrowing. narrow asks
 * the remote object through _is_a whether it matches id() and only then wraps it in
 * _st_SubtransactionAwareResource; nil and foreign references give null.
 */
package org.omg.CosTransactions;

import com.sybase.CORBA.ObjectRef;

/**
 * The SubtransactionAwareResource references of this runtime: narrow gives the stub of this
 * package, which speaks through com.sybase.CORBA (the library's helper builds a stub for its own
 * ORB).
 */
public abstract class SubtransactionAwareResourceHelper
{
    public static void write(org.omg.CORBA.portable.OutputStream out,
                             SubtransactionAwareResource value)
    {
        out.write_Object(value);
    }

    /**
     * Null for a nil reference or one whose object is not a SubtransactionAwareResource; else a
     * stub over it.
     */
    public static SubtransactionAwareResource narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null || !obj._is_a(id())) {
            return null;
        }
        // The cast requires obj to be an ObjectRef; any other implementation throws
        // ClassCastException here.
        return new _st_SubtransactionAwareResource((ObjectRef) obj);
    }

    public static String id()
    {
        return "IDL:omg.org/CosTransactions/SubtransactionAwareResource:1.0";
    }
}
