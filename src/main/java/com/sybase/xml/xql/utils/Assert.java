/*
 * Runtime assertion helpers: a false condition throws an unchecked RuntimeException. Its message
 * names the class of the passed object and appends the optional message. Every overload funnels
 * into the three-argument assert_.
 */
package com.sybase.xml.xql.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Assert {

	static public void assert_(Object o_, boolean _b) {
    	assert_(o_, _b, null);
    }
    
    static public void assert_(Object o_, boolean _b, String msg) {
    	
    	if (!_b) {
    		Throwable th =  new Exception("");
    		
			StringWriter strWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(strWriter);
			th.printStackTrace(printWriter);
			
			String tryit = "Assertion failed in " + className(o_);
	        if (msg != null) {
	            tryit += ", " + msg;
	        }
                            
	        printWriter.close();
	        try {strWriter.close();} catch(Exception e2) {}
	        throw new RuntimeException(tryit);
        }

    }
    static public void assert__2(Object o_, boolean _b, String msg) {
		assert_(o_, _b, msg);
    }
    static public void assert_(boolean b) {
		assert_(null, b);
    }
       
    /**
     * A null object gives an empty class name, so the message reads "Assertion failed in " with
     * nothing after it.
     */
    static private String className(Object o) {
		if (o != null) {
            return o.getClass().getName();
	    } else {
            return "";
	    }
    }

    
    
}
