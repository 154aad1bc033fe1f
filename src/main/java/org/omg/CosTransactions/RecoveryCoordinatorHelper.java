/*
 * Reads and narrows RecoveryCoordinator references; read passes what it reads through narrow, so
 * nil and foreign references arrive as null.
 */
package org.omg.CosTransactions;

import com.sybase.CORBA.ObjectRef;

/**
 * The RecoveryCoordinator references of this runtime: narrow and read give the stub of this
 * package, which speaks through com.sybase.CORBA (the library's helper builds a stub for its own
 * ORB).
 */
public abstract class RecoveryCoordinatorHelper
{
    public static RecoveryCoordinator read(org.omg.CORBA.portable.InputStream in)
    {
        return narrow(in.read_Object());
    }

    /**
     * Null for a nil reference or one whose object is not a RecoveryCoordinator; else a stub over
     * it.
     */
    public static RecoveryCoordinator narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null || !obj._is_a(id())) {
            return null;
        }
        // The stub is built over the same ObjectRef, so obj must come from this runtime, or the
        // cast throws ClassCastException.
        return new _st_RecoveryCoordinator((ObjectRef) obj);
    }

    public static String id()
    {
        return "IDL:omg.org/CosTransactions/RecoveryCoordinator:1.0";
    }
}
