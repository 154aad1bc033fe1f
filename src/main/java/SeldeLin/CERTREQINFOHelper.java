/*
 * Converts CERTREQINFO to and from its CORBA form as eleven strings in a fixed order: write emits
 * them and read consumes them in that order. type() builds the matching struct TypeCode once and
 * caches it in _type, and insert and extract use it to tag and check an Any. read, write and the
 * _members array must list the fields in the same order, because the wire carries only the values.
 */
package SeldeLin;

//
// IDL:SeldeLin/CERTREQINFO:1.0
//
public abstract class CERTREQINFOHelper {
    /**
     * Stays null until the first type() call, and is then shared by all later calls.
     */
    public static org.omg.CORBA.TypeCode _type = null;

    public static SeldeLin.CERTREQINFO read(org.omg.CORBA.portable.InputStream istream) {
        // Builds an empty object and fills every field from consecutive strings.
        SeldeLin.CERTREQINFO tmp = new SeldeLin.CERTREQINFO();
        // The first string becomes CommonName and the eleventh becomes Phone. A sender that skips
        // a field shifts every later value over by one.
        tmp.CommonName = istream.read_string();
        tmp.UserID = istream.read_string();
        tmp.EmailID = istream.read_string();
        tmp.Org = istream.read_string();
        tmp.OrgUnit = istream.read_string();
        tmp.Locality = istream.read_string();
        tmp.State = istream.read_string();
        tmp.Country = istream.read_string();
        tmp.ReqName = istream.read_string();
        tmp.SvrAdmn = istream.read_string();
        tmp.Phone = istream.read_string();
        return tmp;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, SeldeLin.CERTREQINFO val) {
        // A null request is written as eleven null fields, so the reader still sees eleven
        // strings.
        if (val == null) {
            val = new CERTREQINFO();
        }
        // This order must match read exactly. A new field needs the same position here, in read
        // and in _members.
        ostream.write_string(val.CommonName);
        ostream.write_string(val.UserID);
        ostream.write_string(val.EmailID);
        ostream.write_string(val.Org);
        ostream.write_string(val.OrgUnit);
        ostream.write_string(val.Locality);
        ostream.write_string(val.State);
        ostream.write_string(val.Country);
        ostream.write_string(val.ReqName);
        ostream.write_string(val.SvrAdmn);
        ostream.write_string(val.Phone);
    }

    public static org.omg.CORBA.TypeCode type() {
        if (CERTREQINFOHelper._type == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // The size equals the field count of 11, and it must grow with any new field.
            org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[11];
            _members[0] = new org.omg.CORBA.StructMember("CommonName", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[1] = new org.omg.CORBA.StructMember("UserID", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[2] = new org.omg.CORBA.StructMember("EmailID", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[3] = new org.omg.CORBA.StructMember("Org", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[4] = new org.omg.CORBA.StructMember("OrgUnit", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[5] = new org.omg.CORBA.StructMember("Locality", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[6] = new org.omg.CORBA.StructMember("State", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[7] = new org.omg.CORBA.StructMember("Country", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[8] = new org.omg.CORBA.StructMember("ReqName", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[9] = new org.omg.CORBA.StructMember("SvrAdmn", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[10] = new org.omg.CORBA.StructMember("Phone", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            // The struct TypeCode pairs the id() repository id with the member names in wire
            // order.
            CERTREQINFOHelper._type = orb.create_struct_tc(CERTREQINFOHelper.id(), "CERTREQINFO", _members);
        }
        return CERTREQINFOHelper._type;
    }

    public static void insert(org.omg.CORBA.Any a, SeldeLin.CERTREQINFO that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static SeldeLin.CERTREQINFO extract(org.omg.CORBA.Any a) {
        // An Any tagged with any other TypeCode throws BAD_OPERATION rather than being read as a
        // request.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        return read(a.create_input_stream());
    }

    public static java.lang.String id(){
        // This id also serves as the TypeCode's repository id, so editing it changes which Any
        // values extract accepts.
        return "IDL:SeldeLin/CERTREQINFO:1.0";
    }
}
