package FenreTra;

// Trust values indicate level of trust
abstract public class TrustValueHelper {
	/** 
	* Specifies the <code>TypeCode</code> for this alias
	*/
	public static org.omg.CORBA.TypeCode _type;
	/**
	* Reads <code>TrustValue</code> from InputStream
	* @param is	InputStream to be read from.
	*/
	public static int read (org.omg.CORBA.portable.InputStream is) {
		// The 32-bit CORBA long maps onto int with no range check. Any int value passes through.
		return is.read_long ();
	}
	/**
	* Writes <code>TrustValue</code> to OutputStream.
	* @param os	OutputStream to be written to.
	* @param val <code>TrustValue</code> to be written
	*/
	public static void write (org.omg.CORBA.portable.OutputStream os, int val) {
		os.write_long (val);
	}
	/**
	* Returns TypeCode of <code>TrustValue</code>
	*/
	public static org.omg.CORBA.TypeCode type () {
		if (_type == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			// An alias TypeCode, not a bare tk_long. Because extract uses equal(), an Any holding
			// a plain long is rejected with BAD_OPERATION.
			_type = orb.create_alias_tc(id(),"TrustValue", orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
		}
		return _type;
	}
	/**
	* Inserts <code>TrustValue</code> to <code>Any</code>
	* @param a Any
	* @param that TrustValue object
	*/
	public static void insert (org.omg.CORBA.Any a, int that) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		write (out, that);
		// The value is round-tripped through a stream so the Any is tagged with the alias
		// TypeCode.
		a.read_value (out.create_input_stream (), type ());
	}
	/**
	* Extracts <code>Any</code> to <code>TrustValue</code>
	* @param a Any
	*/
	public static int extract (org.omg.CORBA.Any a) {
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_OPERATION();
		return read (a.create_input_stream ());
	}
	/**
	* Returns repository ID of <code>TrustValue</code>
	*/
	public static java.lang.String id() { return _id; }
	private static final java.lang.String _id = "IDL:FenreTra/TrustValue:1.0";
}
