package FenreTra;

// Exception indicates that SSL is not enabled
public final class SSLNotEnabledErrorHolder implements org.omg.CORBA.portable.Streamable{
	// Instance of SSLNotEnabledError to be held
	public FenreTra.SSLNotEnabledError value;
	// Constructor
	public SSLNotEnabledErrorHolder () {
	}
	/**
	* Constructor for SSLNotEnabledErrorHolder
	* Initializes instance with <code>initial</code>
	*/
	 public SSLNotEnabledErrorHolder (FenreTra.SSLNotEnabledError initial) {
	// Stores the reference as given. The no-argument constructor leaves value null until _read or
	// a direct assignment fills it.
	value = initial;
	}
	/**
	* Return the <code>TypeCode</code> of SSLNotEnabledError.
	* @return TypeCode of SSLNotEnabledError
	*/
	public org.omg.CORBA.TypeCode _type () {
	return FenreTra.SSLNotEnabledErrorHelper.type ();
	}
	/** 
	* Reads instance in from specified <code>InputStream</code>.
	* @param _in InputStream to be read in from
	*/
	public void _read (org.omg.CORBA.portable.InputStream _in) {
	// Replaces value with a new instance decoded from the stream. Any earlier value is dropped,
	// not merged.
	value = FenreTra.SSLNotEnabledErrorHelper.read (_in);
	}
	/**
	* Writes instance out to specified <code>OutputStream</code>.
	* @param _out OutputStream to be written to
	*/
	public void _write (org.omg.CORBA.portable.OutputStream _out) {
	FenreTra.SSLNotEnabledErrorHelper.write (_out, value);
	}
}
