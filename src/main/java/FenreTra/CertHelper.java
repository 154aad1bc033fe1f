/*
 * Marshals byte arrays as an unbounded octet sequence: a ulong length, then the bytes moved in one
 * bulk call each way.
 */
package FenreTra;

/*
* CertHelper.java
* Helper class for : Cert
* static helper methods to deal with it
*/
abstract public class CertHelper
{

	public static org.omg.CORBA.TypeCode _type = null;



	public static byte[] read(org.omg.CORBA.portable.InputStream in)
	{
		int len0 = in.read_ulong();
		// Example: wire count 3 allocates byte[3] and read_octet_array fills indices 0 to 2; a
		// count above Integer.MAX_VALUE reads as negative and the allocation throws.
		byte r[] = new byte[len0];
		in.read_octet_array(r, 0, len0);
		return r;
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, byte r[])
	{
		// Null is written as length 0, so it reads back as an empty array.
		if (r == null) //we have to send at least empty sequence
		{
			r = new byte[0];
		}
		int len0 = r.length;
		out.write_ulong(len0);
		out.write_octet_array(r, 0, len0);
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			_type = orb.create_sequence_tc(0, orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_octet));
		}
		return _type;
	}

	public static void insert(org.omg.CORBA.Any any, byte r[])
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, r);
		any.read_value(out.create_input_stream(), type());
	}

	public static byte[] extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_OPERATION();
		return read(any.create_input_stream());
	}


	public static String id()
	{
		return "IDL:FenreTra/Cert:1.0";
	}

}
