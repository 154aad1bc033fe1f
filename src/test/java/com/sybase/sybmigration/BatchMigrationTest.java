/*
 * Runs one whole SybMigrate batch session against two databases reached over the Sybase JDBC
 * driver, then checks the target and the repository's task status. The class setup builds the
 * source database, opens the target and writes the resource file that every session reads. Each
 * session resets the shared Global state through start, parses that file with ResourceFile and
 * runs one mode, so setup must come before migration and migration before validation. The other
 * tests check message writers and their log files, and that migration refuses to run without
 * setup.
 */
package com.sybase.sybmigration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A batch session as SybMigrate runs one (-r FILE -m setup, then -m migrate, then -m validate):
 * two tables with rows, an index, a primary key, a unique key, a foreign key and a view go from
 * one server of the driver stand-in to the other.
 */
public class BatchMigrationTest {

	/**
	 * The rule makes the folder before the class setup runs and deletes it after the last test;
	 * the database files, resource files and logs all go in it.
	 */
	@ClassRule
	public static TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Set once in servers and read by every session, so all the tests depend on the class setup
	 * having written it.
	 */
	private static File rs;

	/**
	 * These host:port values are written again as source_ase and target_ase in the resource text
	 * below, so a change here must be made there too.
	 */
	private static final String SRC = "localhost:9170";
	private static final String TGT = "localhost:9171";

	@BeforeClass
	public static void servers() throws Exception {
		// The property must be set before the first connection so that the driver keeps its
		// databases in the class's temporary folder.
		System.setProperty("jdbc.standin.dir", dir.getRoot().getPath());
		// Loading the driver class lets DriverManager resolve the jdbc:sybase: URLs that follow.
		Class.forName("com.sybase.jdbc2.jdbc.SybDriver");
		Connection src = DriverManager.getConnection("jdbc:sybase:Tds:" + SRC + "/shop", "sa", "");
		Statement st = src.createStatement();
		st.execute("create table customers (id int not null, name varchar(40) not null, "
		    + "constraint customers_pk primary key (id), constraint customers_uk unique (name))");
		st.execute("create table orders (id int not null, customer_id int not null, "
		    + "amount numeric(10,2) null)");
		st.execute("create index orders_cust on orders (customer_id)");
		// The foreign key is added after both tables exist, and it is the object that
		// referential_constraint_create_list names as dbo.orders_fk.
		st.execute("alter table orders add constraint orders_fk foreign key (customer_id) "
		    + "references customers (id)");
		// Only order 10 (99.50) has an amount over 50, which is why the view check later expects
		// one row.
		st.execute("create view big_orders as select id, amount from orders where amount > 50");
		st.execute("insert into customers values (1, 'Acme'), (2, 'Bolt')");
		st.execute("insert into orders values (10, 1, 99.50), (11, 1, 5.25), (12, 2, 7.00)");
		src.close();
		// The target is only opened and closed, and no objects are made in it, so setup and
		// migration must create every table, key, index and view there.
		DriverManager.getConnection("jdbc:sybase:Tds:" + TGT + "/shop", "sa", "").close();
		rs = dir.newFile("shop.rs");
		FileWriter w = new FileWriter(rs);
		w.write("[server]\nsource_ase = localhost:9170\nsource_ase_login = sa\n"
		    + "source_ase_password =\ntarget_ase = localhost:9171\ntarget_ase_login = sa\n"
		    + "target_ase_password =\n[database]\nsource_database_name = shop\n"
		    + "target_database_name = shop\nwork_database_size = 10\n"
		    + "table_create_list = dbo.customers, dbo.orders\n"
		    + "table_migrate_list = dbo.customers, dbo.orders\n"
		    + "index_create_list = dbo.customers.customers_pk, dbo.customers.customers_uk, "
		    + "dbo.orders.orders_cust\nreferential_constraint_create_list = dbo.orders_fk\n"
		    + "view_create_list = dbo.big_orders\n");
		w.close();
	}

