package FenreTra;

/**
 * <code>SSLServiceProvider</code> interface
*/
public final class SSLServiceProviderHolder implements org.omg.CORBA.portable.Streamable{
	// Instance of SSLServiceProvider to be held
	public FenreTra.SSLServiceProvider value;
	// Constructor
	public SSLServiceProviderHolder () {
	}
	/**
	* Constructor for SSLServiceProviderHolder
	* Initializes instance with <code>initial</code>
	*/
	 public SSLServiceProviderHolder (FenreTra.SSLServiceProvider initial) {
	// Keeps the reference as passed. The no-argument constructor leaves value null until it is
	// assigned or read.
	value = initial;
	}
	/**
	* Return the <code>TypeCode</code> of SSLServiceProvider.
	* @return TypeCode of SSLServiceProvider
	*/
	public org.omg.CORBA.TypeCode _type () {
	return FenreTra.SSLServiceProviderHelper.type ();
	}
	/** 
	* Reads instance in from specified <code>InputStream</code>.
	* @param _in InputStream to be read in from
	*/
	public void _read (org.omg.CORBA.portable.InputStream _in) {
	// Overwrites value with whatever the helper decodes, which is null if the stream carried a
	// null reference.
	value = FenreTra.SSLServiceProviderHelper.read (_in);
	}
	/**
	* Writes instance out to specified <code>OutputStream</code>.
	* @param _out OutputStream to be written to
	*/
	public void _write (org.omg.CORBA.portable.OutputStream _out) {
	FenreTra.SSLServiceProviderHelper.write (_out, value);
	}
}
