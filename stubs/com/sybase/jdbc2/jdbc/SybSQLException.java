/*
 * Stand-in for the vendor JDBC driver's exception: an error of the H2 database behind the driver
 * stand-in, with the extended error data that the server sends along.
 */
package com.sybase.jdbc2.jdbc;

import java.sql.SQLException;

public class SybSQLException extends SQLException implements ServerMessage {

	private final int _severity;
	private final String _serverName;
	private final int _tranState;

	SybSQLException(String message, String sqlState, int errorCode, int severity,
	    String serverName, int tranState, Throwable cause) {
		super(message, sqlState, errorCode, cause);
		_severity = severity;
		_serverName = serverName;
		_tranState = tranState;
	}

	public int getSeverity() {
		return _severity;
	}

	public String getServerName() {
		return _serverName;
	}

	public int getTranState() {
		return _tranState;
	}
}
