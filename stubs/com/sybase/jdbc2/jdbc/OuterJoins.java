/*
 * Part of the stand-in for the vendor's database server (see ServerCatalog): the server's join
 * syntax that H2 lacks. The old outer join, a *= b in the where clause of a select, is written
 * as a left join: the conditions on the inner table of an outer join (the one right of *=) go
 * into its on clause, the other tables of the from list are cross joined. An update with a from
 * list (update t set ... from t x, u y where ...) updates the rows of t for which the other
 * tables have a match.
 */
package com.sybase.jdbc2.jdbc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OuterJoins {

	private OuterJoins() {
	}

	/** sql with its *= joins and update-from written for H2; sql itself when it has none. */
	static String rewrite(String sql) {
		List<String> t = SqlLexer.tokens(sql);
		int start = SqlLexer.nextSignificant(t, 0);
		if (start < t.size() && t.get(start).equalsIgnoreCase("update"))
			return updateFrom(sql, t, start);
		// Only *= is rewritten: a right outer join of the server, written a =* b, goes to H2
		// unchanged.
		if (sql.indexOf("*=") < 0)
			return sql;
		int from = -1;
		int where = -1;
		int end = t.size();
		int depth = 0;
		for (int i = 0; i < t.size(); i++) {
			String w = t.get(i).toLowerCase();
			if (w.equals("("))
				depth++;
			else if (w.equals(")"))
				depth--;
			else if (depth == 0 && w.equals("from") && from < 0)
				from = i;
			else if (depth == 0 && w.equals("where") && where < 0)
				where = i;
			else if (depth == 0 && where > 0 && (w.equals("group") || w.equals("order")
			    || w.equals("having") || w.equals("union"))) {
				// What follows is copied unchanged from here on, so a *= in a later select of a
				// union is not rewritten, though the server joins it as an outer join too.
				end = i;
				break;
			}
		}
		if (from < 0 || where < 0)
			return sql;
		List<String> items = split(t, from + 1, where, ",");
		List<String> conds = split(t, where + 1, end, "and");
		Map<String, List<String>> outer = new LinkedHashMap<String, List<String>>();
		List<String> rest = new ArrayList<String>();
		for (String c : conds) {
			int at = c.indexOf("*=");
			if (at < 0)
				continue;
			String alias = firstAlias(c.substring(at + 2));
			if (alias == null)
				return sql;
			if (!outer.containsKey(alias))
				outer.put(alias, new ArrayList<String>());
			outer.get(alias).add(c.substring(0, at) + "=" + c.substring(at + 2));
		}
		for (String c : conds) {
			if (c.indexOf("*=") >= 0)
				continue;
			List<String> used = aliases(c);
			if (used.size() == 1 && outer.containsKey(used.get(0)))
				outer.get(used.get(0)).add(c);
			else
				rest.add(c);
		}
		StringBuilder b = new StringBuilder();
		for (int i = 0; i <= from; i++)
			b.append(t.get(i));
		boolean first = true;
		for (String item : items)
			if (!outer.containsKey(itemAlias(item))) {
				b.append(first ? " " : " CROSS JOIN ").append(item.trim());
				first = false;
			}
		for (String item : items) {
			List<String> on = outer.get(itemAlias(item));
			if (on != null)
				b.append(" LEFT JOIN ").append(item.trim()).append(" ON ")
				    .append(join(on));
		}
		if (!rest.isEmpty())
			b.append(" WHERE ").append(join(rest));
		for (int i = end; i < t.size(); i++)
			b.append(t.get(i));
		return b.toString();
	}

	/** update name set ... from items where cond: the row of name must match in the others. */
	private static String updateFrom(String sql, List<String> t, int update) {
		int from = -1;
		int where = t.size();
		int depth = 0;
		for (int i = update; i < t.size(); i++) {
			String w = t.get(i).toLowerCase();
			if (w.equals("("))
				depth++;
			else if (w.equals(")"))
				depth--;
			else if (depth == 0 && w.equals("from") && from < 0)
				from = i;
			else if (depth == 0 && w.equals("where") && from > 0) {
				where = i;
				break;
			}
		}
		if (from < 0)
			return sql;
		int name = SqlLexer.nextSignificant(t, update + 1);
		StringBuilder target = new StringBuilder();
		int set = name;
		for (; set < t.size() && !t.get(set).equalsIgnoreCase("set"); set++)
			target.append(t.get(set));
		String table = target.toString().trim();
		String alias = null;
		StringBuilder others = new StringBuilder();
		for (String item : split(t, from + 1, where, ",")) {
			String it = item.trim();
			if (alias == null && it.toLowerCase().startsWith(table.toLowerCase())
			    && (it.length() == table.length()
			    || Character.isWhitespace(it.charAt(table.length()))))
				alias = itemAlias(item);
			else
				others.append(others.length() == 0 ? "" : ", ").append(item.trim());
		}
		if (alias == null)
			return sql;
		StringBuilder b = new StringBuilder("UPDATE ").append(table).append(' ').append(alias)
		    .append(' ');
		for (int i = set; i < from; i++)
			b.append(t.get(i));
		StringBuilder cond = new StringBuilder();
		for (int i = where + 1; i < t.size(); i++)
			cond.append(t.get(i));
		if (others.length() == 0)
			return where < t.size() ? b.append(" WHERE ").append(cond).toString() : b.toString();
		b.append(" WHERE EXISTS (SELECT 1 FROM ").append(others);
		if (where < t.size())
			b.append(" WHERE ").append(cond);
		return b.append(')').toString();
	}

	private static String join(List<String> conds) {
		StringBuilder b = new StringBuilder();
		for (String c : conds)
			b.append(b.length() == 0 ? "" : " AND ").append('(').append(c.trim()).append(')');
		return b.toString();
	}

	/** The parts of t[from, to) between the separators outside parentheses and case ... end. */
	private static List<String> split(List<String> t, int from, int to, String sep) {
		List<String> parts = new ArrayList<String>();
		StringBuilder part = new StringBuilder();
		int depth = 0;
		int cases = 0;
		boolean between = false;
		for (int i = from; i < to; i++) {
			String w = t.get(i).toLowerCase();
			if (w.equals("("))
				depth++;
			else if (w.equals(")"))
				depth--;
			else if (w.equals("case"))
				cases++;
			else if (w.equals("end") && cases > 0)
				cases--;
			else if (w.equals("between") && depth == 0)
				between = true;
			if (w.equals(sep) && depth == 0 && cases == 0) {
				if (between && sep.equals("and"))
					between = false;
				else {
					parts.add(part.toString());
					part.setLength(0);
					continue;
				}
			}
			part.append(t.get(i));
		}
		if (part.toString().trim().length() > 0)
			parts.add(part.toString());
		return parts;
	}

	/** The alias of a from item: its last word. */
	private static String itemAlias(String item) {
		List<String> t = SqlLexer.tokens(item.trim());
		String last = t.get(t.size() - 1);
		int dot = last.lastIndexOf('.');
		return (dot < 0 ? last : last.substring(dot + 1)).toLowerCase();
	}

	private static String firstAlias(String text) {
		List<String> a = aliases(text);
		return a.isEmpty() ? null : a.get(0);
	}

	/** The aliases that text qualifies columns with (name.column), in order. */
	private static List<String> aliases(String text) {
		List<String> t = SqlLexer.tokens(text);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i + 2 < t.size(); i++)
			if (Character.isLetter(t.get(i).charAt(0)) && t.get(i + 1).equals(".")
			    && (i == 0 || !t.get(i - 1).equals("."))
			    && !out.contains(t.get(i).toLowerCase()))
				out.add(t.get(i).toLowerCase());
		return out;
	}
}
