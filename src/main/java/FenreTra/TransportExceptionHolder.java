package FenreTra;

// Exception indicates a transport problem
public final class TransportExceptionHolder implements org.omg.CORBA.portable.Streamable{
	// Instance of TransportException to be held
	public FenreTra.TransportException value;
	// Constructor
	public TransportExceptionHolder () {
	}
	/**
	* Constructor for TransportExceptionHolder
	* Initializes instance with <code>initial</code>
	*/
	 public TransportExceptionHolder (FenreTra.TransportException initial) {
	// Keeps the given exception. The default constructor leaves value null.
	value = initial;
	}
	/**
	* Return the <code>TypeCode</code> of TransportException.
	* @return TypeCode of TransportException
	*/
	public org.omg.CORBA.TypeCode _type () {
	return FenreTra.TransportExceptionHelper.type ();
	}
	/** 
	* Reads instance in from specified <code>InputStream</code>.
	* @param _in InputStream to be read in from
	*/
	public void _read (org.omg.CORBA.portable.InputStream _in) {
	// Installs a fresh exception holding the message and error code from the stream.
	value = FenreTra.TransportExceptionHelper.read (_in);
	}
	/**
	* Writes instance out to specified <code>OutputStream</code>.
	* @param _out OutputStream to be written to
	*/
	public void _write (org.omg.CORBA.portable.OutputStream _out) {
	// Fails with NullPointerException if value is still null.
	FenreTra.TransportExceptionHelper.write (_out, value);
	}
}
