/*
 * Builds big-endian CDR octets in a growable array, with every octet going through put, which
 * doubles the array when it is full. Values are padded to their size relative to octet 0 of the
 * stream, so a reader must start from the same octet. Object references and complex TypeCodes are
 * first written into a separate stream that begins with a byte-order octet, then copied in behind
 * their length. Package code can write a placeholder ulong, finish the message, and patch it with
 * set_ulong, reading the result through size and buffer. create_input_stream hands a copy of the
 * octets to InputStream for reading back.
 */
package com.sybase.CORBA.iiop;

import com.sybase.CORBA.ObjectRef;

import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.TypeCodePackage.Bounds;

/**
 * CDR output: big-endian, each value aligned to its size from the start of the stream. A
 * message's stream starts at its GIOP header, so alignment is relative to the message.
 */
public class OutputStream extends org.omg.CORBA.portable.OutputStream
{
    /**
     * Octets from _len to the end of the array are unused.
     */
    private byte[] _buf = new byte[GIOP.DEFAULT_BUFFER_SIZE];
    private int _len = 0;

    public OutputStream()
    {
    }

    /**
     * The number of octets written; only this many of buffer() are meaningful.
     */
    int size()
    {
        return _len;
    }

    /**
     * The live array, usually longer than size(); a later write that grows the stream replaces it,
     * so a reference kept from before then is stale.
     */
    byte[] buffer()
    {
        return _buf;
    }

    /**
     * When full the array doubles, e.g. 1024 octets grow to 2048, with the written octets copied
     * over.
     */
    private void put(byte b)
    {
        if (_len == _buf.length) {
            byte[] buf = new byte[_buf.length * 2];
            System.arraycopy(_buf, 0, buf, 0, _len);
            _buf = buf;
        }
        _buf[_len++] = b;
    }

    /**
     * Pads with zero octets, e.g. _len 6 and n 4 add two octets to reach 8.
     */
    void align(int n)
    {
        while (_len % n != 0)
            put((byte)0);
    }

    /**
     * Overwrites the ulong at pos (a message's size, once the message is complete).
     */
    void set_ulong(int pos, int v)
    {
        // Writes into the existing array without growing it or changing _len, so pos..pos+3 must
        // already have been written, typically by an aligned write_ulong placeholder.
        _buf[pos]     = (byte)(v >>> 24);
        _buf[pos + 1] = (byte)(v >>> 16);
        _buf[pos + 2] = (byte)(v >>> 8);
        _buf[pos + 3] = (byte)v;
    }

    public org.omg.CORBA.portable.InputStream create_input_stream()
    {
        // Copying only _len octets detaches the InputStream: later writes here don't affect it,
        // and it stops at the data's end.
        byte[] buf = new byte[_len];
        System.arraycopy(_buf, 0, buf, 0, _len);
        return new InputStream(buf, _len);
    }

    public void write_boolean(boolean v)
    {
        put(v ? (byte)1 : (byte)0);
    }

    public void write_char(char v)
    {
        // Only the low eight bits go out, so read_char returns the same char only for codes
        // 0..255.
        put((byte)v);
    }

    public void write_octet(byte v)
    {
        put(v);
    }

    public void write_short(short v)
    {
        align(2);
        // >>> acts on the short promoted to int, and the cast keeps the low eight bits: -2 goes
        // out as 0xFF 0xFE.
        put((byte)(v >>> 8));
        put((byte)v);
    }

    public void write_ushort(short v)
    {
        // A ushort above 32767 arrives as a negative short; the octets are the same, and readers
        // mask with 0xffff.
        write_short(v);
    }

    public void write_long(int v)
    {
        align(4);
        put((byte)(v >>> 24));
        put((byte)(v >>> 16));
        put((byte)(v >>> 8));
        put((byte)v);
    }

    public void write_ulong(int v)
    {
        write_long(v);
    }

    public void write_float(float v)
    {
        write_long(Float.floatToIntBits(v));
    }

    public void write_double(double v)
    {
        long bits = Double.doubleToLongBits(v);
        align(8);
        // Most significant octet first, after padding to a multiple of 8.
        for (int shift = 56; shift >= 0; shift -= 8)
            put((byte)(bits >>> shift));
    }

    /**
     * Length (with the terminating NUL), the UTF-8 bytes, then NUL. A null string can't be sent.
     */
    public void write_string(String v)
    {
        if (v == null)
            throw new org.omg.CORBA.BAD_PARAM("null string");
        // The length counts UTF-8 octets, not chars: "é" is two octets, so it is written as 3, the
        // octets, then 0. The empty string is written as length 1 and a lone NUL, which
        // read_string accepts.
        byte[] bytes = v.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        write_ulong(bytes.length + 1);
        write_octet_array(bytes, 0, bytes.length);
        put((byte)0);
    }

    public void write_octet_array(byte[] v, int offset, int length)
    {
        // Each octet goes through put, so the buffer grows as needed; offset and length must lie
        // within v.
        for (int i = 0; i < length; i++)
            put(v[offset + i]);
    }

