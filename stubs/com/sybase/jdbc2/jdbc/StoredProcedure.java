/*
 * Part of the stand-in for the vendor's database server (see SybConnection): the server's stored
 * procedures. "create proc[edure] NAME [@param type [= default] [output], ...] as BODY" keeps
 * its text as an H2 alias of the current database (the text in the alias's remarks), so that
 * sysobjects, object_id and syscomments answer for it; "drop proc[edure] NAME" drops it.
 * "[exec[ute]] NAME [[@param =] value, ...]" binds the values to the parameters, lets an attached
 * debugger follow the run (DebugEngine), then runs the body's statements through H2 with the
 * parameters as statement parameters.
 */
package com.sybase.jdbc2.jdbc;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StoredProcedure {

	/** The method behind each procedure's alias in H2. */
	private static final String ALIAS_METHOD = StoredProcedure.class.getName() + ".call";

	static final class Parameter {
		final String name;
		final String type;
		final String defaultValue;
		final boolean hasDefault;

		Parameter(String name, String type, String defaultValue, boolean hasDefault) {
			this.name = name;
			this.type = type;
			this.defaultValue = defaultValue;
			this.hasDefault = hasDefault;
		}

		/** The server's code of the type, as the debugger reads it; 0 for other types. */
		int code() {
			String[] names = { "int", "integer", "smallint", "tinyint", "varchar", "nvarchar",
			    "char", "nchar", "float", "double", "real", "numeric", "decimal", "money",
			    "smallmoney", "binary", "varbinary", "datetime", "smalldatetime" };
			int[] codes = { 56, 56, 52, 48, 39, 39, 47, 47, 62, 62, 59, 63, 63, 60, 122, 45, 37,
			    61, 58 };
			for (int i = 0; i < names.length; i++)
				if (names[i].equals(type))
					return codes[i];
			return 0;
		}

		/** The value of a literal (a string, number, 0x... or null) as this parameter's type. */
		Object convert(String literal) throws SQLException {
			if (literal == null || literal.equalsIgnoreCase("null"))
				return null;
			String s = SqlLexer.stringValue(literal);
			String v = s != null ? s : literal;
			try {
				switch (code()) {
				// The value is not checked against the type's range, so 300 for a tinyint passes
				// here, where the server raises an arithmetic overflow.
				case 56:
				case 52:
				case 48:
					return Long.valueOf(v.trim());
				case 62:
				case 59:
					return Double.valueOf(v.trim());
				case 63:
				case 60:
				case 122:
					return new BigDecimal(v.trim());
				case 45:
				case 37:
					return hexBytes(v);
				default:
					return v;
				}
			} catch (NumberFormatException e) {
				throw new SQLException("Implicit conversion from '" + v + "' to " + type
				    + " of " + name + " failed", "22018", 257);
			}
		}

		private static byte[] hexBytes(String v) {
			String hex = v.regionMatches(true, 0, "0x", 0, 2) ? v.substring(2) : v;
			if (hex.length() % 2 != 0)
				throw new NumberFormatException(v);
			byte[] b = new byte[hex.length() / 2];
			for (int i = 0; i < b.length; i++)
				b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			return b;
		}
	}

	/** A statement of the body and the line of the text where it starts. */
	static final class Step {
		final String sql;
		final int line;

		Step(String sql, int line) {
			this.sql = sql;
			this.line = line;
		}
	}

	final String schema;
	final String name;
	final String text;
	final List<Parameter> parameters = new ArrayList<Parameter>();
	final List<Step> steps = new ArrayList<Step>();

	private StoredProcedure(String schema, String text) throws SQLException {
		this.schema = schema;
		this.text = text;
		SqlLexer lx = new SqlLexer(text);
		lx.next();
		lx.next();
		String n = lx.name();
		while (lx.peek().equals(".")) {
			lx.next();
			n = lx.name();
		}
		if (n == null)
			throw syntax("a name after create procedure");
		name = n;
		// Words after a parameter's type, such as output, are stepped over, so an output parameter
		// sends no value back to the caller, unlike the server.
		while (!lx.atEnd() && !lx.word().equals("as")) {
			if (lx.peek().startsWith("@")) {
				String param = lx.peek();
				lx.next();
				String type = lx.word();
				lx.next();
				// The length or precision in parentheses is skipped, so a longer string passes
				// whole here, where the server cuts it to the declared length.
				lx.parens();
				boolean hasDefault = lx.peek().equals("=");
				if (hasDefault)
					lx.next();
				parameters.add(new Parameter(param, type, hasDefault ? term(lx) : null, hasDefault));
			} else
				lx.next();
		}
		lx.next();
		if (lx.atEnd())
			throw syntax("'as' and a body after the parameters");
		List<String> tokens = SqlLexer.tokens(text);
		int offset = 0;
		for (int i = 0; i < lx.pos(); i++)
			offset += tokens.get(i).length();
		splitBody(tokens, lx.pos(), offset);
	}

	private static SQLException syntax(String what) {
		return new SQLException("Incorrect syntax: create procedure needs " + what, "42000", 156);
	}

	/** The body's statements (split at ; and where a statement starts) with their lines. */
	private void splitBody(List<String> tokens, int from, int offset) {
		StringBuilder piece = new StringBuilder();
		int pieceStart = offset;
		int depth = 0;
		for (int i = from; i <= tokens.size(); i++) {
			String tok = i < tokens.size() ? tokens.get(i) : ";";
			depth += tok.equals("(") ? 1 : tok.equals(")") ? -1 : 0;
			if (!tok.equals(";") || depth > 0) {
				piece.append(tok);
				continue;
			}
			int at = pieceStart;
			for (String part : SqlLexer.statements(piece.toString())) {
				List<String> t = SqlLexer.tokens(part);
				int first = SqlLexer.nextSignificant(t, 0);
				int lead = 0;
				for (int k = 0; k < first; k++)
					lead += t.get(k).length();
				if (first < t.size())
					steps.add(new Step(part.trim(), lineAt(at + lead)));
				at += part.length();
			}
			pieceStart += piece.length() + tok.length();
			piece.setLength(0);
		}
	}

	private int lineAt(int offset) {
		int line = 1;
		for (int i = 0; i < offset; i++)
			if (text.charAt(i) == '\n')
				line++;
		return line;
	}

	/** A value as written: a string, a signed number, 0x..., null or a word; null when none. */
	private static String term(SqlLexer lx) {
		String sign = "";
		if (lx.peek().equals("-") || lx.peek().equals("+")) {
			sign = lx.peek();
			lx.next();
		}
		String tok = lx.peek();
		if (tok.isEmpty() || !(tok.startsWith("'") || Character.isDigit(tok.charAt(0))
		    || SqlLexer.isAlias(tok)))
			return null;
		lx.next();
		StringBuilder v = new StringBuilder(sign).append(tok);
		if (Character.isDigit(tok.charAt(0)) && lx.peek().equals(".")) {
			v.append('.');
			lx.next();
			if (!lx.peek().isEmpty() && Character.isDigit(lx.peek().charAt(0))) {
				v.append(lx.peek());
				lx.next();
			}
		}
		return v.toString();
	}

	// ---------------------------------------------------------------------------------------
	// the statements of the server that make, drop and run procedures

	/**
	 * Runs the statement at lx when it makes, drops or runs a stored procedure (lx is after the
	 * exec when there is one); false when it is none of these.
	 */
	static boolean statement(SybConnection conn, SqlLexer lx, List<Object> results)
	    throws SQLException {
		String w = lx.word();
		int at = lx.pos();
		if (w.equals("create") || w.equals("drop")) {
			lx.next();
			if (!lx.word().equals("proc") && !lx.word().equals("procedure"))
				return false;
			lx.next();
			if (w.equals("drop"))
				drop(conn, lx.name());
			else {
				lx.seek(at);
				create(conn, lx.rest());
				lx.seek(lx.length());
			}
			return true;
		}
		if (!SqlLexer.isAlias(lx.peek()))
			return false;
		StoredProcedure p = find(conn, lx.name());
		if (p == null)
			return false;
		Map<String, Object> values = p.bind(lx);
		if (!conn.getNoexec())
			results.addAll(DebugEngine.run(conn, p, values));
		return true;
	}

	private static void create(SybConnection conn, String text) throws SQLException {
		StoredProcedure p = new StoredProcedure(conn._h2.getSchema(), text);
		if (conn.getNoexec())
			return;
		String alias = quoted(p.name);
		java.sql.Statement st = conn._h2.createStatement();
		try {
			st.execute("CREATE ALIAS " + alias + " FOR '" + ALIAS_METHOD + "'");
		} finally {
			st.close();
		}
		PreparedStatement ps = conn._h2.prepareStatement("COMMENT ON ALIAS " + alias + " IS ?");
		ps.setString(1, text);
		ps.execute();
		ps.close();
	}

	private static void drop(SybConnection conn, String name) throws SQLException {
		if (name == null || find(conn, name) == null)
			throw new SQLException("Cannot drop the procedure '" + name
			    + "', because it doesn't exist in the system catalog.", "42000", 3701);
		if (conn.getNoexec())
			return;
		java.sql.Statement st = conn._h2.createStatement();
		st.execute("DROP ALIAS " + quoted(name));
		st.close();
	}

	private static String quoted(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	/** The procedure of the connection's current database named name, or null. */
	static StoredProcedure find(SybConnection conn, String name) throws SQLException {
		if (name == null)
			return null;
		PreparedStatement ps = conn._h2.prepareStatement("select REMARKS from "
		    + "INFORMATION_SCHEMA.ROUTINES where ROUTINE_SCHEMA = CURRENT_SCHEMA "
		    + "and ROUTINE_NAME = ? and EXTERNAL_NAME = ?");
		try {
			ps.setString(1, name);
			ps.setString(2, ALIAS_METHOD);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? new StoredProcedure(conn._h2.getSchema(), rs.getString(1)) : null;
		} finally {
			ps.close();
		}
	}

	/** The values of the parameters from the arguments at lx: by position or @name = value. */
	private Map<String, Object> bind(SqlLexer lx) throws SQLException {
		Map<String, String> given = new LinkedHashMap<String, String>();
		int position = 0;
		while (!lx.atEnd()) {
			String param = null;
			if (lx.peek().startsWith("@")) {
				param = lx.peek();
				lx.next();
				if (!lx.peek().equals("="))
					throw new SQLException("Incorrect syntax near '" + param + "'", "42000", 102);
				lx.next();
			}
			int at = lx.pos();
			// A local variable such as @v as a value starts with @, so term gives no value and the
			// arguments end here, whereas the server passes the variable's value.
			String value = term(lx);
			if (value == null && lx.pos() == at)
				break;
			if (param == null) {
				if (position >= parameters.size())
					throw new SQLException("Procedure " + name + " has too many arguments specified.",
					    "42000", 8144);
				param = parameters.get(position++).name;
			}
			given.put(param, value);
			if (!lx.peek().equals(","))
				break;
			lx.next();
		}
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		for (Parameter p : parameters) {
			if (!given.containsKey(p.name) && !p.hasDefault)
				throw new SQLException("Procedure " + name + " expects parameter " + p.name
				    + ", which was not supplied.", "42000", 201);
			values.put(p.name, p.convert(given.containsKey(p.name) ? given.remove(p.name)
			    : p.defaultValue));
		}
		if (!given.isEmpty())
			throw new SQLException(given.keySet().iterator().next() + " is not a parameter for "
			    + "procedure " + name + ".", "42000", 8145);
		return values;
	}

	Parameter parameter(String param) {
		for (Parameter p : parameters)
			if (p.name.equals(param))
				return p;
		return null;
	}

	/** Runs the body's statements with the parameters' values. */
	List<Object> execute(SybConnection conn, Map<String, Object> values) throws SQLException {
		List<Object> results = new ArrayList<Object>();
		for (Step s : steps)
			results.addAll(execute(conn, s.sql, values));
		return results;
	}

	/** Runs sql with the values of the parameters that it names as statement parameters. */
	static List<Object> execute(SybConnection conn, String sql, Map<String, Object> values)
	    throws SQLException {
		StringBuilder h2sql = new StringBuilder();
		List<Object> bound = new ArrayList<Object>();
		for (String tok : SqlLexer.tokens(sql)) {
			if (values.containsKey(tok)) {
				h2sql.append('?');
				bound.add(values.get(tok));
			} else
				h2sql.append(tok);
		}
		if (bound.isEmpty()) {
			List<Object> r = conn.runBatch(sql);
			return r != null ? r : conn.runPlain(sql);
		}
		List<Object> results = new ArrayList<Object>();
		PreparedStatement ps = conn._h2.prepareStatement(conn.rewrite(h2sql.toString()));
		if (conn.getNoexec()) {
			ps.close();
			return results;
		}
		ps.setMaxRows(conn.getRowCount());
		for (int i = 0; i < bound.size(); i++)
			ps.setObject(i + 1, bound.get(i));
		if (ps.execute()) {
			results.add(conn.textSized(ps.getResultSet()));
			ps.closeOnCompletion();
		} else {
			results.add(Integer.valueOf(ps.getUpdateCount()));
			ps.close();
		}
		return results;
	}

	/** The method of the procedures' aliases: the server runs a procedure with exec, not call. */
	public static void call() throws SQLException {
		throw new SQLException("A stored procedure of the server runs with exec", "42000", 2812);
	}
}
