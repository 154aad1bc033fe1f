package com.sybase.xml.xql.utils;

/**
 * This class represents the XML Invalid path exception accessed by XQL queries.
 */
public class SybXmlInvalidPathException extends Exception {

	public SybXmlInvalidPathException(){
		// Without a message, getMessage() returns null.
		super();	
	}
	
	/**
	 * Sets the specified error message
	 * @param msg Error message
	 */
	public SybXmlInvalidPathException(String msg){
		super(msg);
	}
}
