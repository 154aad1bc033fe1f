package FenreTra;

// Sequence of strings
public final class StringSeqHolder implements org.omg.CORBA.portable.Streamable{
	// Instance of StringSeq to be held
	public java.lang.String[] value;
	// Constructor
	public StringSeqHolder () {
	}
	/**
	* Constructor for StringSeqHolder
	* Initializes instance with <code>initial</code>
	*/
	 public StringSeqHolder (java.lang.String[] initial) {
	value = initial;
	}
	/**
	* Return the <code>TypeCode</code> of StringSeq.
	* @return TypeCode of StringSeq
	*/
	public org.omg.CORBA.TypeCode _type () {
	return FenreTra.StringSeqHelper.type ();
	}
	/** 
	* Reads instance in from specified <code>InputStream</code>.
	* @param _in InputStream to be read in from
	*/
	public void _read (org.omg.CORBA.portable.InputStream _in) {
	// Always leaves value non-null, since read allocates an array even for length 0.
	value = FenreTra.StringSeqHelper.read (_in);
	}
	/**
	* Writes instance out to specified <code>OutputStream</code>.
	* @param _out OutputStream to be written to
	*/
	public void _write (org.omg.CORBA.portable.OutputStream _out) {
	// A null value is written as an empty sequence, so a round trip turns null into a zero-length
	// array.
	FenreTra.StringSeqHelper.write (_out, value);
	}
}
