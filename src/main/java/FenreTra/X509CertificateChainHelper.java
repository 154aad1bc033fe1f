/*
 * Marshals an unbounded sequence of X509Certificate references as an unsigned length followed by
 * each element, written through X509CertificateHelper. The sequence TypeCode is built once from
 * the element TypeCode and cached. insert and extract move arrays into and out of Any values with
 * the same write and read.
 */
package FenreTra;

public abstract class X509CertificateChainHelper
{
	public static X509Certificate[] read (org.omg.CORBA.portable.InputStream is)
	{
		// The array size is whatever count the sender wrote; a count above Integer.MAX_VALUE
		// arrives as a negative int and the allocation throws NegativeArraySizeException.
		int _size0 = is.read_ulong ();
		X509Certificate _result0[] = new X509Certificate[_size0];
		for (int _i0 = 0; _i0 < _size0; ++_i0)
			_result0[_i0] = X509CertificateHelper.read (is);
		return _result0;
	}
	
	public static void write (org.omg.CORBA.portable.OutputStream os,X509Certificate[] _s)
	{
		// A null array goes out as an empty sequence, so the reader gets length 0 and an empty
		// array, never null.
		if (_s == null)
			_s = new X509Certificate [0];
		int _size0 = _s.length;
		
		os.write_ulong (_size0);
		for (int _i0 = 0; _i0 < _size0; ++_i0)
			X509CertificateHelper.write (os,_s[_i0]);
	}
	
	public static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
			_type = org.omg.CORBA.ORB.init ().create_sequence_tc (0,X509CertificateHelper.type ());
		return _type;
	}
	
	public static void insert (org.omg.CORBA.Any a,X509Certificate[] _s)
	{
		org.omg.CORBA.portable.OutputStream os = a.create_output_stream ();
		write (os,_s);
		a.read_value (os.create_input_stream(),type ());
	}
	
	public static X509Certificate[] extract (org.omg.CORBA.Any a)
	{
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_OPERATION();
		org.omg.CORBA.portable.InputStream is = a.create_input_stream ();
		return read (is);
	}
	
	public static String id ()
	{
		return "IDL:FenreTra/X509CertificateChain:1.0";
	}
}
