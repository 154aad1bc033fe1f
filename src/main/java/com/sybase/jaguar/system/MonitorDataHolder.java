/*
 * Wraps a double array in a mutable Streamable holder for out or inout arguments; it reads and
 * writes through MonitorDataHelper, so a null value goes out as an empty sequence.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MonitorDataHolder implements Streamable {

    public double[] value;

    public MonitorDataHolder() {
    }

    public MonitorDataHolder(double[] val) {
        value = val;
    }

    public TypeCode _type() {
        return MonitorDataHelper.type();
    }

    public void _read(InputStream input) {
        value = MonitorDataHelper.read(input);
    }

    public void _write(OutputStream output) {
        MonitorDataHelper.write(output, value);
    }

}
