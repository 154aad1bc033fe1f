/*
 * Marshals the OperationDescription struct field by field in a fixed order: four strings, a
 * TypeCode, the mode enum, then the context, parameter and exception sequences through their own
 * helpers. read and write must keep this order identical, and type() lists the struct members in
 * the same order so the TypeCode describes the bytes. insert and extract carry one struct through
 * an Any, and OpDescriptionSeqHelper calls read and write once per array element.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class OperationDescriptionHelper
{
    public static TypeCode _type = null;

    public static OperationDescription read(
        InputStream              istream)
    {
        // Fills a fresh struct; the assignment order below is the stream order and must match
        // write.
        OperationDescription value = new OperationDescription();

        value.name = istream.read_string();
        value.id = istream.read_string();
        value.defined_in = istream.read_string();
        value.version = istream.read_string();
        // result is a TypeCode value rather than a reference, so read_TypeCode decodes it inline.
        value.result = istream.read_TypeCode();
        value.mode = OperationModeHelper.read(istream);
        value.contexts = ContextIdSeqHelper.read(istream);
        value.parameters = ParDescriptionSeqHelper.read(istream);
        value.exceptions = ExcDescriptionSeqHelper.read(istream);
        return value;
    }

    public static void write(
        OutputStream             ostream,
        OperationDescription     value)
    {
        // A null value is replaced by a struct from the no-argument constructor, so the field
        // reads below never dereference null; whatever that constructor set is what gets written.
        if (value == null) {
            value = new OperationDescription();
        }

        // Same order as read: name, id, defined_in, version, result, mode, contexts, parameters,
        // exceptions.
        ostream.write_string(value.name);
        ostream.write_string(value.id);
        ostream.write_string(value.defined_in);
        ostream.write_string(value.version);
        ostream.write_TypeCode(value.result);
        // mode goes out as a ulong through OperationModeHelper, 0 for OP_NORMAL and 1 for
        // OP_ONEWAY.
        OperationModeHelper.write(ostream, value.mode);
        ContextIdSeqHelper.write(ostream, value.contexts);
        ParDescriptionSeqHelper.write(ostream, value.parameters);
        ExcDescriptionSeqHelper.write(ostream, value.exceptions);
    }

    public static TypeCode type() {
        if (_type == null) {
            ORB orb = ORB.init();
            // Member order must equal the read and write order. The third argument, the member's
            // IDLType, is left null for every member.
            StructMember[] members = {
                new StructMember(
                    "name",
                    orb.get_primitive_tc(TCKind.tk_string),
                    null),

                new StructMember(
                    "id",
                    orb.get_primitive_tc(TCKind.tk_string),
                    null),

                new StructMember(
                    "defined_in",
                    orb.get_primitive_tc(TCKind.tk_string),
                    null),

                new StructMember(
                    "version",
                    orb.get_primitive_tc(TCKind.tk_string),
                    null),

                new StructMember(
                    "result",
                    orb.get_primitive_tc(TCKind.tk_TypeCode),
                    null),

                new StructMember(
                    "mode",
                    OperationModeHelper.type(),
                    null),

                new StructMember(
                    "contexts",
                    ContextIdSeqHelper.type(),
                    null),

                new StructMember(
                    "parameters",
                    ParDescriptionSeqHelper.type(),
                    null),

                new StructMember(
                    "exceptions",
                    ExcDescriptionSeqHelper.type(),
                    null),
            };
            // Built once from the singleton ORB and cached in _type; the nested helper types are
            // built, or taken from their own caches, while the member array is filled.
            _type = orb.create_struct_tc(
                id(), "OperationDescription", members);
        }
        return _type;
    }

    public static void insert(
        Any                      any,
        OperationDescription     value)
    {
        OutputStream ostream = any.create_output_stream();
        write(ostream, value);
        // The Any holds the bytes written above, tagged with the struct TypeCode.
        any.read_value(ostream.create_input_stream(), type());
    }

    public static OperationDescription extract(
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
        return "IDL:omg.org/CORBA/OperationDescription:1.0";
    }
};
