/*
 * Static helpers that every component uses to reach the database. Each query or update opens its
 * own connection from the system properties, binds its arguments by position and closes everything
 * before it returns. query copies the rows into a CachedRowSet so that callers can read them after
 * the connection is gone. value takes the first cell of such a copy, update returns the count of
 * affected rows, and error wraps an exception for the remote interfaces.
 */
package com.sybase.jaguar.sample.svu;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/**
 * The components' database (tables in svu.sql beside this class). The system properties
 * svu.jdbc.url, svu.jdbc.user and svu.jdbc.password name it; by default jdbc:sybase:Tds:localhost:5000/svu as
 * sa with no password.
 */
final class SVUDatabase
{
    static {
        try {
            // Loading the driver class lets DriverManager find a driver for the default URL.
            Class.forName("com.sybase.jdbc2.jdbc.SybDriver");
        }
        catch (ClassNotFoundException e) {
            // another driver, registered on its own, serves svu.jdbc.url
        }
    }

    private SVUDatabase()
    {
    }

    static Connection connect() throws SQLException
    {
        // The properties are read on every call, so a change to them applies from the next
        // connection on.
        return DriverManager.getConnection(System.getProperty("svu.jdbc.url", "jdbc:sybase:Tds:localhost:5000/svu"),
                                           System.getProperty("svu.jdbc.user", "sa"),
                                           System.getProperty("svu.jdbc.password", ""));
    }

    private static PreparedStatement prepare(Connection c, String sql, Object[] args) throws SQLException
    {
        PreparedStatement ps = c.prepareStatement(sql);
        // JDBC parameters are 1-based, so args[0] binds the first ?; if there are fewer args than
        // placeholders, the statement fails when it is executed.
        for (int i = 0; i < args.length; i++)
            ps.setObject(i + 1, args[i]);
        return ps;
    }

    /**
     * The rows of a select, read into memory so that the connection is closed before the caller
     * sends them.
     */
    static ResultSet query(String sql, Object... args) throws SQLException
    {
        try (Connection c = connect(); PreparedStatement ps = prepare(c, sql, args);
             ResultSet rs = ps.executeQuery()) {
            // populate reads every row now, before try-with-resources closes rs, ps and c in that
            // reverse order.
            CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
            rows.populate(rs);
            return rows;
        }
    }

    /**
     * The first column of the first row, or null when there is none.
     */
    static Object value(String sql, Object... args) throws SQLException
    {
        ResultSet rs = query(sql, args);
        // Calls next once, so a query that matches several rows gives only the first row's first
        // column.
        return rs.next() ? rs.getObject(1) : null;
    }

    static int update(String sql, Object... args) throws SQLException
    {
        try (Connection c = connect(); PreparedStatement ps = prepare(c, sql, args)) {
            // The count is 0 when nothing matches, which SVUFinanceBean.setBalance relies on.
            return ps.executeUpdate();
        }
    }

    static DatabaseError error(Exception e)
    {
        // String.valueOf turns a null message into the text "null" instead of passing null on.
        return new DatabaseError(String.valueOf(e.getMessage()));
    }
}
