package com.sybase.xml.xql.utils;

/**
 * This class represents a specialized XML exception.The exception will
 * be thrown when there are malformed data or invalid input arguments
 * within the xml data.
 *
 */
public class SybXmlBadDataException extends Exception {

	public SybXmlBadDataException(){
		// Without a message, getMessage() returns null.
		super();	
	}
	/**
	 * Creates a bad data exception with an error message
	 * @param msg Error message
	 */
	public SybXmlBadDataException(String msg){
		// During a ValueIndex search, binarySearch rethrows this as SybXmlInternalException.
		super(msg);
	}
}
