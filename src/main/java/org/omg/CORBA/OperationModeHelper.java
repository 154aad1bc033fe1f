/*
 * Marshals OperationMode as a ulong holding its ordinal, and describes it with an enum TypeCode
 * built once from the singleton ORB. insert and extract route values through an Any by writing
 * them to a stream and reading them back.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class OperationModeHelper
{
    public static TypeCode _type = null;

    public static OperationMode read(
        InputStream              istream)
    {
        // Decodes through from_int, so a value other than 0 or 1 raises BAD_PARAM.
        return OperationMode.from_int(istream.read_ulong());
    }

    public static void write(
        OutputStream             ostream,
        OperationMode            value)
    {
        // Writes value(), the same integer from_int accepts on the way back.
        ostream.write_ulong(value.value());
    }

    public static TypeCode type() {
        if (_type == null) {
            ORB orb = ORB.init();
            // Names stay in ordinal order, OP_NORMAL at 0 and OP_ONEWAY at 1, matching the
            // integers written by write.
            String[] members = {
                "OP_NORMAL",
                "OP_ONEWAY",
            };
            _type = orb.create_enum_tc(id(), "OperationMode", members);
        }
        return _type;
    }

    public static void insert(
        Any                      any,
        OperationMode            value)
    {
        OutputStream ostream = any.create_output_stream();
        write(ostream, value);
        any.read_value(ostream.create_input_stream(), type());
    }

    public static OperationMode extract(
        Any                      any)
    {
        if (! any.type().equal(type())) {
            // Only an Any tagged with this enum type is accepted; anything else raises
            // BAD_OPERATION.
            throw new BAD_OPERATION();
        }
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:omg.org/CORBA/OperationMode:1.0";
    }
};
