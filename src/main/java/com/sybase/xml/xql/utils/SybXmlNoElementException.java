package com.sybase.xml.xql.utils;

/**
 * This class represents an exception for a row which does not have any element
 */
public class SybXmlNoElementException extends Exception {

    /**
     * Creates a default instance
     */
    public SybXmlNoElementException() {
        // With this constructor, getMessage() returns null.
        super();
    }

    /**
     * Creates an instance with the specified error message
     * 
     * @param msg Error message
     */
    public SybXmlNoElementException(String msg) {
        super(msg);
    }
}
