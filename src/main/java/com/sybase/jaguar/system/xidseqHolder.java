/*
 * Carries an xid array for out and inout parameters. _write sends value through xidseqHelper, and
 * _read replaces value with the decoded array.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for xidseq out and inout parameters. All streaming goes through xidseqHelper.
 */
public final class xidseqHolder implements Streamable {

    /**
     * May be null. _write then sends an empty sequence, which a later _read returns as a
     * zero-length array, not null.
     */
    public xid[] value;

    public xidseqHolder() {
    }

    public xidseqHolder(xid[] val) {
        value = val;
    }

    public TypeCode _type() {
        return xidseqHelper.type();
    }

    public void _read(InputStream input) {
        // _read replaces the array instead of filling the old one, so other references to the
        // previous array keep their contents.
        value = xidseqHelper.read(input);
    }

    public void _write(OutputStream output) {
        xidseqHelper.write(output, value);
    }

}
