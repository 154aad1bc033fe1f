/*
 * Turns references into WstringDef stubs: narrow uses id() to ask the object whether it is a
 * WstringDef and wraps it only then; read narrows whatever it reads.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;

import org.omg.CORBA.portable.InputStream;

public abstract class WstringDefHelper
{
    public static WstringDef read(InputStream istream)
    {
        return narrow(istream.read_Object());
    }

    /**
     * Null for a nil reference or one whose object is not a WstringDef; else a stub over it.
     */
    public static WstringDef narrow(Object obj)
    {
        if (obj == null || !obj._is_a(id())) {
            return null;
        }
        return new _st_WstringDef((ObjectRef) obj);
    }

    public static String id()
    {
        return "IDL:omg.org/CORBA/WstringDef:1.0";
    }
}
