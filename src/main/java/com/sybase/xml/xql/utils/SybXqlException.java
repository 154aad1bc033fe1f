package com.sybase.xml.xql.utils;

/**
 * This class represents the xql exception accessed by xql queries,
 * reporting errors to the application programmer.
 */
public class SybXqlException extends Exception{
	
	/**
	 * Creates a default instance
	 */ 
	public SybXqlException(){
		// Without a message, getMessage() returns null.
		super();	
	}
	/**
	 * Creates an an instance with the specified error message
	 * @param msg Error message
	 */
	public SybXqlException(String msg){
		super(msg);
	}
}
