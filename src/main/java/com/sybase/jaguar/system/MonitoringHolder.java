/*
 * Wraps one Monitoring reference in a mutable Streamable holder so a call can pass it as an out or
 * inout argument; the TypeCode and all marshalling come from MonitoringHelper.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MonitoringHolder implements Streamable {

    public Monitoring value;

    public MonitoringHolder() {
    }

    public MonitoringHolder(Monitoring val) {
        value = val;
    }

    public TypeCode _type() {
        return MonitoringHelper.type();
    }

    public void _read(InputStream input) {
        value = MonitoringHelper.read(input);
    }

    public void _write(OutputStream output) {
        MonitoringHelper.write(output, value);
    }

}
