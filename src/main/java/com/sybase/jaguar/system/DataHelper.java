/*
 * Marshals byte arrays as an octet sequence. read and write handle the stream form, a ulong count
 * followed by the bytes. type builds the sequence TypeCode once and caches it. insert writes a
 * value to an Any's own stream and reads it back under that TypeCode, and extract reverses this
 * after checking the type.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Java mapping of the IDL sequence of octets Data; on the wire a ulong length, then the bytes.
 */
public abstract class DataHelper {

    /**
     * Built on the first call to type and reused afterwards.
     */
    public static TypeCode _type = null;

    public static byte[] read(InputStream _input) {
        int len = _input.read_ulong();
        // The ulong count arrives as a Java int, so a count above Integer.MAX_VALUE turns negative
        // and the allocation throws NegativeArraySizeException.
        byte[] val = new byte[len];
        _input.read_octet_array(val, 0, len);
        return val;
    }

    public static void write(OutputStream _output, byte[] val) {
        // Null goes out as an empty sequence.
        if (val == null)
            val = new byte[0];
        // For example, three bytes go out as the ulong 3 followed by the three octets, and a null
        // array goes out as 0 with no octets.
        _output.write_ulong(val.length);
        _output.write_octet_array(val, 0, val.length);
    }

    public static TypeCode type() {
        if (_type == null) {
            ORB orb = ORB.init();
            // A bound of 0 makes the sequence unbounded.
            _type = orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_octet));
        }
        return _type;
    }

    public static void insert(Any any, byte[] val) {
        OutputStream _output = any.create_output_stream();
        write(_output, val);
        // The Any takes its value by reading back the bytes just written under this TypeCode,
        // which also sets the Any's type.
        any.read_value(_output.create_input_stream(), type());
    }

    public static byte[] extract(Any any) {
        // An Any holding any other type is refused with BAD_OPERATION before any bytes are read.
        if (!any.type().equal(type())) {
            throw new BAD_OPERATION();
        }
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:Jaguar/Data:1.0";
    }
}
