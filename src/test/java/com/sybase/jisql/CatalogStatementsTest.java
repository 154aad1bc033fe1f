package com.sybase.jisql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The server statements of the SQL window (ConnWindow, ListTables), sent as it sends them. */
public class CatalogStatementsTest {

	@ClassRule
	public static TemporaryFolder dir = new TemporaryFolder();

	private static Connection conn;

	@BeforeClass
	public static void connect() throws Exception {
		System.setProperty("jdbc.standin.dir", dir.getRoot().getPath());
		Class.forName("com.sybase.jdbc.SybDriver");
		// the URL that JisqlConnection.createUrl builds for "localhost:5000/shop"
		conn = DriverManager.getConnection("jdbc:sybase:Tds:localhost:5000/shop?user=sa"
		    + "&password=&SqlInitString=set quoted_identifier off");
		Statement st = conn.createStatement();
		st.execute("create table books (book_id varchar(11), notes text)");
		st.execute("insert into books values ('b1', 'abcdefghij')");
		st.execute("insert into books values ('b2', 'k')");
		st.execute("create view names as select book_id from books");
	}

	private static List<String> column(ResultSet rs, int col) throws Exception {
		List<String> values = new ArrayList<String>();
		while (rs.next())
			values.add(rs.getString(col));
		return values;
	}

	@Test
	public void databasesAndUse() throws Exception {
		Statement st = conn.createStatement();
		ResultSet rs = st.executeQuery("select db_name()");
		rs.next();
		assertEquals("shop", rs.getString(1));
		List<String> dbs = column(st.executeQuery("select name from master..sysdatabases"), 1);
		assertTrue(dbs.toString(), dbs.contains("shop") && dbs.contains("master"));
		st.executeUpdate("use master");
		assertTrue(column(st.executeQuery("select name from sysobjects where type='U' order by name"), 1).isEmpty());
		conn.setCatalog("shop");
		assertEquals("shop", conn.getCatalog());
		try {
			st.executeUpdate("use nosuchdb");
			assertTrue("use of a missing database", false);
		} catch (java.sql.SQLException e) {
			assertEquals(911, e.getErrorCode());
		}
	}

	@Test
	public void settingsTakeEffect() throws Exception {
		Statement st = conn.createStatement();
		st.execute("commit set chained off");
		st.execute("set rowcount 1 set textsize 4 set transaction isolation level 3 set chained on"
		    + " set quoted_identifier off");
		st.execute("commit");
		st.execute("select @@textsize, @@isolation, @@tranchained");
		ResultSet rs = st.getResultSet();
		rs.next();
		assertEquals(4, rs.getInt(1));
		assertEquals(3, rs.getInt(2));
		assertTrue(rs.getBoolean(3));
		// rowcount 1 gives one row, textsize 4 cuts the text column, "..." is a string
		assertEquals("[abcd]", column(st.executeQuery("select notes from books order by book_id"), 1).toString());
		assertEquals("[x]", column(st.executeQuery("select \"x\""), 1).toString());
		st.execute("commit set chained off");
		st.execute("set rowcount 0 set textsize 32768 set transaction isolation level 1");
		st.execute("select @@textsize, @@isolation, @@tranchained");
		rs = st.getResultSet();
		rs.next();
		assertEquals(1, rs.getInt(2));
		assertFalse(rs.getBoolean(3));
		assertEquals(2, column(st.executeQuery("select notes from books"), 1).size());
	}

	/** The diagnostics batch of executeDiags: with noexec on, statements are only compiled. */
	@Test
	public void noexecCompilesOnly() throws Exception {
		Statement st = conn.createStatement();
		st.execute("set showplan on set noexec on set statistics io on");
		assertFalse(st.execute("insert into books values ('b9', 'n')"));
		try {
			st.execute("insert into nosuchtable values (1)");
			assertTrue("a statement that does not compile", false);
		} catch (java.sql.SQLException e) {
			assertEquals(15, ((com.sybase.jdbcx.EedInfo) e).getSeverity());
		}
		st.execute("set noexec off");
		assertEquals(2, column(st.executeQuery("select book_id from books"), 1).size());
	}

	@Test
	public void listsTablesColumnsAndText() throws Exception {
		Statement st = conn.createStatement();
		assertEquals("[books]", column(st.executeQuery(
		    "select name from sysobjects where type='U' order by name"), 1).toString());
		assertTrue(column(st.executeQuery("select name from sysobjects where type='S' order by name"), 1)
		    .contains("TABLES"));
		ResultSet cols = conn.createStatement().executeQuery("sp_jdbc_columns 'books'");
		assertTrue(cols.next());
		assertEquals("book_id varchar(11)", cols.getString(4) + " " + cols.getString(6).replace(
		    "CHARACTER VARYING", "varchar") + "(" + cols.getString(7) + ")");
		assertEquals(2, column(conn.createStatement().executeQuery("sp_columns 'books'"), 4).size());
		PreparedStatement ps = conn.prepareStatement(
		    "select text from syscomments where id = object_id(?) order by number, colid2, colid");
		ps.setString(1, "names");
		List<String> text = column(ps.executeQuery(), 1);
		assertTrue(text.toString(), text.get(0).contains("books"));
		ps.setString(1, "books");
		assertTrue(column(ps.executeQuery(), 1).isEmpty());
	}
}
