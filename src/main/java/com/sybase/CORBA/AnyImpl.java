/*
 * Holds a TypeCode and a private CDR stream with the value's encoding, and moves values between
 * that stream and others through copy, which walks the TypeCode recursively. read_value and
 * write_value are the main way in and out, and insert_long is the only typed setter. Setting a
 * type discards the stored encoding, so type and value always change together. equal compares the
 * types first and then the raw bytes that each side writes.
 */
package com.sybase.CORBA;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.TypeCodePackage.Bounds;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * The ORB's Any: a TypeCode and the value's CDR encoding. Values are copied in and out of
 * streams by walking the TypeCode.
 */
class AnyImpl extends org.omg.CORBA.Any
{
    /**
     * The TypeCode that describes _value; ORB.create_any starts it as tk_null.
     */
    private TypeCode _type;
    /**
     * Encoded value; it stays empty until a value is read or inserted, so under a non-empty type
     * with no value yet, copy has nothing to read.
     */
    private com.sybase.CORBA.iiop.OutputStream _value = new com.sybase.CORBA.iiop.OutputStream();

    AnyImpl(TypeCode type)
    {
        _type = type;
    }

    public TypeCode type()
    {
        return _type;
    }

    public void type(TypeCode type)
    {
        _type = type;
        // A fresh stream drops the old encoding, which was written for the previous type and would
        // be misread under the new one.
        _value = new com.sybase.CORBA.iiop.OutputStream();
    }

    public OutputStream create_output_stream()
    {
        // Returns a new empty stream that is not connected to this Any; writing to it does not
        // change the value.
        return new com.sybase.CORBA.iiop.OutputStream();
    }

    public InputStream create_input_stream()
    {
        return _value.create_input_stream();
    }

    /**
     * Reads a value of the given type from input.
     */
    public void read_value(InputStream input, TypeCode type)
    {
        // The value is copied into a separate stream, and only then are both fields replaced, so
        // if copy throws part way (bad TypeCode, short input) the Any keeps its previous type and
        // value.
        com.sybase.CORBA.iiop.OutputStream value = new com.sybase.CORBA.iiop.OutputStream();
        copy(type, input, value);
        _type = type;
        _value = value;
    }

    public void write_value(OutputStream output)
    {
        // Reads the stored encoding back and re-encodes it into output by walking _type, so output
        // receives exactly one value of that type.
        copy(_type, create_input_stream(), output);
    }

    /**
     * Same type and the same encoded value.
     */
    public boolean equal(org.omg.CORBA.Any other)
    {
        // Different TypeCodes never compare equal, even when their encodings happen to match.
        if (!_type.equal(other.type()))
            return false;
        // Both values are re-encoded into fresh streams of this ORB's class, so the bytes are
        // compared in one format whatever Any class other is.
        com.sybase.CORBA.iiop.OutputStream mine = new com.sybase.CORBA.iiop.OutputStream();
        com.sybase.CORBA.iiop.OutputStream theirs = new com.sybase.CORBA.iiop.OutputStream();
        write_value(mine);
        other.write_value(theirs);
        return java.util.Arrays.equals(bytes(mine), bytes(theirs));
    }

    private static byte[] bytes(com.sybase.CORBA.iiop.OutputStream out)
    {
        InputStream in = out.create_input_stream();
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // Reads octets until the stream throws MARSHAL at its end; that exception is the loop's
        // only exit and marks the complete byte string.
        try {
            for (;;)
                bytes.write(in.read_octet());
        }
        catch (org.omg.CORBA.MARSHAL end) {
            return bytes.toByteArray();
        }
    }

    public void insert_long(int value)
    {
        // type() must run first because it replaces _value; a long written before it would be
        // thrown away.
        type(org.omg.CORBA.ORB.init().get_primitive_tc(TCKind.tk_long));
        _value.write_long(value);
    }

