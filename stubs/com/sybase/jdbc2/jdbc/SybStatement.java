/*
 * Stand-in for the vendor JDBC driver's statements (plain, prepared and callable): a statement
 * over an H2 statement. Batches that start with the server's own statements are played by the
 * connection (SybConnection); the rest goes to H2 under the session's rowcount and noexec.
 */
package com.sybase.jdbc2.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.List;

class SybStatement implements InvocationHandler {

	private final SybConnection _conn;
	private final Statement _h2;
	private Object _proxy;
	/** The results of a batch that the connection played, or null when H2 holds them. */
	private List<Object> _results;
	private int _current;
	private boolean _ownMaxRows = false;
	/** What the print statements of the last batch sent. */
	private SQLWarning _messages;

	SybStatement(SybConnection conn, Statement h2) {
		_conn = conn;
		_h2 = h2;
	}

	Object proxy(Class<?> type) {
		_proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, this);
		return _proxy;
	}

	public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
		String name = m.getName();
		boolean withSql = args != null && args.length > 0 && args[0] instanceof String;
		try {
			if (name.startsWith("execute") && !name.equals("executeBatch")) {
				_results = null;
				String sql = withSql ? (String) args[0] : null;
				if (withSql) {
					List<Object> results = _conn.runBatch(sql);
					_messages = _conn.takeMessages();
					if (results != null)
						return played(name, results);
					args[0] = _conn.rewrite((String) args[0]);
					if (_conn.getNoexec()) {
						_conn._h2.prepareStatement((String) args[0]).close();
						return played(name, results = new java.util.ArrayList<Object>());
					}
				}
				if (!_ownMaxRows)
					_h2.setMaxRows(_conn.getRowCount());
				Object r;
				try {
					r = m.invoke(_h2, args);
				} catch (InvocationTargetException e) {
					// a batch of statements with no ; between them runs one statement at a time
					List<Object> results = withSql && SybConnection.isSyntaxError(e.getCause())
					    ? _conn.runStatements(sql) : null;
					if (results == null)
						throw e;
					_messages = _conn.takeMessages();
					return played(name, results);
				}
				return r instanceof ResultSet ? _conn.textSized((ResultSet) r) : r;
			}
			if (name.equals("addBatch") && withSql)
				args[0] = _conn.rewrite((String) args[0]);
			if (name.equals("setMaxRows"))
				_ownMaxRows = true;
			if (_results != null) {
				if (name.equals("getResultSet"))
					return _current < _results.size() && _results.get(_current) instanceof ResultSet
					    ? _results.get(_current) : null;
				if (name.equals("getUpdateCount"))
					return Integer.valueOf(_current < _results.size()
					    && _results.get(_current) instanceof Integer
					    ? ((Integer) _results.get(_current)).intValue() : -1);
				if (name.equals("getMoreResults")) {
					_current++;
					return Boolean.valueOf(_current < _results.size()
					    && _results.get(_current) instanceof ResultSet);
				}
			}
			if (name.equals("getResultSet"))
				return _conn.textSized(_h2.getResultSet());
			if (name.equals("getWarnings"))
				return _messages != null ? _messages : _conn.warnings(_h2.getWarnings());
			if (name.equals("clearWarnings"))
				_messages = null;
			if (name.equals("getConnection"))
				return _conn._proxy;
			if (name.equals("equals"))
				return Boolean.valueOf(proxy == args[0]);
			if (name.equals("hashCode"))
				return Integer.valueOf(System.identityHashCode(proxy));
			return m.invoke(_h2, args);
		} catch (InvocationTargetException e) {
			throw _conn.error(e.getCause());
		} catch (SQLException e) {
			throw _conn.error(e);
		}
	}

	/** Answers execute, executeQuery or executeUpdate from the results of a played batch. */
	private Object played(String method, List<Object> results) throws SQLException {
		_results = results;
		_current = 0;
		if (method.equals("executeQuery")) {
			for (Object r : results)
				if (r instanceof ResultSet)
					return r;
			throw new SQLException("The executed query did not return a result set.", "ZZZZZ",
			    0);
		}
		if (method.startsWith("executeUpdate") || method.startsWith("executeLarge")) {
			for (Object r : results)
				if (r instanceof Integer)
					return method.startsWith("executeLarge")
					    ? (Object) Long.valueOf(((Integer) r).longValue()) : r;
			return method.startsWith("executeLarge") ? (Object) Long.valueOf(0)
			    : Integer.valueOf(0);
		}
		return Boolean.valueOf(!results.isEmpty() && results.get(0) instanceof ResultSet);
	}
}
