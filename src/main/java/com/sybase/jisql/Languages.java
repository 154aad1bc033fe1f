/*
 * Holds one language under three names (display, Java and Sybase), each getter returning the
 * stored name.
 */
package com.sybase.jisql;

public class Languages {

	private String _sybaseLocale;

	private String _javaLocale;

	private String _prettyLocale;

	public Languages(String prettyLoc, String javaLoc, String sybaseLoc) {
		_sybaseLocale = sybaseLoc;
		_javaLocale = javaLoc;
		_prettyLocale = prettyLoc;
	}

	protected String getJavaLocale(String locale) {
		return _javaLocale;
	}

	protected String getPrettyLocale(String locale) {
		return _prettyLocale;
	}

	protected String getSybaseLocale(String locale) {
		return _sybaseLocale;
	}

	/**
	 * True when the text matches any of the three names, ignoring case.
	 */
	protected boolean recognizeLang(String checkThis) {
		return checkThis.equalsIgnoreCase(_sybaseLocale) || checkThis.equalsIgnoreCase(_javaLocale) || checkThis.equalsIgnoreCase(_prettyLocale);
	}
}
