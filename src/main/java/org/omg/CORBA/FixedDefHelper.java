/*
 * read takes a reference off the stream and narrows it; in narrow, Object means
 * org.omg.CORBA.Object, because a class of this package hides java.lang.Object.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;

import org.omg.CORBA.portable.InputStream;

public abstract class FixedDefHelper
{
    public static FixedDef read(InputStream istream)
    {
        return narrow(istream.read_Object());
    }

    /**
     * Null for a nil reference or one whose object is not a FixedDef; else a stub over it.
     */
    public static FixedDef narrow(Object obj)
    {
        if (obj == null || !obj._is_a(id())) {
            return null;
        }
        return new _st_FixedDef((ObjectRef) obj);
    }

    public static String id()
    {
        return "IDL:omg.org/CORBA/FixedDef:1.0";
    }
}
