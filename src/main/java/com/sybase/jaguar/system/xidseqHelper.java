/*
 * Marshals xid arrays as an unbounded sequence: a ulong count, then each structure in xidHelper's
 * form. type nests xidHelper's TypeCode, and insert and extract pass the value through an Any's
 * stream under it.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Java mapping of the IDL sequence of xid structures.
 */
public abstract class xidseqHelper {

    /**
     * Built on the first call to type and reused afterwards.
     */
    public static TypeCode _type = null;

    public static xid[] read(InputStream _input) {
        // A count above Integer.MAX_VALUE arrives negative and makes the allocation throw
        // NegativeArraySizeException.
        int len = _input.read_ulong();
        xid[] val = new xid[len];
        for (int i = 0; i < len; i++) {
            // Each element is read as a new xid, so no slot in the result is null.
            val[i] = xidHelper.read(_input);
        }
        return val;
    }

    public static void write(OutputStream _output, xid[] val) {
        // Null goes out as an empty sequence.
        if (val == null)
            val = new xid[0];
        int len = val.length;
        _output.write_ulong(len);
        for (int i = 0; i < len; i++) {
            // A null element goes out through xidHelper as a newly constructed xid, so it reads
            // back as an object rather than null.
            xidHelper.write(_output, val[i]);
        }
    }

    public static TypeCode type() {
        if (_type == null) {
            ORB orb = ORB.init();
            // A bound of 0 makes the sequence unbounded, with the struct TypeCode as its element
            // type.
            _type = orb.create_sequence_tc(0, xidHelper.type());
        }
        return _type;
    }

    public static void insert(Any any, xid[] val) {
        OutputStream _output = any.create_output_stream();
        write(_output, val);
        // The Any takes its value by reading back the written stream under this TypeCode.
        any.read_value(_output.create_input_stream(), type());
    }

    public static xid[] extract(Any any) {
        // An Any of any other type is refused with BAD_OPERATION before reading.
        if (!any.type().equal(type())) {
            throw new BAD_OPERATION();
        }
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:Jaguar/xidseq:1.0";
    }
}
