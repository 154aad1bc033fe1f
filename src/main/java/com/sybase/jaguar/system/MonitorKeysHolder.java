/*
 * Wraps a short array in a mutable Streamable holder for out or inout arguments; it reads and
 * writes through MonitorKeysHelper, so a null value goes out as an empty sequence.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MonitorKeysHolder implements Streamable {

    public short[] value;

    public MonitorKeysHolder() {
    }

    public MonitorKeysHolder(short[] val) {
        value = val;
    }

    public TypeCode _type() {
        return MonitorKeysHelper.type();
    }

    public void _read(InputStream input) {
        value = MonitorKeysHelper.read(input);
    }

    public void _write(OutputStream output) {
        MonitorKeysHelper.write(output, value);
    }

}
