/*
 * Answers whether a named trace flag is on by reading the xql.trace system property afresh on
 * every call and splitting it at commas and blanks. Matching is exact and case-sensitive, so
 * "t307" does not turn on T307, and a change to the property takes effect on the next call.
 */
package com.sybase.xml.xql.utils;

import java.util.StringTokenizer;

/**
 * Trace switches of the query engine. A flag such as T106 or T307 is on when the system property
 * xql.trace names it (flags separated by commas or blanks, e.g. -Dxql.trace=T307,T305); without
 * the property every flag is off.
 */
public class XmlTrace {

    public static final String TRACE_PROPERTY = "xql.trace";

    static public boolean isTraceOn(String flag) {
	String flags = System.getProperty(TRACE_PROPERTY);
	if (flags == null)
	    return false;
	StringTokenizer st = new StringTokenizer(flags, ", ");
	while (st.hasMoreTokens()) {
	    if (st.nextToken().equals(flag))
		return true;
	}
	return false;
    }
}
