package com.sybase.ejb;

import java.util.Hashtable;
import java.util.NoSuchElementException;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**********************************************************************
A NamingEnumeration implementation for the "java:" namespace.
*/
public class javaURLBindingEnumeration implements NamingEnumeration {
    private Hashtable _table;
    private java.util.Enumeration _nameList;

    javaURLBindingEnumeration(NamingContext namingContext) {
	_table    = namingContext._ejbData;
	// The enumeration reads the keys of the context's own table rather than a snapshot of them.
	_nameList = _table.keys();
    }

    public Object next() throws NamingException {
	if (! _nameList.hasMoreElements()) {
	    // When exhausted, this throws the unchecked NoSuchElementException, not a NamingException.
	    throw new NoSuchElementException();
	}

	// Every key is assumed to be a String; any other key type fails here with ClassCastException.
	String nameString = (String)_nameList.nextElement();
	// if the name is EJB ADMIN format, just return the first component
	int slash = nameString.indexOf("/");
	// For example, "ejb/Foo" yields "ejb", so keys sharing a first component produce repeated
	// names.
	if (slash != -1) {
	    nameString = nameString.substring(0, slash);
	}
	return nameString;
    }

    public boolean hasMore() throws NamingException {
	return _nameList.hasMoreElements();
    }

    public void close() {
    }

    // supplied for convenience
    public boolean hasMoreElements() {
	return _nameList.hasMoreElements();
    }

    // Enumeration variant of next(); failures are printed and yield null
    public Object nextElement() {
	try {
	    return next();
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	    return null;
	}
    }
}
