/*
 * Converts arrays of byte arrays to and from the CORBA wire format and to and from Any values.
 * Each element goes through BCD.BinaryHelper and is preceded by one unsigned element count. type()
 * builds the matching sequence TypeCode once and caches it in _type, and both insert and extract
 * rely on it.
 */
package RenteFen;

abstract public class BinarySeqHelper
{
    public static org.omg.CORBA.TypeCode _type;

    public static byte[][] read(org.omg.CORBA.portable.InputStream in)
    {
        // read_ulong yields a Java int, so a count above 2147483647 arrives negative and the
        // allocation below throws NegativeArraySizeException.
        int length = in.read_ulong();
        byte[][] s = new byte[length][];
        for(int ii = 0; ii < length; ii++)
        {
            s[ii] = BCD.BinaryHelper.read(in);
        }
        return s;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, byte[][] s)
    {
		// A null array is sent as an empty sequence, so a count of 0 goes out and a zero-length
		// array, not null, comes back.
		if(s == null) s = new byte[0][];
        out.write_ulong(s.length);
        for(int ii = 0; ii < s.length; ii++)
        {
            BCD.BinaryHelper.write(out,s[ii]);
        }
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _type = orb.create_sequence_tc(0, BCD.BinaryHelper.type());
        }
        return _type;
    }

    public static void insert(org.omg.CORBA.Any a, byte[][] s)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        RenteFen.BinarySeqHelper.write(out,s);
        a.read_value(out.create_input_stream(),RenteFen.BinarySeqHelper.type());
    }

    public static byte[][] extract(org.omg.CORBA.Any a)
    {
        if(!a.type().equal(RenteFen.BinarySeqHelper.type()))
            throw new org.omg.CORBA.BAD_OPERATION();
        return RenteFen.BinarySeqHelper.read(a.create_input_stream());
    }

    public static String id()
    {
        return "IDL:RenteFen/BinarySeq:1.0";
    }
}
