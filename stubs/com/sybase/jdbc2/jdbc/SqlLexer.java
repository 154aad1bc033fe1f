/*
 * Part of the stand-in for the vendor's database server (see SybConnection): splits a batch into
 * tokens (words, strings, quoted names, comments, blanks, single characters) so that the
 * server's own statements and names are found outside strings and comments.
 */
package com.sybase.jdbc2.jdbc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class SqlLexer {

	/** Words after a table that start the next clause rather than name an alias. */
	private static final Set<String> CLAUSES = new HashSet<String>(Arrays.asList("where",
	    "order", "group", "having", "union", "join", "inner", "left", "right", "full", "cross",
	    "on", "for", "go", "select", "insert", "update", "delete", "exec", "execute", "if",
	    "else", "end", "set", "use", "commit", "compute", "intersect", "except", "limit"));

	/** Words that start a statement of a batch that has no ; between its statements. */
	private static final Set<String> STARTS = new HashSet<String>(Arrays.asList("select",
	    "insert", "update", "delete", "create", "drop", "truncate", "print", "use", "exec",
	    "execute", "commit", "rollback", "declare"));

	/** Words after which a statement's word goes on the same statement. */
	private static final Set<String> JOINS = new HashSet<String>(Arrays.asList("on", "for",
	    "before", "after", "of", "or", "union", "all", "as", "then", "else", "instead", ",",
	    ".", "explain"));

	/** Statements that take the rest of the batch: bodies, conditions, lists of rights. */
	private static final Set<String> WHOLE = new HashSet<String>(Arrays.asList("if", "while",
	    "begin", "alter", "grant", "revoke", "with"));

	private final List<String> _tokens;
	private int _pos;

	SqlLexer(String sql) {
		_tokens = tokens(sql);
		_pos = nextSignificant(_tokens, 0);
	}

	static List<String> tokens(String sql) {
		List<String> out = new ArrayList<String>();
		int n = sql.length();
		int i = 0;
		while (i < n) {
			char c = sql.charAt(i);
			int j = i + 1;
			if (Character.isWhitespace(c)) {
				while (j < n && Character.isWhitespace(sql.charAt(j)))
					j++;
			} else if (c == '-' && j < n && sql.charAt(j) == '-') {
				while (j < n && sql.charAt(j) != '\n')
					j++;
			} else if (c == '/' && j < n && sql.charAt(j) == '*') {
				int e = sql.indexOf("*/", j + 1);
				j = e < 0 ? n : e + 2;
			} else if (c == '\'' || c == '"') {
				// a doubled quote inside stands for one
				while (j < n && (sql.charAt(j) != c || (j + 1 < n && sql.charAt(j + 1) == c)))
					j += sql.charAt(j) == c ? 2 : 1;
				j = Math.min(j + 1, n);
			} else if (c == '[') {
				int e = sql.indexOf(']', j);
				j = e < 0 ? n : e + 1;
			} else if (Character.isLetterOrDigit(c) || c == '_' || c == '@' || c == '#' || c == '$') {
				while (j < n && (Character.isLetterOrDigit(sql.charAt(j)) || "_@#$".indexOf(sql.charAt(j)) >= 0))
					j++;
			}
			out.add(sql.substring(i, j));
			i = j;
		}
		return out;
	}

	static boolean significant(String tok) {
		return !Character.isWhitespace(tok.charAt(0)) && !tok.startsWith("--")
		    && !tok.startsWith("/*");
	}

	static int nextSignificant(List<String> t, int i) {
		while (i < t.size() && !significant(t.get(i)))
			i++;
		return i;
	}

	/** True when tok names an alias for the table before it. */
	static boolean isAlias(String tok) {
		if (tok.length() == 0)
			return false;
		char c = tok.charAt(0);
		return (Character.isLetter(c) || c == '_' || c == '"' || c == '[')
		    && !CLAUSES.contains(tok.toLowerCase());
	}

	/** The value of a single string literal 'it''s', or null when text is something else. */
	static String stringValue(String text) {
		List<String> t = tokens(text);
		if (t.size() != 1 || !text.startsWith("'") || text.length() < 2 || !text.endsWith("'"))
			return null;
		return text.substring(1, text.length() - 1).replace("''", "'");
	}

	/**
	 * A batch split where each of its statements starts, as the server reads a batch whose
	 * statements stand one after another without a ; between them. A batch that has a ; outside
	 * parentheses is one statement.
	 */
	static List<String> statements(String sql) {
		List<String> t = tokens(sql);
		List<String> parts = new ArrayList<String>();
		StringBuilder part = new StringBuilder();
		String first = null;
		String last = "";
		boolean selected = false;
		int depth = 0;
		for (String tok : t) {
			String w = tok.toLowerCase();
			if (significant(tok)) {
				if (depth == 0 && first != null && STARTS.contains(w) && !JOINS.contains(last)
				    && !WHOLE.contains(first) && !isBody(first, part)
				    && !(w.equals("select") && first.equals("insert") && !selected)) {
					parts.add(part.toString());
					part.setLength(0);
					first = null;
				}
				if (tok.equals("("))
					depth++;
				else if (tok.equals(")"))
					depth--;
				else if (tok.equals(";") && depth == 0)
					return java.util.Collections.singletonList(sql);
				if (first == null) {
					first = w;
					selected = false;
				}
				if (depth == 0 && (w.equals("select") || w.equals("values")))
					selected = true;
				last = w;
			}
			part.append(tok);
		}
		if (first != null || parts.isEmpty())
			parts.add(part.toString());
		else
			parts.set(parts.size() - 1, parts.get(parts.size() - 1) + part);
		return parts;
	}

	/** True when a create statement makes a procedure, trigger or function: its body runs on. */
	private static boolean isBody(String first, StringBuilder part) {
		if (!first.equals("create"))
			return false;
		List<String> t = tokens(part.toString());
		int i = nextSignificant(t, nextSignificant(t, 0) + 1);
		String w = i < t.size() ? t.get(i).toLowerCase() : "";
		return w.equals("procedure") || w.equals("proc") || w.equals("trigger")
		    || w.equals("function");
	}

	int pos() {
		return _pos;
	}

	int length() {
		return _tokens.size();
	}

	void seek(int pos) {
		_pos = pos;
	}

	boolean atEnd() {
		return _pos >= _tokens.size();
	}

	/** The current token as written, "" at the end. */
	String peek() {
		return atEnd() ? "" : _tokens.get(_pos);
	}

	/** The current token in lower case, "" at the end. */
	String word() {
		return peek().toLowerCase();
	}

	void next() {
		if (!atEnd())
			_pos = nextSignificant(_tokens, _pos + 1);
	}

	/** The rest of the batch from the current token. */
	String rest() {
		StringBuilder b = new StringBuilder();
		for (int i = _pos; i < _tokens.size(); i++)
			b.append(_tokens.get(i));
		return b.toString();
	}

	/** The current token as a name, without [] or "" around it; null when it is no name. */
	String name() {
		String tok = peek();
		if (tok.length() == 0)
			return null;
		char c = tok.charAt(0);
		if (c == '[' || c == '"') {
			next();
			return tok.substring(1, tok.length() - 1);
		}
		if (!Character.isLetter(c) && c != '_')
			return null;
		next();
		return tok;
	}

	/** The text inside the parentheses at the current token, stepping past them; else null. */
	String parens() {
		if (!peek().equals("("))
			return null;
		int depth = 0;
		StringBuilder b = new StringBuilder();
		for (int i = _pos; i < _tokens.size(); i++) {
			String tok = _tokens.get(i);
			if (tok.equals("("))
				depth++;
			else if (tok.equals(")"))
				depth--;
			if (depth == 0) {
				_pos = nextSignificant(_tokens, i + 1);
				return b.substring(1);
			}
			b.append(tok);
		}
		return null;
	}

	/** A procedure's arguments: strings, names and numbers split at commas; null stands for null. */
	List<String> arguments() {
		List<String> args = new ArrayList<String>();
		while (!atEnd()) {
			String tok = peek();
			String value = stringValue(tok);
			if (value == null) {
				char c = tok.charAt(0);
				if (!Character.isLetterOrDigit(c) && c != '_' && c != '"' && c != '[')
					break;
				if (CLAUSES.contains(tok.toLowerCase()))
					break;
				value = tok.equalsIgnoreCase("null") ? null
				    : c == '"' || c == '[' ? tok.substring(1, tok.length() - 1) : tok;
			}
			args.add(value);
			next();
			if (!peek().equals(","))
				break;
			next();
		}
		return args;
	}
}
