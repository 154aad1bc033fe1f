/*
 * Sends a byte array as a counted octet sequence. write puts an unsigned-long count and then the
 * bytes, and read reverses this. insert and extract carry the same bytes inside a CORBA Any tagged
 * with the TypeCode that type() builds once and caches in _type.
 */
package SeldeLin;

//
// IDL:SeldeLin/BINARY:1.0
//
public abstract class BINARYHelper {
    public static org.omg.CORBA.TypeCode _type = null;

    public static byte[] read(org.omg.CORBA.portable.InputStream istream) {
        byte[] tmp;
        int tmp_len = istream.read_ulong();
        tmp = new byte[tmp_len];
        istream.read_octet_array(tmp, 0, tmp_len);
        return (byte[])tmp;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, byte[] val) {
        if (val == null) {
            // A null array goes out as count 0 with no octets, so the reader gets an empty array
            // rather than null.
            val = new byte[0];
        }
        ostream.write_ulong(val.length);
        ostream.write_octet_array(val, 0, val.length);
    }

    public static org.omg.CORBA.TypeCode type() {
        if (BINARYHelper._type == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // A bound of 0 makes the sequence unbounded, so no length limit is checked here.
            BINARYHelper._type = orb.create_sequence_tc(0, orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(10)));
        }
        return BINARYHelper._type;
    }

    public static void insert(org.omg.CORBA.Any a, byte[] that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static byte[] extract(org.omg.CORBA.Any a) {
        // An Any tagged with any other TypeCode throws BAD_OPERATION here instead of having its
        // bytes read as this type.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        return read(a.create_input_stream());
    }

    public static java.lang.String id(){
        return "IDL:SeldeLin/BINARY:1.0";
    }

}
