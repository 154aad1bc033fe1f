/*
 * Hands out JDBC connections for one login and server, reusing the ones that are released.
 * getConnection and releaseConnection share _idle and _inUse under the cache's monitor. A caller
 * blocks while no connection is idle and the limit is reached, and each release wakes the waiters.
 * closeIdle, called by JCM when its service stops, closes only the idle list.
 */
package com.sybase.jaguar.jcm;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * A cache of pooled JDBC connections for one user, password and server. The server is a
 * host:port[/database] that the JDBC driver takes (jdbc:sybase:Tds:server).
 */
public class JCMCache
{
    /** The getConnection mode that waits for a connection to be released. */
    public static final int JCM_WAIT = 3;

    private final String _url;
    private final Properties _login = new Properties();
    private final int _size;
    private final ArrayList<Connection> _idle = new ArrayList<Connection>();
    /**
     * Counts connections handed out and not yet released; idle plus in-use never exceeds _size,
     * since a new connection is opened only when none is idle.
     */
    private int _inUse;

    static {
        try {
            // Loading the driver class registers it with DriverManager; without it this class
            // fails to initialize, and every later use of JCMCache throws NoClassDefFoundError.
            Class.forName("com.sybase.jdbc2.jdbc.SybDriver");
        }
        catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    JCMCache(String user, String password, String server, int size)
    {
        // E.g. server "db:5000/sales" gives "jdbc:sybase:Tds:db:5000/sales".
        _url = "jdbc:sybase:Tds:" + server;
        _login.setProperty("user", user);
        _login.setProperty("password", password);
        _size = size;
    }

    /**
     * A connection of the cache: an idle one, or a new one while fewer than the cache's size are
     * in use; when all are in use, it waits for one to be released (JCM_WAIT).
     */
    public synchronized Connection getConnection(int mode) throws SQLException
    {
        while (_idle.isEmpty() && _inUse >= _size) {
            try {
                // wait releases the monitor so releaseConnection can run; the loop checks again
                // because another waiter may take the freed slot first.
                wait();
            }
            catch (InterruptedException e) {
                // The thread's interrupt status was already cleared when InterruptedException was
                // thrown.
                throw new SQLException("interrupted while waiting for a connection");
            }
        }
        // a new one: one login through the URL's driver, not one through each driver registered for it
        Connection c = _idle.isEmpty() ? DriverManager.getDriver(_url).connect(_url, _login)
                                       : _idle.remove(_idle.size() - 1);
        // Counted only after a connection was obtained, so a failing connect leaves the count
        // unchanged; the idle connection released last is the one reused first.
        _inUse++;
        return c;
    }

    /**
     * Hands a connection of getConnection back to the cache; a closed one is dropped.
     */
    public synchronized void releaseConnection(Connection c) throws SQLException
    {
        // The slot is freed and the waiters woken before the checks below, so a closed connection
        // still gives up its place.
        _inUse--;
        notifyAll();
        if (c.isClosed())
            return;
        // Uncommitted work is rolled back so the next holder doesn't inherit it; if a check or the
        // rollback throws, the connection is neither idle nor counted.
        if (!c.getAutoCommit())
            c.rollback();
        _idle.add(c);
    }

    /**
     * Closes the idle connections.
     */
    synchronized void closeIdle()
    {
        for (Connection c : _idle) {
            try {
                // Close failures are ignored so that every idle connection gets its close call.
                c.close();
            }
            catch (SQLException e) {
            }
        }
        _idle.clear();
    }
}
