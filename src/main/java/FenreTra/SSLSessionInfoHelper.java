package FenreTra;

/**
 * <code>SSLSessionInfo</code> interface
*/
abstract public class SSLSessionInfoHelper {
	/** 
	* Specifies the <code>TypeCode</code> for this object
	*/
	public static org.omg.CORBA.TypeCode _type;

	/**
	* Reads <code>SSLSessionInfo</code> from InputStream
	* @param is	InputStream to be read from.
	*/
	public static FenreTra.SSLSessionInfo read (org.omg.CORBA.portable.InputStream is) {
		// Unmarshals through unchecked_narrow: no remote type check is made, and a null reference
		// on the wire gives null.
		return FenreTra.SSLSessionInfoHelper.unchecked_narrow(is.read_Object ());
	}
	/**
	* Writes <code>SSLSessionInfo</code> to OutputStream.
	* @param os	OutputStream to be written to.
	* @param val <code>Object</code> to be written
	*/
	public static void write (org.omg.CORBA.portable.OutputStream os, FenreTra.SSLSessionInfo val) {
		os.write_Object (val);
	}
	/**
	* Narrows the <code>Object</code> to <code>SSLSessionInfo</code> using _is_a
	 * @param obj	<code>Object</code> to be narrowed
	*/
	public static FenreTra.SSLSessionInfo narrow (org.omg.CORBA.Object obj) {
		if (obj == null)
			return null;
		if (obj._is_a ("IDL:FenreTra/SSLSessionInfo:1.0")) {
			// The _is_a literal and _id must be kept in step. Otherwise valid references narrow to
			// null. A failed check returns null and does not throw.
			return new _st_SSLSessionInfo((com.sybase.CORBA.ObjectRef)obj);
		}
	else {
			return null;
		}
	}
	/**
	* Narrows the <code>Object</code> to <code>SSLSessionInfo</code>
	* @param obj	<code>Object</code> to be narrowed
	*/
	public static FenreTra.SSLSessionInfo unchecked_narrow (org.omg.CORBA.Object obj) {
		if (obj == null)
			return null;
			// Wraps obj without asking the remote side its type. A non-ObjectRef argument fails
			// the cast with ClassCastException.
			return new _st_SSLSessionInfo((com.sybase.CORBA.ObjectRef)obj);
	}
	/**
	* Returns TypeCode of <code>SSLSessionInfo</code>
	*/
	public static org.omg.CORBA.TypeCode type () {
		// Cached after the first call. Concurrent first calls may each create one, and the last
		// assignment wins; all are equal.
		if (_type == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			 _type = orb.create_interface_tc(id(),"SSLSessionInfo");
		}
		return _type;
	}
	/**
	* Inserts <code>SSLSessionInfo</code> to <code>Any</code>
	* @param a Any
	* @param that SSLSessionInfo object
	*/
	public static void insert (org.omg.CORBA.Any a, FenreTra.SSLSessionInfo that) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		write (out, that);
		a.read_value (out.create_input_stream (), type ());}
	/**
	* Extracts <code>Any</code> to <code>SSLSessionInfo</code>
	* @param a Any
	*/
	public static FenreTra.SSLSessionInfo extract (org.omg.CORBA.Any a) {
		// TypeCodes are compared with equal(). Any other type in the Any raises BAD_OPERATION
		// before reading begins.
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_OPERATION();
		return read (a.create_input_stream ()); }
	/**
	* Returns repository ID of <code>SSLSessionInfo</code>
	*/
	public static java.lang.String id() { return _id; }
	private static final java.lang.String _id = "IDL:FenreTra/SSLSessionInfo:1.0";
}
