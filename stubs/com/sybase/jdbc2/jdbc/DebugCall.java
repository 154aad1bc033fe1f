/*
 * Part of the stand-in for the vendor's database server (see SybConnection): the RPCs of the
 * server's debugging engine, {?=call $dbgrpc_attach(?)}, {?=call $dbgrpc_detach(?)} and
 * {?=call $dbgrpc_control(?, ?)}, as a callable statement whose parameter 1 is the return status,
 * 2 the spid and 3 the command; the command's result sets come back as a call's results.
 */
package com.sybase.jdbc2.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DebugCall implements InvocationHandler {

	private static final Pattern RPC = Pattern.compile(
	    "\\s*\\{\\s*\\?\\s*=\\s*call\\s+\\$dbgrpc_(attach|detach|control)\\s*\\([^)]*\\)\\s*\\}\\s*",
	    Pattern.CASE_INSENSITIVE);

	private final SybConnection _conn;
	private final String _rpc;
	private final Map<Integer, Object> _params = new HashMap<Integer, Object>();
	private List<Object> _results = new ArrayList<Object>();
	private int _current;
	private int _status;

	private DebugCall(SybConnection conn, String rpc) {
		_conn = conn;
		_rpc = rpc;
	}

	/** The statement for sql when it calls one of the debugging RPCs, else null. */
	static CallableStatement prepare(SybConnection conn, String sql) {
		Matcher m = RPC.matcher(sql);
		if (!m.matches())
			return null;
		return (CallableStatement) Proxy.newProxyInstance(CallableStatement.class.getClassLoader(),
		    new Class[] { CallableStatement.class }, new DebugCall(conn, m.group(1).toLowerCase()));
	}

	public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
		String name = m.getName();
		if (name.startsWith("set") && args != null && args.length == 2 && args[0] instanceof Integer) {
			_params.put((Integer) args[0], args[1]);
			return null;
		}
		if (name.equals("execute") || name.equals("executeUpdate")) {
			call();
			return name.equals("execute") ? (Object) Boolean.valueOf(isResultSet())
			    : Integer.valueOf(-1);
		}
		if (name.equals("getResultSet"))
			return isResultSet() ? _results.get(_current) : null;
		if (name.equals("getUpdateCount"))
			return Integer.valueOf(_current < _results.size() && !isResultSet()
			    ? ((Integer) _results.get(_current)).intValue() : -1);
		if (name.equals("getMoreResults")) {
			_current++;
			return Boolean.valueOf(isResultSet());
		}
		if (name.equals("getInt") && Integer.valueOf(1).equals(args[0]))
			return Integer.valueOf(_status);
		if (name.equals("registerOutParameter") || name.equals("close")
		    || name.equals("clearWarnings") || name.equals("getWarnings"))
			return null;
		if (name.equals("getConnection"))
			return _conn._proxy;
		if (name.equals("equals"))
			return Boolean.valueOf(proxy == args[0]);
		if (name.equals("hashCode"))
			return Integer.valueOf(System.identityHashCode(proxy));
		if (name.equals("toString"))
			return "$dbgrpc_" + _rpc;
		// Any call not handled above throws here, such as getInt of a parameter other than the
		// status in 1, another getter, wasNull, or setObject with a type, where a driver's
		// callable statement would carry it out.
		throw new SQLFeatureNotSupportedException(name + " on a debugging RPC");
	}

	private boolean isResultSet() {
		return _current < _results.size() && _results.get(_current) instanceof ResultSet;
	}

	private void call() throws SQLException {
		Object spid = _params.get(Integer.valueOf(2));
		if (!(spid instanceof Number))
			throw new SQLException("$dbgrpc_" + _rpc + " expects a spid", "42000", 201);
		int id = ((Number) spid).intValue();
		_results = new ArrayList<Object>();
		_current = 0;
		if (_rpc.equals("attach"))
			_status = DebugEngine.attach(_conn, id);
		else if (_rpc.equals("detach"))
			_status = DebugEngine.detach(_conn, id);
		else
			_status = DebugEngine.control(_conn, id, String.valueOf(_params.get(Integer.valueOf(3))),
			    _results);
	}
}
