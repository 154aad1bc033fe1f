package jcs.util;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

/** Base of the tests that use the driver stand-in: its database files in a folder of the class. */
public abstract class StandInDatabase {

	@ClassRule
	public static TemporaryFolder dir = new TemporaryFolder();

	protected static final String SERVER = "localhost:5000";

	@BeforeClass
	public static void standInFolder() {
		System.setProperty("jdbc.standin.dir", dir.getRoot().getPath());
	}

	/** The connections open on the stand-in server, the one that counts them included. */
	protected static int sessions() throws Exception {
		return ExecSql.querySingleInt("select count(*) from INFORMATION_SCHEMA.SESSIONS", SERVER);
	}
}
