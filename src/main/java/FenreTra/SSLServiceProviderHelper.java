package FenreTra;

/**
 * <code>SSLServiceProvider</code> interface
*/
abstract public class SSLServiceProviderHelper {
	/** 
	* Specifies the <code>TypeCode</code> for this object
	*/
	public static org.omg.CORBA.TypeCode _type;

	/**
	* Reads <code>SSLServiceProvider</code> from InputStream
	* @param is	InputStream to be read from.
	*/
	public static FenreTra.SSLServiceProvider read (org.omg.CORBA.portable.InputStream is) {
		// Reads with no remote type check, so a reference of another interface is still wrapped. A
		// null reference on the stream comes back as null.
		return FenreTra.SSLServiceProviderHelper.unchecked_narrow(is.read_Object ());
	}
	/**
	* Writes <code>SSLServiceProvider</code> to OutputStream.
	* @param os	OutputStream to be written to.
	* @param val <code>Object</code> to be written
	*/
	public static void write (org.omg.CORBA.portable.OutputStream os, FenreTra.SSLServiceProvider val) {
		os.write_Object (val);
	}
	/**
	* Narrows the <code>Object</code> to <code>SSLServiceProvider</code> using _is_a
	 * @param obj	<code>Object</code> to be narrowed
	*/
	public static FenreTra.SSLServiceProvider narrow (org.omg.CORBA.Object obj) {
		if (obj == null)
			return null;
		// This repository ID must stay identical to _id, or narrow rejects every valid reference.
		// A mismatch returns null instead of throwing, so callers must check for null.
		if (obj._is_a ("IDL:FenreTra/SSLServiceProvider:1.0")) {
			return new _st_SSLServiceProvider((com.sybase.CORBA.ObjectRef)obj);
		}
	else {
			return null;
		}
	}
	/**
	* Narrows the <code>Object</code> to <code>SSLServiceProvider</code>
	* @param obj	<code>Object</code> to be narrowed
	*/
	public static FenreTra.SSLServiceProvider unchecked_narrow (org.omg.CORBA.Object obj) {
		if (obj == null)
			return null;
			// Skips _is_a. The cast throws ClassCastException if obj is not an ObjectRef.
			return new _st_SSLServiceProvider((com.sybase.CORBA.ObjectRef)obj);
	}
	/**
	* Returns TypeCode of <code>SSLServiceProvider</code>
	*/
	public static org.omg.CORBA.TypeCode type () {
		// Built on first call and cached. The check is not synchronized, so concurrent first calls
		// may each build an equal TypeCode.
		if (_type == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			 _type = orb.create_interface_tc(id(),"SSLServiceProvider");
		}
		return _type;
	}
	/**
	* Inserts <code>SSLServiceProvider</code> to <code>Any</code>
	* @param a Any
	* @param that SSLServiceProvider object
	*/
	public static void insert (org.omg.CORBA.Any a, FenreTra.SSLServiceProvider that) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		write (out, that);
		a.read_value (out.create_input_stream (), type ());}
	/**
	* Extracts <code>Any</code> to <code>SSLServiceProvider</code>
	* @param a Any
	*/
	public static FenreTra.SSLServiceProvider extract (org.omg.CORBA.Any a) {
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_OPERATION();
		return read (a.create_input_stream ()); }
	/**
	* Returns repository ID of <code>SSLServiceProvider</code>
	*/
	public static java.lang.String id() { return _id; }
	private static final java.lang.String _id = "IDL:FenreTra/SSLServiceProvider:1.0";
}
