/*
 * write hands a Synchronization reference to the stream unchecked, while narrow turns a reference
 * into _st_Synchronization only after _is_a confirms the id.
 */
package org.omg.CosTransactions;

import com.sybase.CORBA.ObjectRef;

/**
 * The Synchronization references of this runtime: narrow gives the stub of this package, which
 * speaks through com.sybase.CORBA (the library's helper builds a stub for its own ORB).
 */
public abstract class SynchronizationHelper
{
    public static void write(org.omg.CORBA.portable.OutputStream out, Synchronization value)
    {
        out.write_Object(value);
    }

    /**
     * Null for a nil reference or one whose object is not a Synchronization; else a stub over it.
     */
    public static Synchronization narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null || !obj._is_a(id())) {
            return null;
        }
        // obj must be an ObjectRef of this runtime for the cast to succeed; the stub keeps talking
        // through it.
        return new _st_Synchronization((ObjectRef) obj);
    }

    public static String id()
    {
        return "IDL:omg.org/CosTransactions/Synchronization:1.0";
    }
}
