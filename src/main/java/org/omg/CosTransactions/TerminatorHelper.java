/*
 * read and write move Terminator references through streams. read narrows what it gets, so nil or
 * foreign references come back as null; narrow builds _st_Terminator only after _is_a accepts
 * id().
 */
package org.omg.CosTransactions;

import com.sybase.CORBA.ObjectRef;

/**
 * The Terminator references of this runtime: narrow and read give the stub of this package, which
 * speaks through com.sybase.CORBA (the library's helper builds a stub for its own ORB).
 */
public abstract class TerminatorHelper
{
    public static Terminator read(org.omg.CORBA.portable.InputStream in)
    {
        return narrow(in.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, Terminator value)
    {
        out.write_Object(value);
    }

    /**
     * Null for a nil reference or one whose object is not a Terminator; else a stub over it.
     */
    public static Terminator narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null || !obj._is_a(id())) {
            return null;
        }
        // Casting needs an ObjectRef; a reference of another implementation throws
        // ClassCastException.
        return new _st_Terminator((ObjectRef) obj);
    }

    public static String id()
    {
        return "IDL:omg.org/CosTransactions/Terminator:1.0";
    }
}
