/*
 * Stand-in for the vendor's JDBC driver, whose code can't be had, and for the database server it
 * talks to, of which none runs here: it hands the work to an H2 database kept in files.
 *
 * URL: jdbc:sybase:Tds:host:port[/database][?name=value&...]. Each host:port is one H2 database,
 * the file host_port (host: its address) under the folder that the system property
 * jdbc.standin.dir names (default target/standin-db under the current directory); a database
 * of the server is a schema of it ("master", always there, when the URL names none; a
 * database that the URL names is made when missing).
 * Properties (from the URL or the Properties, names in any case): user (default sa) and password
 * log in to H2; SqlInitString runs on connect as the server runs it.
 */
package com.sybase.jdbc2.jdbc;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import com.sybase.jdbcx.DynamicClassLoader;

/**
 * connect opens, or first makes, the H2 files named after the URL's host and port and never
 * contacts that host, unlike jConnect, which logs in to the server over TDS.
 */
public class SybDriver implements com.sybase.jdbcx.SybDriver {

	static final String TDS_PREFIX = "jdbc:sybase:Tds:";

	/** The system property naming the folder of the H2 database files. */
	public static final String DIR_PROPERTY = "jdbc.standin.dir";

	private int _version = 0;

	static {
		register(new SybDriver());
	}

	/** Registers driver with DriverManager as the class loads. */
	protected static void register(Driver driver) {
		try {
			DriverManager.registerDriver(driver);
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public SybDriver() {
	}

	public void setVersion(int version) throws SQLException {
		_version = version;
	}

	/**
	 * url and props are ignored, and the loader only wraps the thread's context class loader.
	 * jConnect's DynamicClassLoader uses them to reach the server it loads Java classes from.
	 */
	public DynamicClassLoader getClassLoader(String url, Properties props) throws SQLException {
		return new DynamicClassLoader(Thread.currentThread().getContextClassLoader());
	}

	public boolean acceptsURL(String url) throws SQLException {
		return url != null && url.regionMatches(true, 0, TDS_PREFIX, 0, TDS_PREFIX.length());
	}

	/** host:port[/database] of url: the part after the prefix, before any '?'. */
	String server(String url) {
		String s = url.substring(TDS_PREFIX.length());
		int q = s.indexOf('?');
		return q < 0 ? s : s.substring(0, q);
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		Properties props = new Properties();
		if (info != null)
			for (String key : info.stringPropertyNames())
				props.setProperty(key.toLowerCase(), info.getProperty(key));
		int q = url.indexOf('?');
		if (q > -1)
			for (String pair : url.substring(q + 1).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					props.setProperty(pair.substring(0, eq).toLowerCase(), pair.substring(eq + 1));
			}
		String server = server(url);
		String database = "master";
		int slash = server.indexOf('/');
		if (slash > -1) {
			if (slash + 1 < server.length())
				database = server.substring(slash + 1);
			server = server.substring(0, slash);
		}
		return open(server, database, props);
	}

	/** Opens the H2 database of server, with database as the current one. */
	protected Connection open(String server, String database, Properties props) throws SQLException {
		Properties login = new Properties();
		String user = props.getProperty("user");
		login.setProperty("user", user == null || user.length() == 0 ? "sa" : user);
		login.setProperty("password", props.getProperty("password", ""));
		Connection h2;
		try {
			h2 = new org.h2.Driver().connect(h2Url(server), login);
		} catch (SQLException e) {
			throw new SybSQLException("Login failed: " + e.getMessage(), e.getSQLState(),
			    4002, 14, server, 0, e);
		}
		SybConnection conn = new SybConnection(h2, server);
		try {
			Statement st = h2.createStatement();
			// the server always has master
			st.execute("CREATE SCHEMA IF NOT EXISTS master");
			ServerCatalog.install(h2, server);
			st.execute("CREATE SCHEMA IF NOT EXISTS \"" + database.replace("\"", "\"\"") + "\"");
			st.close();
			h2.setSchema(database);
			String init = props.getProperty("sqlinitstring");
			if (init != null && init.length() > 0) {
				List<Object> r = conn.runBatch(init);
				if (r == null)
					conn.runPlain(init);
			}
		} catch (SQLException e) {
			h2.close();
			throw (SQLException) conn.error(e);
		}
		return conn._proxy;
	}

	/** The H2 URL of the database of server (host:port): names of one host are one server. */
	static String h2Url(String server) {
		String dir = System.getProperty(DIR_PROPERTY, "target" + File.separator + "standin-db");
		int colon = server.lastIndexOf(':');
		if (colon > 0)
			try {
				server = InetAddress.getByName(server.substring(0, colon)).getHostAddress()
				    + server.substring(colon);
			} catch (UnknownHostException e) {
				// a host that no name service knows: its name
			}
		String file = new File(dir, server.replaceAll("[^A-Za-z0-9.-]", "_")).getAbsolutePath();
		return "jdbc:h2:file:" + file + ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;AUTO_SERVER=TRUE"
		    + ";NON_KEYWORDS=VALUE";
	}

	/**
	 * Only four properties are reported, and password never shows the value given. jConnect's
	 * driver describes its full set of connection properties.
	 */
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		DriverPropertyInfo version = new DriverPropertyInfo("VERSIONSTRING", "JDBC stand-in "
		    + getMajorVersion() + "." + getMinorVersion() + " on H2 "
		    + org.h2.engine.Constants.FULL_VERSION);
		version.description = "the driver's version";
		DriverPropertyInfo user = new DriverPropertyInfo("user", info.getProperty("user"));
		user.description = "the login name (default sa)";
		DriverPropertyInfo password = new DriverPropertyInfo("password", null);
		password.description = "the login password";
		DriverPropertyInfo init = new DriverPropertyInfo("SqlInitString",
		    info.getProperty("SqlInitString"));
		init.description = "statements run on connect";
		return new DriverPropertyInfo[] { version, user, password, init };
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return _version;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
