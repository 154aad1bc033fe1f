/*
 * Part of the stand-in for the vendor's database server (see SybConnection and ServerCatalog):
 * plays a batch of the server's dialect that has flow of control or variables, statement by
 * statement: declare, select @v = ..., set @v = ..., if ... [else ...], while, begin ... end,
 * return. Variables are H2 session variables (@name); the other statements run as
 * ServerCatalog.runOne runs them, which keeps @@rowcount and @@identity.
 */
package com.sybase.jdbc2.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class TsqlBatch {

	/** Words that start a statement. */
	static final Set<String> STARTS = new HashSet<String>(Arrays.asList("select", "insert",
	    "update", "delete", "create", "drop", "truncate", "print", "use", "exec", "execute",
	    "commit", "rollback", "declare", "if", "else", "begin", "end", "while", "return", "set",
	    "setuser", "dbcc", "checkpoint", "alter", "grant", "revoke", "dump", "raiserror"));

	/** Words after which a statement's word goes on the same statement. */
	private static final Set<String> JOINS = new HashSet<String>(Arrays.asList("union", "all",
	    "(", "on", "for", "of", "or", "instead", "exists"));

	private static final int MAX_LOOPS = 100000;

	private final SybConnection _c;
	private final ServerCatalog _cat;
	private final List<String> _t;
	private final List<Object> _results = new ArrayList<Object>();
	private boolean _return;

	TsqlBatch(SybConnection c, ServerCatalog cat, String sql) {
		_c = c;
		_cat = cat;
		_t = SqlLexer.tokens(sql);
	}

	/** True when sql has variables, global variables that the stand-in keeps, or flow words. */
	static boolean needsPlay(String sql) {
		List<String> t = SqlLexer.tokens(sql);
		for (int i = 0; i < t.size(); i++) {
			String w = t.get(i).toLowerCase();
			if (!SqlLexer.significant(w))
				continue;
			if ((w.startsWith("@") && !w.startsWith("@@")) || w.equals("@@rowcount")
			    || w.equals("@@identity"))
				return true;
			if (w.equals("declare") || w.equals("while") || w.equals("return")
			    || w.equals("else"))
				return true;
			if (w.equals("begin")) {
				int n = SqlLexer.nextSignificant(t, i + 1);
				String next = n < t.size() ? t.get(n).toLowerCase() : "";
				if (!next.equals("tran") && !next.equals("transaction"))
					return true;
			}
		}
		return false;
	}

	List<Object> run() throws SQLException {
		int i = SqlLexer.nextSignificant(_t, 0);
		while (i < _t.size() && !_return)
			i = statement(i, true);
		return _results;
	}

	private String word(int i) {
		return i < _t.size() ? _t.get(i).toLowerCase() : "";
	}

	private int next(int i) {
		return SqlLexer.nextSignificant(_t, i + 1);
	}

	private String text(int from, int to) {
		StringBuilder b = new StringBuilder();
		for (int i = from; i < to && i < _t.size(); i++)
			b.append(_t.get(i));
		return b.toString();
	}

	/** Runs (or, with run false, steps over) the statement at i; returns where the next starts. */
	private int statement(int i, boolean run) throws SQLException {
		String w = word(i);
		if (w.equals("begin") && !word(next(i)).equals("tran")
		    && !word(next(i)).equals("transaction")) {
			i = next(i);
			while (i < _t.size() && !word(i).equals("end") && !_return)
				i = statement(i, run);
			return next(i);
		}
		if (w.equals("if") || w.equals("while")) {
			int c = next(i);
			int body = end(c, true);
			String cond = text(c, body);
			if (w.equals("while")) {
				for (int n = 0; run && !_return && test(cond); n++) {
					// A while loop that reaches MAX_LOOPS turns fails here with an error; the
					// server sets no such cap and keeps looping while the condition holds.
					if (n == MAX_LOOPS)
						throw (SQLException) _c.error(new SQLException("Loop of more than "
						    + MAX_LOOPS + " turns", "HY000", 0));
					statement(body, true);
				}
				return statement(body, false);
			}
			boolean yes = run && test(cond);
			int after = statement(body, yes);
			if (word(after).equals("else"))
				after = statement(next(after), run && !yes);
			return after;
		}
		if (w.equals("return")) {
			_return |= run;
			return next(i);
		}
		if (w.equals("else") || w.equals("end"))
			return next(i);
		int e = end(i, false);
		if (!run)
			return e;
		if (w.equals("declare")) {
			for (int k = next(i); k < e; k = next(k))
				if (_t.get(k).startsWith("@"))
					_cat.h2("SET " + _t.get(k) + " = NULL");
		} else if (w.equals("select") && word(next(i)).startsWith("@")
		    && word(next(next(i))).equals("="))
			assign(next(i), e);
		else if (w.equals("set") && word(next(i)).startsWith("@")
		    && !word(next(i)).startsWith("@@"))
			_cat.h2("SET " + _t.get(next(i)) + " = " + _c.rewrite(text(next(next(next(i))), e)));
		else
			_results.addAll(_cat.runOne(text(i, e)));
		return e;
	}

	/** select @a = x, @b = y [from ...]: each variable takes its value from the query. */
	private void assign(int i, int e) throws SQLException {
		List<String[]> items = new ArrayList<String[]>();
		int depth = 0;
		int k = i;
		int from = e;
		String var = null;
		StringBuilder expr = new StringBuilder();
		for (; k < e; k++) {
			String tok = _t.get(k);
			String low = tok.toLowerCase();
			if (tok.equals("("))
				depth++;
			else if (tok.equals(")"))
				depth--;
			if (depth == 0 && var == null && tok.startsWith("@") && word(next(k)).equals("=")) {
				var = tok;
				k = next(k);
				continue;
			}
			if (depth == 0 && (tok.equals(",") || low.equals("from") || low.equals("where"))) {
				items.add(new String[] { var, expr.toString() });
				var = null;
				expr.setLength(0);
				if (!tok.equals(",")) {
					from = k;
					break;
				}
				continue;
			}
			expr.append(tok);
		}
		if (var != null)
			items.add(new String[] { var, expr.toString() });
		String rest = text(from, e);
		// Each variable is set from a scalar subquery, so a query that finds no rows sets it to
		// NULL and one that finds several rows fails in H2. On the server, a query with no rows
		// leaves the variable as it was, and one with several rows keeps the last row's value.
		for (String[] item : items)
			_cat.h2("SET " + item[0] + " = " + (rest.trim().length() == 0 ? _c.rewrite(item[1])
			    : "(SELECT " + _c.rewrite(item[1] + " " + rest) + ")"));
		// @@rowcount is set to 1 however many rows the query matched, while the server counts the
		// rows that the select read.
		_cat.setRowCount(1);
	}

	private boolean test(String cond) throws SQLException {
		Statement st = _c._h2.createStatement();
		try {
			ResultSet rs = st.executeQuery("SELECT CASE WHEN (" + _c.rewrite(cond)
			    + ") THEN 1 ELSE 0 END");
			rs.next();
			return rs.getInt(1) == 1;
		} finally {
			st.close();
		}
	}

	/**
	 * Where the statement (or, with condition, the condition of an if or while) that starts at
	 * i ends: at the next word that starts a statement outside parentheses and case ... end.
	 */
	private int end(int i, boolean condition) {
		String first = condition ? "" : word(i);
		if (first.equals("create")) {
			String what = word(next(i));
			if (what.equals("procedure") || what.equals("proc") || what.equals("trigger")
			    || what.equals("view") || what.equals("function"))
				return _t.size();
		}
		int depth = 0;
		int cases = 0;
		boolean selected = false;
		boolean set = false;
		String prev = "";
		for (int k = condition ? i : next(i); k < _t.size(); k = next(k)) {
			String w = word(k);
			if (w.equals("("))
				depth++;
			else if (w.equals(")"))
				depth--;
			else if (w.equals("case"))
				cases++;
			else if (w.equals("end") && cases > 0) {
				cases--;
				prev = w;
				continue;
			}
			if (depth == 0 && cases == 0 && STARTS.contains(w) && !JOINS.contains(prev)
			    && !(w.equals("select") && first.equals("insert") && !selected)
			    && !(w.equals("set") && first.equals("update") && !set)
			    && !(w.equals("else") && cases > 0))
				return k;
			if (depth == 0 && (w.equals("select") || w.equals("values")))
				selected = true;
			if (w.equals("set"))
				set = true;
			prev = w;
		}
		return _t.size();
	}
}