	/** What SybMigrate.main does for -r rs -m mode, up to the session. */
	private static ResourceFile session(int mode) {
		start(mode);
		ResourceFile r = new ResourceFile(rs.getPath());
		assertTrue(r.processFile());
		return r;
	}

	/**
	 * Each run begins from cleared globals; the log is named "log" plus the mode number, so every
	 * mode writes a log of its own.
	 */
	private static void start(int mode) {
		Global.clear();
		Global.Msg = new Message("com.sybase.sybmigration.lang.messages");
		Global.Mode = mode;
		Global.ResourceFile = rs.getPath();
		Global.LogFile = new File(dir.getRoot(), "log" + mode).getPath();
		// The writer is made last, after LogFile is set, because a MessageWriter takes its log
		// from Global.LogFile when it is built (replacedWriterCollected relies on this).
		Global.MsgWriter = new MessageWriter();
	}

	/**
	 * Opens a new target connection on each call and joins the first two columns with a space, so
	 * two rows print as "[1 Acme, 2 Bolt]".
	 */
	private static List<String> rows(String sql) throws Exception {
		Connection tgt = DriverManager.getConnection("jdbc:sybase:Tds:" + TGT + "/shop", "sa", "");
		List<String> l = new ArrayList<String>();
		ResultSet r = tgt.createStatement().executeQuery(sql);
		while (r.next())
			l.add(r.getString(1) + " " + r.getString(2));
		tgt.close();
		return l;
	}

	@Test
	public void setupMigrateValidate() throws Exception {
		assertTrue(session(Global.SETUP_MODE).doSetupSession());
		assertTrue(session(Global.MIGRATION_MODE).doMigrateValidateSession());
		assertEquals("[1 Acme, 2 Bolt]", rows("select id, name from customers order by id").toString());
		// The numeric(10,2) column comes back with two decimals, so 7 reads as "7.00".
		assertEquals("[10 99.50, 11 5.25, 12 7.00]",
		    rows("select id, amount from orders order by id").toString());
		assertEquals("[10 99.50]", rows("select id, amount from big_orders").toString());
		assertEquals("[customers_pk PRIMARY KEY, customers_uk UNIQUE, orders_fk FOREIGN KEY]",
		    rows("select CONSTRAINT_NAME, CONSTRAINT_TYPE from INFORMATION_SCHEMA.TABLE_CONSTRAINTS "
		    + "where TABLE_SCHEMA = 'shop' order by CONSTRAINT_NAME").toString());
		// Filtering on INDEX_TYPE_NAME 'INDEX' leaves out the indexes behind the key constraints,
		// so only orders_cust remains.
		assertEquals("[orders_cust orders]", rows("select INDEX_NAME, TABLE_NAME from "
		    + "INFORMATION_SCHEMA.INDEXES where TABLE_SCHEMA = 'shop' and INDEX_TYPE_NAME = 'INDEX'")
		    .toString());

		assertTrue(session(Global.VALIDATION_MODE).doMigrateValidateSession());
		MigrationPath path = Global.Session.getPath("shop", "shop");
		Global.Mode = Global.VALIDATION_MODE;
		ArrayList status = Global.Repository.getStatusList(path, null);
		// There is one row per task type, as the "DAT" lookup further down shows.
		assertEquals(5, status.size());
		for (Object row : status) {
			List<?> r = (List<?>) row;
			// selected = success: every task validated
			assertEquals(r.toString(), r.get(1), r.get(2));
		}

		// the status report (-m report -rn status) lists the 9 tasks, validated, also where the
		// views are named by the SQL form as all objects
		File sql = dir.newFile("sql.rs");
		FileWriter w = new FileWriter(sql);
		w.write(new String(Files.readAllBytes(rs.toPath())).replace(
		    "view_create_list = dbo.big_orders", "view_create_list_from_sql = <ALL_OBJECTS>"));
		w.close();
		for (File f : new File[] { rs, sql }) {
			start(Global.REPORT_MODE);
			ResourceFile report = new ResourceFile(f.getPath());
			assertTrue(report.processFile());
			Global.Reports = new int[] { 1 };
			// The report prints to System.out; the finally block restores it even when the
			// assertion fails, so later tests print as usual.
			PrintStream stdout = System.out;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			System.setOut(new PrintStream(out));
			try {
				assertTrue(report.doReportSession());
			} finally {
				System.setOut(stdout);
			}
			// split with limit -1 keeps the trailing piece, so n matches give n+1 parts: 9
			// validated tasks (2 table creates, 2 data copies, 3 indexes, 1 foreign key, 1 view)
			// give 10.
			assertEquals(out.toString(), 10, out.toString().split(" validated", -1).length);
		}

		// a row gone from the target: the data of that table no longer validates
		Connection tgt = DriverManager.getConnection("jdbc:sybase:Tds:" + TGT + "/shop", "sa", "");
		tgt.createStatement().execute("delete from orders where id = 12");
		tgt.close();
		// Row 12 now exists in the source but not the target: of the 2 selected data tasks,
		// customers succeeds and orders fails.
		assertTrue(session(Global.VALIDATION_MODE).doMigrateValidateSession());
		Global.Mode = Global.VALIDATION_MODE;
		List<?> data = (List<?>) Global.Repository.getStatusList(
		    Global.Session.getPath("shop", "shop"), "DAT").get(0);
		// type, selected, success, fail
		assertEquals("[DAT, 2, 1, 1]", data.subList(0, 4).toString());
	}

