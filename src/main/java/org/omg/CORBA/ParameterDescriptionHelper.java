/*
 * Marshals the ParameterDescription struct in the order name, TypeCode, IDLType reference,
 * ParameterMode, the same in read and write. type() builds the matching struct TypeCode once from
 * the singleton ORB, and insert and extract carry single values through an Any.
 * ParDescriptionSeqHelper calls read and write once per array element.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class ParameterDescriptionHelper
{
    public static TypeCode _type = null;

    public static ParameterDescription read(
        InputStream              istream)
    {
        // Fills a fresh struct; the assignment order below must match write.
        ParameterDescription value = new ParameterDescription();

        value.name = istream.read_string();
        value.type = istream.read_TypeCode();
        // type_def is an object reference read through IDLTypeHelper, while type above is a
        // TypeCode value.
        value.type_def = IDLTypeHelper.read(istream);
        value.mode = ParameterModeHelper.read(istream);
        return value;
    }

    public static void write(
        OutputStream             ostream,
        ParameterDescription     value)
    {
        // A null value is replaced by a struct from the no-argument constructor, so the field
        // reads below never dereference null.
        if (value == null) {
            value = new ParameterDescription();
        }

        // Must mirror read; changing the order on one side only shifts every field that follows.
        ostream.write_string(value.name);
        ostream.write_TypeCode(value.type);
        IDLTypeHelper.write(ostream, value.type_def);
        ParameterModeHelper.write(ostream, value.mode);
    }

    public static TypeCode type() {
        if (_type == null) {
            ORB orb = ORB.init();
            // Member order matches the stream order, and the null third arguments leave each
            // member's IDLType unset.
            StructMember[] members = {
                new StructMember(
                    "name",
                    orb.get_primitive_tc(TCKind.tk_string),
                    null),

                new StructMember(
                    "type",
                    orb.get_primitive_tc(TCKind.tk_TypeCode),
                    null),

                new StructMember(
                    "type_def",
                    IDLTypeHelper.type(),
                    null),

                new StructMember(
                    "mode",
                    ParameterModeHelper.type(),
                    null),
            };
            // Cached in _type after the first build.
            _type = orb.create_struct_tc(
                id(), "ParameterDescription", members);
        }
        return _type;
    }

    public static void insert(
        Any                      any,
        ParameterDescription     value)
    {
        OutputStream ostream = any.create_output_stream();
        write(ostream, value);
        any.read_value(ostream.create_input_stream(), type());
    }

    public static ParameterDescription extract(
        Any                      any)
    {
        // Only an Any tagged with this struct type is accepted; anything else raises
        // BAD_OPERATION.
        if (! any.type().equal(type())) {
            throw new BAD_OPERATION();
        }
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:omg.org/CORBA/ParameterDescription:1.0";
    }
};
