package FenreTra;

// Indicates authentication was aborted by user
abstract public class UserAbortedExceptionHelper {
	/** 
	* Specifies the <code>TypeCode</code> for this exception
	*/
	public static org.omg.CORBA.TypeCode _type;
	/**
	* Reads <code>UserAbortedException</code> from InputStream
	* @param is	InputStream to be read from.
	*/
	public static FenreTra.UserAbortedException read (org.omg.CORBA.portable.InputStream is) {
		// No fields exist, so the stream is not read. A new instance is returned on every call.
		FenreTra.UserAbortedException _ex = new FenreTra.UserAbortedException();
		return _ex;
	}
	/**
	* Writes <code>UserAbortedException</code> to OutputStream.
	* @param os	OutputStream to be written to.
	* @param val <code>UserAbortedException</code> to be written
	*/
	public static void write (org.omg.CORBA.portable.OutputStream os, FenreTra.UserAbortedException val) {
	}
	/**
	* Returns TypeCode of <code>UserAbortedException</code>
	*/
	public static org.omg.CORBA.TypeCode type () {
		// Zero members. The empty array below is still required to build the exception TypeCode.
		int $member_count = 0;
		if (_type == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			org.omg.CORBA.StructMember $members[] = new org.omg.CORBA.StructMember[$member_count];
			 // The ID and name become what extract compares with, so they must stay fixed.
			 _type = orb.create_exception_tc (FenreTra.UserAbortedExceptionHelper.id(), "UserAbortedException", $members);
		}
		return _type;
	}
	/**
	* Inserts <code>UserAbortedException</code> to <code>Any</code>
	* @param a Any
	* @param _ex UserAbortedException object
	*/
	public static void insert (org.omg.CORBA.Any a, FenreTra.UserAbortedException _ex) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		// Writes nothing and ignores _ex, even when it is null. Only the TypeCode distinguishes
		// this Any.
		FenreTra.UserAbortedExceptionHelper.write (out,_ex);
		a.read_value (out.create_input_stream (), FenreTra.UserAbortedExceptionHelper.type ());
	}
	/**
	* Extracts <code>Any</code> to <code>UserAbortedException</code>
	* @param a Any
	*/
	public static FenreTra.UserAbortedException extract (org.omg.CORBA.Any a) {
		if (!a.type().equal(FenreTra.UserAbortedExceptionHelper.type()))
			throw new org.omg.CORBA.BAD_OPERATION();
		// Only reached when the TypeCode matches. Otherwise BAD_OPERATION is thrown first.
		return FenreTra.UserAbortedExceptionHelper.read (a.create_input_stream());
	}
	/**
	* Returns repository ID of <code>UserAbortedException</code>
	*/
	public static java.lang.String id() { return _id; }
	private static final java.lang.String _id = "IDL:FenreTra/UserAbortedException:1.0";
}
