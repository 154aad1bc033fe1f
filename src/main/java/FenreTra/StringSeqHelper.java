package FenreTra;

// Sequence of strings
abstract public class StringSeqHelper {
	/** 
	* Specifies the <code>TypeCode</code> for this array
	*/
	public static org.omg.CORBA.TypeCode _type;
	/**
	* Reads <code>StringSeq</code> from InputStream
	* @param is	InputStream to be read from.
	*/
	public static java.lang.String[] read (org.omg.CORBA.portable.InputStream is) {
		java.lang.String __array[] = null;
		// The unsigned length is held in an int. A length above Integer.MAX_VALUE turns negative
		// and fails allocation with NegativeArraySizeException. The full array is allocated before
		// any element is read.
		int __length = is.read_ulong ();
		__array = new java.lang.String[__length];
		for (int i = 0; i < __array.length; i++)
			__array[i] = is.read_string ();
		return __array;
	}
	/** 
	* Writes <code>StringSeq</code> to OutputStream.
	* @param os	OutputStream to be written to.
	* @param val <code>java.lang.String[]</code> to be written
	*/
	public static void write (org.omg.CORBA.portable.OutputStream os, java.lang.String[] val) {
		// A null array is sent as length 0, so it reads back as an empty array, not null.
		if (val == null)
			val = new java.lang.String[0];
		os.write_ulong (val.length);
		for (int i = 0; i < val.length; i++)
			os.write_string (val[i]);
	}
	/**
	* Returns TypeCode of <code>StringSeq</code>
	*/
	public static org.omg.CORBA.TypeCode type () {
		if (_type == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			// Bound 0 marks the sequence as unbounded.
			_type = orb.create_sequence_tc (0, orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
		}
		return _type;
	}
	/**
	* Inserts <code>StringSeq</code> to <code>Any</code>
	* @param a Any
	* @param that java.lang.String[] object
	*/
	public static void insert (org.omg.CORBA.Any a, java.lang.String[] that) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}
	/**
	* Extracts <code>Any</code> to <code>StringSeq</code>
	* @param a Any
	*/
	public static java.lang.String[] extract (org.omg.CORBA.Any a) {
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_OPERATION();
		return read (a.create_input_stream ());
	}
	/**
	* Returns repository ID of <code>StringSeq</code>
	*/
	public static java.lang.String id() { return _id; }
	private static final java.lang.String _id = "IDL:FenreTra/StringSeq:1.0";
}
