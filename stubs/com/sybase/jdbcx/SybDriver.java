/*
 * Stand-in for the interface of the vendor's JDBC driver, whose code can't be had. The driver
 * stand-in that implements it (com.sybase.jdbc2.jdbc.SybDriver) hands the work to H2.
 */
package com.sybase.jdbcx;

import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

public interface SybDriver extends Driver {

	/** Chooses the driver behaviour version; 0 is the default. */
	void setVersion(int version) throws SQLException;

	/** A class loader for classes that the database at url serves. */
	DynamicClassLoader getClassLoader(String url, Properties props) throws SQLException;
}