    /**
     * An IOR: the type id, then one IIOP profile (host, port, object key). A null reference is
     * an empty type id and no profiles.
     */
    public void write_Object(org.omg.CORBA.Object obj)
    {
        // The shape read_Object turns back into null: an empty type id and a profile count of 0.
        if (obj == null) {
            write_string("");
            write_ulong(0);
            return;
        }
        // Only ObjectRef carries the type id, profile and key this needs.
        if (!(obj instanceof ObjectRef))
            throw new org.omg.CORBA.BAD_PARAM("not a reference of this ORB: " + obj.getClass().getName());
        ObjectRef ref = (ObjectRef)obj;
        write_string(ref.getTypeId());
        write_ulong(1);
        write_ulong(IOP.TAG_INTERNET_IOP);
        // The profile body is built in its own stream so its alignment starts at its byte-order
        // octet; the two octets after that octet are the IIOP version 1.0.
        OutputStream body = encapsulation();
        body.write_octet((byte)1);
        body.write_octet((byte)0);
        body.write_string(ref.getProfile().getHost());
        // A port above 32767 becomes a negative short here and is masked back to 0..65535 by
        // read_Object.
        body.write_ushort((short)ref.getProfile().getPort());
        byte[] key = ref.getObjectKey();
        body.write_ulong(key.length);
        body.write_octet_array(key, 0, key.length);
        write_encapsulation(body);
    }

    public void write_TypeCode(org.omg.CORBA.TypeCode tc)
    {
        try {
            // The kind goes out first, before any parameters.
            int kind = tc.kind().value();
            write_ulong(kind);
            // Made for every kind but written only for the kinds that break out of the switch.
            OutputStream e = encapsulation();
            switch (kind) {
            case TCKind._tk_string:
                // A string's bound goes directly into this stream, not into e, and returns without
                // an encapsulation, as read_TypeCode expects; 0 means unbounded.
                write_ulong(tc.length());
                return;
            case TCKind._tk_objref:
                e.write_string(tc.id());
                e.write_string(tc.name());
                break;
            case TCKind._tk_struct:
            case TCKind._tk_except:
                e.write_string(tc.id());
                e.write_string(tc.name());
                e.write_ulong(tc.member_count());
                for (int i = 0; i < tc.member_count(); i++) {
                    e.write_string(tc.member_name(i));
                    // Nested TypeCodes are written into e by the same method, so each complex one
                    // gets its own encapsulation inside this one.
                    e.write_TypeCode(tc.member_type(i));
                }
                break;
            case TCKind._tk_union:
                e.write_string(tc.id());
                e.write_string(tc.name());
                e.write_TypeCode(tc.discriminator_type());
                // default_index is written before the member count, the order read_TypeCode reads
                // them in.
                e.write_long(tc.default_index());
                e.write_ulong(tc.member_count());
                for (int i = 0; i < tc.member_count(); i++) {
                    // Each label is written in its Any's own type; read_TypeCode reads it with the
                    // discriminator type, except at default_index, where it reads an octet.
                    tc.member_label(i).write_value(e);
                    e.write_string(tc.member_name(i));
                    e.write_TypeCode(tc.member_type(i));
                }
                break;
            case TCKind._tk_enum:
                e.write_string(tc.id());
                e.write_string(tc.name());
                e.write_ulong(tc.member_count());
                for (int i = 0; i < tc.member_count(); i++)
                    e.write_string(tc.member_name(i));
                break;
            case TCKind._tk_sequence:
                // Content type before the bound, the order read_TypeCode reads them in.
                e.write_TypeCode(tc.content_type());
                e.write_ulong(tc.length());
                break;
            case TCKind._tk_alias:
                e.write_string(tc.id());
                e.write_string(tc.name());
                e.write_TypeCode(tc.content_type());
                break;
            default:
                // the other kinds have no parameters
                return;
            }
            // The length prefix is only known once e is complete, hence writing e here and not
            // while filling it.
            write_encapsulation(e);
        }
        catch (BadKind | Bounds ex) {
            // These arise when tc doesn't support an accessor used for its kind, or a member index
            // is out of range.
            throw new org.omg.CORBA.BAD_TYPECODE(ex.toString());
        }
    }

    public void write_any(org.omg.CORBA.Any value)
    {
        // TypeCode first, then the value in that type, the order read_any reads them in.
        write_TypeCode(value.type());
        value.write_value(this);
    }

    /**
     * A new stream for an encapsulation, its byte-order octet written.
     */
    private static OutputStream encapsulation()
    {
        OutputStream e = new OutputStream();
        // Written at octet 0 of the new stream, so all padding within it is measured from this
        // octet.
        e.write_boolean(false); // big-endian
        return e;
    }

    private void write_encapsulation(OutputStream e)
    {
        // The length is an aligned ulong in this stream; the octets that follow are copied
        // unpadded, so their alignment stays relative to their own stream.
        write_ulong(e._len);
        write_octet_array(e._buf, 0, e._len);
    }

    /**
     * This and every write below throw NO_IMPLEMENT, so wide characters, 64-bit integers and the
     * array forms of the primitives can't be written.
     */
    public void write_wchar(char v)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void write_longlong(long v)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void write_ulonglong(long v)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void write_wstring(String v)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void write_boolean_array(boolean[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void write_char_array(char[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void write_wchar_array(char[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void write_short_array(short[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void write_ushort_array(short[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void write_long_array(int[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void write_ulong_array(int[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void write_longlong_array(long[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void write_ulonglong_array(long[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void write_float_array(float[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void write_double_array(double[] v, int offset, int length)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }
}
