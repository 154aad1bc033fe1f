/*
 * Stand-in for the vendor's in-server JDBC driver (URL jdbc:sybase:asejdbc, the connection of
 * code that runs inside the database server): the driver stand-in com.sybase.jdbc2.jdbc.SybDriver
 * on a default H2 database, the file "local" in the same folder, logged in as sa.
 */
package sybase.asejdbc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import com.sybase.jdbc2.jdbc.SybDriver;

public class ASEDriver extends SybDriver {

	static final String URL = "jdbc:sybase:asejdbc";

	static {
		register(new ASEDriver());
	}

	public ASEDriver() {
	}

	public boolean acceptsURL(String url) throws SQLException {
		return url != null && url.equalsIgnoreCase(URL);
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		return open("local", "master", new Properties());
	}
}
