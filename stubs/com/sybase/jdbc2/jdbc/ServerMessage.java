/*
 * Part of the stand-in for the vendor's JDBC driver: the extended error data that the stand-in's
 * exceptions and warnings share. H2 reports no procedure or line, so these are the server's
 * values for a batch: state 1, line 1, status 0.
 */
package com.sybase.jdbc2.jdbc;

import com.sybase.jdbcx.EedInfo;

interface ServerMessage extends EedInfo {

	default int getState() {
		return 1;
	}

	default String getProcedureName() {
		return null;
	}

	default int getLineNumber() {
		return 1;
	}

	default int getStatus() {
		return 0;
	}
}
