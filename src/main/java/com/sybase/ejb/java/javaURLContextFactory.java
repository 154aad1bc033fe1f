/*
 * Resolves java: URL objects into a naming context. A single String yields a NamingContext built
 * from the environment, a String array yields the first context any element produces, a null
 * object yields null, and any other type raises IllegalArgumentException.
 */
package com.sybase.ejb.java;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.spi.ObjectFactory;

public class javaURLContextFactory implements ObjectFactory
 {
    public Object getObjectInstance(Object urlObj, Name name, Context nameCottext, Hashtable environment) throws Exception
    {
	if (urlObj == null)
	    return null;

	if (urlObj instanceof String) {
	    return getUsingURL((String)urlObj, environment);
	}
	else if (urlObj instanceof String[]) {
	    String[] urls = (String[])urlObj;
	    return getUsingURLs(urls, environment);
	}
	else {
	    throw new IllegalArgumentException("javaURLContextFactory.getObjectInstance: argument must be an java URL String or array of URLs");
	}
    }

    /**
     * The java: URL context: the provider's context over the java: environment entries.
     */
    static Context getUsingURL(String url, Hashtable environment) throws NamingException
    {
	// The url argument is not read; the result depends only on the environment passed in.
	return new com.sybase.ejb.NamingContext(environment, null);
    }

    private static Context getUsingURLs(String[] urls, Hashtable environment) 
    {
	// Tries the URLs in order, skipping any that throws NamingException; an empty array, or one
	// where none succeeds, gives null.
	for (int i = 0; i < urls.length; i++) {
	    String url = urls[i];
	    try {
		Context answer = getUsingURL(url, environment);
		if (answer != null) {
		    return answer;
		}
	    } catch (NamingException e) {
	    }
	}
	return null;
    }
}
