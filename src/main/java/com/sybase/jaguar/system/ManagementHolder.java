/*
 * Wraps one Management reference in a mutable Streamable holder so a call can pass it as an out or
 * inout argument; the TypeCode and all marshalling come from ManagementHelper.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ManagementHolder implements Streamable {

    public Management value;

    public ManagementHolder() {
    }

    public ManagementHolder(Management val) {
        value = val;
    }

    public TypeCode _type() {
        return ManagementHelper.type();
    }

    public void _read(InputStream input) {
        value = ManagementHelper.read(input);
    }

    public void _write(OutputStream output) {
        ManagementHelper.write(output, value);
    }

}
