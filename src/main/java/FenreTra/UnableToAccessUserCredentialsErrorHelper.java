package FenreTra;

// Exception indicates that user credentials could not be accessed
abstract public class UnableToAccessUserCredentialsErrorHelper {
	/** 
	* Specifies the <code>TypeCode</code> for this exception
	*/
	public static org.omg.CORBA.TypeCode _type;
	/**
	* Reads <code>UnableToAccessUserCredentialsError</code> from InputStream
	* @param is	InputStream to be read from.
	*/
	public static FenreTra.UnableToAccessUserCredentialsError read (org.omg.CORBA.portable.InputStream is) {
		// The exception has no members, so nothing is consumed from the stream. Each call returns
		// a new instance, and state set by the sender does not travel.
		FenreTra.UnableToAccessUserCredentialsError _ex = new FenreTra.UnableToAccessUserCredentialsError();
		return _ex;
	}
	/**
	* Writes <code>UnableToAccessUserCredentialsError</code> to OutputStream.
	* @param os	OutputStream to be written to.
	* @param val <code>UnableToAccessUserCredentialsError</code> to be written
	*/
	public static void write (org.omg.CORBA.portable.OutputStream os, FenreTra.UnableToAccessUserCredentialsError val) {
	}
	/**
	* Returns TypeCode of <code>UnableToAccessUserCredentialsError</code>
	*/
	public static org.omg.CORBA.TypeCode type () {
		// Zero members: the empty array must still be passed to create_exception_tc.
		int $member_count = 0;
		if (_type == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			org.omg.CORBA.StructMember $members[] = new org.omg.CORBA.StructMember[$member_count];
			 // Extract matches against this ID and name, so changing them breaks existing Anys.
			 _type = orb.create_exception_tc (FenreTra.UnableToAccessUserCredentialsErrorHelper.id(), "UnableToAccessUserCredentialsError", $members);
		}
		return _type;
	}
	/**
	* Inserts <code>UnableToAccessUserCredentialsError</code> to <code>Any</code>
	* @param a Any
	* @param _ex UnableToAccessUserCredentialsError object
	*/
	public static void insert (org.omg.CORBA.Any a, FenreTra.UnableToAccessUserCredentialsError _ex) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		// Writes no bytes and never dereferences _ex, so null is accepted. The Any ends up
		// carrying only the TypeCode.
		FenreTra.UnableToAccessUserCredentialsErrorHelper.write (out,_ex);
		a.read_value (out.create_input_stream (), FenreTra.UnableToAccessUserCredentialsErrorHelper.type ());
	}
	/**
	* Extracts <code>Any</code> to <code>UnableToAccessUserCredentialsError</code>
	* @param a Any
	*/
	public static FenreTra.UnableToAccessUserCredentialsError extract (org.omg.CORBA.Any a) {
		if (!a.type().equal(FenreTra.UnableToAccessUserCredentialsErrorHelper.type()))
			throw new org.omg.CORBA.BAD_OPERATION();
		// Guarded by the TypeCode check above. A mismatch throws BAD_OPERATION.
		return FenreTra.UnableToAccessUserCredentialsErrorHelper.read (a.create_input_stream());
	}
	/**
	* Returns repository ID of <code>UnableToAccessUserCredentialsError</code>
	*/
	public static java.lang.String id() { return _id; }
	private static final java.lang.String _id = "IDL:FenreTra/UnableToAccessUserCredentialsError:1.0";
}
