/*
 * Stand-in for the vendor JDBC driver's connection and for the database server behind it: a
 * java.sql.Connection over an H2 connection. H2 runs the SQL unchanged; the server's own
 * statements that the callers send (use, set options, commit, if [not] exists, sp_columns,
 * sp_jdbc_columns, exec('...'), print), batches of statements without a ; between them, and its
 * catalog names (sysobjects, syscomments, sysdatabases, db_name(), object_id(), @@spid,
 * @@textsize, @@isolation, @@tranchained) and the metadata's index names are played here from
 * H2's own catalog and session. A database of the server is a schema of the H2 database.
 * Stored procedures are kept and run by StoredProcedure, the debugger's RPCs go to DebugCall.
 */
package com.sybase.jdbc2.jdbc;

import com.sybase.jdbcx.EedInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls reach invoke through _proxy, a dynamic proxy that implements java.sql.Connection alone,
 * and statements, result sets and metadata come back as proxies over H2's objects too. So unlike
 * jConnect, whose connections also implement com.sybase.jdbcx.SybConnection, a cast to that
 * interface fails here.
 */
class SybConnection implements InvocationHandler {

	/** The server's objects of the current database, from H2's catalog. */
	private static final String SYSOBJECTS = ServerCatalog.sysobjects("CURRENT_SCHEMA");

	/** The text of the current database's views, procedures and triggers. */
	private static final String SYSCOMMENTS = ServerCatalog.syscomments("CURRENT_SCHEMA");

	/** The server's databases: the schemas of the H2 database. */
	private static final String SYSDATABASES =
	    "select SCHEMA_NAME name from INFORMATION_SCHEMA.SCHEMATA "
	    + "where SCHEMA_NAME <> 'INFORMATION_SCHEMA'";

	/** JDBC's index columns of a table as the server names them: a key's index by the key. */
	private static final String INDEX_INFO = "select not ic.IS_UNIQUE NON_UNIQUE, "
	    + "coalesce(k.CONSTRAINT_NAME, ic.INDEX_NAME) INDEX_NAME, ic.COLUMN_NAME, "
	    + "left(ic.ORDERING_SPECIFICATION, 1) ASC_OR_DESC from INFORMATION_SCHEMA.INDEX_COLUMNS ic "
	    + "left join INFORMATION_SCHEMA.TABLE_CONSTRAINTS k on k.INDEX_SCHEMA = ic.INDEX_SCHEMA "
	    + "and k.INDEX_NAME = ic.INDEX_NAME and k.CONSTRAINT_TYPE in ('PRIMARY KEY', 'UNIQUE') "
	    + "where ic.TABLE_SCHEMA = coalesce(?, ic.TABLE_SCHEMA) and ic.TABLE_NAME = ? "
	    + "and (ic.IS_UNIQUE or not ?) order by 1, 2, ic.ORDINAL_POSITION";

	private static final String ISOLATION =
	    "(select case ISOLATION_LEVEL when 'READ UNCOMMITTED' then 0 when 'READ COMMITTED' then 1 "
	    + "when 'REPEATABLE READ' then 2 else 3 end "
	    + "from INFORMATION_SCHEMA.SESSIONS where SESSION_ID = SESSION_ID())";

	private static final int[] ISOLATION_LEVELS = { Connection.TRANSACTION_READ_UNCOMMITTED,
	    Connection.TRANSACTION_READ_COMMITTED, Connection.TRANSACTION_REPEATABLE_READ,
	    Connection.TRANSACTION_SERIALIZABLE };

	/** Length of H2's text and of its character columns without a length: the server's text. */
	private static final int TEXT_PRECISION = 1000000000;

	final Connection _h2;
	final String _serverName;
	Connection _proxy;

	private int _rowCount = 0;
	/** The server's default textsize: no limit, until a client sets one. */
	private static final int DEFAULT_TEXTSIZE = Integer.MAX_VALUE;

	private int _textSize = DEFAULT_TEXTSIZE;
	private boolean _quotedIdentifier = true;
	private boolean _noexec = false;
	/**
	 * _showplan, _statIO, _statSubquery and _statTime are only recorded, and no query plans or
	 * statistics ever come back. The server sends them to the client as messages once these
	 * options are on.
	 */
	private boolean _showplan = false;
	private boolean _statIO = false;
	private boolean _statSubquery = false;
	private boolean _statTime = false;
	/** What print statements sent: warnings with no SQL state and error code 0. */
	private SQLWarning _messages;
	/** The server's catalog, administration and flow of control (ServerCatalog, TsqlBatch). */
	private final ServerCatalog _catalog = new ServerCatalog(this);

