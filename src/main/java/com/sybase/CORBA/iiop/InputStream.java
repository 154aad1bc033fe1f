/*
 * Reads big-endian CDR values from a byte array up to a fixed end, keeping one read position that
 * every read advances. All reads go through skip, so a read past the end throws MARSHAL before the
 * array is touched. Multi-octet reads first pad with align, relative to octet 0 of this stream.
 * Encapsulations (object profiles, complex TypeCodes) are copied into a new InputStream whose
 * position starts at 0, so alignment inside them counts from their own byte-order octet, as
 * OutputStream writes them. Object references come back as ObjectRef, or as a stub class built
 * from one by reflection.
 */
package com.sybase.CORBA.iiop;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA.Profile;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UnionMember;

/**
 * CDR input, the reverse of OutputStream: big-endian, aligned from the start of the buffer.
 */
public class InputStream extends org.omg.CORBA.portable.InputStream
{
    /**
     * Used as given, not copied, so the caller must not change it while the stream reads from it.
     */
    private byte[] _buf;
    /**
     * Reads stop here even when _buf is longer, as with OutputStream.buffer(), whose array is
     * larger than the data in it.
     */
    private int _end;
    /**
     * Index of the next octet to read; align also measures padding from it.
     */
    private int _pos = 0;

    /**
     * length is the number of valid octets from index 0; the stream starts at position 0.
     */
    InputStream(byte[] buf, int length)
    {
        _buf = buf;
        _end = length;
    }

    /**
     * The only bounds check: get, read_string, read_octet_array and align all move through here,
     * so a short buffer gives MARSHAL rather than an array index error.
     */
    void skip(int n)
    {
        if (_pos + n > _end)
            throw new org.omg.CORBA.MARSHAL("read past the end of the data");
        _pos += n;
    }

    /**
     * Padding needed to reach the next multiple of n, e.g. _pos 5 and n 4 give (4 - 1) % 4 = 3,
     * moving to 8; at _pos 8 the pad is (4 - 0) % 4 = 0.
     */
    void align(int n)
    {
        int pad = (n - _pos % n) % n;
        skip(pad);
    }

    /**
     * Bounds-checks one octet, then returns it as 0..255, so the shifts in the callers never drag
     * in sign bits.
     */
    private int get()
    {
        skip(1);
        return _buf[_pos - 1] & 0xff;
    }

    /**
     * Any non-zero octet reads as true.
     */
    public boolean read_boolean()
    {
        return get() != 0;
    }

    /**
     * The octet's value 0..255 becomes the char code directly, with no multi-octet decoding.
     */
    public char read_char()
    {
        return (char)get();
    }

    /**
     * Casting back to byte restores the signed value, e.g. 0xFF gives -1.
     */
    public byte read_octet()
    {
        return (byte)get();
    }

    /**
     * Java evaluates the left get() first, so the first octet is the high one: 0x01 0x02 gives
     * 258, and 0xFF 0xFE gives -2 after the cast.
     */
    public short read_short()
    {
        align(2);
        return (short)((get() << 8) | get());
    }

    /**
     * A ushort is returned as the same signed short; callers needing 0..65535 mask it with 0xffff,
     * as read_Object does for the port.
     */
    public short read_ushort()
    {
        return read_short();
    }

    /**
     * The first octet lands in the top byte; shifting it by 24 sets the sign on its own, so no
     * cast is needed.
     */
    public int read_long()
    {
        align(4);
        return (get() << 24) | (get() << 16) | (get() << 8) | get();
    }

    public int read_ulong()
    {
        return read_long();
    }

    public float read_float()
    {
        return Float.intBitsToFloat(read_long());
    }

    /**
     * Eight octets, most significant first, each shifted into the low end of bits.
     */
    public double read_double()
    {
        align(8);
        long bits = 0;
        for (int i = 0; i < 8; i++)
            bits = (bits << 8) | get();
        return Double.longBitsToDouble(bits);
    }

