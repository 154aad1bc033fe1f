/*
 * Handles CERTREQ, an alias of a string. read and write pass a single string straight to the
 * stream. type() caches an alias TypeCode over the same primitive kind the struct helpers use for
 * their fields, and insert and extract move a value through a CORBA Any under that alias.
 */
package SeldeLin;

//
// IDL:SeldeLin/CERTREQ:1.0
//
public abstract class CERTREQHelper {
    public static org.omg.CORBA.TypeCode _type = null;

    public static java.lang.String read(org.omg.CORBA.portable.InputStream istream) {
        java.lang.String tmp;
        tmp = istream.read_string();
        return (java.lang.String)tmp;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, java.lang.String val) {
        // Unlike the struct helpers, this does not replace a null; a null val reaches write_string
        // as is.
        ostream.write_string(val);
    }

    public static org.omg.CORBA.TypeCode type() {
        if (CERTREQHelper._type == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            CERTREQHelper._type = orb.create_alias_tc(CERTREQHelper.id(), "CERTREQ", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)));
        }
        return CERTREQHelper._type;
    }

    public static void insert(org.omg.CORBA.Any a, java.lang.String that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static java.lang.String extract(org.omg.CORBA.Any a) {
        // TypeCode.equal compares the alias too, so an Any holding a plain string is rejected with
        // BAD_OPERATION.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        return read(a.create_input_stream());
    }

    public static java.lang.String id(){
        return "IDL:SeldeLin/CERTREQ:1.0";
    }

}
