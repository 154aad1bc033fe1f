package FenreTra;

// Exception indicates that user credentials could not be accessed
public final class UnableToAccessUserCredentialsErrorHolder implements org.omg.CORBA.portable.Streamable{
	// Instance of UnableToAccessUserCredentialsError to be held
	public FenreTra.UnableToAccessUserCredentialsError value;
	// Constructor
	public UnableToAccessUserCredentialsErrorHolder () {
	}
	/**
	* Constructor for UnableToAccessUserCredentialsErrorHolder
	* Initializes instance with <code>initial</code>
	*/
	 public UnableToAccessUserCredentialsErrorHolder (FenreTra.UnableToAccessUserCredentialsError initial) {
	// Stores the exception as given. The default constructor leaves value null.
	value = initial;
	}
	/**
	* Return the <code>TypeCode</code> of UnableToAccessUserCredentialsError.
	* @return TypeCode of UnableToAccessUserCredentialsError
	*/
	public org.omg.CORBA.TypeCode _type () {
	return FenreTra.UnableToAccessUserCredentialsErrorHelper.type ();
	}
	/** 
	* Reads instance in from specified <code>InputStream</code>.
	* @param _in InputStream to be read in from
	*/
	public void _read (org.omg.CORBA.portable.InputStream _in) {
	// Consumes no bytes, yet still replaces value with a new instance, so the previous object is
	// lost.
	value = FenreTra.UnableToAccessUserCredentialsErrorHelper.read (_in);
	}
	/**
	* Writes instance out to specified <code>OutputStream</code>.
	* @param _out OutputStream to be written to
	*/
	public void _write (org.omg.CORBA.portable.OutputStream _out) {
	// Safe with a null value, since the helper's write writes nothing and does not touch its
	// argument.
	FenreTra.UnableToAccessUserCredentialsErrorHelper.write (_out, value);
	}
}
