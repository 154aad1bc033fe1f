/*
 * Opening a Repository with a Tds URL and credentials must fail with exactly the SQLException
 * message "Connection authentication refused".
 */
package com.sybase.ep.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.SQLException;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RepositoryTest {

	@ClassRule
	public static TemporaryFolder dir = new TemporaryFolder();

	/** The connection-authentication signature that open sends is refused: no key passes. */
	@Test
	public void openIsRefusedAuthentication() throws Exception {
		// Points the driver's data directory at the class-wide temporary folder; the property is
		// not cleared afterwards.
		System.setProperty("jdbc.standin.dir", dir.getRoot().getPath());
		Repository repository = new Repository("jdbc:sybase:Tds:localhost:5000", "admin", "secret");
		try {
			repository.open();
			fail("the authentication signature was accepted");
		} catch (SQLException e) {
			// Compares the whole message, not just the exception type.
			assertEquals("Connection authentication refused", e.getMessage());
		}
	}
}
