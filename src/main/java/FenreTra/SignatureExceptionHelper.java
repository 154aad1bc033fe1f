package FenreTra;

// Exception indicates a problem signing/verifying a message
abstract public class SignatureExceptionHelper {
	/** 
	* Specifies the <code>TypeCode</code> for this exception
	*/
	public static org.omg.CORBA.TypeCode _type;
	/**
	* Reads <code>SignatureException</code> from InputStream
	* @param is	InputStream to be read from.
	*/
	public static FenreTra.SignatureException read (org.omg.CORBA.portable.InputStream is) {
		FenreTra.SignatureException _ex = new FenreTra.SignatureException();
		// Fields must be read in the same order write emits them. Here that is only message.
		_ex.message = is.read_string();
		return _ex;
	}
	/**
	* Writes <code>SignatureException</code> to OutputStream.
	* @param os	OutputStream to be written to.
	* @param val <code>SignatureException</code> to be written
	*/
	public static void write (org.omg.CORBA.portable.OutputStream os, FenreTra.SignatureException val) {
		// A null val throws NullPointerException here, so a holder whose value was never set
		// cannot be written.
		os.write_string (val.message);
	}
	/**
	* Returns TypeCode of <code>SignatureException</code>
	*/
	public static org.omg.CORBA.TypeCode type () {
		// Evaluated on every call, even after the TypeCode is cached. It must equal the number of
		// members filled in below.
		int $member_count = 1;
		if (_type == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			org.omg.CORBA.StructMember $members[] = new org.omg.CORBA.StructMember[$member_count];
			$members[0] = new org.omg.CORBA.StructMember ("message", orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string), null);
			 // The ID and name here are what extract compares against. Altering either makes
			 // previously built Anys fail with BAD_OPERATION.
			 _type = orb.create_exception_tc (FenreTra.SignatureExceptionHelper.id(), "SignatureException", $members);
		}
		return _type;
	}
	/**
	* Inserts <code>SignatureException</code> to <code>Any</code>
	* @param a Any
	* @param _ex SignatureException object
	*/
	public static void insert (org.omg.CORBA.Any a, FenreTra.SignatureException _ex) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		FenreTra.SignatureExceptionHelper.write (out,_ex);
		a.read_value (out.create_input_stream (), FenreTra.SignatureExceptionHelper.type ());
	}
	/**
	* Extracts <code>Any</code> to <code>SignatureException</code>
	* @param a Any
	*/
	public static FenreTra.SignatureException extract (org.omg.CORBA.Any a) {
		if (!a.type().equal(FenreTra.SignatureExceptionHelper.type()))
			throw new org.omg.CORBA.BAD_OPERATION();
		// Reached only after the TypeCode check passes. A mismatch throws BAD_OPERATION instead.
		return FenreTra.SignatureExceptionHelper.read (a.create_input_stream());
	}
	/**
	* Returns repository ID of <code>SignatureException</code>
	*/
	public static java.lang.String id() { return _id; }
	private static final java.lang.String _id = "IDL:FenreTra/SignatureException:1.0";
}
