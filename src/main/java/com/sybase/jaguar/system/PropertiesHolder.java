/*
 * Wraps a Property array in a mutable Streamable holder for out or inout arguments; it reads and
 * writes through PropertiesHelper, so a null value goes out as an empty sequence.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class PropertiesHolder implements Streamable {

    public Property[] value;

    public PropertiesHolder() {
    }

    public PropertiesHolder(Property[] val) {
        value = val;
    }

    public TypeCode _type() {
        return PropertiesHelper.type();
    }

    public void _read(InputStream input) {
        value = PropertiesHelper.read(input);
    }

    public void _write(OutputStream output) {
        PropertiesHelper.write(output, value);
    }

}
