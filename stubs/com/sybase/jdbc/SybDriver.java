/*
 * Stand-in for the vendor's older JDBC driver class: the same driver as
 * com.sybase.jdbc2.jdbc.SybDriver, which hands the work to H2 (see there for URL and folder).
 */
package com.sybase.jdbc;

public class SybDriver extends com.sybase.jdbc2.jdbc.SybDriver {

	static {
		register(new SybDriver());
	}

	public SybDriver() {
	}
}
