package FenreTra;

// Exception indicates a problem signing/verifying a message
public final class SignatureExceptionHolder implements org.omg.CORBA.portable.Streamable{
	// Instance of SignatureException to be held
	public FenreTra.SignatureException value;
	// Constructor
	public SignatureExceptionHolder () {
	}
	/**
	* Constructor for SignatureExceptionHolder
	* Initializes instance with <code>initial</code>
	*/
	 public SignatureExceptionHolder (FenreTra.SignatureException initial) {
	// Stores the exception as passed. The no-argument constructor leaves value null, and writing
	// that fails in the helper.
	value = initial;
	}
	/**
	* Return the <code>TypeCode</code> of SignatureException.
	* @return TypeCode of SignatureException
	*/
	public org.omg.CORBA.TypeCode _type () {
	return FenreTra.SignatureExceptionHelper.type ();
	}
	/** 
	* Reads instance in from specified <code>InputStream</code>.
	* @param _in InputStream to be read in from
	*/

	public void _read (org.omg.CORBA.portable.InputStream _in) {
	// Always yields a new exception instance, whose message is taken from the stream.
	value = FenreTra.SignatureExceptionHelper.read (_in);
	}
	/**
	* Writes instance out to specified <code>OutputStream</code>.
	* @param _out OutputStream to be written to
	*/

	public void _write (org.omg.CORBA.portable.OutputStream _out) {
	// Throws NullPointerException when value is null, because the helper dereferences it.
	FenreTra.SignatureExceptionHelper.write (_out, value);
	}
}
