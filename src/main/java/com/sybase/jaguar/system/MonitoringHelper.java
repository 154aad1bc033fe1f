/*
 * Moves Monitoring object references to and from CORBA streams and Any values, and turns generic
 * references into _st_Monitoring instances. read and write pass the reference through the stream's
 * object methods. insert and extract build on read and write and depend on type(), which lazily
 * builds and caches an interface TypeCode keyed by id().
 */
package com.sybase.jaguar.system;

import com.sybase.CORBA.ObjectRef;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class MonitoringHelper {

    /**
     * Stays null until the first type() call fills it; later calls reuse the cached TypeCode.
     */
    public static TypeCode _type = null;

    /**
     * Reads the reference without any remote type check, so the result is null only when the
     * stream held a null reference.
     */
    public static Monitoring read(InputStream _input) {
        return unchecked_narrow( _input.read_Object() );
    }

    public static void write(OutputStream _output, Monitoring val) {
        _output.write_Object(val);
    }

    /**
     * Asks the remote object through _is_a whether it supports id(); a null reference or one that
     * does not match yields null rather than an exception.
     */
    public static Monitoring narrow(org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        } else if ( obj._is_a(id()) ) {
            return new _st_Monitoring( (ObjectRef)obj );
        } else {
            return null;
        }
    }

    /**
     * Skips the _is_a round trip; the cast throws ClassCastException if obj is not an ObjectRef.
     */
    public static Monitoring unchecked_narrow(org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        } else {
            return new _st_Monitoring( (ObjectRef)obj );
        }
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = ORB.init().create_interface_tc(id(), "Monitoring");
        }
        return _type;
    }

    public static void insert(Any any, Monitoring val) {
        OutputStream _output = any.create_output_stream();
        write(_output, val);
        // Reads the bytes just written back into the Any, so the Any ends up holding both the
        // value and this TypeCode.
        any.read_value(_output.create_input_stream(), type());
    }

    public static Monitoring extract(Any any) {
        // A TypeCode mismatch throws BAD_OPERATION before the Any's stream is read.
        if (!any.type().equal(type())) {
            throw new BAD_OPERATION();
        }
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:Jaguar/Monitoring:1.0";
    }
}
