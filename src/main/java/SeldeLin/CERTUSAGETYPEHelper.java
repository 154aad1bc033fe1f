/*
 * Handles CERTUSAGETYPE, an alias of a 32-bit signed integer. read and write move one int with
 * read_long and write_long, and type() caches the alias TypeCode. insert and extract carry the int
 * through a CORBA Any under that alias.
 */
package SeldeLin;

//
// IDL:SeldeLin/CERTUSAGETYPE:1.0
//
public abstract class CERTUSAGETYPEHelper {
    public static org.omg.CORBA.TypeCode _type = null;

    public static int read(org.omg.CORBA.portable.InputStream istream) {
        int tmp;
        tmp = istream.read_long();
        return (int)tmp;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, int val) {
        ostream.write_long(val);
    }

    public static org.omg.CORBA.TypeCode type() {
        if (CERTUSAGETYPEHelper._type == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            CERTUSAGETYPEHelper._type = orb.create_alias_tc(CERTUSAGETYPEHelper.id(), "CERTUSAGETYPE", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(3)));
        }
        return CERTUSAGETYPEHelper._type;
    }

    public static void insert(org.omg.CORBA.Any a, int that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static int extract(org.omg.CORBA.Any a) {
        // An Any holding a plain long rather than this alias fails the equal check and throws
        // BAD_OPERATION.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        return read(a.create_input_stream());
    }

    /**
     * This id is also the repository id inside the alias TypeCode, so extract's check depends on
     * it.
     */
    public static java.lang.String id(){
        return "IDL:SeldeLin/CERTUSAGETYPE:1.0";
    }

}
