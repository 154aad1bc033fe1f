/*
 * Marshals arrays of OperationDescription as an unbounded sequence: a ulong count, then each
 * element through OperationDescriptionHelper. insert and extract move an array into or out of an
 * Any by writing it to a stream and reading it back. type() builds the sequence TypeCode once from
 * the singleton ORB and caches it.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class OpDescriptionSeqHelper
{
    /**
     * Cached sequence TypeCode, null until type() first runs.
     */
    public static TypeCode _type = null;

    public static OperationDescription[] read(
        InputStream              istream)
    {
        int count = istream.read_ulong();
        // read_ulong arrives as a Java int, so a count above 2147483647 shows up negative and is
        // rejected with BAD_PARAM.
        if (count < 0) {
            throw new BAD_PARAM();
        }
        java.util.ArrayList list = new java.util.ArrayList();
        for (int i = 0; i < count; i++) {
            list.add(OperationDescriptionHelper.read(istream));
        }
        OperationDescription[] seq =
            new OperationDescription[list.size()];
        list.toArray(seq);
        return seq;
    }

    public static void write(
        OutputStream             ostream,
        OperationDescription[] seq)
    {
        // A null array goes out as an empty sequence with count 0, so read returns a zero-length
        // array, not null.
        if (seq == null) {
            seq = new OperationDescription[0];
        }
        int count = seq.length;
        ostream.write_ulong(count);
        for (int i = 0; i < count; i++) {
            OperationDescriptionHelper.write(ostream, seq[i]);
        }
    }

    public static TypeCode type() {
        // Bound 0 makes the sequence unbounded.
        if (_type == null) {
            ORB orb = ORB.init();
            _type = orb.create_sequence_tc(
                0, OperationDescriptionHelper.type());
        }
        return _type;
    }

    public static void insert(
        Any                      any,
        OperationDescription[] seq)
    {
        OutputStream ostream = any.create_output_stream();
        write(ostream, seq);
        // The Any takes its value from the written bytes together with the sequence TypeCode,
        // which extract checks later.
        any.read_value(ostream.create_input_stream(), type());
    }

    public static OperationDescription[] extract(
        Any                      any)
    {
        // Only an Any whose TypeCode equals this sequence type is read; anything else raises
        // BAD_OPERATION.
        if (! any.type().equal(type())) {
            throw new BAD_OPERATION();
        }
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:omg.org/CORBA/OpDescriptionSeq:1.0";
    }
};