    /**
     * The length counts the terminating NUL, so "ab" arrives as 3 followed by 'a', 'b', 0; a
     * length below 1 can't hold a NUL and is rejected.
     */
    public String read_string()
    {
        int length = read_ulong();
        if (length < 1)
            throw new org.omg.CORBA.MARSHAL("bad string length " + length);
        // The whole string is bounds-checked before any octet is decoded; the String is then built
        // from the octets just passed, less the last, which is taken as the NUL.
        skip(length);
        return new String(_buf, _pos - length, length - 1, java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * skip runs first, so the copy only happens once the octets are known to lie within _end.
     */
    public void read_octet_array(byte[] v, int offset, int length)
    {
        skip(length);
        System.arraycopy(_buf, _pos - length, v, offset, length);
    }

    /**
     * An IOR as OutputStream writes it. No profiles is the null reference; profiles other than
     * IIOP are passed over.
     */
    public org.omg.CORBA.Object read_Object()
    {
        String type = read_string();
        int count = read_ulong();
        // An IOR with no profiles is the null reference; the type id read above, empty when
        // OutputStream writes a null, is dropped.
        if (count == 0)
            return null;
        Profile profile = null;
        byte[] key = null;
        for (int i = 0; i < count; i++) {
            int tag = read_ulong();
            // Each profile body is read whole as an encapsulation, so tags that aren't IIOP, and
            // any IIOP profile after the first, are passed over without knowing their layout.
            InputStream body = read_encapsulation();
            if (tag == IOP.TAG_INTERNET_IOP && profile == null) {
                // These two octets are the IIOP version, written as 1 and 0 by OutputStream, and
                // read only to move past them.
                body.read_octet();
                body.read_octet();
                String host = body.read_string();
                // The port travels as a signed short, so 50000 arrives as -15536; the mask turns
                // it back into 50000.
                int port = body.read_ushort() & 0xffff;
                key = new byte[body.read_ulong()];
                body.read_octet_array(key, 0, key.length);
                profile = new Profile(host, port);
            }
        }
        // Reached when there were profiles but none tagged IIOP.
        if (profile == null)
            throw new org.omg.CORBA.INV_OBJREF("no IIOP profile");
        return new ObjectRef(type, profile, key);
    }

    /**
     * Classes that stand for a library's stub class, by that class: each is made from the
     * ObjectRef read (a constructor taking one) and implements the stub's interface.
     */
    private static java.util.Hashtable _stubs = new java.util.Hashtable();

    /**
     * A later call for the same libraryStub replaces the earlier entry.
     */
    public static void registerStub(Class libraryStub, Class stub)
    {
        _stubs.put(libraryStub, stub);
    }

    /**
     * The library's helpers ask for a stub class; this ORB's references are ObjectRef, or the
     * class registered for that stub class, or else the stub _st_X of the same package for the
     * library's _XStub.
     */
    public org.omg.CORBA.Object read_Object(Class clz)
    {
        org.omg.CORBA.Object ref = read_Object();
        Class stub = (Class)_stubs.get(clz);
        String name = clz.getName();
        // Index just past the last dot, or 0 for a class with no package, since lastIndexOf then
        // gives -1.
        int dot = name.lastIndexOf('.') + 1;
        // Only when nothing is registered: a name like pkg._FooStub becomes pkg._st_Foo, dropping
        // the "_" after the dot and the trailing "Stub"; if that class doesn't exist, stub stays
        // null.
        if (stub == null && name.startsWith("_", dot) && name.endsWith("Stub")) {
            try {
                stub = Class.forName(name.substring(0, dot) + "_st_"
                                     + name.substring(dot + 1, name.length() - 4));
            }
            catch (ClassNotFoundException e) {
            }
        }
        // A null reference stays null, and with no stub class the plain ObjectRef goes back to the
        // helper.
        if (ref == null || stub == null)
            return ref;
        try {
            // The stub class needs a constructor taking exactly an ObjectRef; setAccessible lets
            // it be private. A missing constructor, or one that throws, surfaces as INTERNAL.
            java.lang.reflect.Constructor make = stub.getDeclaredConstructor(ObjectRef.class);
            make.setAccessible(true);
            return (org.omg.CORBA.Object)make.newInstance(ref);
        }
        catch (ReflectiveOperationException e) {
            throw new org.omg.CORBA.INTERNAL(e.toString());
        }
    }

    /**
     * TypeCodes are rebuilt with the ORB's factories, so they are the ORB's own.
     */
    public org.omg.CORBA.TypeCode read_TypeCode()
    {
        // The kind comes first and says whether parameters follow.
        int kind = read_ulong();
        // ORB.init() with no arguments is the singleton ORB, which the CORBA API provides as a
        // TypeCode factory.
        ORB orb = ORB.init();
        // A string's bound follows directly in this stream, not in an encapsulation; 0 means
        // unbounded and gives the primitive string TypeCode.
        if (kind == TCKind._tk_string) {
            int bound = read_ulong();
            return bound == 0 ? orb.get_primitive_tc(TCKind.tk_string) : orb.create_string_tc(bound);
        }
        // Every kind not listed here carries no parameters, so its primitive TypeCode is returned
        // without reading further.
        if (kind != TCKind._tk_objref && kind != TCKind._tk_struct && kind != TCKind._tk_except
            && kind != TCKind._tk_union && kind != TCKind._tk_enum
            && kind != TCKind._tk_sequence && kind != TCKind._tk_alias)
            return orb.get_primitive_tc(TCKind.from_int(kind));

        InputStream e = read_encapsulation();
        // The content type is read before the bound, the order OutputStream writes them. It is
        // held in a variable because reading it inline would consume the bound first, since
        // create_sequence_tc takes the bound as its first argument.
        if (kind == TCKind._tk_sequence) {
            org.omg.CORBA.TypeCode content = e.read_TypeCode();
            return orb.create_sequence_tc(e.read_ulong(), content);
        }
        String id = e.read_string();
        String name = e.read_string();
        switch (kind) {
        case TCKind._tk_objref:
            return orb.create_interface_tc(id, name);
        case TCKind._tk_alias:
            return orb.create_alias_tc(id, name, e.read_TypeCode());
        case TCKind._tk_enum: {
            String[] members = new String[e.read_ulong()];
            for (int i = 0; i < members.length; i++)
                members[i] = e.read_string();
            return orb.create_enum_tc(id, name, members);
        }
        case TCKind._tk_union: {
            org.omg.CORBA.TypeCode discriminator = e.read_TypeCode();
            int default_index = e.read_long();
            UnionMember[] members = new UnionMember[e.read_ulong()];
            for (int i = 0; i < members.length; i++) {
                org.omg.CORBA.Any label = orb.create_any();
                // The default member's label is read as an octet, matching the zero octet the
                // CORBA TypeCode API gives as that member's label; with default_index -1 no member
                // is read this way. The other labels are read in the discriminator's type.
                label.read_value(e, i == default_index
                                 ? orb.get_primitive_tc(TCKind.tk_octet) : discriminator);
                String member = e.read_string();
                members[i] = new UnionMember(member, label, e.read_TypeCode(), null);
            }
            return orb.create_union_tc(id, name, discriminator, members);
        }
        default: {
            // Only struct and exception reach here, and both share the layout count, then a name
            // and a TypeCode per member.
            StructMember[] members = new StructMember[e.read_ulong()];
            for (int i = 0; i < members.length; i++) {
                String member = e.read_string();
                members[i] = new StructMember(member, e.read_TypeCode(), null);
            }
            return kind == TCKind._tk_struct ? orb.create_struct_tc(id, name, members)
                : orb.create_exception_tc(id, name, members);
        }
        }
    }

    public org.omg.CORBA.Any read_any()
    {
        // The TypeCode comes first because it alone tells read_value how many octets the value
        // takes and how they are aligned.
        org.omg.CORBA.TypeCode type = read_TypeCode();
        org.omg.CORBA.Any value = ORB.init().create_any();
        value.read_value(this, type);
        return value;
    }

    /**
     * The octets of an encapsulation as a stream of their own, past its byte-order octet.
     */
    private InputStream read_encapsulation()
    {
        int length = read_ulong();
        // The length is checked against the octets left before the array is allocated, so a
        // corrupt or negative length fails with MARSHAL.
        if (length < 0 || length > _end - _pos)
            throw new org.omg.CORBA.MARSHAL("bad encapsulation length " + length);
        byte[] data = new byte[length];
        read_octet_array(data, 0, data.length);
        // The copy starts at position 0, so alignment inside the encapsulation counts from its
        // byte-order octet, as it did when written.
        InputStream e = new InputStream(data, data.length);
        // Reading the byte-order octet only moves past it; every later read is still big-endian.
        e.read_boolean();
        return e;
    }

    /**
     * This and every read below throw NO_IMPLEMENT, so wide characters, 64-bit integers and the
     * array forms of the primitives can't be read by this stream.
     */
    public char read_wchar()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public long read_longlong()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public long read_ulonglong()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public String read_wstring()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void read_boolean_array(boolean[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void read_char_array(char[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void read_wchar_array(char[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void read_short_array(short[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void read_ushort_array(short[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void read_long_array(int[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void read_ulong_array(int[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void read_longlong_array(long[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void read_ulonglong_array(long[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void read_float_array(float[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void read_double_array(double[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }
}
