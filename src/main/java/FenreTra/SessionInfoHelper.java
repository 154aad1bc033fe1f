package FenreTra;

/**
 * <code>SessionInfo</code> instance
*/
abstract public class SessionInfoHelper {
	/** 
	* Specifies the <code>TypeCode</code> for this object
	*/
	public static org.omg.CORBA.TypeCode _type;

	/**
	* Reads <code>SessionInfo</code> from InputStream
	* @param is	InputStream to be read from.
	*/
	public static FenreTra.SessionInfo read (org.omg.CORBA.portable.InputStream is) {
		// No type check on unmarshalling. A reference to another interface is wrapped as-is, and a
		// null reference gives null.
		return FenreTra.SessionInfoHelper.unchecked_narrow(is.read_Object ());
	}
	/**
	* Writes <code>SessionInfo</code> to OutputStream.
	* @param os	OutputStream to be written to.
	* @param val <code>Object</code> to be written
	*/
	public static void write (org.omg.CORBA.portable.OutputStream os, FenreTra.SessionInfo val) {
		os.write_Object (val);
	}
	/**
	* Narrows the <code>Object</code> to <code>SessionInfo</code> using _is_a
	 * @param obj	<code>Object</code> to be narrowed
	*/
	public static FenreTra.SessionInfo narrow (org.omg.CORBA.Object obj) {
		if (obj == null)
			return null;
		if (obj._is_a ("IDL:FenreTra/SessionInfo:1.0")) {
			// Only taken when _is_a accepts the ID. That ID must equal _id. Both a null argument
			// and a mismatch return null.
			return new _st_SessionInfo((com.sybase.CORBA.ObjectRef)obj);
		}
	else {
			return null;
		}
	}
	/**
	* Narrows the <code>Object</code> to <code>SessionInfo</code>
	* @param obj	<code>Object</code> to be narrowed
	*/
	public static FenreTra.SessionInfo unchecked_narrow (org.omg.CORBA.Object obj) {
		if (obj == null)
			return null;
			// Bypasses _is_a. Passing an object that is not an ObjectRef throws
			// ClassCastException.
			return new _st_SessionInfo((com.sybase.CORBA.ObjectRef)obj);
	}
	/**
	* Returns TypeCode of <code>SessionInfo</code>
	*/
	public static org.omg.CORBA.TypeCode type () {
		// Created once and cached. The unsynchronized null check can let parallel first callers
		// each build an equivalent TypeCode.
		if (_type == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			 _type = orb.create_interface_tc(id(),"SessionInfo");
		}
		return _type;
	}
	/**
	* Inserts <code>SessionInfo</code> to <code>Any</code>
	* @param a Any
	* @param that SessionInfo object
	*/
	public static void insert (org.omg.CORBA.Any a, FenreTra.SessionInfo that) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		write (out, that);
		a.read_value (out.create_input_stream (), type ());}
	/**
	* Extracts <code>Any</code> to <code>SessionInfo</code>
	* @param a Any
	*/
	public static FenreTra.SessionInfo extract (org.omg.CORBA.Any a) {
		// Refuses an Any whose TypeCode is not equal to this one, throwing BAD_OPERATION without
		// touching its contents.
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_OPERATION();
		return read (a.create_input_stream ()); }
	/**
	* Returns repository ID of <code>SessionInfo</code>
	*/
	public static java.lang.String id() { return _id; }
	private static final java.lang.String _id = "IDL:FenreTra/SessionInfo:1.0";
}
