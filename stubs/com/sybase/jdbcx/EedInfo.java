/*
 * Stand-in for the vendor JDBC driver's interface of extended error data, carried by the
 * exceptions and warnings of the driver stand-in (com.sybase.jdbc2.jdbc.SybSQLException and
 * SybSQLWarning).
 */
package com.sybase.jdbcx;

public interface EedInfo {

	int getSeverity();

	int getState();

	String getServerName();

	String getProcedureName();

	int getLineNumber();

	int getStatus();

	int getTranState();
}
