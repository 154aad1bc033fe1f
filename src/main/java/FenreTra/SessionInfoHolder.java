package FenreTra;

/**
 * <code>SessionInfo</code> instance
*/
public final class SessionInfoHolder implements org.omg.CORBA.portable.Streamable{
	// Instance of SessionInfo to be held
	public FenreTra.SessionInfo value;
	// Constructor
	public SessionInfoHolder () {
	}
	/**
	* Constructor for SessionInfoHolder
	* Initializes instance with <code>initial</code>
	*/
	 public SessionInfoHolder (FenreTra.SessionInfo initial) {
	// Stores the reference as passed. The default constructor leaves value null.
	value = initial;
	}
	/**
	* Return the <code>TypeCode</code> of SessionInfo.
	* @return TypeCode of SessionInfo
	*/
	public org.omg.CORBA.TypeCode _type () {
	return FenreTra.SessionInfoHelper.type ();
	}
	/** 
	* Reads instance in from specified <code>InputStream</code>.
	* @param _in InputStream to be read in from
	*/
	public void _read (org.omg.CORBA.portable.InputStream _in) {
	// Overwrites value with the decoded reference, which may be null.
	value = FenreTra.SessionInfoHelper.read (_in);
	}
	/**
	* Writes instance out to specified <code>OutputStream</code>.
	* @param _out OutputStream to be written to
	*/
	public void _write (org.omg.CORBA.portable.OutputStream _out) {
	FenreTra.SessionInfoHelper.write (_out, value);
	}
}
