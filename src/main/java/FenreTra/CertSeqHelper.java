/*
 * Marshals an array of byte arrays as an unbounded sequence of Cert: a ulong count, then each
 * element in CertHelper's own length-plus-bytes form.
 */
package FenreTra;

/*
* CertSeqHelper.java
* Helper class for : CertSeq
* static helper methods to deal with it
*/
abstract public class CertSeqHelper
{

	public static org.omg.CORBA.TypeCode _type = null;



	public static byte[][] read(org.omg.CORBA.portable.InputStream in)
	{
		// Example: two elements {1,2} and {} arrive as count 2, then length 2 with bytes 1 and 2,
		// then length 0.
		int len0 = in.read_ulong();
		byte r[][] = new byte[len0][];
		for (int i = 0; i<len0; i++)
		{


			byte tmp0[];
			tmp0 = CertHelper.read(in);
			r[i] = tmp0;



		}
		return r;
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, byte r[][])
	{
		if (r == null) //we have to send at least empty sequence
		{
			r = new byte[0][];
		}
		int len0 = r.length;
		out.write_ulong(len0);
		for (int i = 0; i<len0; i++)
		{

			// A null element is written by CertHelper as length 0, so it reads back as an empty
			// array rather than null.
			byte tmp0[] = r[i];
			CertHelper.write(out, tmp0);



		}
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			// Calling CertHelper.type() here also fills CertHelper's cached TypeCode.
			_type = orb.create_sequence_tc(0, CertHelper.type());
		}
		return _type;
	}

	public static void insert(org.omg.CORBA.Any any, byte r[][])
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, r);
		any.read_value(out.create_input_stream(), type());
	}

	public static byte[][] extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_OPERATION();
		return read(any.create_input_stream());
	}


	public static String id()
	{
		return "IDL:FenreTra/CertSeq:1.0";
	}

}
