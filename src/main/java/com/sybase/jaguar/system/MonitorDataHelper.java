/*
 * Marshals a double array as an unbounded CORBA sequence, written as a ulong element count
 * followed by each double in order. read and write define this layout. insert and extract wrap the
 * same layout in an Any and check it against the TypeCode that type() lazily builds and caches.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class MonitorDataHelper {

    public static TypeCode _type = null;

    public static double[] read(InputStream _input) {
        // A count above Integer.MAX_VALUE arrives as a negative int, and the allocation below then
        // throws NegativeArraySizeException.
        int len = _input.read_ulong();
        double[] val = new double[len];
        for (int i = 0; i < len; i++) {
            double tmp = _input.read_double();
            val[i] = tmp;
        }
        return val;
    }

    public static void write(OutputStream _output, double[] val) {
        // A null array goes out as an empty sequence, so the matching read returns a zero-length
        // array, not null.
        if (val == null)
            val = new double[0];
        int len = val.length;
        // For example, {1.5, 2.0} writes the ulong 2, then 1.5, then 2.0.
        _output.write_ulong(len);
        for (int i = 0; i < len; i++) {
            _output.write_double(val[i]);
        }
    }

    public static TypeCode type() {
        if (_type == null) {
            ORB orb = ORB.init();
            // A bound of 0 marks the sequence as unbounded.
            _type = orb.create_sequence_tc(
                              0,
                              orb.get_primitive_tc( TCKind.tk_double));
        }
        return _type;
    }

    public static void insert(Any any, double[] val) {
        OutputStream _output = any.create_output_stream();
        write(_output, val);
        any.read_value(_output.create_input_stream(), type());
    }

    public static double[] extract(Any any) {
        // A TypeCode mismatch throws BAD_OPERATION before anything is read.
        if (!any.type().equal(type())) {
            throw new BAD_OPERATION();
        }
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:Jaguar/MonitorData:1.0";
    }
}
