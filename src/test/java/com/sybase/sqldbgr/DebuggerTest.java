/*
 * Runs the command-line debugger's main in the test JVM against a seeded table and procedure,
 * feeding scripted commands through a replaced System.in and capturing all output through replaced
 * System.out and System.err. Before each test the debugger's static flags are cleared, since they
 * stay set after a session ends, and after each test the real streams are put back.
 */
package com.sybase.sqldbgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Debugger sessions on the driver stand-in's debugging engine, with scripted input. */
public class DebuggerTest {

	@ClassRule
	public static TemporaryFolder dir = new TemporaryFolder();

	private static final String SERVER = "localhost:5000";

	/**
	 * The real streams, kept so restore can put them back after each test.
	 */
	private final InputStream in = System.in;
	private final PrintStream out = System.out;
	private final PrintStream err = System.err;
	/**
	 * Out and err both write here, so the captured text keeps them in print order.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeClass
	public static void procedure() throws Exception {
		System.setProperty("jdbc.standin.dir", dir.getRoot().getPath());
		// Loading the driver class registers it with DriverManager.
		Class.forName("com.sybase.jdbc2.jdbc.SybDriver");
		try (Connection c = DriverManager.getConnection("jdbc:sybase:Tds:" + SERVER, "sa", "");
		    Statement st = c.createStatement()) {
			st.execute("create table marks (student int, mark int)");
			// @mark defaults to 3; the procedure inserts, adds 1 and selects, so a run whose mark
			// is set to 10 ends with 11.
			st.execute("create procedure add_mark @student int, @mark int = 3\n"
			    + "as\n"
			    + "insert into marks values (@student, @mark)\n"
			    + "update marks set mark = mark + 1 where student = @student\n"
			    + "select student, mark from marks where student = @student");
		}
	}

	@Before
	public void freshSession() {
		// Clearing these static flags lets each session start unattached, without breakpoints or a
		// pending quit.
		Debugger.Attached = false;
		Debugger._quitting = false;
		Debugger._bpt_set = false;
		Debugger._sema = false;
		PrintStream p = new PrintStream(printed, true);
		System.setOut(p);
		System.setErr(p);
	}

	@After
	public void restore() {
		System.setIn(in);
		System.setOut(out);
		System.setErr(err);
	}

	private String session(String... commands) throws Exception {
		// Commands are joined one per line with a final newline, so quit is read as a complete
		// line.
		System.setIn(new ByteArrayInputStream((String.join("\n", commands) + "\n").getBytes()));
		Debugger.main(new String[] { "-U", "sa", "-P", "", "-S", SERVER });
		// Removing the prompt leaves the output as plain lines to compare.
		return printed.toString().replace("(sqldbg) ", "");
	}

	@Test
	public void stopStepShowContinue() throws Exception {
		String shown = session("stop in add_mark at 2", "run add_mark 7", "step", "show variables",
		    "where", "set @mark = 10", "cont", "show breakpoints", "delete 1", "show breakpoints",
		    "quit");
		assertTrue(shown, shown.contains("Breakpoint moved to line 3"));
		assertTrue(shown, shown.contains("(add_mark::3)insert into marks values (@student, @mark)\n"
		    + "(add_mark::4)update marks set mark = mark + 1 where student = @student\n"
		    + "int @student 7\nint @mark 3\n(master::4::add_mark)\n"));
		// the value that set gave the parameter is the one that the statements ran with
		assertTrue(shown, shown.contains("student\t\tmark\n7\t\t11\n3 add_mark\n"));
		// Splitting with limit -1 gives one piece more than there are matches, so this checks that
		// "3 add_mark" shows only once, before delete removes it.
		assertEquals(shown, 1, shown.split("3 add_mark", -1).length - 1);
		try (Connection c = DriverManager.getConnection("jdbc:sybase:Tds:" + SERVER, "sa", "");
		    ResultSet rs = c.createStatement().executeQuery("select mark from marks where student = 7")) {
			rs.next();
			// Reading the database confirms that the set value was used: 10 plus 1 is 11.
			assertEquals(11, rs.getInt(1));
		}
	}

	@Test
	public void refusedCommandsReturnThePrompt() throws Exception {
		// Each refused command prints a message and the session reads the next, so all messages
		// appear in order and the last one answers bogus.
		String shown = session("cont", "stop in no_such_proc", "stop in add_mark at 9",
		    "stop in add_mark at 5", "run add_mark 8", "show @grade", "cont", "attach 99999",
		    "run", "attach", "detach x", "bogus", "quit");
		assertTrue(shown, shown.contains("Invalid command\n"));
		assertTrue(shown, shown.contains("Invalid procedure name\nInvalid line number\n"));
		// the last line of the text is shown on its own
		assertTrue(shown, shown.contains("(add_mark::5)select student, mark from marks where "
		    + "student = @student\nVariable not found\n"));
		assertTrue(shown, shown.contains("The spid  is invalid\n"));
		assertTrue(shown, shown.contains("Usage: run <procname>\nUsage: attach <spid>\n"
		    + "Usage: detach <spid>\n"));
		assertTrue(shown, shown.endsWith("Invalid command. Use help\n"));
	}
}