    /**
     * Copies one value of type tc from in to out.
     */
    static void copy(TypeCode tc, InputStream in, OutputStream out)
    {
        try {
            // Primitives are copied with the matching read and write; constructed kinds recurse
            // into their member or content TypeCodes.
            switch (tc.kind().value()) {
            // Null and void carry no bytes.
            case TCKind._tk_null:
            case TCKind._tk_void:
                break;
            case TCKind._tk_short:
            case TCKind._tk_ushort:
                out.write_short(in.read_short());
                break;
            // ulong and enum share the four-byte long path, and the signed int that is read is
            // written back bit for bit.
            case TCKind._tk_long:
            case TCKind._tk_ulong:
            case TCKind._tk_enum:
                out.write_long(in.read_long());
                break;
            case TCKind._tk_float:
                out.write_float(in.read_float());
                break;
            case TCKind._tk_double:
                out.write_double(in.read_double());
                break;
            case TCKind._tk_boolean:
                out.write_boolean(in.read_boolean());
                break;
            case TCKind._tk_char:
                out.write_char(in.read_char());
                break;
            case TCKind._tk_octet:
                out.write_octet(in.read_octet());
                break;
            case TCKind._tk_any:
                out.write_any(in.read_any());
                break;
            case TCKind._tk_TypeCode:
                out.write_TypeCode(in.read_TypeCode());
                break;
            case TCKind._tk_objref:
                out.write_Object(in.read_Object());
                break;
            case TCKind._tk_string:
                out.write_string(in.read_string());
                break;
            case TCKind._tk_struct:
            case TCKind._tk_except:
                // an exception's members only, as its helper writes them
                for (int i = 0; i < tc.member_count(); i++)
                    copy(tc.member_type(i), in, out);
                break;
            case TCKind._tk_union: {
                // Union: the discriminator is copied first, then only the member it selects.
                // Example: members 0 (label 1), 1 (label 2) and 2 (default); a discriminator of 2
                // selects member 1, and 7 matches no label and falls back to member 2.
                TypeCode discriminator = tc.discriminator_type();
                int value = discriminator_value(discriminator, in);
                write_discriminator(discriminator, value, out);
                int member = tc.default_index();
                for (int i = 0; i < tc.member_count(); i++) {
                    // Each label Any is decoded with the discriminator's TypeCode, so it compares
                    // in the same int form. The default member is skipped because its label is the
                    // octet placeholder that create_union_tc treats as the default.
                    if (i != tc.default_index()
                        && discriminator_value(discriminator, tc.member_label(i).create_input_stream()) == value) {
                        member = i;
                        break;
                    }
                }
                // With no default (-1) and no matching label, only the discriminator is copied.
                if (member >= 0)
                    copy(tc.member_type(member), in, out);
                break;
            }
            case TCKind._tk_sequence: {
                // The length is written before the elements so the copy keeps the same layout.
                int length = in.read_ulong();
                out.write_ulong(length);
                TypeCode content = tc.content_type();
                // Octet sequences move as one block instead of one recursive call per byte; other
                // element types recurse once per element.
                if (content.kind().value() == TCKind._tk_octet) {
                    byte[] octets = new byte[length];
                    in.read_octet_array(octets, 0, length);
                    out.write_octet_array(octets, 0, length);
                }
                else {
                    for (int i = 0; i < length; i++)
                        copy(content, in, out);
                }
                break;
            }
            case TCKind._tk_alias:
                // An alias encodes exactly like the type it names.
                copy(tc.content_type(), in, out);
                break;
            default:
                // Kinds not listed above, such as array, wstring and longlong, are rejected with
                // BAD_TYPECODE.
                throw new org.omg.CORBA.BAD_TYPECODE("kind " + tc.kind().value());
            }
        }
        catch (BadKind | Bounds e) {
            // BadKind and Bounds mean the TypeCode lacks a parameter its kind needs. They are
            // turned into the unchecked BAD_TYPECODE, so callers see only system exceptions.
            throw new org.omg.CORBA.BAD_TYPECODE(e.toString());
        }
    }

    private static TypeCode unalias(TypeCode tc) throws BadKind
    {
        // Follows alias chains to the first non-alias TypeCode, so a discriminator declared
        // through a typedef is still read by its real kind.
        while (tc.kind().value() == TCKind._tk_alias)
            tc = tc.content_type();
        return tc;
    }

    /**
     * A union's discriminator as an int: integer, enum, boolean, char and octet kinds.
     */
    private static int discriminator_value(TypeCode tc, InputStream in) throws BadKind
    {
        // The int returned here is only compared and passed to write_discriminator, so its sign
        // doesn't matter: an octet 0xff gives -1 and is written back as the same byte.
        switch (unalias(tc).kind().value()) {
        case TCKind._tk_short:
        case TCKind._tk_ushort:
            return in.read_short();
        case TCKind._tk_long:
        case TCKind._tk_ulong:
        case TCKind._tk_enum:
            return in.read_long();
        case TCKind._tk_boolean:
            // Booleans map to 1 and 0, so a TRUE label matches a discriminator read as 1.
            return in.read_boolean() ? 1 : 0;
        case TCKind._tk_char:
            return in.read_char();
        case TCKind._tk_octet:
            return in.read_octet();
        default:
            throw new org.omg.CORBA.BAD_TYPECODE("union discriminator");
        }
    }

