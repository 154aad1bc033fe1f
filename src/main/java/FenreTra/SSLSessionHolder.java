package FenreTra;

/**
 * <code>SSLSession</code> instance
*/
public final class SSLSessionHolder implements org.omg.CORBA.portable.Streamable{
	// Instance of SSLSession to be held
	public FenreTra.SSLSession value;
	// Constructor
	public SSLSessionHolder () {
	}
	/**
	* Constructor for SSLSessionHolder
	* Initializes instance with <code>initial</code>
	*/
	 public SSLSessionHolder (FenreTra.SSLSession initial) {
	// Stores the reference unchanged. The default constructor leaves value null until set.
	value = initial;
	}
	/**
	* Return the <code>TypeCode</code> of SSLSession.
	* @return TypeCode of SSLSession
	*/
	public org.omg.CORBA.TypeCode _type () {
	return FenreTra.SSLSessionHelper.type ();
	}
	/** 
	* Reads instance in from specified <code>InputStream</code>.
	* @param _in InputStream to be read in from
	*/
	public void _read (org.omg.CORBA.portable.InputStream _in) {
	// Replaces value outright. It becomes null when the stream carried a null reference.
	value = FenreTra.SSLSessionHelper.read (_in);
	}
	/**
	* Writes instance out to specified <code>OutputStream</code>.
	* @param _out OutputStream to be written to
	*/
	public void _write (org.omg.CORBA.portable.OutputStream _out) {
	FenreTra.SSLSessionHelper.write (_out, value);
	}
}
