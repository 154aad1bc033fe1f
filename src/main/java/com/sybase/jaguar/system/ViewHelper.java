/*
 * Marshals a two-level string array as a sequence of List rows. A ulong row count comes first,
 * then each row in ListHelper's form. type nests ListHelper's TypeCode, and insert and extract
 * pass the value through an Any's stream.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Java mapping of the IDL sequence View: rows, each a List of strings.
 */
public abstract class ViewHelper {

    public static TypeCode _type = null;

    public static String[][] read(InputStream _input) {
        int len = _input.read_ulong();
        // Only the outer array is allocated here; each row gets its own length from the stream.
        String[][] val = new String[len][];
        for (int i = 0; i < len; i++) {
            val[i] = ListHelper.read(_input);
        }
        return val;
    }

    public static void write(OutputStream _output, String[][] val) {
        // Null goes out as an empty sequence.
        if (val == null)
            val = new String[0][];
        int len = val.length;
        _output.write_ulong(len);
        for (int i = 0; i < len; i++) {
            // A null row goes out through ListHelper as an empty list, so it reads back as a
            // zero-length array rather than null.
            ListHelper.write(_output, val[i]);
        }
    }

    public static TypeCode type() {
        if (_type == null) {
            ORB orb = ORB.init();
            // An unbounded sequence, with ListHelper's cached TypeCode as its element type.
            _type = orb.create_sequence_tc(0, ListHelper.type());
        }
        return _type;
    }

    public static void insert(Any any, String[][] val) {
        OutputStream _output = any.create_output_stream();
        write(_output, val);
        // The Any takes its value by reading back the written stream under the View TypeCode.
        any.read_value(_output.create_input_stream(), type());
    }

    public static String[][] extract(Any any) {
        // An Any of any other type is refused with BAD_OPERATION before reading.
        if (!any.type().equal(type())) {
            throw new BAD_OPERATION();
        }
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:Jaguar/View:1.0";
    }
}
