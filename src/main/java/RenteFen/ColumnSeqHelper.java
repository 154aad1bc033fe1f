/*
 * Encodes an array of Column structs as a CORBA sequence: an unsigned count first, then each
 * element through ColumnHelper. type() wraps ColumnHelper's struct TypeCode in a sequence
 * TypeCode, builds it only once and keeps it in _type.
 */
package RenteFen;

abstract public class ColumnSeqHelper
{
    public static org.omg.CORBA.TypeCode _type;

    public static RenteFen.Column[] read(org.omg.CORBA.portable.InputStream in)
    {
        int length = in.read_ulong();
        RenteFen.Column[] s = new RenteFen.Column[length];
        for(int ii = 0; ii < length; ii++)
        {
            s[ii] = RenteFen.ColumnHelper.read(in);
        }
        return s;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, RenteFen.Column[] s)
    {
		// Null becomes an empty sequence. A null element inside a non-null array is written by
		// ColumnHelper as a default Column, so it reads back as an object, not null.
		if(s == null) s = new RenteFen.Column[0];
        out.write_ulong(s.length);
        for(int ii = 0; ii < s.length; ii++)
        {
            RenteFen.ColumnHelper.write(out,s[ii]);
        }
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // The bound 0 makes the sequence unbounded.
            _type = orb.create_sequence_tc(0, RenteFen.ColumnHelper.type());
        }
        return _type;
    }

    public static void insert(org.omg.CORBA.Any a, RenteFen.Column[] s)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        RenteFen.ColumnSeqHelper.write(out,s);
        a.read_value(out.create_input_stream(),RenteFen.ColumnSeqHelper.type());
    }

    public static RenteFen.Column[] extract(org.omg.CORBA.Any a)
    {
        if(!a.type().equal(RenteFen.ColumnSeqHelper.type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        return RenteFen.ColumnSeqHelper.read(a.create_input_stream());
    }

    public static String id()
    {
        return "IDL:RenteFen/ColumnSeq:1.0";
    }
}
