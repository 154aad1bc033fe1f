/*
 * Encodes boolean arrays as a CORBA sequence: an unsigned element count followed by one boolean
 * per element. type() creates an unbounded boolean sequence TypeCode on first use and keeps it in
 * _type, while insert and extract round-trip the array through an Any's streams.
 */
package RenteFen;

abstract public class BooleanSeqHelper
{
    public static org.omg.CORBA.TypeCode _type;

    public static boolean[] read(org.omg.CORBA.portable.InputStream in)
    {
        int length = in.read_ulong();
        boolean[] s = new boolean[length];
        for(int ii = 0; ii < length; ii++)
        {
            s[ii] = in.read_boolean();
        }
        return s;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, boolean[] s)
    {
		// Null becomes an empty array, so write sends a count of 0 and read returns boolean[0]; a
		// null value never survives the round trip.
		if(s == null) s = new boolean[0];
        out.write_ulong(s.length);
        for(int ii = 0; ii < s.length; ii++)
        {
            out.write_boolean(s[ii]);
        }
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _type = orb.create_sequence_tc(0, orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean));
        }
        return _type;
    }

    public static void insert(org.omg.CORBA.Any a, boolean[] s)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        RenteFen.BooleanSeqHelper.write(out,s);
        // The array is first marshalled to a scratch stream and then loaded into the Any together
        // with this TypeCode, so a later extract finds a matching type.
        a.read_value(out.create_input_stream(),RenteFen.BooleanSeqHelper.type());
    }

    public static boolean[] extract(org.omg.CORBA.Any a)
    {
        if(!a.type().equal(RenteFen.BooleanSeqHelper.type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        return RenteFen.BooleanSeqHelper.read(a.create_input_stream());
    }

    public static String id()
    {
        return "IDL:RenteFen/BooleanSeq:1.0";
    }
}
