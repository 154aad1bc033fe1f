/*
 * Marshals an unbounded sequence of CORBA ulong values held in Java ints, written as a count
 * followed by each value. Inserting into and extracting from an Any are checked against a lazily
 * built sequence TypeCode.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

// Helper for an anonymous ulong sequence.
public   abstract    class _ServiceInformation_service_options_seqHelper {

    public static TypeCode _type;

    public static int[] read(InputStream ins) {
       int length = ins.read_ulong();
       // A count above 2^31-1 wraps to a negative int and is refused as MARSHAL; element values
       // are not checked and may come back negative.
       if (length < 0)
           throw new org.omg.CORBA.MARSHAL();
       // The buffer starts at no more than 1024 entries and doubles toward the count, so a count
       // of 1500 grows it from 1024 to 1500.
       int[] array = new int[Math.min(length, 1024)];
       int i = 0;
       while (true) {
           for (; i < array.length; i++)
               array[i] = ins.read_ulong();
           if (i == length)
               return array;
           int[] larger = new int[(int) Math.min((long) length, 2L * i)];
           System.arraycopy(array, 0, larger, 0, i);
           array = larger;
       }
    }

    public static void write(OutputStream out, int[] array) {
        if (array == null)
            array = new int[0];
                
        int length = array.length;
        out.write_ulong(length);
        for (int i = 0; i < length; i++) {
            out.write_ulong(array[i]);
        }
    }


    public static TypeCode type() {
        if (_type == null) {
            ORB orb = ORB.init();
            _type = orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_ulong));
        }
        return _type;
    }

    public static void insert(Any any, int[] array) {
        OutputStream out = any.create_output_stream();
        write(out, array);
        any.read_value(out.create_input_stream(), type());
    }

    public static int[] extract(Any any) {
        // Extraction requires an equal TypeCode, so an Any holding any other type raises
        // BAD_OPERATION rather than being misread.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        InputStream ins = any.create_input_stream();
        return read(ins);
    }

    public static String id() {
        return "IDL:omg.org/CORBA/_ServiceInformation_service_options_seq:1.0";
    }
}
