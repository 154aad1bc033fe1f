/*
 * Part of the stand-in for the vendor's database server (see SybConnection): a plain stand-in for
 * the server's debugging engine of stored procedures, which the debugger reaches with the RPCs
 * $dbgrpc_attach(spid), $dbgrpc_detach(spid) and $dbgrpc_control(spid, command) (DebugCall).
 * A connection attaches to another connection (spid) of the same server in this process. The
 * engine keeps the breakpoints that the debugger sets for it; a stored procedure that the
 * attached connection runs stops at the first statement of an enabled breakpoint's line and
 * waits there for next/step (the next statement), cont (the next breakpoint or the end) or the
 * detach. The statements run through H2 when the run has passed the last one.
 * Commands: run, next, step, cont[inue], stop in PROC [at LINE], show breakpoints|where|
 * variables [at LEVEL]|@name [at LEVEL], set @name = value, delete|enable|disable N (-1: all),
 * sql STATEMENT (run with the stopped procedure's parameters).
 */
package com.sybase.jdbc2.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.h2.tools.SimpleResultSet;

final class DebugEngine {

	/** The return statuses that the debugger reads. */
	static final int OK = 0, INVALID_SPID = -3, ALREADY_DEBUGGED = -5, NOT_DEBUGGED = -6,
	    INVALID_COMMAND = -9, INVALID_PROCEDURE = -10, INVALID_LINE = -11, NO_VARIABLE = -12,
	    BAD_CONVERSION = -14;

	/** How long a run command waits for the debuggee to start a procedure. */
	private static final long START_WAIT_MS = 2000;

	/** The debugger's columns of where, breakpoints and variables: a value column by type. */
	private static final String[] SHOW_COLUMNS = { "name", "line", "type", "int_value",
	    "smalldatetime_value", "datetime_value", "real_value", "float_value", "smallmoney_value",
	    "money_value", "numeric_value", "binary_value", "char_value" };

	/** The attached connections, by server and spid. */
	private static final Map<String, Target> targets = new HashMap<String, Target>();

	private DebugEngine() {
	}

