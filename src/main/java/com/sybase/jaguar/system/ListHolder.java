/*
 * Carries a string array for out and inout parameters. _write sends value through ListHelper, and
 * _read replaces value with the decoded array.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for List out and inout parameters. All streaming goes through ListHelper.
 */
public final class ListHolder implements Streamable {

    /**
     * May be null. _write then sends an empty sequence, which a later _read returns as a
     * zero-length array, not null.
     */
    public String[] value;

    public ListHolder() {
    }

    public ListHolder(String[] val) {
        value = val;
    }

    public TypeCode _type() {
        return ListHelper.type();
    }

    public void _read(InputStream input) {
        // _read replaces the array instead of filling the old one, so other references to the
        // previous array keep their contents.
        value = ListHelper.read(input);
    }

    public void _write(OutputStream output) {
        ListHelper.write(output, value);
    }

}
