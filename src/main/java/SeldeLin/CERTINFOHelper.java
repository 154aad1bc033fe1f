/*
 * Converts CERTINFO to and from its CORBA form. write emits the 29 fields as strings in a fixed
 * sequence, and read consumes them in that same sequence into a new object. type() builds the
 * matching struct TypeCode once and keeps it in _type, and insert and extract use it to tag and
 * check a CERTINFO held in an Any. The field order in read, write and the _members array must stay
 * identical, because nothing on the wire names the fields.
 */
package SeldeLin;

//
// IDL:SeldeLin/CERTINFO:1.0
//
public abstract class CERTINFOHelper {
    /**
     * Stays null until the first type() call, and that TypeCode is then reused by every later
     * call, including each extract.
     */
    public static org.omg.CORBA.TypeCode _type = null;

    public static SeldeLin.CERTINFO read(org.omg.CORBA.portable.InputStream istream) {
        // Starts from the no-arg constructor and overwrites all 29 fields, using one read_string
        // per field.
        SeldeLin.CERTINFO tmp = new SeldeLin.CERTINFO();
        // The position in the stream decides the field: the first string becomes CertLabel, the
        // second SubjectCountry, and so on. A field missing or added on the sending side therefore
        // shifts every later value into the wrong field.
        tmp.CertLabel = istream.read_string();
        tmp.SubjectCountry = istream.read_string();
        tmp.SubjectState = istream.read_string();
        tmp.SubjectLocality = istream.read_string();
        tmp.SubjectOrg = istream.read_string();
        tmp.SubjectOrgUnit = istream.read_string();
        tmp.SubjectEmailID = istream.read_string();
        tmp.SubjectCommonName = istream.read_string();
        tmp.IssuerCountry = istream.read_string();
        tmp.IssuerState = istream.read_string();
        tmp.IssuerLocality = istream.read_string();
        tmp.IssuerOrg = istream.read_string();
        tmp.IssuerOrgUnit = istream.read_string();
        tmp.IssuerCommonName = istream.read_string();
        tmp.CertFingerPrint = istream.read_string();
        tmp.SerialNum = istream.read_string();
        tmp.FromDate = istream.read_string();
        tmp.ToDate = istream.read_string();
        tmp.Version = istream.read_string();
        tmp.SignAlgo = istream.read_string();
        tmp.SubjectPubKeyInfoModulus = istream.read_string();
        tmp.SubjectPubKeyInfoExponent = istream.read_string();
        tmp.ExtnNetscapeCertType = istream.read_string();
        tmp.ExtnNetscapeComment = istream.read_string();
        tmp.ExtnStdKeyUsage = istream.read_string();
        tmp.ExtnStdBasicConstraints = istream.read_string();
        tmp.ExtnStdAuthorityKeyID = istream.read_string();
        tmp.ExtnStdSubjectKeyID = istream.read_string();
        // Signature is the twenty-ninth and last string, and this method reads nothing past it.
        tmp.Signature = istream.read_string();
        return tmp;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, SeldeLin.CERTINFO val) {
        // A null argument becomes an all-null CERTINFO, so the output still has 29 string slots
        // and write_string receives the null fields.
        if (val == null) {
            val = new CERTINFO();
        }
        // This order must match read exactly. Adding a field means inserting it at the same
        // position in read, in write and in the _members array.
        ostream.write_string(val.CertLabel);
        ostream.write_string(val.SubjectCountry);
        ostream.write_string(val.SubjectState);
        ostream.write_string(val.SubjectLocality);
        ostream.write_string(val.SubjectOrg);
        ostream.write_string(val.SubjectOrgUnit);
        ostream.write_string(val.SubjectEmailID);
        ostream.write_string(val.SubjectCommonName);
        ostream.write_string(val.IssuerCountry);
        ostream.write_string(val.IssuerState);
        ostream.write_string(val.IssuerLocality);
        ostream.write_string(val.IssuerOrg);
        ostream.write_string(val.IssuerOrgUnit);
        ostream.write_string(val.IssuerCommonName);
        ostream.write_string(val.CertFingerPrint);
        ostream.write_string(val.SerialNum);
        ostream.write_string(val.FromDate);
        ostream.write_string(val.ToDate);
        ostream.write_string(val.Version);
        ostream.write_string(val.SignAlgo);
        ostream.write_string(val.SubjectPubKeyInfoModulus);
        ostream.write_string(val.SubjectPubKeyInfoExponent);
        ostream.write_string(val.ExtnNetscapeCertType);
        ostream.write_string(val.ExtnNetscapeComment);
        ostream.write_string(val.ExtnStdKeyUsage);
        ostream.write_string(val.ExtnStdBasicConstraints);
        ostream.write_string(val.ExtnStdAuthorityKeyID);
        ostream.write_string(val.ExtnStdSubjectKeyID);
        ostream.write_string(val.Signature);
    }

