/*
 * Implements the org.omg.CORBA.ORB factory methods this client uses: TypeCodes built as
 * TypeCodeImpl with their fields filled in here, AnyImpl values, CDR output streams, and
 * conversion between references and strings. Primitive TypeCodes are shared through a static
 * cache, while every constructed TypeCode is a new object. Dynamic invocation, arrays, wide
 * strings and initial references throw NO_IMPLEMENT.
 */
package com.sybase.CORBA;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;

/**
 * The client ORB that org.omg.CORBA.ORB.init picks by default: TypeCodes, Anys, CDR streams and
 * references from strings. Requests go through the references themselves (ObjectRef).
 */
public class ORB extends org.omg.CORBA.ORB
{
    private static final String IOR = "IOR:";
    private static final String IIOP = "iiop://";

    public ORB()
    {
    }

    /**
     * This ORB takes no parameters: there is nothing in args or props for it.
     */
    protected void set_parameters(String[] args, java.util.Properties props)
    {
    }

    protected void set_parameters(java.applet.Applet app, java.util.Properties props)
    {
    }

    /**
     * "IOR:" and the hex digits of an encapsulated IOR (as object_to_string makes it), or a URL
     * iiop://host:port, optionally followed by /key, the object key on that server.
     */
    public org.omg.CORBA.Object string_to_object(String str)
    {
        // IOR form: each pair of hex digits becomes one octet, rebuilding the encapsulation that
        // object_to_string produced.
        if (str.startsWith(IOR)) {
            String hex = str.substring(IOR.length());
            com.sybase.CORBA.iiop.OutputStream data = new com.sybase.CORBA.iiop.OutputStream();
            try {
                for (int i = 0; i + 1 < hex.length(); i += 2)
                    data.write_octet((byte)Integer.parseInt(hex.substring(i, i + 2), 16));
            }
            catch (NumberFormatException e) {
                throw new org.omg.CORBA.BAD_PARAM(str);
            }
            org.omg.CORBA.portable.InputStream in = data.create_input_stream();
            // The byte-order flag is consumed so that read_Object starts at the reference itself;
            // its value is not used.
            in.read_boolean(); // byte order
            return in.read_Object();
        }
        if (str.startsWith(IIOP)) {
            String rest = str.substring(IIOP.length());
            // Example: rest "db:9000/acct" gives colon 2 and, after the digit scan, end 7, so the
            // host is "db", the port 9000 and the key "acct".
            int colon = rest.indexOf(':');
            int end = colon + 1;
            while (end < rest.length() && Character.isDigit(rest.charAt(end)))
                end++;
            // colon <= 0 covers both a missing colon (-1) and an empty host; end == colon + 1
            // means no port digits follow the colon.
            if (colon <= 0 || end == colon + 1)
                throw new org.omg.CORBA.BAD_PARAM(str);
            // Without "/key" the key is empty; otherwise the key's bytes are its UTF-8 encoding.
            String key = rest.startsWith("/", end) ? rest.substring(end + 1) : "";
            return new ObjectRef("", new Profile(rest.substring(0, colon),
                                                 Integer.parseInt(rest.substring(colon + 1, end))),
                                 key.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // Any other prefix, including a lowercase "ior:", is rejected because startsWith is
        // case-sensitive.
        throw new org.omg.CORBA.BAD_PARAM(str);
    }

    /**
     * "IOR:" and the reference's IOR, encapsulated, in hex digits.
     */
    public String object_to_string(org.omg.CORBA.Object obj)
    {
        com.sybase.CORBA.iiop.OutputStream out = new com.sybase.CORBA.iiop.OutputStream();
        // The byte-order flag comes first, so string_to_object can skip it before decoding the
        // reference.
        out.write_boolean(false); // big-endian
        out.write_Object(obj);
        org.omg.CORBA.portable.InputStream in = out.create_input_stream();
        StringBuffer str = new StringBuffer(IOR);
        try {
            // Each octet becomes two lowercase hex digits, high nibble first, so octet 0x3c gives
            // "3c". The loop ends when reading past the last octet throws MARSHAL.
            for (;;) {
                int b = in.read_octet() & 0xff;
                str.append(Character.forDigit(b >> 4, 16)).append(Character.forDigit(b & 15, 16));
            }
        }
        catch (org.omg.CORBA.MARSHAL end) {
            return str.toString();
        }
    }

    /**
     * Indexed by kind value, so it has a slot for every kind up to tk_wstring; all ORB instances
     * share it.
     */
    private static final TypeCode[] _primitives = new TypeCode[TCKind._tk_wstring + 1];

    /**
     * One TypeCode per kind without parameters; an unbounded string is one of them.
     */
    public TypeCode get_primitive_tc(TCKind kind)
    {
        int k = kind.value();
        // Rejects kinds past tk_wstring and the kinds from tk_objref to tk_except that need an id,
        // members or content. tk_string is the exception, since its unbounded form needs none.
        if (k > TCKind._tk_wstring || (k >= TCKind._tk_objref && k <= TCKind._tk_except && k != TCKind._tk_string))
            throw new org.omg.CORBA.BAD_PARAM("not a primitive kind: " + k);
        // The lock makes concurrent first calls agree on one instance per kind, which lets
        // TypeCodeImpl.equal match primitives by identity.
        synchronized (_primitives) {
            if (_primitives[k] == null)
                _primitives[k] = new TypeCodeImpl(kind);
            return _primitives[k];
        }
    }

    public TypeCode create_struct_tc(String id, String name, StructMember[] members)
    {
        // Each call builds a new TypeCode; callers such as MODULEINFOHelper keep their own cache.
        return members(new TypeCodeImpl(TCKind.tk_struct, id, name), members);
    }

    public TypeCode create_exception_tc(String id, String name, StructMember[] members)
    {
        return members(new TypeCodeImpl(TCKind.tk_except, id, name), members);
    }

    private static TypeCode members(TypeCodeImpl tc, StructMember[] members)
    {
        // Names and types go into parallel arrays, so member i's name and type always share an
        // index. An empty array gives member_count 0, as for MODULEINFO.
        tc._member_names = new String[members.length];
        tc._member_types = new TypeCode[members.length];
        for (int i = 0; i < members.length; i++) {
            tc._member_names[i] = members[i].name;
            tc._member_types[i] = members[i].type;
        }
        return tc;
    }

    /**
     * A member whose label is the octet 0 is the default member.
     */
    public TypeCode create_union_tc(String id, String name, TypeCode discriminator_type,
                                    UnionMember[] members)
    {
        TypeCodeImpl tc = new TypeCodeImpl(TCKind.tk_union, id, name);
        tc._discriminator = discriminator_type;
        tc._member_names = new String[members.length];
        tc._member_types = new TypeCode[members.length];
        tc._labels = new org.omg.CORBA.Any[members.length];
        for (int i = 0; i < members.length; i++) {
            tc._member_names[i] = members[i].name;
            tc._member_types[i] = members[i].type;
            tc._labels[i] = members[i].label;
            // A member whose label Any holds an octet becomes the default. If several do, the last
            // one wins; if none do, _default_index stays -1.
            if (members[i].label.type().kind().value() == TCKind._tk_octet)
                tc._default_index = i;
        }
        return tc;
    }

    public TypeCode create_enum_tc(String id, String name, String[] members)
    {
        TypeCodeImpl tc = new TypeCodeImpl(TCKind.tk_enum, id, name);
        // Enums keep only names: _member_types stays null, so member_type on an enum throws
        // BadKind, and copy treats the value as a long.
        tc._member_names = members;
        return tc;
    }

    public TypeCode create_alias_tc(String id, String name, TypeCode original_type)
    {
        TypeCodeImpl tc = new TypeCodeImpl(TCKind.tk_alias, id, name);
        tc._content = original_type;
        return tc;
    }

    public TypeCode create_interface_tc(String id, String name)
    {
        return new TypeCodeImpl(TCKind.tk_objref, id, name);
    }

    public TypeCode create_sequence_tc(int bound, TypeCode element_type)
    {
        TypeCodeImpl tc = new TypeCodeImpl(TCKind.tk_sequence);
        // Bound 0 is unbounded, and TypeCodeImpl.equal compares this bound. The sequence gets no
        // id or name, so id() on it throws BadKind.
        tc._length = bound;
        tc._content = element_type;
        return tc;
    }

    public org.omg.CORBA.Any create_any()
    {
        // A new Any starts as tk_null, whose copy moves no bytes, so writing it before a value is
        // set writes nothing.
        return new AnyImpl(get_primitive_tc(TCKind.tk_null));
    }

    public org.omg.CORBA.portable.OutputStream create_output_stream()
    {
        return new com.sybase.CORBA.iiop.OutputStream();
    }

    /**
     * Bound 0 is the unbounded string.
     */
    public TypeCode create_string_tc(int bound)
    {
        // Only the unbounded string is cached; every bounded string is a new TypeCode carrying its
        // bound.
        if (bound == 0)
            return get_primitive_tc(TCKind.tk_string);
        TypeCodeImpl tc = new TypeCodeImpl(TCKind.tk_string);
        tc._length = bound;
        return tc;
    }

    public TypeCode create_wstring_tc(int bound)
    {
        throw new NO_IMPLEMENT();
    }

    public TypeCode create_recursive_sequence_tc(int bound, int offset)
    {
        throw new NO_IMPLEMENT();
    }

    public TypeCode create_array_tc(int length, TypeCode element_type)
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.NVList create_list(int count)
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.NVList create_operation_list(org.omg.CORBA.OperationDef oper)
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.NamedValue create_named_value(String s, org.omg.CORBA.Any value, int flags)
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.ExceptionList create_exception_list()
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.ContextList create_context_list()
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.Context get_default_context()
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.Environment create_environment()
    {
        throw new NO_IMPLEMENT();
    }

    public void send_multiple_requests_oneway(org.omg.CORBA.Request[] req)
    {
        throw new NO_IMPLEMENT();
    }

    public void send_multiple_requests_deferred(org.omg.CORBA.Request[] req)
    {
        throw new NO_IMPLEMENT();
    }

    public boolean poll_next_response()
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.Request get_next_response()
    {
        throw new NO_IMPLEMENT();
    }

    public String[] list_initial_services()
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.Object resolve_initial_references(String object_name)
    {
        throw new NO_IMPLEMENT();
    }
}
