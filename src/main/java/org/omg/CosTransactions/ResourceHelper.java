/*
 * write puts a Resource reference on the stream as given, which is how _st_RecoveryCoordinator
 * sends replay_completion's argument; narrow checks _is_a(id()) before wrapping a reference in
 * _st_Resource.
 */
package org.omg.CosTransactions;

import com.sybase.CORBA.ObjectRef;

/**
 * The Resource references of this runtime: narrow gives the stub of this package, which speaks
 * through com.sybase.CORBA (the library's helper builds a stub for its own ORB).
 */
public abstract class ResourceHelper
{
    public static void write(org.omg.CORBA.portable.OutputStream out, Resource value)
    {
        out.write_Object(value);
    }

    /**
     * Null for a nil reference or one whose object is not a Resource; else a stub over it.
     */
    public static Resource narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null || !obj._is_a(id())) {
            return null;
        }
        // An obj that is not an ObjectRef makes this cast throw ClassCastException.
        return new _st_Resource((ObjectRef) obj);
    }

    public static String id()
    {
        return "IDL:omg.org/CosTransactions/Resource:1.0";
    }
}
