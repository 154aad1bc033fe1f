/*
 * Opens JDBC connections to a Sybase server and runs simple SQL over them. connectTo picks the
 * driver and URL from the server string. statement runs an update and closes everything itself.
 * query leaves its statement and connection open, so the caller must pass the ResultSet to
 * closeAll. The single-value helpers follow that pattern and throw unless exactly one row comes
 * back.
 */
package jcs.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

public class ExecSql {
	
	private ExecSql() {		// Prevent instantiation
	} 
	
	//////////////////////////////////////////////////////
	//
	// Connecting to and querying the server
	//
	//////////////////////////////////////////////////////

	public static Connection connectTo(String server) throws Exception {

		String driverName = "com.sybase.jdbc.SybDriver";
		String aseDriverName = "sybase.asejdbc.ASEDriver";
		String tdsPrefix = "jdbc:sybase:Tds:";
		String aseUrl = "jdbc:sybase:asejdbc";

		String dbUrl;

		// A blank server, or the literal default-connection URL, selects the ASE driver and its
		// fixed URL. Anything else is appended to the Tds prefix, so "host:5000" gives
		// "jdbc:sybase:Tds:host:5000".
		if ((StringUtil.isNothing(server)) 
				|| (server.equals("jdbc:default:connection"))) {

			// Loading the driver class lets it register with DriverManager before getConnection
			// looks it up.
			Class.forName(aseDriverName);
			dbUrl = aseUrl;
		} else {
			
			Class.forName(driverName);
			
			StringBuffer oSB = new StringBuffer();

			oSB.append(tdsPrefix).append(server);

			dbUrl = oSB.toString();
		}

		return DriverManager.getConnection(dbUrl);
		
	}

	//////////////////////////////////////////////////////
	//
	// Wrappers around basic java.sql.Statement methods
	//
	//////////////////////////////////////////////////////
	public static void statement(String query, String server) throws Exception {
		// Every call opens a new connection. The connection and the statement are closed before
		// returning.
		Connection conn = connectTo(server);
		try {
			Statement stmt = conn.createStatement();
			try {
				stmt.executeUpdate(query);
			} finally {
				stmt.close();
			}
		} finally {
			conn.close();
		}
	}

	public static ResultSet query(String query, String server) throws Exception {
		// The result set is returned with its statement and connection still open; the caller
		// closes all three with closeAll.
		Connection conn = connectTo(server);
		Statement stmt = conn.createStatement();
		return stmt.executeQuery(query);
	}
	public static String querySingleString (String query, String server)
											  throws Exception {
		ResultSet rs = query (query, server);
		try {
			if (!rs.next())
				throw new Exception ("Select returned no rows");
			String rc = rs.getString(1);
			// A second row is an error, and the finally block still closes the result set,
			// statement and connection.
			if (rs.next())
				throw new Exception ("Select returned more than one row");
			return rc;
		} finally {
			closeAll(rs);
		}
	}
	public static int querySingleInt (String query, String server)
											  throws Exception {
		ResultSet rs = query (query, server);
		try {
			if (!rs.next())
				throw new Exception ("Select returned no rows");
			int rc = rs.getInt(1);
			if (rs.next())
				throw new Exception ("Select returned more than one row");
			return rc;
		} finally {
			closeAll(rs);
		}
	}

	public static void closeAll(ResultSet rs) throws Exception {
		// The statement and connection are fetched before anything is closed, since a closed
		// result set no longer answers getStatement.
		Statement stmt = rs.getStatement();
		Connection conn = stmt.getConnection();
		try {
			rs.close();
			stmt.close();
		} finally {
			// The connection is closed in finally, so it is released even if closing the result
			// set or statement throws.
			conn.close();
		}
	}

}
