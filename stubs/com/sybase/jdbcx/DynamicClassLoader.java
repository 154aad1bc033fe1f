/*
 * Stand-in for the vendor JDBC driver's class loader for classes kept in the database. The H2
 * database behind the driver stand-in keeps no classes, so it loads what its parent loads.
 */
package com.sybase.jdbcx;

public class DynamicClassLoader extends ClassLoader {

	/**
	 * Only the constructor is given, so every class comes from the parent loader, unlike the
	 * driver's own loader, which can fetch classes that the server stores.
	 */
	public DynamicClassLoader(ClassLoader parent) {
		super(parent);
	}
}
