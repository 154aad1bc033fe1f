/*
 * Stand-in for the vendor JDBC driver's warning: a warning of the H2 database behind the driver
 * stand-in, with the extended error data that the server sends along (severity 10 and below).
 */
package com.sybase.jdbc2.jdbc;

import java.sql.SQLWarning;

public class SybSQLWarning extends SQLWarning implements ServerMessage {

	private final String _serverName;
	private final int _tranState;

	SybSQLWarning(String message, String sqlState, int errorCode, String serverName,
	    int tranState, Throwable cause) {
		super(message, sqlState, errorCode, cause);
		_serverName = serverName;
		_tranState = tranState;
	}

	public int getSeverity() {
		// This is always 10 here, whatever the message, while the driver's warning reports the
		// severity that the server sent, which can be lower.
		return 10;
	}

	public String getServerName() {
		return _serverName;
	}

	public int getTranState() {
		return _tranState;
	}
}
