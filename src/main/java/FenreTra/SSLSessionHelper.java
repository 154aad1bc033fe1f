package FenreTra;

/**
 * <code>SSLSession</code> instance
*/
abstract public class SSLSessionHelper {
	/** 
	* Specifies the <code>TypeCode</code> for this object
	*/
	public static org.omg.CORBA.TypeCode _type;

	/**
	* Reads <code>SSLSession</code> from InputStream
	* @param is	InputStream to be read from.
	*/
	public static FenreTra.SSLSession read (org.omg.CORBA.portable.InputStream is) {
		// Uses unchecked_narrow, so a wrongly typed reference is only detected on its first remote
		// call. A null reference reads back as null.
		return FenreTra.SSLSessionHelper.unchecked_narrow(is.read_Object ());
	}
	/**
	* Writes <code>SSLSession</code> to OutputStream.
	* @param os	OutputStream to be written to.
	* @param val <code>Object</code> to be written
	*/
	public static void write (org.omg.CORBA.portable.OutputStream os, FenreTra.SSLSession val) {
		os.write_Object (val);
	}
	/**
	* Narrows the <code>Object</code> to <code>SSLSession</code> using _is_a
	 * @param obj	<code>Object</code> to be narrowed
	*/
	public static FenreTra.SSLSession narrow (org.omg.CORBA.Object obj) {
		if (obj == null)
			return null;
		if (obj._is_a ("IDL:FenreTra/SSLSession:1.0")) {
			// The literal must match _id exactly. A reference failing _is_a yields null, the same
			// result as a null argument, so callers cannot tell the two apart.
			return new _st_SSLSession((com.sybase.CORBA.ObjectRef)obj);
		}
	else {
			return null;
		}
	}
	/**
	* Narrows the <code>Object</code> to <code>SSLSession</code>
	* @param obj	<code>Object</code> to be narrowed
	*/
	public static FenreTra.SSLSession unchecked_narrow (org.omg.CORBA.Object obj) {
		if (obj == null)
			return null;
			// No _is_a check here. The cast throws ClassCastException for any reference that is
			// not an ObjectRef.
			return new _st_SSLSession((com.sybase.CORBA.ObjectRef)obj);
	}
	/**
	* Returns TypeCode of <code>SSLSession</code>
	*/
	public static org.omg.CORBA.TypeCode type () {
		// Lazily created and cached in a public static field. Unsynchronized, so a race may build
		// it twice. Both copies are equivalent.
		if (_type == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			 _type = orb.create_interface_tc(id(),"SSLSession");
		}
		return _type;
	}
	/**
	* Inserts <code>SSLSession</code> to <code>Any</code>
	* @param a Any
	* @param that SSLSession object
	*/
	public static void insert (org.omg.CORBA.Any a, FenreTra.SSLSession that) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		write (out, that);
		// The value is marshalled and read back so that the Any holds the encoded form together
		// with this TypeCode.
		a.read_value (out.create_input_stream (), type ());}
	/**
	* Extracts <code>Any</code> to <code>SSLSession</code>
	* @param a Any
	*/
	public static FenreTra.SSLSession extract (org.omg.CORBA.Any a) {
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_OPERATION();
		return read (a.create_input_stream ()); }
	/**
	* Returns repository ID of <code>SSLSession</code>
	*/
	public static java.lang.String id() { return _id; }
	private static final java.lang.String _id = "IDL:FenreTra/SSLSession:1.0";
}
