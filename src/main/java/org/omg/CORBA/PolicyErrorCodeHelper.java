/*
 * Marshals PolicyErrorCode, an alias of IDL short, directly as a Java short, so no wrapper class
 * is involved. type() builds an alias TypeCode around the primitive short TypeCode once, and
 * insert and extract carry the value through an Any.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class PolicyErrorCodeHelper
{
    public static TypeCode _type = null;

    public static short read(
        InputStream              istream)
    {
        // On the stream the alias is a plain short.
        return istream.read_short();
    }

    public static void write(
        OutputStream             ostream,
        short       value)
    {
        ostream.write_short(value);
    }

    public static TypeCode type() {
        if (_type == null) {
            ORB orb = ORB.init();
            // Cached after the first build; the alias adds this id and name on top of the
            // primitive short type.
            _type = orb.create_alias_tc(
                id(),
                "PolicyErrorCode",
                orb.get_primitive_tc(TCKind.tk_short));
        }
        return _type;
    }

    public static void insert(
        Any                      any,
        short      value)
    {
        OutputStream ostream = any.create_output_stream();
        write(ostream, value);
        any.read_value(ostream.create_input_stream(), type());
    }

    public static short extract(
        Any                      any)
    {
        // Only an Any tagged with this alias type is accepted; anything else raises BAD_OPERATION.
        if (! any.type().equal(type())) {
            throw new BAD_OPERATION();
        }
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:omg.org/CORBA/PolicyErrorCode:1.0";
    }
};