	SybConnection(Connection h2, String serverName) throws SQLException {
		_h2 = h2;
		_serverName = serverName;
		_proxy = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
		    new Class[] { Connection.class }, this);
		setTextSize(_textSize);
	}

	public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
		String name = m.getName();
		try {
			if (name.equals("createStatement"))
				return new SybStatement(this, (Statement) m.invoke(_h2, args)).proxy(Statement.class);
			CallableStatement rpc = name.equals("prepareCall") ? DebugCall.prepare(this,
			    (String) args[0]) : null;
			if (rpc != null)
				return rpc;
			if (name.equals("prepareStatement") || name.equals("prepareCall")) {
				args[0] = rewrite((String) args[0]);
				Statement ps = (Statement) m.invoke(_h2, args);
				return new SybStatement(this, ps).proxy(ps instanceof CallableStatement
				    ? CallableStatement.class : PreparedStatement.class);
			}
			if (name.equals("nativeSQL"))
				return rewrite((String) args[0]);
			if (name.equals("setCatalog")) {
				use((String) args[0]);
				return null;
			}
			if (name.equals("getCatalog"))
				return _h2.getSchema();
			if (name.equals("getWarnings"))
				return warnings(_h2.getWarnings());
			if (name.equals("getMetaData"))
				return metaData(_h2.getMetaData());
			if (name.equals("unwrap") || name.equals("isWrapperFor"))
				return m.invoke(_h2, args);
			if (name.equals("equals"))
				return Boolean.valueOf(proxy == args[0]);
			if (name.equals("hashCode"))
				return Integer.valueOf(System.identityHashCode(proxy));
			if (name.equals("toString"))
				return "Connection to " + _serverName;
			return m.invoke(_h2, args);
		} catch (InvocationTargetException e) {
			throw error(e.getCause());
		} catch (SQLException e) {
			throw error(e);
		}
	}

	// ---------------------------------------------------------------------------------------
	// errors and warnings with the server's extended error data

	Throwable error(Throwable t) {
		if (!(t instanceof SQLException) || t instanceof EedInfo)
			return t;
		SQLException e = (SQLException) t;
		String state = e.getSQLState() == null ? "" : e.getSQLState();
		// login failures are level 14, syntax errors 15, lost connections 20, the rest 16
		int severity = state.startsWith("28") ? 14 : state.startsWith("42") ? 15
		    : state.startsWith("08") ? 20 : 16;
		// The severity here comes from the SQL state's class alone. The server reports each
		// message with its own severity.
		SybSQLException s = new SybSQLException(e.getMessage(), e.getSQLState(),
		    e.getErrorCode(), severity, _serverName, tranState(), e);
		SQLException next = e.getNextException();
		if (next != null)
			s.setNextException((SQLException) error(next));
		return s;
	}

	SQLWarning warnings(SQLWarning w) {
		if (w == null || w instanceof EedInfo)
			return w;
		SybSQLWarning s = new SybSQLWarning(w.getMessage(), w.getSQLState(), w.getErrorCode(),
		    _serverName, tranState(), w);
		if (w.getNextWarning() != null)
			s.setNextWarning(warnings(w.getNextWarning()));
		return s;
	}

	/** 1 while a transaction is open (chained mode), else 0. */
	private int tranState() {
		try {
			return _h2.getAutoCommit() ? 0 : 1;
		} catch (SQLException e) {
			return 0;
		}
	}

	// ---------------------------------------------------------------------------------------
	// session settings

	void use(String db) throws SQLException {
		try {
			_h2.setSchema(db);
		} catch (SQLException e) {
			throw (SQLException) error(new SQLException("Attempt to locate entry in sysdatabases "
			    + "for database '" + db + "' by name failed", "42000", 911, e));
		}
	}

	private void setTextSize(int size) throws SQLException {
		PreparedStatement ps = _h2.prepareStatement("SET @textsize = ?");
		ps.setInt(1, size);
		ps.execute();
		ps.close();
		_textSize = size;
	}

	int getRowCount() {
		return _rowCount;
	}

	boolean getNoexec() {
		return _noexec;
	}

	/** The server's text columns are cut at the session's textsize. */
	ResultSet textSized(final ResultSet rs) {
		if (rs == null)
			return null;
		return (ResultSet) Proxy.newProxyInstance(ResultSet.class.getClassLoader(),
		    new Class[] { ResultSet.class }, new InvocationHandler() {
			    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
				    try {
					    String name = m.getName();
					    Object v = ServerCatalog.serverValue(rs, name, args, m.invoke(rs, args));
					    if (v != null && args != null && args.length == 1
					        && (name.equals("getString") || name.equals("getObject")
					        || name.equals("getBytes")) && isText(rs, args[0]))
						    return cut(v);
					    if (name.equals("getWarnings"))
						    return warnings((SQLWarning) v);
					    if (name.equals("getMetaData"))
						    return serverTypes((ResultSetMetaData) v);
					    return v;
				    } catch (InvocationTargetException e) {
					    throw error(e.getCause());
				    }
			    }
		    });
	}

	/** The server's text and image columns are long character and binary columns, not lobs. */
	private static ResultSetMetaData serverTypes(final ResultSetMetaData md) {
		return (ResultSetMetaData) Proxy.newProxyInstance(ResultSetMetaData.class.getClassLoader(),
		    new Class[] { ResultSetMetaData.class }, new InvocationHandler() {
			    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
				    try {
					    Object v = m.invoke(md, args);
					    if (!m.getName().equals("getColumnType"))
						    return v;
					    int type = ((Integer) v).intValue();
					    return Integer.valueOf(type == Types.BLOB ? Types.LONGVARBINARY
					        : type == Types.CLOB || type == Types.NCLOB ? Types.LONGVARCHAR : type);
				    } catch (InvocationTargetException e) {
					    throw e.getCause();
				    }
			    }
		    });
	}

	/** H2's metadata, but the database as catalog and the indexes as sysindexes names them. */
	private DatabaseMetaData metaData(final DatabaseMetaData md) {
		return (DatabaseMetaData) Proxy.newProxyInstance(DatabaseMetaData.class.getClassLoader(),
		    new Class[] { DatabaseMetaData.class }, new InvocationHandler() {
			    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
				    // the server's catalog is the database (an H2 schema), its schema the owner
				    if (args != null && args.length > 2 && args[0] instanceof String) {
					    args[1] = args[0];
					    args[0] = null;
				    }
				    try {
					    if (!m.getName().equals("getIndexInfo"))
						    return m.invoke(md, args);
				    } catch (InvocationTargetException e) {
					    throw e.getCause();
				    }
				    PreparedStatement ps = _h2.prepareStatement(INDEX_INFO);
				    ps.setString(1, (String) args[1]);
				    ps.setString(2, (String) args[2]);
				    ps.setBoolean(3, ((Boolean) args[3]).booleanValue());
				    ps.closeOnCompletion();
				    return ps.executeQuery();
			    }
		    });
	}

	private boolean isText(ResultSet rs, Object column) throws SQLException {
		int i = column instanceof Integer ? ((Integer) column).intValue()
		    : rs.findColumn((String) column);
		ResultSetMetaData md = rs.getMetaData();
		switch (md.getColumnType(i)) {
		case Types.CLOB:
		case Types.NCLOB:
		case Types.BLOB:
		case Types.LONGVARCHAR:
		case Types.LONGVARBINARY:
			return true;
		case Types.VARCHAR:
		case Types.VARBINARY:
			// a column of a table, not of H2's catalog nor an expression
			return md.getPrecision(i) >= TEXT_PRECISION && md.getTableName(i).length() > 0
			    && !md.getSchemaName(i).equals("INFORMATION_SCHEMA");
		default:
			return false;
		}
	}

	private Object cut(Object v) throws SQLException {
		if (_textSize <= 0)
			return v;
		if (v instanceof Clob)
			v = ((Clob) v).getSubString(1, (int) Math.min(((Clob) v).length(), _textSize));
		if (v instanceof Blob)
			v = ((Blob) v).getBytes(1, (int) Math.min(((Blob) v).length(), _textSize));
		if (v instanceof String && ((String) v).length() > _textSize)
			return ((String) v).substring(0, _textSize);
		if (v instanceof byte[] && ((byte[]) v).length > _textSize) {
			byte[] b = new byte[_textSize];
			System.arraycopy(v, 0, b, 0, _textSize);
			return b;
		}
		return v;
	}

	/** Takes the messages that print statements sent since the last call. */
	SQLWarning takeMessages() {
		SQLWarning m = _messages;
		_messages = null;
		return m;
	}

	// ---------------------------------------------------------------------------------------
	// the server's statements

	/**
	 * Runs a batch that starts with one or more of the server's own statements and returns its
	 * results (result sets and update counts). What follows them in the batch goes to H2 as one
	 * statement. Returns null when the batch starts with none of them.
	 */
	List<Object> runBatch(String sql) throws SQLException {
		List<Object> played = _catalog.play(sql);
		if (played != null)
			return played;
		SqlLexer lx = new SqlLexer(sql);
		List<Object> results = new ArrayList<Object>();
		int start = lx.pos();
		while (!lx.atEnd()) {
			int at = lx.pos();
			if (!serverStatement(lx, results)) {
				lx.seek(at);
				break;
			}
		}
		if (lx.pos() == start)
			return null;
		if (!lx.atEnd())
			results.addAll(runPlainOrSplit(lx.rest()));
		return results;
	}

	/**
	 * Runs a batch of several statements that stand one after another without a ; between them,
	 * one statement at a time; null when the batch holds one statement.
	 */
	List<Object> runStatements(String sql) throws SQLException {
		List<String> parts = SqlLexer.statements(sql);
		if (parts.size() < 2)
			return null;
		List<Object> results = new ArrayList<Object>();
		for (String part : parts) {
			List<Object> r = runBatch(part);
			results.addAll(r != null ? r : runPlain(part));
		}
		return results;
	}

	/** H2 runs sql; when it can't read it, sql runs as several statements if it holds them. */
	private List<Object> runPlainOrSplit(String sql) throws SQLException {
		try {
			return runPlain(sql);
		} catch (SQLException e) {
			List<Object> r = isSyntaxError(e) ? runStatements(sql) : null;
			if (r == null)
				throw e;
			return r;
		}
	}

	static boolean isSyntaxError(Throwable t) {
		return t instanceof SQLException && ((SQLException) t).getSQLState() != null
		    && ((SQLException) t).getSQLState().startsWith("42");
	}

	/** Runs the statement at lx when it is one of the server's; false when it is not. */
	private boolean serverStatement(SqlLexer lx, List<Object> results) throws SQLException {
		String w = lx.word();
		if (w.equals("use")) {
			lx.next();
			String db = lx.name();
			if (db == null)
				return false;
			if (!_noexec)
				use(db);
			return true;
		}
		// a set that the session does not keep may be one of ServerCatalog's
		if (w.equals("set") && set(lx))
			return true;
		if (w.equals("commit")) {
			lx.next();
			String t = lx.word();
			if (t.equals("tran") || t.equals("transaction") || t.equals("work"))
				lx.next();
			if (!_noexec)
				runPlain("COMMIT");
			return true;
		}
		if (w.equals("if")) {
			lx.next();
			boolean not = lx.word().equals("not");
			if (not)
				lx.next();
			if (!lx.word().equals("exists"))
				return false;
			lx.next();
			String sub = lx.parens();
			if (sub == null)
				return false;
			boolean exists = exists(sub);
			int at = lx.pos();
			if (exists != not) {
				// the statement that the condition guards runs
				if (!serverStatement(lx, results)) {
					lx.seek(at);
					results.addAll(runPlainOrSplit(lx.rest()));
					lx.seek(lx.length());
				}
			} else if (!skipStatement(lx))
				lx.seek(lx.length());
			return true;
		}
		if (w.equals("exec") || w.equals("execute")) {
			lx.next();
			if (lx.peek().equals("(")) {
				String dynamic = lx.parens();
				String text = dynamic == null ? null : SqlLexer.stringValue(dynamic.trim());
				if (text == null)
					return false;
				List<Object> r = runBatch(text);
				results.addAll(r != null ? r : runPlain(text));
				return true;
			}
			w = lx.word();
		}
		if (w.equals("print")) {
			lx.next();
			String text = SqlLexer.stringValue(lx.peek());
			if (text == null)
				return false;
			lx.next();
			if (!_noexec) {
				SQLWarning m = new SybSQLWarning(text, null, 0, _serverName, tranState(), null);
				if (_messages == null)
					_messages = m;
				else
					_messages.setNextWarning(m);
			}
			return true;
		}
		if (w.equals("sp_jdbc_columns") || w.equals("sp_columns")) {
			lx.next();
			List<String> procArgs = lx.arguments();
			if (!_noexec)
				results.add(columns(procArgs));
			return true;
		}
		return _catalog.statement(lx, results) || StoredProcedure.statement(this, lx, results);
	}

	/** Steps over the exec('...') that a false if guards; false when it is another statement. */
	private boolean skipStatement(SqlLexer lx) {
		String w = lx.word();
		if (!w.equals("exec") && !w.equals("execute"))
			return false;
		lx.next();
		if (lx.peek().equals("("))
			return lx.parens() != null;
		lx.next();
		lx.arguments();
		return true;
	}

	private boolean exists(String subquery) throws SQLException {
		Statement st = _h2.createStatement();
		try {
			ResultSet rs = st.executeQuery("select case when exists (" + rewrite(subquery)
			    + ") then 1 else 0 end");
			rs.next();
			return rs.getInt(1) == 1;
		} finally {
			st.close();
		}
	}

	/**
	 * The server's set options: one or more in a row. False, with nothing changed, when the
	 * first is none of them.
	 */
	private boolean set(SqlLexer lx) throws SQLException {
		int at = lx.pos();
		lx.next();
		String option = lx.word();
		lx.next();
		if (option.equals("temporary") && lx.word().equals("option")) {
			lx.next();
			// a licence or authentication decides this option: the stand-in has no key for it
			if (lx.word().equals("connection_authentication"))
				throw (SQLException) error(new SQLException("Connection authentication refused",
				    "28000", 4002));
			return back(lx, at);
		}
		if (option.equals("statistics")) {
			option = option + " " + lx.word();
			lx.next();
		} else if (option.equals("transaction")) {
			if (!lx.word().equals("isolation"))
				return back(lx, at);
			lx.next();
			if (!lx.word().equals("level"))
				return back(lx, at);
			lx.next();
		}
		String value = lx.word();
		boolean on = value.equals("on");
		if (!on && !value.equals("off") && !value.matches("-?[0-9]+"))
			return back(lx, at);
		if (option.equals("noexec")) {
			lx.next();
			_noexec = on;
			return true;
		}
		if (_noexec) {
			lx.next();
			return true;
		}
		if (option.equals("rowcount") && !on)
			_rowCount = Integer.parseInt(value);
		else if (option.equals("textsize") && !on) {
			// 0 sets the default back
			int size = Integer.parseInt(value);
			setTextSize(size == 0 ? DEFAULT_TEXTSIZE : size);
		}
		else if (option.equals("transaction") && !on) {
			int level = Integer.parseInt(value);
			if (level < 0 || level > 3)
				throw (SQLException) error(new SQLException("Transaction isolation level "
				    + level + " is not supported", "42000", 2759));
			_h2.setTransactionIsolation(ISOLATION_LEVELS[level]);
		} else if (option.equals("chained") && !value.matches("-?[0-9]+"))
			_h2.setAutoCommit(!on);
		else if (option.equals("quoted_identifier") && !value.matches("-?[0-9]+"))
			_quotedIdentifier = on;
		else if (option.equals("showplan") && !value.matches("-?[0-9]+"))
			_showplan = on;
		else if (option.equals("statistics io") && !value.matches("-?[0-9]+"))
			_statIO = on;
		else if (option.equals("statistics subquerycache") && !value.matches("-?[0-9]+"))
			_statSubquery = on;
		else if (option.equals("statistics time") && !value.matches("-?[0-9]+"))
			_statTime = on;
		else
			return back(lx, at);
		lx.next();
		return true;
	}

	private boolean back(SqlLexer lx, int at) {
		lx.seek(at);
		return false;
	}

	/** sp_jdbc_columns and sp_columns: table [, owner [, database [, column]]]. */
	private ResultSet columns(List<String> procArgs) throws SQLException {
		if (procArgs.isEmpty())
			throw (SQLException) error(new SQLException("Procedure expects parameter @table_name, "
			    + "which was not supplied", "42000", 201));
		// The third argument, the database, is never read. The result has the column names of
		// JDBC's getColumns from H2, whereas the server's sp_columns answers with its own columns
		// such as table_qualifier and table_owner.
		String table = procArgs.get(0);
		String schema = procArgs.size() > 1 && procArgs.get(1) != null ? procArgs.get(1)
		    : _h2.getSchema();
		String column = procArgs.size() > 3 ? procArgs.get(3) : null;
		DatabaseMetaData md = _h2.getMetaData();
		ResultSet t = md.getTables(null, schema, table, null);
		boolean found = t.next();
		t.close();
		// system tables are the ones of H2's INFORMATION_SCHEMA
		if (!found && procArgs.size() < 2)
			schema = "INFORMATION_SCHEMA";
		return textSized(md.getColumns(null, schema, table, column));
	}

	/** Runs one statement on H2 as the server would: under the session's rowcount and noexec. */
	List<Object> runPlain(String sql) throws SQLException {
		List<Object> results = new ArrayList<Object>();
		String h2sql = rewrite(sql);
		if (_noexec) {
			_h2.prepareStatement(h2sql).close();
			return results;
		}
		Statement st = _h2.createStatement();
		st.setMaxRows(_rowCount);
		if (st.execute(h2sql)) {
			results.add(textSized(st.getResultSet()));
			st.closeOnCompletion();
		} else {
			results.add(Integer.valueOf(st.getUpdateCount()));
			st.close();
		}
		return results;
	}

	// ---------------------------------------------------------------------------------------
	// the server's names in SQL that goes to H2

	/**
	 * Puts H2's catalog in place of the server's catalog names and functions in sql, and, with
	 * quoted_identifier off, turns double-quoted strings into strings.
	 */
	String rewrite(String sql) {
		List<String> t = SqlLexer.tokens(_catalog.rewrite(sql));
		StringBuilder out = new StringBuilder();
		// positions in out of the open parentheses of object_id(...) calls, by depth
		List<Boolean> objectIdParens = new ArrayList<Boolean>();
		for (int i = 0; i < t.size(); i++) {
			String tok = t.get(i);
			String low = tok.toLowerCase();
			int next = SqlLexer.nextSignificant(t, i + 1);
			String nextTok = next < t.size() ? t.get(next) : "";
			if (tok.equals(".") && i + 1 < t.size() && t.get(i + 1).equals(".")) {
				// db..name: the owner left out; sysdatabases is one for the whole server
				int after = SqlLexer.nextSignificant(t, i + 2);
				if (after < t.size() && t.get(after).equalsIgnoreCase("sysdatabases")) {
					int cut = out.lastIndexOf(t.get(i - 1));
					out.setLength(cut);
					i++;
					continue;
				}
				out.append('.');
				i++;
				continue;
			}
			boolean qualified = out.length() > 0 && out.charAt(out.length() - 1) == '.';
			if (tok.startsWith("\"") && !_quotedIdentifier) {
				String s = tok.substring(1, tok.length() - 1).replace("\"\"", "\"");
				out.append('\'').append(s.replace("'", "''")).append('\'');
			} else if (low.startsWith("@@")) {
				out.append(globalVariable(low.substring(2), tok));
			} else if (low.equals("db_name") && nextTok.equals("(")) {
				int close = SqlLexer.nextSignificant(t, next + 1);
				if (close < t.size() && t.get(close).equals(")")) {
					out.append("CURRENT_SCHEMA");
					i = close;
				} else
					out.append(tok);
			} else if (low.equals("object_id") && nextTok.equals("(") && !qualified) {
				out.append("(select so.id from (").append(SYSOBJECTS)
				    .append(") so where so.name = (");
				objectIdParens.add(Boolean.TRUE);
				i = next;
			} else if (tok.equals("(")) {
				objectIdParens.add(Boolean.FALSE);
				out.append(tok);
			} else if (tok.equals(")") && !objectIdParens.isEmpty()) {
				boolean objectId = objectIdParens.remove(objectIdParens.size() - 1).booleanValue();
				out.append(objectId ? "))" : ")");
			} else if (!qualified && (low.equals("sysobjects") || low.equals("syscomments")
			    || low.equals("sysdatabases"))) {
				out.append('(').append(low.equals("sysobjects") ? SYSOBJECTS
				    : low.equals("syscomments") ? SYSCOMMENTS : SYSDATABASES).append(')');
				if (!SqlLexer.isAlias(nextTok))
					out.append(' ').append(low);
			} else
				out.append(tok);
		}
		return out.toString();
	}

	private String globalVariable(String name, String tok) {
		if (name.equals("spid"))
			return "SESSION_ID()";
		if (name.equals("isolation"))
			return ISOLATION;
		if (name.equals("tranchained"))
			return "case when AUTOCOMMIT() then 0 else 1 end";
		if (name.equals("textsize"))
			return "@textsize";
		return _catalog.globalVariable(name, tok);
	}
}
