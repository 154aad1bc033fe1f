package com.sybase.xml.xql.utils;

/**
 * This class represents the exception thrown due to an internal error,
 * normally encountered when a critical error has occurred during xml processing
 */
public class SybXmlInternalException extends Exception {

	public SybXmlInternalException(){
		// Without a message, getMessage() returns null.
		super();	
	}
	/**
	 * This constructor sets the specified error message
	 * @param msg Error message
	 */
	public SybXmlInternalException(String msg){
		// binarySearch throws this for unknown classes and for failed value reads.
		super(msg);
	}
}
