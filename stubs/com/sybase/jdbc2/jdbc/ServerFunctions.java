/*
 * Part of the stand-in for the vendor's database server (see SybConnection and ServerCatalog):
 * the server's built-in functions that H2 lacks, as Java functions that ServerCatalog registers
 * in each H2 database (schema PUBLIC) and that its rewriting of the SQL calls.
 */
package com.sybase.jdbc2.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ServerFunctions {

	private ServerFunctions() {
	}

	/**
	 * object_id('[[db.]owner.]name'): the id of the object in the current or the named
	 * database, null when there is none; names may be in double quotes.
	 */
	public static Integer objectId(Connection c, String qualified) throws SQLException {
		if (qualified == null)
			return null;
		String[] parts = split(qualified);
		String db = parts.length > 2 && parts[parts.length - 3].length() > 0
		    ? parts[parts.length - 3] : c.getSchema();
		PreparedStatement ps = inDatabase(c, "select id from (" + ServerCatalog.sysobjects("?")
		    + ") o where o.name = ?", db);
		ps.setString(ps.getParameterMetaData().getParameterCount(), parts[parts.length - 1]);
		try {
			ResultSet rs = ps.executeQuery();
			return rs.next() ? Integer.valueOf(rs.getInt(1)) : null;
		} finally {
			ps.close();
		}
	}

	/** object_name(id[, dbid]): the name of the object with the id, or null. */
	public static String objectName(Connection c, Integer id, Integer dbid) throws SQLException {
		if (id == null)
			return null;
		String db = dbid == null ? c.getSchema() : dbName(c, dbid);
		if (db == null)
			return null;
		PreparedStatement ps = inDatabase(c, "select name from (" + ServerCatalog.sysobjects("?")
		    + ") o where o.id = ?", db);
		ps.setInt(ps.getParameterMetaData().getParameterCount(), id.intValue());
		try {
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			ps.close();
		}
	}

	public static String objectName(Connection c, Integer id) throws SQLException {
		return objectName(c, id, null);
	}

	/** db_id('name'): the id of the database, or null. */
	public static Integer dbId(Connection c, String name) throws SQLException {
		if (name == null)
			name = c.getSchema();
		PreparedStatement ps = c.prepareStatement("select dbid from ("
		    + ServerCatalog.SYSDATABASES + ") d where d.name = ?");
		ps.setString(1, name);
		try {
			ResultSet rs = ps.executeQuery();
			return rs.next() ? Integer.valueOf(rs.getInt(1)) : null;
		} finally {
			ps.close();
		}
	}

	/** db_name(id): the name of the database with the id, or null. */
	public static String dbName(Connection c, Integer id) throws SQLException {
		if (id == null)
			return c.getSchema();
		PreparedStatement ps = c.prepareStatement("select name from ("
		    + ServerCatalog.SYSDATABASES + ") d where d.dbid = ?");
		ps.setInt(1, id.intValue());
		try {
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			ps.close();
		}
	}

	public static Integer suserId(Connection c) throws SQLException {
		return suserId(c, null);
	}

	/** suser_id('login'): the login's id, or null. */
	public static Integer suserId(Connection c, String login) throws SQLException {
		PreparedStatement ps = c.prepareStatement("select suid from (" + ServerCatalog.SYSLOGINS
		    + ") l where l.name = ?");
		ps.setString(1, login == null ? c.getMetaData().getUserName().toLowerCase() : login);
		try {
			ResultSet rs = ps.executeQuery();
			return rs.next() ? Integer.valueOf(rs.getInt(1)) : null;
		} finally {
			ps.close();
		}
	}

	/** suser_name(suid): the login's name, or null. */
	public static String suserName(Connection c, Integer suid) throws SQLException {
		PreparedStatement ps = c.prepareStatement("select name from (" + ServerCatalog.SYSLOGINS
		    + ") l where l.suid = ?");
		// A null suid looks up suid 1 rather than the session's login, unlike the server, where
		// suser_name() with no argument names the current login.
		ps.setInt(1, suid == null ? 1 : suid.intValue());
		try {
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			ps.close();
		}
	}

	/** proc_role('role'): 1 when the session's login has the role; the login sa has them all. */
	public static int procRole(Connection c, String role) throws SQLException {
		// The role argument is ignored: only the login sa gives 1 and every other login gives 0,
		// unlike the server, whose proc_role checks the session's active roles.
		return c.getMetaData().getUserName().equalsIgnoreCase("sa") ? 1 : 0;
	}

	/**
	 * used_pgs(id, doampg[, ioampg]) and reserved_pgs(id, doampg): H2 keeps no pages per table
	 * or index: 0.
	 */
	public static int pages(Integer id, Integer doampg) {
		return 0;
	}

	public static int pages(Integer id, Integer doampg, Integer ioampg) {
		return 0;
	}

	/** valid_name('text'): 1 when the text can be a name without quotes, else 0. */
	public static int validName(String name) {
		if (name == null || name.length() == 0 || name.length() > 255)
			return 0;
		char f = name.charAt(0);
		if (!Character.isLetter(f) && f != '_' && f != '#' && f != '@')
			return 0;
		for (int i = 1; i < name.length(); i++) {
			char ch = name.charAt(i);
			if (!Character.isLetterOrDigit(ch) && "_#@$".indexOf(ch) < 0)
				return 0;
		}
		return 1;
	}

	/** sql with db set for each of its parameters but the last. */
	private static PreparedStatement inDatabase(Connection c, String sql, String db)
	    throws SQLException {
		PreparedStatement ps = c.prepareStatement(sql);
		int n = ps.getParameterMetaData().getParameterCount();
		for (int i = 1; i < n; i++)
			ps.setString(i, db);
		return ps;
	}

	/** The parts of a dotted name, without the double quotes around a part. */
	static String[] split(String name) {
		java.util.List<String> parts = new java.util.ArrayList<String>();
		StringBuilder b = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < name.length(); i++) {
			char ch = name.charAt(i);
			if (ch == '"')
				quoted = !quoted;
			else if (ch == '.' && !quoted) {
				parts.add(b.toString());
				b.setLength(0);
			} else
				b.append(ch);
		}
		parts.add(b.toString());
		return parts.toArray(new String[parts.size()]);
	}
}
