/*
 * Handles CERT, an alias of BINARY. read and write hand off to BINARYHelper, so the wire form is
 * the same counted bytes, while type() wraps BINARY's TypeCode in an alias that carries CERT's
 * repository id.
 */
package SeldeLin;

//
// IDL:SeldeLin/CERT:1.0
//
public abstract class CERTHelper {
    public static org.omg.CORBA.TypeCode _type = null;

    public static byte[] read(org.omg.CORBA.portable.InputStream istream) {
        byte[] tmp;
        tmp = BINARYHelper.read(istream);
        return (byte[])tmp;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, byte[] val) {
        BINARYHelper.write(ostream, val);
    }

    public static org.omg.CORBA.TypeCode type() {
        if (CERTHelper._type == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            CERTHelper._type = orb.create_alias_tc(CERTHelper.id(), "CERT", BINARYHelper.type());
        }
        return CERTHelper._type;
    }

    public static void insert(org.omg.CORBA.Any a, byte[] that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static byte[] extract(org.omg.CORBA.Any a) {
        // TypeCode.equal compares the alias as well, so an Any filled through BINARYHelper.insert
        // is rejected here with BAD_OPERATION.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        return read(a.create_input_stream());
    }

    public static java.lang.String id(){
        return "IDL:SeldeLin/CERT:1.0";
    }

}