    private static void write_discriminator(TypeCode tc, int value, OutputStream out) throws BadKind
    {
        switch (unalias(tc).kind().value()) {
        case TCKind._tk_short:
        case TCKind._tk_ushort:
            out.write_short((short)value);
            break;
        case TCKind._tk_boolean:
            out.write_boolean(value != 0);
            break;
        case TCKind._tk_char:
            out.write_char((char)value);
            break;
        case TCKind._tk_octet:
            out.write_octet((byte)value);
            break;
        default:
            // long, ulong and enum all go out as a four-byte long, mirroring discriminator_value.
            out.write_long(value);
        }
    }

    /**
     * Apart from insert_long, every typed insert and extract, extract_long included, throws
     * NO_IMPLEMENT. Values otherwise enter and leave through read_value, write_value and
     * create_input_stream.
     */
    public int extract_long() { throw new NO_IMPLEMENT(); }
    public short extract_short() { throw new NO_IMPLEMENT(); }
    public void insert_short(short v) { throw new NO_IMPLEMENT(); }
    public long extract_longlong() { throw new NO_IMPLEMENT(); }
    public void insert_longlong(long v) { throw new NO_IMPLEMENT(); }
    public short extract_ushort() { throw new NO_IMPLEMENT(); }
    public void insert_ushort(short v) { throw new NO_IMPLEMENT(); }
    public int extract_ulong() { throw new NO_IMPLEMENT(); }
    public void insert_ulong(int v) { throw new NO_IMPLEMENT(); }
    public long extract_ulonglong() { throw new NO_IMPLEMENT(); }
    public void insert_ulonglong(long v) { throw new NO_IMPLEMENT(); }
    public float extract_float() { throw new NO_IMPLEMENT(); }
    public void insert_float(float v) { throw new NO_IMPLEMENT(); }
    public double extract_double() { throw new NO_IMPLEMENT(); }
    public void insert_double(double v) { throw new NO_IMPLEMENT(); }
    public boolean extract_boolean() { throw new NO_IMPLEMENT(); }
    public void insert_boolean(boolean v) { throw new NO_IMPLEMENT(); }
    public char extract_char() { throw new NO_IMPLEMENT(); }
    public void insert_char(char v) { throw new NO_IMPLEMENT(); }
    public char extract_wchar() { throw new NO_IMPLEMENT(); }
    public void insert_wchar(char v) { throw new NO_IMPLEMENT(); }
    public byte extract_octet() { throw new NO_IMPLEMENT(); }
    public void insert_octet(byte v) { throw new NO_IMPLEMENT(); }
    public org.omg.CORBA.Any extract_any() { throw new NO_IMPLEMENT(); }
    public void insert_any(org.omg.CORBA.Any v) { throw new NO_IMPLEMENT(); }
    public org.omg.CORBA.Object extract_Object() { throw new NO_IMPLEMENT(); }
    public void insert_Object(org.omg.CORBA.Object v) { throw new NO_IMPLEMENT(); }
    public void insert_Object(org.omg.CORBA.Object v, TypeCode t) { throw new NO_IMPLEMENT(); }
    public java.io.Serializable extract_Value() { throw new NO_IMPLEMENT(); }
    public void insert_Value(java.io.Serializable v) { throw new NO_IMPLEMENT(); }
    public void insert_Value(java.io.Serializable v, TypeCode t) { throw new NO_IMPLEMENT(); }
    public String extract_string() { throw new NO_IMPLEMENT(); }
    public void insert_string(String v) { throw new NO_IMPLEMENT(); }
    public String extract_wstring() { throw new NO_IMPLEMENT(); }
    public void insert_wstring(String v) { throw new NO_IMPLEMENT(); }
    public TypeCode extract_TypeCode() { throw new NO_IMPLEMENT(); }
    public void insert_TypeCode(TypeCode v) { throw new NO_IMPLEMENT(); }
}
