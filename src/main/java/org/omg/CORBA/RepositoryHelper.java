/*
 * read takes a reference off the stream and hands it to narrow, so a nil reference, or one naming
 * another type, reads back as null rather than throwing.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;

/**
 * The Repository references of this runtime: narrow and read give the stub of this package, which
 * speaks through com.sybase.CORBA (the library's helper builds a stub for its own ORB).
 */
public abstract class RepositoryHelper
{
    public static Repository read(org.omg.CORBA.portable.InputStream in)
    {
        return narrow(in.read_Object());
    }

    /**
     * Null for a nil reference or one whose object is not a Repository; else a stub over it.
     */
    public static Repository narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null || !obj._is_a(id())) {
            return null;
        }
        // The cast requires obj to be an ObjectRef of this runtime; the stub wraps that same
        // reference.
        return new _st_Repository((ObjectRef) obj);
    }

    public static String id()
    {
        return "IDL:omg.org/CORBA/Repository:1.0";
    }
}