	private static int query(SybConnection conn, String sql, Object param) throws SQLException {
		PreparedStatement ps = conn._h2.prepareStatement(sql);
		try {
			if (param != null)
				ps.setObject(1, param);
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1);
		} finally {
			ps.close();
		}
	}

	private static int spid(SybConnection conn) throws SQLException {
		return query(conn, "select SESSION_ID()", null);
	}

	private static synchronized Target target(SybConnection conn, int spid) {
		return targets.get(conn._serverName + "/" + spid);
	}

	static synchronized int attach(SybConnection conn, int spid) throws SQLException {
		if (query(conn, "select count(*) from INFORMATION_SCHEMA.SESSIONS where SESSION_ID = ?",
		    Integer.valueOf(spid)) == 0)
			return INVALID_SPID;
		if (target(conn, spid) != null)
			return ALREADY_DEBUGGED;
		targets.put(conn._serverName + "/" + spid, new Target(spid(conn)));
		return OK;
	}

	static int detach(SybConnection conn, int spid) throws SQLException {
		Target t = target(conn, spid);
		if (t == null || t.debugger != spid(conn))
			return NOT_DEBUGGED;
		synchronized (DebugEngine.class) {
			targets.remove(conn._serverName + "/" + spid);
		}
		synchronized (t) {
			t.attached = false;
			t.notifyAll();
		}
		return OK;
	}

	/** Runs procedure p for the connection, stopping where its debugger says. */
	static List<Object> run(SybConnection conn, StoredProcedure p, Map<String, Object> values)
	    throws SQLException {
		boolean any;
		synchronized (DebugEngine.class) {
			any = !targets.isEmpty();
		}
		Target t = any ? target(conn, spid(conn)) : null;
		if (t == null)
			return p.execute(conn, values);
		Frame f = new Frame(p, values, ServerFunctions.dbId(conn._h2, p.schema).intValue());
		t.begin(f);
		try {
			// While a stop holds this walk, none of the procedure's statements has run yet, so a
			// stop shows no effect of the lines above it; the server's debugger has run every
			// statement before the one it stops at.
			for (StoredProcedure.Step s : p.steps)
				t.reach(f, s.line);
			return p.execute(conn, values);
		} finally {
			t.end();
		}
	}

	/** Runs a debugger command for spid; its results go to results, the status is returned. */
	static int control(SybConnection conn, int spid, String command, List<Object> results)
	    throws SQLException {
		Target t = target(conn, spid);
		if (t == null || t.debugger != spid(conn))
			return NOT_DEBUGGED;
		String c = command.trim();
		String[] w = c.split("\\s+");
		String verb = w[0].toLowerCase();
		try {
			synchronized (t) {
				if (verb.equals("run"))
					return t.awaitStop(results, true);
				t.seenEnds = t.runsEnded;
				if (verb.equals("next") || verb.equals("step") || verb.startsWith("cont"))
					return t.resume(results, !verb.startsWith("cont"));
				if (verb.equals("stop"))
					return t.stop(conn, w);
				if (verb.equals("show") && w.length > 1)
					return t.show(conn, w, results);
				if (verb.equals("set"))
					return t.set(c.substring(3));
				if (verb.equals("delete") || verb.equals("enable") || verb.equals("disable"))
					return t.breakpoint(verb, w);
			}
			if (verb.equals("sql")) {
				Frame f = t.frame(-1);
				results.addAll(StoredProcedure.execute(conn, c.substring(3).trim(),
				    f == null ? new HashMap<String, Object>() : f.values));
				return OK;
			}
		} catch (NumberFormatException e) {
			return INVALID_COMMAND;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return INVALID_COMMAND;
	}

	private static SimpleResultSet showResult() {
		SimpleResultSet rs = new SimpleResultSet();
		for (int i = 0; i < SHOW_COLUMNS.length; i++)
			rs.addColumn(SHOW_COLUMNS[i], i == 1 || i == 3 ? Types.INTEGER
			    : i == 2 ? Types.SMALLINT : Types.VARCHAR, 30, 0);
		return rs;
	}

	/** A row of the debugger's columns: the name ends with a blank, as a char(30) column's. */
	private static Object[] showRow(String name, int line, int type, int valueColumn, Object value) {
		Object[] row = new Object[SHOW_COLUMNS.length];
		row[0] = String.format("%-30s", name + " ");
		row[1] = Integer.valueOf(line);
		row[2] = Short.valueOf((short) type);
		row[valueColumn - 1] = value;
		return row;
	}

	/** A procedure that runs: its parameters' values and the line where it is. */
	private static final class Frame {
		final StoredProcedure proc;
		final Map<String, Object> values;
		final int dbid;
		int line;

		Frame(StoredProcedure proc, Map<String, Object> values, int dbid) {
			this.proc = proc;
			this.values = values;
			this.dbid = dbid;
		}
	}

	private static final class Breakpoint {
		final int number;
		final String schema;
		final String proc;
		final int line;
		boolean enabled = true;

		Breakpoint(int number, String schema, String proc, int line) {
			this.number = number;
			this.schema = schema;
			this.proc = proc;
			this.line = line;
		}
	}

	/** An attached connection: its debugger, breakpoints and the procedures that it runs. */
	private static final class Target {
		final int debugger;
		final List<Breakpoint> breakpoints = new ArrayList<Breakpoint>();
		/** The running procedures, the outermost first. */
		final List<Frame> frames = new ArrayList<Frame>();
		int lastNumber;
		boolean attached = true;
		boolean paused;
		boolean stepping;
		/** Runs ended so far, and as many as the debugger's last command had seen. */
		int runsEnded;
		int seenEnds;

		Target(int debugger) {
			this.debugger = debugger;
		}

		synchronized void begin(Frame f) {
			frames.add(f);
		}

		synchronized void reach(Frame f, int line) {
			f.line = line;
			if (!attached || !(stepping || breaksAt(f.proc, line)))
				return;
			stepping = false;
			paused = true;
			notifyAll();
			try {
				while (paused && attached)
					wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}

		synchronized void end() {
			frames.remove(frames.size() - 1);
			if (frames.isEmpty()) {
				runsEnded++;
				stepping = false;
			}
			notifyAll();
		}

		private boolean breaksAt(StoredProcedure p, int line) {
			for (Breakpoint b : breakpoints)
				if (b.enabled && b.line == line && b.proc.equals(p.name) && b.schema.equals(p.schema))
					return true;
			return false;
		}

		/** The frame at a nesting level (0 the outermost), -1 the current one; null if none. */
		Frame frame(int level) {
			synchronized (this) {
				int i = level < 0 ? frames.size() - 1 : level;
				return i >= 0 && i < frames.size() ? frames.get(i) : null;
			}
		}

		/** Lets the stopped procedure go on: to the next statement, or to a breakpoint. */
		int resume(List<Object> results, boolean step) throws InterruptedException {
			if (!paused)
				return INVALID_COMMAND;
			stepping = step;
			paused = false;
			notifyAll();
			return awaitStop(results, false);
		}

		/**
		 * Waits until the debuggee stops (its position goes to results: procedure, line,
		 * database id) or its run ends; a run command also waits for a run to start.
		 */
		int awaitStop(List<Object> results, boolean forRun) throws InterruptedException {
			long idleSince = System.currentTimeMillis();
			while (attached && !paused && runsEnded == seenEnds) {
				if (!frames.isEmpty())
					idleSince = System.currentTimeMillis();
				else if (!forRun || System.currentTimeMillis() - idleSince > START_WAIT_MS)
					break;
				wait(100);
			}
			seenEnds = runsEnded;
			if (paused) {
				Frame f = frame(-1);
				SimpleResultSet rs = new SimpleResultSet();
				rs.addColumn("procname", Types.VARCHAR, 255, 0);
				rs.addColumn("line", Types.INTEGER, 10, 0);
				rs.addColumn("dbid", Types.INTEGER, 10, 0);
				rs.addRow(f.proc.name, Integer.valueOf(f.line), Integer.valueOf(f.dbid));
				results.add(rs);
			}
			return OK;
		}

		/** stop in PROC [at LINE]: at the first statement from that line. */
		int stop(SybConnection conn, String[] w) throws SQLException {
			if (w.length < 3 || !w[1].equalsIgnoreCase("in")
			    || (w.length > 3 && (w.length != 5 || !w[3].equalsIgnoreCase("at"))))
				return INVALID_COMMAND;
			StoredProcedure p = StoredProcedure.find(conn, w[2]);
			if (p == null)
				return INVALID_PROCEDURE;
			int asked = w.length == 5 ? Integer.parseInt(w[4]) : 0;
			for (StoredProcedure.Step s : p.steps)
				if (s.line >= asked) {
					breakpoints.add(new Breakpoint(++lastNumber, p.schema, p.name, s.line));
					return asked == 0 || s.line == asked ? OK : s.line;
				}
			return INVALID_LINE;
		}

		int show(SybConnection conn, String[] w, List<Object> results) throws SQLException {
			String what = w[1].toLowerCase();
			SimpleResultSet rs = showResult();
			if (what.startsWith("break")) {
				for (Breakpoint b : breakpoints)
					rs.addRow(showRow(String.valueOf(b.number), b.line, 0, 13, b.proc));
			} else if (what.equals("where")) {
				for (int i = frames.size() - 1; i >= 0; i--) {
					Frame f = frames.get(i);
					rs.addRow(showRow(f.proc.schema, f.line, 0, 13, f.proc.name));
				}
			} else if (what.startsWith("var") || what.startsWith("@")) {
				Frame f = frame(w.length == 4 && w[2].equalsIgnoreCase("at")
				    ? Integer.parseInt(w[3]) : -1);
				if (f == null)
					return NO_VARIABLE;
				boolean found = false;
				// Only the procedure's parameters are listed or found, and set below reaches only
				// them too; the server's debugger also shows and sets the procedure's local
				// variables.
				for (StoredProcedure.Parameter p : f.proc.parameters)
					if (what.startsWith("var") || p.name.equals(w[1])) {
						rs.addRow(variable(p, f.values.get(p.name)));
						found = true;
					}
				if (!found)
					return NO_VARIABLE;
			} else
				return INVALID_COMMAND;
			results.add(rs);
			return OK;
		}

		private static Object[] variable(StoredProcedure.Parameter p, Object value) {
			int code = p.code();
			int column;
			switch (code) {
			case 56:
			case 52:
			case 48:
				return showRow(p.name, 0, code, 4, value == null ? null
				    : Integer.valueOf(((Number) value).intValue()));
			case 58:
			case 61:
				column = code == 58 ? 5 : 6;
				break;
			case 59:
			case 62:
				column = code == 59 ? 7 : 8;
				break;
			case 122:
			case 60:
				column = code == 122 ? 9 : 10;
				break;
			case 63:
				column = 11;
				break;
			case 45:
			case 37:
				StringBuilder hex = new StringBuilder();
				for (byte b : value == null ? new byte[0] : (byte[]) value)
					hex.append(String.format("%02x", b & 0xff));
				return showRow(p.name, 0, code, 12, value == null ? null : hex.toString());
			default:
				column = 13;
			}
			return showRow(p.name, 0, code, column, value == null ? null : value.toString());
		}

		/** set @name = value in the current procedure. */
		int set(String assignment) {
			int eq = assignment.indexOf('=');
			Frame f = frame(-1);
			StoredProcedure.Parameter p = f == null || eq < 0 ? null
			    : f.proc.parameter(assignment.substring(0, eq).trim());
			if (p == null)
				return NO_VARIABLE;
			try {
				f.values.put(p.name, p.convert(assignment.substring(eq + 1).trim()));
				return OK;
			} catch (SQLException e) {
				return BAD_CONVERSION;
			}
		}

		/** delete, enable or disable breakpoint N, or all with -1. */
		int breakpoint(String verb, String[] w) {
			if (w.length != 2)
				return INVALID_COMMAND;
			int n = Integer.parseInt(w[1]);
			boolean found = false;
			for (Breakpoint b : new ArrayList<Breakpoint>(breakpoints))
				if (n == -1 || b.number == n) {
					found = true;
					if (verb.equals("delete"))
						breakpoints.remove(b);
					else
						b.enabled = verb.equals("enable");
				}
			return found ? OK : INVALID_COMMAND;
		}
	}
}