    public static org.omg.CORBA.TypeCode type() {
        if (CERTINFOHelper._type == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // The array size is the field count. Adding a field to CERTINFO means raising this
            // size and adding a matching entry.
            org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[29];
            // Every member uses the same primitive kind. The trailing null is the member's IDL
            // type definition, which is not supplied.
            _members[0] = new org.omg.CORBA.StructMember("CertLabel", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[1] = new org.omg.CORBA.StructMember("SubjectCountry", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[2] = new org.omg.CORBA.StructMember("SubjectState", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[3] = new org.omg.CORBA.StructMember("SubjectLocality", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[4] = new org.omg.CORBA.StructMember("SubjectOrg", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[5] = new org.omg.CORBA.StructMember("SubjectOrgUnit", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[6] = new org.omg.CORBA.StructMember("SubjectEmailID", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[7] = new org.omg.CORBA.StructMember("SubjectCommonName", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[8] = new org.omg.CORBA.StructMember("IssuerCountry", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[9] = new org.omg.CORBA.StructMember("IssuerState", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[10] = new org.omg.CORBA.StructMember("IssuerLocality", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[11] = new org.omg.CORBA.StructMember("IssuerOrg", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[12] = new org.omg.CORBA.StructMember("IssuerOrgUnit", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[13] = new org.omg.CORBA.StructMember("IssuerCommonName", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[14] = new org.omg.CORBA.StructMember("CertFingerPrint", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[15] = new org.omg.CORBA.StructMember("SerialNum", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[16] = new org.omg.CORBA.StructMember("FromDate", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[17] = new org.omg.CORBA.StructMember("ToDate", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[18] = new org.omg.CORBA.StructMember("Version", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[19] = new org.omg.CORBA.StructMember("SignAlgo", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[20] = new org.omg.CORBA.StructMember("SubjectPubKeyInfoModulus", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[21] = new org.omg.CORBA.StructMember("SubjectPubKeyInfoExponent", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[22] = new org.omg.CORBA.StructMember("ExtnNetscapeCertType", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[23] = new org.omg.CORBA.StructMember("ExtnNetscapeComment", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[24] = new org.omg.CORBA.StructMember("ExtnStdKeyUsage", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[25] = new org.omg.CORBA.StructMember("ExtnStdBasicConstraints", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[26] = new org.omg.CORBA.StructMember("ExtnStdAuthorityKeyID", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[27] = new org.omg.CORBA.StructMember("ExtnStdSubjectKeyID", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            _members[28] = new org.omg.CORBA.StructMember("Signature", orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(18)), null);
            // The struct TypeCode carries the repository id from id() and the member names in wire
            // order, and extract compares an Any's TypeCode against it.
            CERTINFOHelper._type = orb.create_struct_tc(CERTINFOHelper.id(), "CERTINFO", _members);
        }
        return CERTINFOHelper._type;
    }

    public static void insert(org.omg.CORBA.Any a, SeldeLin.CERTINFO that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
        // Reads the freshly written bytes back into the Any, so the Any holds marshalled data
        // tagged with type().
        a.read_value(out.create_input_stream(), type());
    }

    public static SeldeLin.CERTINFO extract(org.omg.CORBA.Any a) {
        // An Any tagged with a different struct TypeCode, such as one with another repository id,
        // fails here with BAD_OPERATION.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        return read(a.create_input_stream());
    }

    public static java.lang.String id(){
        // This id also becomes the TypeCode's repository id, so changing it changes which Any
        // values extract accepts.
        return "IDL:SeldeLin/CERTINFO:1.0";
    }

}
