/*
 * Opens a JDBC connection to a Sybase server through the jConnect driver and reports problems in
 * Swing dialogs. tryConnection first calls createUrl, which turns host:port text or a full
 * jdbc:sybase URL into a connection URL and sets the _jndi flag and the displayed host. It then
 * loads and registers a driver, connects, shows any connection warnings and stores the driver's
 * property info. getConnection, getHostPort and getDriverVersion read back what the last attempt
 * stored.
 */
package com.sybase.jisql;

import com.sybase.jdbcx.SybDriver;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

public class JisqlConnection {
	private String _hostPort = "";
	private java.sql.Connection _conn = null;
	private DriverPropertyInfo _dpi[];
	/**
	 * Set by createUrl and read by tryConnection to pick the getConnection overload, so createUrl
	 * must run first on each attempt.
	 */
	private boolean _jndi = false;

	JisqlConnection() {
	}

	private String createUrl(String hostPort, String user, String pass) {
		String properties = "SqlInitString=set quoted_identifier off";
		String pwd = pass;
		ConnWindow window = Jisql._jisqlInst.getCurrentWindow();
		Jisql jisql = Jisql._jisqlInst;
		HandleMessages messages = Jisql._messages;
		String server = hostPort;
		String url;

		// Anything after '?' becomes extra driver properties placed ahead of the fixed
		// SqlInitString, e.g. "h:5000?CHARSET=utf8" gives host "h:5000" and properties
		// "CHARSET=utf8&SqlInitString=set quoted_identifier off".
		int i = server.indexOf('?');
		if (i > -1) {

			properties = (new StringBuffer(String.valueOf(server.substring(i + 1)))).append(
			    "&").append(properties).toString();
			hostPort = server.substring(0, i);
		}

		if (hostPort.startsWith("jdbc:sybase")) {
			if (hostPort.indexOf("jndi") > -1) {
				_jndi = true;
				url = hostPort;
				setHostPort("JNDI");
			} else {
				_jndi = false;
				url = hostPort;
				// Drops the 16-character "jdbc:sybase:Tds:" prefix, so "jdbc:sybase:Tds:host:5000"
				// is shown as "host:5000", without the query part.
				hostPort = hostPort.substring(16);
				setHostPort(hostPort);
			}
		} else {
			// A bare host:port gets the Tds prefix, so "h:5000" becomes "jdbc:sybase:Tds:h:5000".
			url = (new StringBuffer("jdbc:sybase:Tds:")).append(hostPort).toString();
			setHostPort(hostPort);
		}

		// JNDI URLs get nothing appended, since tryConnection then passes user and password
		// separately; otherwise the URL looks like
		// "...?user=sa&password=&CHARSET=utf8&SqlInitString=...", with password= present even when
		// empty.
		if (!_jndi) {
			url = (new StringBuffer(String.valueOf(url))).append("?user=").append(user).
			    toString();
			if (pwd != null && pwd.length() > 0)
				url = (new StringBuffer(String.valueOf(url))).append("&password=").append(pwd).
				    toString();
			else
				url = (new StringBuffer(String.valueOf(url))).append("&password=").toString();
			if (properties != null && properties.length() > 0)
				url = (new StringBuffer(String.valueOf(url))).append("&").append(properties).
				    toString();
		}
		// keep the password out of the debug output
		String logUrl = url;
		if (pwd != null && pwd.length() > 0)
			logUrl = url.replace("&password=" + pwd, "&password=****");
		messages.printlnDebug((new StringBuffer("Url:")).append(logUrl).toString());
		return url;
	}

	protected java.sql.Connection getConnection() {
		return _conn;
	}

	protected DriverPropertyInfo[] getDpi() {
		return _dpi;
	}

	/**
	 * Returns the VERSIONSTRING value from the property info of the last successful tryConnection,
	 * or an empty string if absent; _dpi is null before that, so reading its length throws
	 * NullPointerException.
	 */
	protected String getDriverVersion() {
		String jConnectVer = "";
		for (int i = 0; i < _dpi.length; i++)
			if (_dpi[i].name.equals("VERSIONSTRING")) {
				jConnectVer = _dpi[i].value;
				break;
			}

		return jConnectVer;
	}

	protected String getHostPort() {
		return _hostPort;
	}

	protected void openSpecialErrorWindow(String title, String msg, java.sql.SQLException ex,
	    boolean isWarning) {
		javax.swing.JScrollPane thisPane = new javax.swing.JScrollPane();

		java.lang.String optionList[] = com.sybase.jisql.Const.WARNING_PANEL_BUTTON;

		int msgType;
		// These are JOptionPane.WARNING_MESSAGE and ERROR_MESSAGE; the -1 option type below is
		// DEFAULT_OPTION.
		if (isWarning)
			msgType = 2;
		else
			msgType = 0;

		if (ex == null)
			javax.swing.JOptionPane.showOptionDialog(thisPane, msg, title, -1, msgType, null, optionList,
			    optionList[0]);
		else
			if (msg == null) {
				StringBuffer chain = new StringBuffer();
				for (; ex != null; ex = ex.getNextException())
					chain.append((new StringBuffer(String.valueOf(ex.toString()))).append(
					    "\n").toString());

				javax.swing.JOptionPane.showOptionDialog(thisPane, chain.toString(), title, -1,
				    msgType, null, optionList, optionList[0]);
				return;
			}
	}

	private void setDpi(DriverPropertyInfo dpi[]) {
		_dpi = dpi;
	}

	private void setHostPort(String hostPort) {
		_hostPort = hostPort;
	}

	protected void tryConnection(String hostPort, String user, String pass) {
		String url = createUrl(hostPort, user, pass);
		SybDriver d = null;
		ConnWindow window = Jisql._jisqlInst.getCurrentWindow();
		Jisql jisql = Jisql._jisqlInst;
		HandleMessages messages = Jisql._messages;

		Connection conn = null;

		try {
			// Tries the older driver class name first and falls back to the jdbc2 package; if
			// neither loads, an error dialog is shown and the program exits.
			d = (SybDriver) Class.forName("com.sybase.jdbc.SybDriver").newInstance();
		} catch (Exception e) {
			try {
				d = (SybDriver) Class.forName("com.sybase.jdbc2.jdbc.SybDriver").newInstance();
			} catch (Exception e1) {
				openSpecialErrorWindow(messages.getLocalized("JEC03"), messages.getLocalized("JEC04"),
				    null, false);
				if (Jisql._jisqlInst.getDebugState())
					e1.printStackTrace();
				System.exit(0);
			}
		}

		try {
			if (d != null)
				DriverManager.registerDriver(d);
			if (_jndi)
				conn = DriverManager.getConnection(url, user, pass);
			else
				conn = DriverManager.getConnection(url);

			SQLException warn = conn.getWarnings();
			if (warn != null) {
				// Warnings are shown when there is no current window or its warning mode is
				// nonzero, and are cleared either way.
				if (window != null && window.getWarningMode() != 0 || window == null)
					openSpecialErrorWindow(messages.getLocalized("JWC01"), null, warn, true);
				conn.clearWarnings();
			}
			if (conn != null) {
				Properties infoProp = new Properties();
				setDpi(d.getPropertyInfo(url, infoProp));
			}
		} catch (SQLException sqle) {
			openSpecialErrorWindow(messages.getLocalized("JEC03"), null, sqle, false);
		}
		// A failed getConnection leaves conn null, so getConnection then returns null.
		_conn = conn;
	}
}
