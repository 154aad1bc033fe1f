/*
 * Runs statements through ExecSql against databases whose files go in a class-wide temporary
 * folder. The folder is named by the jdbc.standin.dir system property, which database sets before
 * any test runs.
 */
package jcs.util;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExecSqlTest {

	@ClassRule
	public static TemporaryFolder dir = new TemporaryFolder();

	@BeforeClass
	public static void database() {
		// Set before the first ExecSql call, so both tests keep their database files in this
		// class's folder.
		System.setProperty("jdbc.standin.dir", dir.getRoot().getPath());
	}

	/** The order table statement as OrderXml.createOrderTable sends it, run twice. */
	@Test
	public void createsTableOnceThroughTheDriver() throws Exception {
		// The guarded create does nothing when the table exists, so the second run keeps the
		// inserted row and the count of user tables stays at one.
		String create = " if not exists (select name from sysobjects where name= 'orders' and type = 'U' )"
		    + " exec ( '  create table orders (customer_id varchar(5) not null, quantity int not null)')";
		ExecSql.statement(create, "localhost:5000");
		ExecSql.statement("insert into orders values ('c1', 3)", "localhost:5000");
		ExecSql.statement(create, "localhost:5000");
		assertEquals(3, ExecSql.querySingleInt("select quantity from orders", "localhost:5000"));
		assertEquals("orders", ExecSql.querySingleString(
		    "select name from sysobjects where type = 'U'", "localhost:5000"));
	}

	/** A blank server is the in-server connection, on a database of its own. */
	@Test
	public void blankServerUsesTheDefaultDatabase() throws Exception {
		// A blank server string reaches the same database as jdbc:default:connection, which is
		// separate from the named server's. The new table is therefore counted once there and not
		// at all on the named server.
		ExecSql.statement("create table local_only (a int)", "");
		assertEquals(1, ExecSql.querySingleInt(
		    "select count(*) from sysobjects where name = 'local_only'", "jdbc:default:connection"));
		assertEquals(0, ExecSql.querySingleInt(
		    "select count(*) from sysobjects where name = 'local_only'", "localhost:5000"));
	}
}
