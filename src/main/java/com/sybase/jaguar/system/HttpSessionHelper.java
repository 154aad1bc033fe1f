/*
 * Reads an object reference from a CORBA stream. A nil reference gives null; any other reference
 * is cast to ObjectRef and wrapped in the _st_HttpSession stub.
 */
package com.sybase.jaguar.system;

public abstract class HttpSessionHelper
{
    public static HttpSession read(org.omg.CORBA.portable.InputStream in)
    {
        org.omg.CORBA.Object obj = in.read_Object();
        return obj == null ? null : new _st_HttpSession((com.sybase.CORBA.ObjectRef)obj);
    }
}
