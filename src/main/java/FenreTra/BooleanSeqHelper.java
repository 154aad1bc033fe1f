/*
 * Marshals boolean arrays as an unbounded CORBA sequence: a ulong count followed by one boolean
 * per element, with type() supplying the matching sequence TypeCode for Any insertion and
 * extraction.
 */
package FenreTra;

/*
* BooleanSeqHelper.java
* Helper class for : BooleanSeq
* static helper methods to deal with it
*/
abstract public class BooleanSeqHelper
{

	public static org.omg.CORBA.TypeCode _type = null;



	public static boolean[] read(org.omg.CORBA.portable.InputStream in)
	{
		// ulong arrives as a Java int, so a count above Integer.MAX_VALUE becomes negative and the
		// array allocation throws NegativeArraySizeException.
		int len0 = in.read_ulong();
		boolean r[] = new boolean[len0];
		for (int i = 0; i<len0; i++)
		{


			boolean tmp0;
			tmp0 = in.read_boolean();
			r[i] = tmp0;



		}
		return r;
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, boolean r[])
	{
		// A null array is sent as a zero count, so the receiver gets an empty array back, never
		// null.
		if (r == null) //we have to send at least empty sequence
		{
			r = new boolean[0];
		}
		int len0 = r.length;
		out.write_ulong(len0);
		for (int i = 0; i<len0; i++)
		{

			boolean tmp0 = r[i];
			out.write_boolean(tmp0);



		}
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			// Bound 0 marks the sequence as unbounded.
			_type = orb.create_sequence_tc(0, orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean));
		}
		return _type;
	}

	public static void insert(org.omg.CORBA.Any any, boolean r[])
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, r);
		any.read_value(out.create_input_stream(), type());
	}

	public static boolean[] extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_OPERATION();
		return read(any.create_input_stream());
	}


	public static String id()
	{
		return "IDL:FenreTra/BooleanSeq:1.0";
	}

}