	@Test
	public void logFileInMissingFolder() throws Exception {
		// the writer is shared by all message writers: close the last one's log and start with none
		if (Global.MsgWriter != null)
			Global.MsgWriter.close();
		MessageWriter.logWriter = null;
		Global.clear();
		Global.Msg = new Message("com.sybase.sybmigration.lang.messages");
		Global.Mode = Global.SETUP_MODE;
		Global.ResourceFile = rs.getPath();
		// The folder "none" is never created, so the log points into a folder that does not exist;
		// the test only requires that parsing the resource file still succeeds.
		Global.LogFile = new File(dir.getRoot(), "none/log").getPath();
		Global.MsgWriter = new MessageWriter();
		assertTrue(new ResourceFile(rs.getPath()).processFile());
		Global.MsgWriter.close();
	}

	/** A message writer that a later one replaced leaves the later one's log open when collected. */
	@Test
	public void replacedWriterCollected() throws Exception {
		Global.Msg = new Message("com.sybase.sybmigration.lang.messages");
		Global.LogFile = new File(dir.getRoot(), "first.log").getPath();
		WeakReference<MessageWriter> first = new WeakReference<>(new MessageWriter());
		Global.LogFile = new File(dir.getRoot(), "second.log").getPath();
		MessageWriter second = new MessageWriter();
		// This loops up to 100 times until the first writer is cleared, then runs finalization so
		// that any cleanup of the first writer is done before the second one is used.
		for (int i = 0; i < 100 && first.get() != null; i++)
			System.gc();
		System.runFinalization();
		assertTrue(second.writeToLog(Global.INFO_MSG, "after"));
		second.close();
	}

	@Test
	public void migrateWithoutSetupFails() throws Exception {
		// Ports 9172 and 9173 are never set up by this class, so getMigrationSession must throw
		// before any work is done.
		start(Global.MIGRATION_MODE);
		try {
			MigrationSession.getMigrationSession("localhost:9172", "localhost:9173", "sa", "", "sa",
			    "", Global.MIGRATION_MODE);
			// Reached only when no exception is thrown, and it fails the test.
			assertTrue("a session with no setup", false);
		} catch (MigrationException e) {
			assertEquals(Global.Msg.getMsg("ERR_SETUP_NOT_DONE"), e.getMessage());
		}
	}
}
