/*
 * Part of the stand-in for the vendor's database server (see SybConnection): the server's
 * catalog and administration as the migration tool and the DDL generator use them. Per H2
 * database (one server), it keeps the server-wide tables in schema master (sysservers,
 * sysconfigures, syscurconfigs, sysdevices, sysdbsizes) and answers the per-database catalog
 * (sysobjects, syscolumns, sysindexes, sysusers, sysconstraints, systypes, syscomments,
 * syssegments, ...) from H2's INFORMATION_SCHEMA; it plays the server's administration
 * statements (create/alter/drop database, sp_addserver, sp_configure, setuser, dbcc, begin and
 * rollback tran, create proxy_table, select into existing table, ...) and puts H2 functions and
 * syntax in place of the server's in the SQL (owner names, object_id(), = null, &, alias = expr).
 * A proxy table is an H2 linked table to the other server's H2 database. Triggers, procedures,
 * rules, defaults and user types of the server's dialect have no H2 form: the catalog lists what
 * H2 holds of them.
 */
package com.sybase.jdbc2.jdbc;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class ServerCatalog {

	/** The id of an object of database s (an SQL expression of s and the name n). */
	static String id(String s, String n) {
		// Ids come from a hash of the database and object name, so they stay the same when an
		// object is dropped and made again, where the server hands out an id as each object is
		// created.
		return "CAST(MOD(ORA_HASH(" + s + " || '.' || " + n + "), 1000000000) + 100 AS INT)";
	}

	/** The objects of database s: tables, views, procedures, triggers, foreign keys. */
	static String sysobjects(String s) {
		String trig = "coalesce((select min(" + id(s, "tr.TRIGGER_NAME") + ") from "
		    + "INFORMATION_SCHEMA.TRIGGERS tr where tr.EVENT_OBJECT_SCHEMA = t.TABLE_SCHEMA and "
		    + "tr.EVENT_OBJECT_TABLE = t.TABLE_NAME and tr.EVENT_MANIPULATION = '%s'), 0)";
		String rest = ", 0 sysstat, 0 sysstat2, 0 instrig, 0 deltrig, 0 updtrig, 0 seltrig, "
		    + "CAST(NULL AS VARCHAR(30)) loginame ";
		// uid is always 1 and sysstat and seltrig always 0 here, and columns of the server's
		// sysobjects such as crdate are missing; the server keeps each object's owner uid and
		// status bits.
		return "select " + id(s, "t.TABLE_NAME") + " id, t.TABLE_NAME name, 1 uid, "
		    + "case when t.TABLE_TYPE = 'VIEW' then 'V' when " + s + " = 'master' and "
		    + "t.TABLE_NAME like 'sys%' then 'S' else 'U' end type, 0 sysstat, "
		    + "case when t.TABLE_TYPE = 'TABLE LINK' then 1024 else 0 end + case when exists ("
		    + "select 1 from INFORMATION_SCHEMA.COLUMNS c where c.TABLE_SCHEMA = t.TABLE_SCHEMA "
		    + "and c.TABLE_NAME = t.TABLE_NAME and c.IS_IDENTITY = 'YES') then 64 else 0 end "
		    + "sysstat2, " + String.format(trig, "INSERT") + " instrig, "
		    + String.format(trig, "DELETE") + " deltrig, " + String.format(trig, "UPDATE")
		    + " updtrig, 0 seltrig, CAST(NULL AS VARCHAR(30)) loginame "
		    + "from INFORMATION_SCHEMA.TABLES t where t.TABLE_SCHEMA = " + s
		    + " union all select " + id("'sys'", "TABLE_NAME") + ", TABLE_NAME, 1, 'S'" + rest
		    + "from INFORMATION_SCHEMA.TABLES where TABLE_SCHEMA = 'INFORMATION_SCHEMA'"
		    + " union all select distinct " + id(s, "ROUTINE_NAME") + ", ROUTINE_NAME, 1, 'P'"
		    + rest + "from INFORMATION_SCHEMA.ROUTINES where ROUTINE_SCHEMA = " + s
		    + " union all select " + id(s, "TRIGGER_NAME") + ", TRIGGER_NAME, 1, 'TR'" + rest
		    + "from INFORMATION_SCHEMA.TRIGGERS where TRIGGER_SCHEMA = " + s
		    + " union all select " + id(s, "CONSTRAINT_NAME") + ", CONSTRAINT_NAME, 1, 'RI'"
		    + rest + "from INFORMATION_SCHEMA.TABLE_CONSTRAINTS where CONSTRAINT_SCHEMA = " + s
		    + " and CONSTRAINT_TYPE = 'FOREIGN KEY'";
	}

	private static String syscolumns(String s) {
		// type and usertype are always 0, and length is the octet length of a character or binary
		// column and the precision of a number, while the server keeps each column's datatype
		// codes and its storage length, 4 for an int.
		return "select " + id(s, "TABLE_NAME") + " id, COLUMN_NAME name, "
		    + "CAST(ORDINAL_POSITION AS INT) colid, case when IS_NULLABLE = 'YES' then 8 else 0 "
		    + "end + case when IS_IDENTITY = 'YES' then 128 else 0 end status, "
		    + "0 usertype, 0 type, CAST(coalesce(CHARACTER_OCTET_LENGTH, NUMERIC_PRECISION, 4) "
		    + "AS INT) length, CAST(NUMERIC_PRECISION AS INT) prec, CAST(NUMERIC_SCALE AS INT) "
		    + "scale, 0 xtype, 0 xstatus, 0 cdefault, 0 domain from INFORMATION_SCHEMA.COLUMNS "
		    + "where TABLE_SCHEMA = " + s;
	}

	/**
	 * Indexes: a row of indid 0 per table, then its indexes from 2 on (no clustered ones); an
	 * index of a primary key or unique constraint has the constraint's name and status2 2.
	 * The indexes that H2 makes by itself for foreign keys are no indexes of the server.
	 */
	private static String sysindexes(String s) {
		return "select " + id(s, "TABLE_NAME") + " id, TABLE_NAME name, 0 indid, 0 status, "
		    + "0 status2, 0 keycnt, 1 segment, 0 doampg, 0 ioampg from INFORMATION_SCHEMA.TABLES "
		    + "where TABLE_SCHEMA = " + s + " and TABLE_TYPE = 'BASE TABLE' union all select "
		    + id(s, "i.TABLE_NAME") + ", coalesce(k.CONSTRAINT_NAME, i.INDEX_NAME), CAST(1 + "
		    + "ROW_NUMBER() OVER (PARTITION BY i.TABLE_NAME ORDER BY i.INDEX_NAME) AS INT), "
		    + "case when i.INDEX_TYPE_NAME = 'INDEX' then 0 else 2 end, case when k.CONSTRAINT_NAME "
		    + "is null then 0 else 2 end, CAST((select count(*) from INFORMATION_SCHEMA.INDEX_COLUMNS"
		    + " ic where ic.INDEX_SCHEMA = i.INDEX_SCHEMA and ic.INDEX_NAME = i.INDEX_NAME) AS INT)"
		    + ", 1, 0, 0 from INFORMATION_SCHEMA.INDEXES i left join "
		    + "INFORMATION_SCHEMA.TABLE_CONSTRAINTS k on k.CONSTRAINT_SCHEMA = i.INDEX_SCHEMA and "
		    + "k.INDEX_NAME = i.INDEX_NAME and k.CONSTRAINT_TYPE in ('PRIMARY KEY', 'UNIQUE') "
		    + "where i.INDEX_SCHEMA = " + s + " and (i.IS_GENERATED = FALSE or k.CONSTRAINT_NAME "
		    + "is not null)";
	}

	private static String sysconstraints(String s) {
		return "select " + id(s, "CONSTRAINT_NAME") + " constrid, " + id(s, "TABLE_NAME")
		    + " tableid, 0 colid, 64 status from INFORMATION_SCHEMA.TABLE_CONSTRAINTS where "
		    + "CONSTRAINT_SCHEMA = " + s + " and CONSTRAINT_TYPE = 'FOREIGN KEY'";
	}

	/** The text of views, procedures (StoredProcedure keeps it in the remarks) and triggers. */
	static String syscomments(String s) {
		// Each text is one row with colid 1, and a trigger's text is its H2 class name from
		// JAVA_CLASS; the server splits text over rows of 255 characters with rising colid and
		// keeps a trigger's SQL.
		return "select " + id(s, "TABLE_NAME") + " id, 0 number, 1 colid, 0 colid2, "
		    + "VIEW_DEFINITION text from INFORMATION_SCHEMA.VIEWS where TABLE_SCHEMA = " + s
		    + " union all select " + id(s, "ROUTINE_NAME") + ", 0, 1, 0, "
		    + "coalesce(REMARKS, ROUTINE_DEFINITION, EXTERNAL_NAME) from INFORMATION_SCHEMA.ROUTINES "
		    + "where ROUTINE_SCHEMA = " + s + " union all select " + id(s, "TRIGGER_NAME")
		    + ", 0, 1, 0, JAVA_CLASS from INFORMATION_SCHEMA.TRIGGERS where TRIGGER_SCHEMA = " + s;
	}

	/** User types: H2's domains, from usertype 101 on. */
	private static String systypes(String s) {
		// Only domains are listed; the server's systypes also holds a row for each built-in
		// datatype, with a usertype below 100.
		return "select CAST(100 + ROW_NUMBER() OVER (ORDER BY DOMAIN_NAME) AS INT) usertype, "
		    + "DOMAIN_NAME name, 1 uid, 0 type, 0 length from INFORMATION_SCHEMA.DOMAINS "
		    + "where DOMAIN_SCHEMA = " + s;
	}

	/** The owner of every object is dbo; public is the group of all users. */
	private static final String SYSUSERS = "select 1 uid, 1 suid, 'dbo' name, 0 gid, "
	    + "CAST(NULL AS VARCHAR(30)) environ union all select 0, -2, 'public', 0, NULL";

	private static final String SYSSEGMENTS = "select 0 segment, 'system' name, 0 status "
	    + "union all select 1, 'default', 1 union all select 2, 'logsegment', 0";

	/** Catalog tables of which H2 holds nothing: no rows. */
	private static final String EMPTY = "select CAST(NULL AS INT) id, CAST(NULL AS INT) "
	    + "depid, CAST(NULL AS INT) depnumber, CAST(NULL AS INT) uid, CAST(NULL AS INT) class, "
	    + "CAST(NULL AS VARCHAR(30)) name, CAST(NULL AS INT) number, CAST(NULL AS INT) sequence, "
	    + "CAST(NULL AS INT) status where 1 = 0";

	/**
	 * The server's databases: H2's schemas (but PUBLIC, where the functions are), with the ids
	 * that sysdbsizes keeps.
	 */
	static final String SYSDATABASES = "select coalesce(z.dbid, CAST(MOD(ORA_HASH("
	    + "s.SCHEMA_NAME), 30000) + 100 AS INT)) dbid, s.SCHEMA_NAME name, 1 suid, 0 status, "
	    + "0 status2, 0 status3 from INFORMATION_SCHEMA.SCHEMATA s "
	    + "left join master.sysdbsizes z on z.name = s.SCHEMA_NAME "
	    + "where s.SCHEMA_NAME not in ('INFORMATION_SCHEMA', 'PUBLIC')";

	/** Each database's pages (2 K): what create and alter database gave it, 3 MB else. */
	private static final String SYSUSAGES = "select d.dbid, CAST(coalesce(z.size, 1536) AS INT) "
	    + "size, 0 vstart from (" + SYSDATABASES + ") d left join "
	    + "master.sysdbsizes z on z.name = d.name";

	/** The logins: H2's users; sa is suid 1. */
	static final String SYSLOGINS = "select case when IS_ADMIN then 1 else CAST(MOD("
	    + "ORA_HASH(USER_NAME), 30000) + 3 AS INT) end suid, LOWER(USER_NAME) name, 'master' "
	    + "dbname from INFORMATION_SCHEMA.USERS";

	private static final Set<String> DB_TABLES = new HashSet<String>(Arrays.asList("sysobjects",
	    "syscolumns", "sysindexes", "sysusers", "sysconstraints", "syscomments", "systypes",
	    "syssegments", "syspartitions", "sysxtypes", "sysdepends", "sysattributes",
	    "sysprotects", "sysalternates", "sysroles", "sysprocedures", "sysusermessages",
	    "sysjars"));

	private static final Set<String> SERVER_TABLES = new HashSet<String>(Arrays.asList(
	    "sysservers", "sysconfigures", "syscurconfigs", "sysdevices", "sysdatabases",
	    "sysusages", "syslogins"));

	/** Functions that ServerFunctions does, by the server's name. */
	private static final String[][] FUNCTIONS = { { "object_id", "objectId" },
	    { "object_name", "objectName" }, { "db_id", "dbId" }, { "db_name", "dbName" },
	    { "suser_id", "suserId" }, { "suser_name", "suserName" }, { "proc_role", "procRole" },
	    { "valid_name", "validName" }, { "pages", "pages" } };

	/** Settings of the server: name, value, value2. */
	private static final Object[][] CONFIG = { { "allow updates to system tables", 0, null },
	    { "enable HA", 0, null }, { "allow resource limits", 0, null }, { "enable cis", 1, null },
	    { "select on syscomments.text", 1, null }, { "auditing", 0, null },
	    { "enable rep agent threads", 0, null }, { "default language id", 0, null },
	    { "lock scheme", 0, "allpages" }, { "number of open databases", 12, null },
	    { "number of open indexes", 500, null }, { "number of open objects", 500, null },
	    { "partition groups", 1024, null }, { "enable java", 0, null } };

	private final SybConnection _c;
	private int _rowCount;
	private BigDecimal _identity;
	private boolean _playing;

	ServerCatalog(SybConnection c) {
		_c = c;
	}

	/**
	 * Makes the server's own databases and tables in a new H2 database of server: tempdb and
	 * model, sysservers (the server itself as srvid 0), the settings, the devices and the
	 * databases' sizes; registers the functions.
	 */
	static void install(Connection h2, String server) throws SQLException {
		Statement st = h2.createStatement();
		try {
			ResultSet rs = st.executeQuery("select count(*) from INFORMATION_SCHEMA.TABLES "
			    + "where TABLE_SCHEMA = 'master' and TABLE_NAME = 'sysdbsizes'");
			rs.next();
			boolean done = rs.getInt(1) > 0;
			rs.close();
			if (done)
				return;
			st.execute("CREATE SCHEMA IF NOT EXISTS tempdb");
			st.execute("CREATE SCHEMA IF NOT EXISTS model");
			st.execute("CREATE TABLE master.sysservers (srvid INT, srvstatus INT DEFAULT 0, "
			    + "srvname VARCHAR(255), srvnetname VARCHAR(255), srvclass INT DEFAULT 0)");
			st.execute("CREATE TABLE master.sysconfigures (config INT, name VARCHAR(255))");
			st.execute("CREATE TABLE master.syscurconfigs (config INT, value INT, "
			    + "value2 VARCHAR(255), comment VARCHAR(255))");
			st.execute("CREATE TABLE master.sysdevices (name VARCHAR(255), low INT, high INT, "
			    + "status INT)");
			for (String[] f : FUNCTIONS)
				st.execute("CREATE ALIAS IF NOT EXISTS PUBLIC.SYB_" + f[1].toUpperCase()
				    + " FOR \"" + ServerFunctions.class.getName() + "." + f[1] + "\"");
			PreparedStatement ps = h2.prepareStatement("INSERT INTO master.sysservers "
			    + "(srvid, srvname, srvnetname) VALUES (0, ?, ?)");
			ps.setString(1, server);
			ps.setString(2, server);
			ps.execute();
			ps.close();
			ps = h2.prepareStatement("INSERT INTO master.sysconfigures VALUES (?, ?)");
			PreparedStatement cur = h2.prepareStatement(
			    "INSERT INTO master.syscurconfigs VALUES (?, ?, ?, NULL)");
			for (int i = 0; i < CONFIG.length; i++) {
				ps.setInt(1, i + 1);
				ps.setString(2, (String) CONFIG[i][0]);
				ps.execute();
				cur.setInt(1, i + 1);
				cur.setInt(2, ((Integer) CONFIG[i][1]).intValue());
				cur.setString(3, (String) CONFIG[i][2]);
				cur.execute();
			}
			ps.close();
			cur.close();
			// the master device: 100 MB of 2 K pages, the default device (status 1)
			st.execute("INSERT INTO master.sysdevices VALUES ('master', 0, 51199, 3)");
			st.execute("CREATE TABLE master.sysdbsizes (dbid INT, name VARCHAR(255), size INT)");
			st.execute("INSERT INTO master.sysdbsizes VALUES (1, 'master', 1536), "
			    + "(2, 'tempdb', 1536), (3, 'model', 1536)");
		} finally {
			st.close();
		}
	}

	// ---------------------------------------------------------------------------------------
	// batches with variables and control of flow

	/** Runs a batch that needs the server's flow of control or variables; else null. */
	List<Object> play(String sql) throws SQLException {
		if (_playing || !TsqlBatch.needsPlay(sql))
			return null;
		_playing = true;
		try {
			return new TsqlBatch(_c, this, sql).run();
		} finally {
			_playing = false;
		}
	}

	/** Runs one statement of a played batch: the server's statements, else plain on H2. */
	List<Object> runOne(String sql) throws SQLException {
		List<Object> r = _c.runBatch(sql);
		if (r != null)
			return r;
		r = new ArrayList<Object>();
		String h2sql = _c.rewrite(sql);
		Statement st = _c._h2.createStatement();
		boolean insert = SqlLexer.statements(sql).size() == 1
		    && new SqlLexer(sql).word().equals("insert");
		if (insert ? st.execute(h2sql, Statement.RETURN_GENERATED_KEYS) : st.execute(h2sql)) {
			r.add(_c.textSized(st.getResultSet()));
			st.closeOnCompletion();
			return r;
		}
		_rowCount = st.getUpdateCount();
		if (insert) {
			ResultSet keys = st.getGeneratedKeys();
			if (keys.next() && keys.getMetaData().getColumnCount() > 0) {
				Object k = keys.getObject(1);
				_identity = k == null ? null : new BigDecimal(k.toString());
			}
			keys.close();
		}
		r.add(Integer.valueOf(_rowCount));
		st.close();
		return r;
	}

	/** Runs H2's own SQL, not rewritten. */
	void h2(String sql) throws SQLException {
		Statement st = _c._h2.createStatement();
		try {
			st.execute(sql);
		} finally {
			st.close();
		}
	}

	void setRowCount(int n) {
		_rowCount = n;
	}

	/** The server's global variables that the stand-in keeps; tok itself for the others. */
	String globalVariable(String name, String tok) {
		if (name.equals("rowcount"))
			return String.valueOf(_rowCount);
		if (name.equals("identity"))
			return _identity == null ? "CAST(NULL AS NUMERIC(10,0))"
			    : "CAST(" + _identity + " AS NUMERIC(10,0))";
		if (name.equals("servername"))
			return "(select srvname from master.sysservers where srvid = 0)";
		// @@version, @@language and @@maxpagesize give fixed values here, where the server reports
		// its own build, the session's language and the logical page size it was made with, 2, 4,
		// 8 or 16 K.
		if (name.equals("version"))
			return literal("Stand-in server/12.5.4/EBF 0/P/Java/H2 "
			    + org.h2.engine.Constants.FULL_VERSION + "/1/32 bit/FBO");
		if (name.equals("language"))
			return "'us_english'";
		if (name.equals("maxpagesize"))
			return "2048";
		return tok;
	}

	static String literal(String s) {
		return "'" + s.replace("'", "''") + "'";
	}

	/** The server has no 64-bit integers: a count or sum of integers is an int. */
	static Object serverValue(ResultSet rs, String method, Object[] args, Object v)
	    throws SQLException {
		if (!(v instanceof Long) || !method.equals("getObject") || args == null
		    || args.length != 1 || !(args[0] instanceof Integer))
			return v;
		ResultSetMetaData md = rs.getMetaData();
		int i = ((Integer) args[0]).intValue();
		long l = ((Long) v).longValue();
		if (md.getColumnType(i) == Types.BIGINT && md.getTableName(i).length() == 0
		    && l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE)
			return Integer.valueOf((int) l);
		return v;
	}

	// ---------------------------------------------------------------------------------------
	// the server's administration statements

	/** Runs the statement at lx when it is one of the server's administration; else false. */
	boolean statement(SqlLexer lx, List<Object> results) throws SQLException {
		int at = lx.pos();
		String w = lx.word();
		lx.next();
		String w2 = lx.word();
		boolean noexec = _c.getNoexec();
		// dump database and dump transaction write no backup here and dbcc checks nothing; the
		// server writes the dump and runs the checks.
		if (w.equals("dbcc") || w.equals("checkpoint") || w.equals("dump")) {
			// diagnostics, log and cache work that H2 does by itself
			lx.seek(lx.length());
			return true;
		}
		if (w.equals("setuser")) {
			// every object is the database owner's: the stand-in runs all as dbo
			if (SqlLexer.stringValue(w2) != null)
				lx.next();
			return true;
		}
		if (w.equals("begin") && (w2.equals("tran") || w2.equals("transaction"))) {
			lx.next();
			skipName(lx);
			if (!noexec)
				h2("BEGIN");
			return true;
		}
		if (w.equals("rollback")) {
			if (w2.equals("tran") || w2.equals("transaction") || w2.equals("work"))
				lx.next();
			if (!noexec)
				h2("ROLLBACK");
			return true;
		}
		if (w.equals("set") && (w2.equals("role") || w2.equals("identity_insert"))) {
			// roles: sa has them all; identity columns take given values
			lx.next();
			lx.next();
			lx.next();
			return true;
		}
		if (w.equals("create") && w2.equals("database"))
			return database(lx, "create", results);
		if (w.equals("alter") && w2.equals("database"))
			return database(lx, "alter", results);
		if (w.equals("drop") && w2.equals("database"))
			return database(lx, "drop", results);
		if (w.equals("create") && w2.equals("proxy_table"))
			return proxyTable(lx);
		if (w.equals("select") && intoExisting(lx, at, results))
			return true;
		if (w.equals("update") && catalogUpdate(lx, at, results))
			return true;
		if (w.startsWith("sp_")) {
			lx.seek(at);
			return procedure(lx, results);
		}
		lx.seek(at);
		return false;
	}

	private static void skipName(SqlLexer lx) {
		String t = lx.peek();
		if (t.length() > 0 && (Character.isLetter(t.charAt(0)) || t.charAt(0) == '_')
		    && !TsqlBatch.STARTS.contains(t.toLowerCase()))
			lx.next();
	}

	/** create database X [on device = size, ...] [log on ...], alter database, drop database. */
	private boolean database(SqlLexer lx, String verb, List<Object> results) throws SQLException {
		lx.next();
		String db = lx.name();
		if (db == null)
			return false;
		int pages = 0;
		while (!lx.atEnd()) {
			String t = lx.word();
			if (t.equals("=")) {
				lx.next();
				try {
					pages += Integer.parseInt(lx.peek()) * 512;
				} catch (NumberFormatException e) {
					// a size in other units: the default
				}
			}
			lx.next();
		}
		if (_c.getNoexec())
			return true;
		String q = "\"" + db.replace("\"", "\"\"") + "\"";
		if (verb.equals("create")) {
			h2("CREATE SCHEMA " + q);
			PreparedStatement ps = _c._h2.prepareStatement("INSERT INTO master.sysdbsizes "
			    + "SELECT max(dbid) + 1, ?, ? FROM master.sysdbsizes");
			ps.setString(1, db);
			ps.setInt(2, pages == 0 ? 1536 : pages);
			ps.execute();
			ps.close();
		} else if (verb.equals("alter")) {
			PreparedStatement ps = _c._h2.prepareStatement("UPDATE master.sysdbsizes "
			    + "SET size = size + ? WHERE name = ?");
			ps.setInt(1, pages);
			ps.setString(2, db);
			if (ps.executeUpdate() == 0)
				throw (SQLException) _c.error(new SQLException("Database '" + db
				    + "' does not exist.", "42000", 911));
			ps.close();
		} else {
			h2("DROP SCHEMA " + q + " CASCADE");
			PreparedStatement ps = _c._h2.prepareStatement(
			    "DELETE FROM master.sysdbsizes WHERE name = ?");
			ps.setString(1, db);
			ps.execute();
			ps.close();
		}
		return true;
	}

	/**
	 * create proxy_table name at 'server.db.owner.table': an H2 linked table to the table in the
	 * database of the server that sysservers names; a catalog table links to its rows.
	 */
	private boolean proxyTable(SqlLexer lx) throws SQLException {
		lx.next();
		StringBuilder name = new StringBuilder();
		while (!lx.atEnd() && !lx.word().equals("at") && !lx.word().equals("external")) {
			name.append(lx.peek());
			lx.next();
		}
		while (!lx.atEnd() && !lx.word().equals("at"))
			lx.next();
		lx.next();
		String location = SqlLexer.stringValue(lx.peek());
		if (location == null)
			return false;
		lx.next();
		String[] loc = ServerFunctions.split(location);
		if (loc.length != 4)
			throw (SQLException) _c.error(new SQLException("Invalid location '" + location
			    + "': server.database.owner.table expected", "42000", 11206));
		PreparedStatement ps = _c._h2.prepareStatement(
		    "select srvnetname from master.sysservers where srvname = ?");
		ps.setString(1, loc[0]);
		ResultSet rs = ps.executeQuery();
		String net = rs.next() ? rs.getString(1) : null;
		ps.close();
		if (net == null)
			throw (SQLException) _c.error(new SQLException("Server name '" + loc[0]
			    + "' not found in sysservers.", "42000", 11201));
		if (_c.getNoexec())
			return true;
		String local = rewrite(name.toString());
		String table = loc[3];
		String source = DB_TABLES.contains(table.toLowerCase())
		    ? "(select * from (" + dbTable(table.toLowerCase(), literal(loc[1])) + ") v)"
		    : SERVER_TABLES.contains(table.toLowerCase())
		    ? "(select * from " + serverTable(table.toLowerCase()) + " v)" : table;
		// H2 takes no parameters here: the parts go in as literals
		Statement st = _c._h2.createStatement();
		try {
			st.execute("CREATE LINKED TABLE " + local + "('org.h2.Driver', "
			    + literal(SybDriver.h2Url(net)) + ", 'sa', '', "
			    + literal(SERVER_TABLES.contains(table.toLowerCase()) ? "master" : loc[1]) + ", "
			    + literal(source) + ")");
		} finally {
			st.close();
		}
		return true;
	}

	/**
	 * select list into existing table name from ... [(parallel n [index i])]: the rows go into
	 * the (proxy) table.
	 */
	private boolean intoExisting(SqlLexer lx, int at, List<Object> results) throws SQLException {
		List<String> t = SqlLexer.tokens(stringFrom(lx, at));
		int depth = 0;
		int into = -1;
		for (int i = 0; i < t.size(); i++) {
			String w = t.get(i).toLowerCase();
			if (w.equals("("))
				depth++;
			else if (w.equals(")"))
				depth--;
			else if (depth == 0 && w.equals("into")) {
				int e = SqlLexer.nextSignificant(t, i + 1);
				int tb = SqlLexer.nextSignificant(t, e + 1);
				if (e < t.size() && t.get(e).equalsIgnoreCase("existing") && tb < t.size()
				    && t.get(tb).equalsIgnoreCase("table")) {
					into = i;
					break;
				}
				return selectInto(lx, t, i, results);
			}
		}
		if (into < 0)
			return false;
		StringBuilder cols = new StringBuilder();
		for (int i = SqlLexer.nextSignificant(t, 0) + 1; i < into; i++)
			cols.append(t.get(i));
		int n = SqlLexer.nextSignificant(t, SqlLexer.nextSignificant(t,
		    SqlLexer.nextSignificant(t, into + 1) + 1) + 1);
		StringBuilder target = new StringBuilder();
		for (; n < t.size() && !t.get(n).equalsIgnoreCase("from"); n++)
			target.append(t.get(n));
		StringBuilder from = new StringBuilder();
		int last = t.size();
		// the copy's options in parentheses at the end
		for (int i = n; i < t.size(); i++)
			if (t.get(i).equals("(")) {
				int p = SqlLexer.nextSignificant(t, i + 1);
				if (p < t.size() && t.get(p).equalsIgnoreCase("parallel"))
					last = i;
			}
		for (int i = n; i < last; i++)
			from.append(t.get(i));
		lx.seek(lx.length());
		results.addAll(_c.runPlain("INSERT INTO " + target.toString().trim() + " SELECT "
		    + cols + " " + from));
		return true;
	}

	/**
	 * select list into name from ...: a new table of the rows; a #name is a temporary table of
	 * the session.
	 */
	private boolean selectInto(SqlLexer lx, List<String> t, int into, List<Object> results)
	    throws SQLException {
		int n = SqlLexer.nextSignificant(t, into + 1);
		if (n >= t.size() || !isName(t.get(n)))
			return false;
		StringBuilder select = new StringBuilder();
		for (int i = 0; i < into; i++)
			select.append(t.get(i));
		int k = n;
		StringBuilder name = new StringBuilder();
		for (; k < t.size() && (isName(t.get(k)) || t.get(k).equals(".")); k++)
			name.append(t.get(k));
		for (; k < t.size(); k++)
			select.append(t.get(k));
		lx.seek(lx.length());
		boolean temp = name.charAt(0) == '#';
		h2("CREATE " + (temp ? "LOCAL TEMPORARY " : "") + "TABLE "
		    + _c.rewrite(name.toString()) + " AS " + _c.rewrite(select.toString()));
		// The count given is always 0, where the server reports the rows that the select copied.
		results.add(Integer.valueOf(0));
		return true;
	}

	/**
	 * update of a catalog table (with allow updates on): H2 keeps none of the server's status
	 * bits and names there, so the rows that the where clause selects are counted, not changed.
	 */
	private boolean catalogUpdate(SqlLexer lx, int at, List<Object> results) throws SQLException {
		List<String> t = SqlLexer.tokens(stringFrom(lx, at));
		int i = SqlLexer.nextSignificant(t, SqlLexer.nextSignificant(t, 0) + 1);
		StringBuilder table = new StringBuilder();
		String last = "";
		for (; i < t.size() && (isName(t.get(i)) || t.get(i).equals(".")); i++) {
			table.append(t.get(i));
			if (!t.get(i).equals("."))
				last = t.get(i).toLowerCase();
		}
		if (!DB_TABLES.contains(last))
			return false;
		int depth = 0;
		StringBuilder where = new StringBuilder();
		for (; i < t.size(); i++) {
			String w = t.get(i);
			if (w.equals("("))
				depth++;
			else if (w.equals(")"))
				depth--;
			if (where.length() > 0 || (depth == 0 && w.equalsIgnoreCase("where")))
				where.append(w);
		}
		lx.seek(lx.length());
		Statement st = _c._h2.createStatement();
		try {
			ResultSet rs = st.executeQuery(_c.rewrite("select count(*) from " + table + " " + where));
			rs.next();
			_rowCount = rs.getInt(1);
		} finally {
			st.close();
		}
		results.add(Integer.valueOf(_rowCount));
		return true;
	}

	private static String stringFrom(SqlLexer lx, int at) {
		int now = lx.pos();
		lx.seek(at);
		String s = lx.rest();
		lx.seek(now);
		return s;
	}

	/** The server's system procedures that the tools call. */
	private boolean procedure(SqlLexer lx, List<Object> results) throws SQLException {
		String proc = lx.word();
		lx.next();
		List<String> a = new ArrayList<String>();
		while (!lx.atEnd()) {
			if (lx.peek().startsWith("@") && !lx.peek().startsWith("@@")) {
				lx.next();
				if (lx.peek().equals("="))
					lx.next();
			}
			String tok = lx.peek();
			String v = SqlLexer.stringValue(tok);
			a.add(v != null ? v : tok.equalsIgnoreCase("null") ? null : tok);
			lx.next();
			if (!lx.peek().equals(","))
				break;
			lx.next();
		}
		if (_c.getNoexec())
			return true;
		if (proc.equals("sp_addserver")) {
			// The class argument is never stored, srvclass being always 0, and with two arguments
			// the second, which the server takes as the class, becomes the net name here.
			String lname = arg(a, 0);
			String pname = a.size() > 2 ? arg(a, 2) : a.size() > 1 ? arg(a, 1) : lname;
			PreparedStatement ps = _c._h2.prepareStatement("INSERT INTO master.sysservers "
			    + "(srvid, srvname, srvnetname, srvclass) SELECT max(srvid) + 1, ?, ?, 0 "
			    + "FROM master.sysservers");
			ps.setString(1, lname);
			ps.setString(2, pname == null ? lname : pname);
			ps.execute();
			ps.close();
		} else if (proc.equals("sp_dropserver")) {
			PreparedStatement ps = _c._h2.prepareStatement(
			    "DELETE FROM master.sysservers WHERE srvname = ? AND srvid <> 0");
			ps.setString(1, arg(a, 0));
			if (ps.executeUpdate() == 0) {
				ps.close();
				throw (SQLException) _c.error(new SQLException("There is not a server named '"
				    + arg(a, 0) + "'.", "42000", 18066));
			}
			ps.close();
		} else if (proc.equals("sp_configure") && a.size() > 1) {
			// Only the settings that install wrote from CONFIG exist, so any other option name, of
			// which the server has many, fails below.
			PreparedStatement ps = _c._h2.prepareStatement("UPDATE master.syscurconfigs "
			    + "SET value = ? WHERE config = (SELECT config FROM master.sysconfigures "
			    + "WHERE name = ?)");
			ps.setInt(1, Integer.parseInt(arg(a, 1)));
			ps.setString(2, arg(a, 0));
			if (ps.executeUpdate() == 0) {
				ps.close();
				throw (SQLException) _c.error(new SQLException("Configuration option '"
				    + arg(a, 0) + "' does not exist.", "42000", 17411));
			}
			ps.close();
		} else if (proc.equals("sp_dropuser")) {
			// the databases have dbo alone
			throw (SQLException) _c.error(new SQLException("No user with the specified name '"
			    + arg(a, 0) + "' exists in the current database.", "42000", 17232));
		} else if (!proc.equals("sp_dboption") && !proc.equals("sp_role")
		    && !proc.equals("sp_changedbowner") && !proc.equals("sp_adduser")) {
			// This also takes sp_configure with fewer than two arguments, which the server answers
			// with the settings' values, and every system procedure not handled above, sp_help and
			// sp_who among them.
			throw (SQLException) _c.error(new SQLException("Stored procedure '" + proc
			    + "' not found.", "42000", 2812));
		}
		// sp_dboption, sp_role, sp_changedbowner and sp_adduser get here having changed nothing,
		// while the server sets the database option, role, owner or user.
		results.add(Integer.valueOf(0));
		return true;
	}

	private static String arg(List<String> a, int i) {
		return i < a.size() ? a.get(i) : null;
	}

	// ---------------------------------------------------------------------------------------
	// the server's names and syntax in SQL that goes to H2

	private String dbTable(String t, String schema) {
		if (t.equals("sysobjects"))
			return sysobjects(schema);
		if (t.equals("syscolumns"))
			return syscolumns(schema);
		if (t.equals("sysindexes"))
			return sysindexes(schema);
		if (t.equals("sysconstraints"))
			return sysconstraints(schema);
		if (t.equals("syscomments"))
			return syscomments(schema);
		if (t.equals("systypes"))
			return systypes(schema);
		if (t.equals("sysusers"))
			return SYSUSERS;
		if (t.equals("syssegments"))
			return SYSSEGMENTS;
		return EMPTY;
	}

	private static String serverTable(String t) {
		if (t.equals("sysdatabases"))
			return "(" + SYSDATABASES + ")";
		if (t.equals("sysusages"))
			return "(" + SYSUSAGES + ")";
		if (t.equals("syslogins"))
			return "(" + SYSLOGINS + ")";
		return "master." + t;
	}

	/**
	 * Puts H2's names and syntax in place of the server's: [db.][owner.]name (the owner left
	 * out, catalog tables answered from H2's catalog), functions, = null, a & b, 0x hex
	 * numbers, alias = expr in a select list, clustered, values (), insert and delete without
	 * into and from.
	 */
	String rewrite(String sql) {
		List<String> t = SqlLexer.tokens(OuterJoins.rewrite(sql));
		List<String> out = new ArrayList<String>();
		String clause = "";
		boolean selectItem = false;
		int depth = 0;
		for (int i = 0; i < t.size(); i++) {
			String tok = t.get(i);
			if (!SqlLexer.significant(tok)) {
				out.add(tok);
				continue;
			}
			String low = tok.toLowerCase();
			int next = SqlLexer.nextSignificant(t, i + 1);
			String nextTok = next < t.size() ? t.get(next) : "";
			String prev = lastSignificant(out);
			if (tok.equals("("))
				depth++;
			else if (tok.equals(")"))
				depth--;
			if (tok.startsWith("#") && tok.length() > 1) {
				out.add("[" + tok + "]");
				continue;
			}
			if (isName(tok) && !prev.equals(".") && !prev.equals("@")) {
				// a dotted name: its parts and where it ends
				List<String> parts = new ArrayList<String>();
				parts.add(tok);
				int j = next;
				int end = i;
				while (j < t.size() && t.get(j).equals(".")) {
					int k = j + 1;
					if (k < t.size() && t.get(k).equals(".")) {
						parts.add("");
						k++;
					}
					if (k < t.size() && isName(t.get(k))) {
						parts.add(t.get(k));
						end = k;
						j = SqlLexer.nextSignificant(t, k + 1);
					} else
						break;
				}
				String after = j < t.size() ? t.get(j) : "";
				String n = name(parts, after, SqlLexer.nextSignificant(t, j + 1) < t.size()
				    ? t.get(SqlLexer.nextSignificant(t, j + 1)) : "");
				if (n != null) {
					out.add(n);
					i = end;
					continue;
				}
			}
			if (low.equals("=") && nextTok.equalsIgnoreCase("null") && !clause.equals("set")
			    && !clause.equals("values") && !selectItem) {
				out.add(" IS NULL");
				i = next;
				continue;
			}
			if (low.equals("!") && nextTok.equals("=") && !clause.equals("set")) {
				int nn = SqlLexer.nextSignificant(t, next + 1);
				if (nn < t.size() && t.get(nn).equalsIgnoreCase("null")) {
					out.add(" IS NOT NULL");
					i = nn;
					continue;
				}
			}
			if (tok.equals("&") && next < t.size()) {
				int a = operandStart(out);
				if (a >= 0) {
					StringBuilder left = new StringBuilder();
					while (out.size() > a)
						left.insert(0, out.remove(out.size() - 1));
					String right = t.get(next);
					int k = next;
					if (right.equals("-")) {
						k = SqlLexer.nextSignificant(t, next + 1);
						right = "-" + number(t.get(k));
					} else if (right.equals("~")) {
						k = SqlLexer.nextSignificant(t, next + 1);
						right = "BITNOT(" + number(t.get(k)) + ")";
					} else {
						while (k + 2 < t.size() && t.get(k + 1).equals(".") && isName(t.get(k + 2))) {
							right = right + "." + t.get(k + 2);
							k += 2;
						}
						right = number(right);
					}
					out.add("BITAND(" + number(left.toString().trim()) + ", " + right + ")");
					i = k;
					continue;
				}
			}
			// A 0x constant of up to 8 hex digits becomes a decimal integer here (0x10 gives 16),
			// where the server takes it as a binary value; longer ones stay as written.
			if (low.startsWith("0x") && low.length() > 2 && low.substring(2).matches("[0-9a-f]{1,8}")) {
				out.add(String.valueOf(Long.parseLong(low.substring(2), 16)));
				continue;
			}
			// clustered and nonclustered are dropped, so no index here keeps its table's rows in
			// key order as the server's clustered index does.
			if ((low.equals("clustered") || low.equals("nonclustered"))
			    && (prev.equalsIgnoreCase("create") || prev.equalsIgnoreCase("unique"))) {
				removeBlank(out);
				continue;
			}
			if (low.equals("values") && nextTok.equals("(")) {
				int close = SqlLexer.nextSignificant(t, next + 1);
				if (close < t.size() && t.get(close).equals(")")) {
					out.add("DEFAULT VALUES");
					i = close;
					continue;
				}
			}
			if ((low.equals("insert") && !nextTok.equalsIgnoreCase("into"))
			    || (low.equals("delete") && !nextTok.equalsIgnoreCase("from")
			    && isName(nextTok))) {
				out.add(tok);
				out.add(low.equals("insert") ? " INTO" : " FROM");
				continue;
			}
			if (depth == 0 && CLAUSES.contains(low)) {
				clause = low;
				selectItem = low.equals("select");
			}
			if (selectItem && clause.equals("select") && (prev.equalsIgnoreCase("select")
			    || prev.equals(",")) && (isName(tok) || SqlLexer.stringValue(tok) != null)
			    && !tok.startsWith("@") && nextTok.equals("=")) {
				// alias = expr: the expression, then the alias
				String alias = SqlLexer.stringValue(tok) != null ? SqlLexer.stringValue(tok) : tok;
				int e = SqlLexer.nextSignificant(t, next + 1);
				int d = 0;
				int k = e;
				StringBuilder expr = new StringBuilder();
				for (; k < t.size(); k++) {
					String x = t.get(k);
					if (x.equals("("))
						d++;
					else if (x.equals(")"))
						d--;
					if (d < 0 || (d == 0 && (x.equals(",") || CLAUSES.contains(x.toLowerCase()))))
						break;
					expr.append(x);
				}
				out.add(rewrite(expr.toString()).trim() + " AS [" + alias + "] ");
				i = k - 1;
				continue;
			}
			if (prev.equalsIgnoreCase("select") || prev.equals(","))
				selectItem = clause.equals("select");
			if (FUNCTION_NAMES.contains(low) && nextTok.equals("(") && !(low.equals("object_id")
			    && !qualifiedLiteral(t, next))) {
				String f = function(low);
				int close = SqlLexer.nextSignificant(t, next + 1);
				boolean noArgs = close < t.size() && t.get(close).equals(")");
				if (low.equals("user_name") || low.equals("user_id")) {
					// every user of a database is its owner dbo (uid 1) in the stand-in
					int k = next;
					int d = 0;
					StringBuilder arg = new StringBuilder();
					for (; k < t.size(); k++) {
						if (t.get(k).equals("("))
							d++;
						else if (t.get(k).equals(")") && --d == 0)
							break;
						else if (d > 0)
							arg.append(t.get(k));
					}
					out.add(low.equals("user_id") ? "1" : noArgs ? "'dbo'"
					    : "case " + rewrite(arg.toString()) + " when 1 then 'dbo' when 0 then "
					    + "'public' end");
					i = k;
					continue;
				}
				if (!(low.equals("db_name") && noArgs)) {
					out.add(f);
					continue;
				}
			}
			out.add(tok);
		}
		StringBuilder b = new StringBuilder();
		for (String s : out)
			b.append(s);
		return b.toString();
	}

	private static final Set<String> CLAUSES = new HashSet<String>(Arrays.asList("select",
	    "from", "where", "set", "values", "group", "order", "having", "into", "union"));

	private static final Set<String> FUNCTION_NAMES = new HashSet<String>(Arrays.asList(
	    "object_id", "object_name", "db_id", "db_name", "suser_id", "suser_name", "proc_role",
	    "valid_name", "user_name", "user_id", "datalength", "used_pgs", "reserved_pgs"));

	/** True when the argument of the call at ( is one string with a dotted name. */
	private static boolean qualifiedLiteral(List<String> t, int open) {
		int a = SqlLexer.nextSignificant(t, open + 1);
		int close = SqlLexer.nextSignificant(t, a + 1);
		return a < t.size() && SqlLexer.stringValue(t.get(a)) != null
		    && SqlLexer.stringValue(t.get(a)).indexOf('.') >= 0 && close < t.size()
		    && t.get(close).equals(")");
	}

	private static String function(String f) {
		if (f.equals("datalength"))
			return "OCTET_LENGTH";
		if (f.equals("used_pgs") || f.equals("reserved_pgs"))
			return "PUBLIC.SYB_PAGES";
		for (String[] x : FUNCTIONS)
			if (x[0].equals(f))
				return "PUBLIC.SYB_" + x[1].toUpperCase();
		return f;
	}

	/**
	 * The H2 form of a dotted name, or null to keep it: a catalog table of a database or of
	 * the server, or a table with its owner left out.
	 */
	private String name(List<String> parts, String after, String afterNext) {
		String last = parts.get(parts.size() - 1);
		String low = last.toLowerCase();
		if (after.equals("(") && parts.size() == 1)
			return null;
		// the alias in [] so that SybConnection's rewriting leaves it
		String alias = SqlLexer.isAlias(after) && !after.equalsIgnoreCase("at") ? ""
		    : " [" + unquote(last) + "]";
		if (parts.size() == 1 && (low.equals("syscomments") || low.equals("sysdatabases")))
			return null;
		if (DB_TABLES.contains(low)) {
			String db = parts.size() > 2 && parts.get(0).length() > 0 ? literal(unquote(parts.get(0)))
			    : "CURRENT_SCHEMA";
			return "(" + dbTable(low, db) + ")" + alias;
		}
		if (SERVER_TABLES.contains(low) && (parts.size() == 1 || parts.size() == 3
		    || parts.get(0).equalsIgnoreCase("dbo")))
			return serverTable(low) + (serverTable(low).startsWith("(") ? alias : "");
		if (parts.size() == 3)
			return parts.get(0).length() > 0 ? parts.get(0) + "." + last : last;
		if (parts.size() == 2 && parts.get(0).equalsIgnoreCase("dbo"))
			// the system tables that sysobjects lists are H2's catalog tables
			return systemTables().contains(last) ? "INFORMATION_SCHEMA." + last : last;
		return null;
	}

	private static Set<String> _systemTables;

	/** The names of the tables of H2's catalog. */
	private Set<String> systemTables() {
		if (_systemTables == null) {
			Set<String> names = new HashSet<String>();
			try {
				Statement st = _c._h2.createStatement();
				ResultSet rs = st.executeQuery("select TABLE_NAME from INFORMATION_SCHEMA.TABLES "
				    + "where TABLE_SCHEMA = 'INFORMATION_SCHEMA'");
				while (rs.next())
					names.add(rs.getString(1));
				st.close();
			} catch (SQLException e) {
				return names;
			}
			_systemTables = names;
		}
		return _systemTables;
	}

	private static String unquote(String s) {
		return s.startsWith("\"") || s.startsWith("[") ? s.substring(1, s.length() - 1) : s;
	}

	private static boolean isName(String tok) {
		if (tok.length() == 0)
			return false;
		char c = tok.charAt(0);
		return Character.isLetter(c) || c == '_' || c == '"' || c == '[' || c == '#';
	}

	private static String number(String s) {
		String low = s.toLowerCase();
		if (low.startsWith("0x") && low.length() > 2)
			return String.valueOf(Long.parseLong(low.substring(2), 16));
		return s;
	}

	private static String lastSignificant(List<String> out) {
		for (int i = out.size() - 1; i >= 0; i--)
			if (out.get(i).trim().length() > 0 && SqlLexer.significant(out.get(i)))
				return out.get(i).trim();
		return "";
	}

	private static void removeBlank(List<String> out) {
		if (!out.isEmpty() && out.get(out.size() - 1).trim().length() == 0)
			out.remove(out.size() - 1);
	}

	/** Where the operand before & starts in out: a number or a (dotted) name; -1 else. */
	private static int operandStart(List<String> out) {
		int i = out.size() - 1;
		while (i >= 0 && !SqlLexer.significant(out.get(i)))
			i--;
		if (i < 0)
			return -1;
		String x = out.get(i);
		if (!isName(x) && !Character.isDigit(x.charAt(0)))
			return -1;
		while (i >= 2 && out.get(i - 1).equals(".") && isName(out.get(i - 2)))
			i -= 2;
		return i;
	}
}
