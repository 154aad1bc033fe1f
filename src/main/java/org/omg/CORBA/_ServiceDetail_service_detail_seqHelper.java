/*
 * Marshals an unbounded octet sequence to and from CORBA streams as a ulong length followed by raw
 * bytes. It also moves the sequence in and out of an Any, using a sequence TypeCode that is built
 * on first use and then cached.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

// Helper for an anonymous octet sequence.
            public abstract class _ServiceDetail_service_detail_seqHelper {

    public static TypeCode _type;

    public static byte[] read(InputStream ins) {
        // A ulong above 2^31-1 arrives as a negative int and is refused as MARSHAL before any
        // array is allocated.
        int length = ins.read_ulong();
        if (length < 0)
            throw new org.omg.CORBA.MARSHAL();
        // The buffer starts at no more than 4096 bytes and doubles as data arrives, so a large
        // claimed length cannot force a huge allocation up front; for a length of 10000 the sizes
        // go 4096, 8192, 10000.
        byte[] array = new byte[Math.min(length, 4096)];
        int offset = 0;
        while (true) {
            ins.read_octet_array(array, offset, array.length - offset);
            offset = array.length;
            if (offset == length)
                return array;
            byte[] larger = new byte[(int) Math.min((long) length, 2L * offset)];
            System.arraycopy(array, 0, larger, 0, offset);
            array = larger;
        }
        
    }

    public static void write(OutputStream out, byte[] array) {
        if (array == null)
            array = new byte[0];
                
        int length = array.length;
        out.write_ulong(length);
        out.write_octet_array(array, 0, length);
    }


    public static TypeCode type() {
        if (_type == null) {
            ORB orb = ORB.init();
            _type = orb.create_sequence_tc(0,
                                           orb.get_primitive_tc(TCKind.tk_octet));
        }
        return _type;
    }

    public static void insert(Any any, byte[] array) {
        OutputStream out = any.create_output_stream();
        write(out, array);
        any.read_value(out.create_input_stream(), type());
    }

    public static byte[] extract(Any any) {
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        InputStream ins = any.create_input_stream();
        return read(ins);
    }

    public static String id() {
        return "IDL:omg.org/CORBA/_ServiceDetail_service_detail_seq:1.0";
    }
}
