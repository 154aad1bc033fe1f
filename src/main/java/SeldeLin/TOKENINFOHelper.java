/*
 * Marshals a TOKENINFO struct as twelve strings, one per field, in a fixed order that read, write
 * and the TypeCode from type() all follow. type() creates the struct TypeCode on first call, with
 * every member an unbounded string, and caches it in _type. insert writes the struct into an Any
 * through a scratch stream, and extract checks the Any's TypeCode with equal before reading it
 * back. A change to the field list must be made in all three places at once, since the wire
 * carries no field names.
 */
package SeldeLin;

abstract public class TOKENINFOHelper
{
    public static org.omg.CORBA.TypeCode _type;

    public static SeldeLin.TOKENINFO read(org.omg.CORBA.portable.InputStream in)
    {
        // Fields are read strictly in sequence with nothing between them but each string's own
        // length, so a peer that writes them in another order fills the wrong fields.
        SeldeLin.TOKENINFO r = new SeldeLin.TOKENINFO();
        r.TokenName = in.read_string();
        r.SlotDesc = in.read_string();
        r.SlotMfr = in.read_string();
        r.SlotHwVer = in.read_string();
        r.SlotFwVer = in.read_string();
        r.Model = in.read_string();
        r.SerialNum = in.read_string();
        r.TokenMfr = in.read_string();
        r.TokenHwVer = in.read_string();
        r.TokenFwVer = in.read_string();
        r.LoginType = in.read_string();
        r.State = in.read_string();
        return r;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, SeldeLin.TOKENINFO s)
    {
		// A null struct is sent as twelve empty strings, so the peer still receives all twelve.
		if(s == null) s = new SeldeLin.TOKENINFO("", "", "", "", "", "", "", "", "", "", "", "");
        // Null fields inside a non-null struct are not replaced and go to write_string as null;
        // only a whole null struct gets the empty-string substitute.
        out.write_string(s.TokenName);
        out.write_string(s.SlotDesc);
        out.write_string(s.SlotMfr);
        out.write_string(s.SlotHwVer);
        out.write_string(s.SlotFwVer);
        out.write_string(s.Model);
        out.write_string(s.SerialNum);
        out.write_string(s.TokenMfr);
        out.write_string(s.TokenHwVer);
        out.write_string(s.TokenFwVer);
        out.write_string(s.LoginType);
        out.write_string(s.State);
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // Twelve members, in the same order as the twelve reads and writes above; the
            // repository id passed below comes from id().
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[12];
            members[0] = new org.omg.CORBA.StructMember("TokenName", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string) , null);
            members[1] = new org.omg.CORBA.StructMember("SlotDesc", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string) , null);
            members[2] = new org.omg.CORBA.StructMember("SlotMfr", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string) , null);
            members[3] = new org.omg.CORBA.StructMember("SlotHwVer", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string) , null);
            members[4] = new org.omg.CORBA.StructMember("SlotFwVer", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string) , null);
            members[5] = new org.omg.CORBA.StructMember("Model", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string) , null);
            members[6] = new org.omg.CORBA.StructMember("SerialNum", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string) , null);
            members[7] = new org.omg.CORBA.StructMember("TokenMfr", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string) , null);
            members[8] = new org.omg.CORBA.StructMember("TokenHwVer", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string) , null);
            members[9] = new org.omg.CORBA.StructMember("TokenFwVer", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string) , null);
            members[10] = new org.omg.CORBA.StructMember("LoginType", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string) , null);
            members[11] = new org.omg.CORBA.StructMember("State", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string) , null);
            // extract compares against this TypeCode with equal, which also compares names, so an
            // Any whose struct TypeCode differs in name, id or member list is rejected with
            // BAD_OPERATION.
            _type = orb.create_struct_tc(SeldeLin.TOKENINFOHelper.id(),"TOKENINFO", members);
        }
        return _type;
    }

    public static void insert(org.omg.CORBA.Any a, SeldeLin.TOKENINFO s)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        SeldeLin.TOKENINFOHelper.write(out,s);
        a.read_value(out.create_input_stream(),SeldeLin.TOKENINFOHelper.type());
    }

    public static SeldeLin.TOKENINFO extract(org.omg.CORBA.Any a)
    {
        if(!a.type().equal(SeldeLin.TOKENINFOHelper.type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        return SeldeLin.TOKENINFOHelper.read(a.create_input_stream());
    }

    public static String id()
    {
        return "IDL:SeldeLin/TOKENINFO:1.0";
    }
}
