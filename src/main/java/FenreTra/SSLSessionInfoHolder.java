package FenreTra;

/**
 * <code>SSLSessionInfo</code> interface
*/
public final class SSLSessionInfoHolder implements org.omg.CORBA.portable.Streamable{
	// Instance of SSLSessionInfo to be held
	public FenreTra.SSLSessionInfo value;
	// Constructor
	public SSLSessionInfoHolder () {
	}
	/**
	* Constructor for SSLSessionInfoHolder
	* Initializes instance with <code>initial</code>
	*/
	 public SSLSessionInfoHolder (FenreTra.SSLSessionInfo initial) {
	// Holds the reference as passed. The no-argument form starts with value null.
	value = initial;
	}
	/**
	* Return the <code>TypeCode</code> of SSLSessionInfo.
	* @return TypeCode of SSLSessionInfo
	*/
	public org.omg.CORBA.TypeCode _type () {
	return FenreTra.SSLSessionInfoHelper.type ();
	}
	/** 
	* Reads instance in from specified <code>InputStream</code>.
	* @param _in InputStream to be read in from
	*/
	public void _read (org.omg.CORBA.portable.InputStream _in) {
	// Replaces value with the decoded reference, or with null if the stream held a null reference.
	value = FenreTra.SSLSessionInfoHelper.read (_in);
	}
	/**
	* Writes instance out to specified <code>OutputStream</code>.
	* @param _out OutputStream to be written to
	*/
	public void _write (org.omg.CORBA.portable.OutputStream _out) {
	FenreTra.SSLSessionInfoHelper.write (_out, value);
	}
}
