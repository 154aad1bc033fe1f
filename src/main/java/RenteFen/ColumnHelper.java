/*
 * Marshals a Column struct field by field in declaration order, handing values to DataHelper and
 * nulls to BooleanSeqHelper. type() builds a struct TypeCode whose seven members list the same
 * fields in the same order. read, write and type() must stay in step, because reordering or adding
 * a field in only one of them makes the bytes and the TypeCode disagree. extract compares type
 * codes with equal before it reads anything.
 */
package RenteFen;

abstract public class ColumnHelper
{
    public static org.omg.CORBA.TypeCode _type;

    public static RenteFen.Column read(org.omg.CORBA.portable.InputStream in)
    {
        RenteFen.Column r = new RenteFen.Column();
        // flags, width and scale travel as unsigned longs but are held in signed ints, so a wire
        // value of 4294967295 reads back as -1.
        r.flags = in.read_ulong();
        r.width = in.read_ulong();
        r.scale = in.read_ulong();
        r.name = in.read_string();
        r.label = in.read_string();
        r.values = RenteFen.DataHelper.read(in);
        r.nulls = RenteFen.BooleanSeqHelper.read(in);
        return r;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, RenteFen.Column s)
    {
		// A null Column is replaced by a default-constructed one, whose numbers are 0 but whose
		// name, label, values and nulls stay null and reach the writers below as null;
		// BooleanSeqHelper turns the null nulls into an empty sequence.
		if(s == null) s = new RenteFen.Column();
        out.write_ulong(s.flags);
        out.write_ulong(s.width);
        out.write_ulong(s.scale);
        out.write_string(s.name);
        out.write_string(s.label);
        RenteFen.DataHelper.write(out,s.values);
        RenteFen.BooleanSeqHelper.write(out,s.nulls);
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // The array size 7 and the member indices must match the number and order of the
            // fields that read and write handle.
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[7];
            members[0] = new org.omg.CORBA.StructMember("flags", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong) , null);
            members[1] = new org.omg.CORBA.StructMember("width", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong) , null);
            members[2] = new org.omg.CORBA.StructMember("scale", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong) , null);
            members[3] = new org.omg.CORBA.StructMember("name", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string) , null);
            members[4] = new org.omg.CORBA.StructMember("label", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string) , null);
            members[5] = new org.omg.CORBA.StructMember("values", RenteFen.DataHelper.type() , null);
            members[6] = new org.omg.CORBA.StructMember("nulls", RenteFen.BooleanSeqHelper.type() , null);
            _type = orb.create_struct_tc(RenteFen.ColumnHelper.id(),"Column", members);
        }
        return _type;
    }

    public static void insert(org.omg.CORBA.Any a, RenteFen.Column s)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        RenteFen.ColumnHelper.write(out,s);
        a.read_value(out.create_input_stream(),RenteFen.ColumnHelper.type());
    }

    public static RenteFen.Column extract(org.omg.CORBA.Any a)
    {
        if(!a.type().equal(RenteFen.ColumnHelper.type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        return RenteFen.ColumnHelper.read(a.create_input_stream());
    }

    public static String id()
    {
        return "IDL:RenteFen/Column:1.0";
    }
}
