/*
 * Marshals an unbounded sequence of ServiceDetail values as a ulong count followed by each element
 * through ServiceDetailHelper. It also inserts the sequence into an Any and extracts it again,
 * checked against a cached sequence TypeCode whose element type comes from ServiceDetailHelper.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public   abstract    class _ServiceInformation_service_details_seqHelper {

    public static TypeCode _type;

    public static ServiceDetail[] read(InputStream ins) {
       int length = ins.read_ulong();
       if (length < 0)
           throw new org.omg.CORBA.MARSHAL();
       // Elements are read into a buffer of at most 1024 slots that doubles until it reaches the
       // count, so a large claimed count does not allocate everything at once; 3000 elements grow
       // the buffer 1024, 2048, 3000.
       ServiceDetail[] array = new ServiceDetail[Math.min(length, 1024)];
       int i = 0;
       while (true) {
           for (; i < array.length; i++)
               array[i] = ServiceDetailHelper.read(ins);
           if (i == length)
               return array;
           // The doubling is done in long so 2*i cannot overflow before it is capped at length.
           ServiceDetail[] larger = new ServiceDetail[(int) Math.min((long) length, 2L * i)];
           System.arraycopy(array, 0, larger, 0, i);
           array = larger;
       }
    }

    public static void write(OutputStream out, ServiceDetail[] array) {
        if (array == null)
            array = new ServiceDetail[0];
                
        int length = array.length;
        out.write_ulong(length);
        for (int i = 0; i < length; i++) {
            ServiceDetailHelper.write(out, array[i]);
        }
    }


    public static TypeCode type() {
        if (_type == null) {
            ORB orb = ORB.init();
            _type = orb.create_sequence_tc(0, ServiceDetailHelper.type());
        }
        return _type;
    }

    public static void insert(Any any, ServiceDetail[] array) {
        OutputStream out = any.create_output_stream();
        write(out, array);
        any.read_value(out.create_input_stream(), type());
    }

    public static ServiceDetail[] extract(Any any) {
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        InputStream ins = any.create_input_stream();
        return read(ins);
    }

    public static String id() {
        return "IDL:omg.org/CORBA/_ServiceInformation_service_details_seq:1.0";
    }
}
