/*
 * Marshals ParameterMode as a ulong and describes it with a three-member enum TypeCode built once
 * from the singleton ORB. insert and extract pass values through an Any by writing them to a
 * stream and reading them back.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class ParameterModeHelper
{
    public static TypeCode _type = null;

    public static ParameterMode read(
        InputStream              istream)
    {
        // Decodes through ParameterMode.from_int, which decides which integers are accepted.
        return ParameterMode.from_int(istream.read_ulong());
    }

    public static void write(
        OutputStream             ostream,
        ParameterMode            value)
    {
        // Writes value(), the integer that read passes back to from_int.
        ostream.write_ulong(value.value());
    }

    public static TypeCode type() {
        if (_type == null) {
            ORB orb = ORB.init();
            // Member positions give the ordinals, PARAM_IN 0, PARAM_OUT 1 and PARAM_INOUT 2, and
            // these must match the values ParameterMode uses.
            String[] members = {
                "PARAM_IN",
                "PARAM_OUT",
                "PARAM_INOUT",
            };
            _type = orb.create_enum_tc(id(), "ParameterMode", members);
        }
        return _type;
    }

    public static void insert(
        Any                      any,
        ParameterMode            value)
    {
        OutputStream ostream = any.create_output_stream();
        write(ostream, value);
        any.read_value(ostream.create_input_stream(), type());
    }

    public static ParameterMode extract(
        Any                      any)
    {
        // Only an Any tagged with this enum type is accepted; anything else raises BAD_OPERATION.
        if (! any.type().equal(type())) {
            throw new BAD_OPERATION();
        }
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:omg.org/CORBA/ParameterMode:1.0";
    }
};
