package FenreTra;

// Exception indicates a transport problem
abstract public class TransportExceptionHelper {
	/** 
	* Specifies the <code>TypeCode</code> for this exception
	*/
	public static org.omg.CORBA.TypeCode _type;
	/**
	* Reads <code>TransportException</code> from InputStream
	* @param is	InputStream to be read from.
	*/
	public static FenreTra.TransportException read (org.omg.CORBA.portable.InputStream is) {
		FenreTra.TransportException _ex = new FenreTra.TransportException();
		_ex.message = is.read_string();
		// Read order must mirror write order: message, then error. The 32-bit CORBA long maps
		// directly to int.
		_ex.error = is.read_long();
		return _ex;
	}
	/**
	* Writes <code>TransportException</code> to OutputStream.
	* @param os	OutputStream to be written to.
	* @param val <code>TransportException</code> to be written
	*/
	public static void write (org.omg.CORBA.portable.OutputStream os, FenreTra.TransportException val) {
		os.write_string (val.message);
		// val must be non-null, or the field access above throws NullPointerException.
		os.write_long (val.error);
	}
	/**
	* Returns TypeCode of <code>TransportException</code>
	*/
	public static org.omg.CORBA.TypeCode type () {
		// Must match the two members below. It is recomputed on every call, even once _type is
		// cached.
		int $member_count = 2;
		if (_type == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			org.omg.CORBA.StructMember $members[] = new org.omg.CORBA.StructMember[$member_count];
			$members[0] = new org.omg.CORBA.StructMember ("message", orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string), null);
			// Member order here must match the wire order used by read and write.
			$members[1] = new org.omg.CORBA.StructMember ("error", orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
			 _type = orb.create_exception_tc (FenreTra.TransportExceptionHelper.id(), "TransportException", $members);
		}
		return _type;
	}
	/**
	* Inserts <code>TransportException</code> to <code>Any</code>
	* @param a Any
	* @param _ex TransportException object
	*/
	public static void insert (org.omg.CORBA.Any a, FenreTra.TransportException _ex) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		FenreTra.TransportExceptionHelper.write (out,_ex);
		// The exception is encoded and then decoded into the Any, so the Any carries the bytes
		// plus this TypeCode.
		a.read_value (out.create_input_stream (), FenreTra.TransportExceptionHelper.type ());
	}
	/**
	* Extracts <code>Any</code> to <code>TransportException</code>
	* @param a Any
	*/
	public static FenreTra.TransportException extract (org.omg.CORBA.Any a) {
		if (!a.type().equal(FenreTra.TransportExceptionHelper.type()))
			throw new org.omg.CORBA.BAD_OPERATION();
		return FenreTra.TransportExceptionHelper.read (a.create_input_stream());
	}
	/**
	* Returns repository ID of <code>TransportException</code>
	*/
	public static java.lang.String id() { return _id; }
	private static final java.lang.String _id = "IDL:FenreTra/TransportException:1.0";
}
