/*
 * All public operations are synchronized on the instance, so the single connection in _db serves
 * one call at a time. statement opens the database through init(null) when no init came first,
 * then prepares the SQL and binds the arguments. update, find and list run statements and turn any
 * SQLException into PERSIST_STORE. Properties are stored as escaped name=value lines written by
 * text and parsed back by props; bytes go into the data column as they are.
 */
package com.sybase.CORBA.cts;

import CtsComponents.CreateException;
import CtsComponents.ObjectData;
import CtsComponents.Property;
import CtsComponents.RemoveException;
import CtsComponents.StorageKey;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The JDBC storage component: keeps objects in one table (cts_storage) of the database that init
 * names, one row per StorageKey (its name and id) with the ObjectData's properties and bytes. The
 * message service keeps the messages of its persistent queues here, and the properties of its
 * queues and topics. A database failure raises PERSIST_STORE.
 */
public class JdbcStorageImpl
{
    /** The setting (a system property) that names the database when init is given none. */
    public static final String URL_SETTING = "cts.jdbc.url";
    public static final String DEFAULT_URL = "jdbc:sybase:Tds:localhost:5000/cts";

    /**
     * Null until init runs; statement calls init(null) in that case.
     */
    private Connection _db;

    /**
     * Opens the database: params is its JDBC URL (empty: the setting's, else DEFAULT_URL), and
     * makes the table when it is missing.
     */
    public synchronized void init(String params)
    {
        // A null params and an empty one both fall back to the setting, then to DEFAULT_URL.
        String url = params == null || params.length() == 0
            ? System.getProperty(URL_SETTING, DEFAULT_URL) : params;
        try {
            // Loading the driver class registers it with DriverManager before the connection is
            // requested.
            Class.forName("com.sybase.jdbc2.jdbc.SybDriver");
            _db = DriverManager.getConnection(url);
            // The primary key (name, id) is what keeps one row per StorageKey.
            _db.createStatement().execute("create table if not exists cts_storage "
                + "(name varchar(255) not null, id varchar(255) not null, props text, data image, "
                + "primary key (name, id))");
        }
        catch (ClassNotFoundException e) {
            throw new org.omg.CORBA.PERSIST_STORE("no JDBC driver: " + e.getMessage());
        }
        catch (SQLException e) {
            throw failed(e);
        }
    }

    private static org.omg.CORBA.PERSIST_STORE failed(SQLException e)
    {
        return new org.omg.CORBA.PERSIST_STORE(e.getMessage());
    }

    private PreparedStatement statement(String sql, Object... args) throws SQLException
    {
        if (_db == null)
            init(null);
        PreparedStatement s = _db.prepareStatement(sql);
        // JDBC parameters count from 1, so args[0] binds the first ?.
        for (int i = 0; i < args.length; i++)
            s.setObject(i + 1, args[i]);
        return s;
    }

    private int update(String sql, Object... args)
    {
        try (PreparedStatement s = statement(sql, args)) {
            // Returns the number of rows changed; store and remove use it to tell whether the key
            // was stored.
            return s.executeUpdate();
        }
        catch (SQLException e) {
            throw failed(e);
        }
    }

    /**
     * Stores a new object; CreateException when its key is stored already. Returns the key.
     */
    public synchronized StorageKey create(StorageKey key, ObjectData data) throws CreateException
    {
        // find and store run under the same lock, so no other call on this instance can store the
        // key between them.
        if (find(key))
            throw new CreateException("already stored: " + key.name + " " + key.id);
        store(key, data);
        return key;
    }

    public synchronized boolean find(StorageKey key)
    {
        try (PreparedStatement s = statement("select count(*) from cts_storage where name = ? and id = ?",
                                             key.name, key.id);
             ResultSet rs = s.executeQuery()) {
            // count(*) always gives one row; a count of 0 means the key is not stored.
            return rs.next() && rs.getInt(1) > 0;
        }
        catch (SQLException e) {
            throw failed(e);
        }
    }

    /**
     * The stored object; OBJECT_NOT_EXIST when nothing is stored under the key.
     */
    public synchronized ObjectData load(StorageKey key)
    {
        // With the id given, list returns at most one entry, keyed by that id.
        ObjectData data = list(key.name, key.id).get(key.id);
        if (data == null)
            throw new org.omg.CORBA.OBJECT_NOT_EXIST("not stored: " + key.name + " " + key.id);
        return data;
    }

    /**
     * Replaces the stored object, or stores it when it is new.
     */
    public synchronized void store(StorageKey key, ObjectData data)
    {
        // An update that changes no row means the key is new, so the row is inserted instead; the
        // same props text is written either way.
        if (update("update cts_storage set props = ?, data = ? where name = ? and id = ?",
                   text(data.props), data.data, key.name, key.id) == 0)
            update("insert into cts_storage (name, id, props, data) values (?, ?, ?, ?)",
                   key.name, key.id, text(data.props), data.data);
    }

    /**
     * Removes the stored object; RemoveException when nothing is stored under the key.
     */
    public synchronized void remove(StorageKey key) throws RemoveException
    {
        if (update("delete from cts_storage where name = ? and id = ?", key.name, key.id) == 0)
            throw new RemoveException("not stored: " + key.name + " " + key.id);
    }

    /**
     * The skeleton hands on the operations it does not know: this component has no others.
     */
    public String invoke(String op, org.omg.CORBA.portable.InputStream in,
                         org.omg.CORBA.portable.OutputStream out)
    {
        // Every operation name gives this system exception's name; in and out are not touched.
        return "org.omg.CORBA.BAD_OPERATION";
    }

    /**
     * Runs a statement of the caller's on the database.
     */
    synchronized void execute(String sql)
    {
        try (PreparedStatement s = statement(sql)) {
            s.execute();
        }
        catch (SQLException e) {
            throw failed(e);
        }
    }

    /**
     * The objects stored under name (with id, when given), by id in ascending order.
     */
    synchronized Map<String, ObjectData> list(String name, String id)
    {
        Map<String, ObjectData> r = new LinkedHashMap<String, ObjectData>();
        // The id condition and its argument are added together, so the number of ? always matches
        // the arguments.
        String sql = "select id, props, data from cts_storage where name = ?"
            + (id == null ? "" : " and id = ?") + " order by id";
        try (PreparedStatement s = id == null ? statement(sql, name) : statement(sql, name, id);
             ResultSet rs = s.executeQuery()) {
            while (rs.next()) {
                byte[] data = rs.getBytes(3);
                // A null data column becomes empty bytes, so callers never get null data.
                r.put(rs.getString(1), new ObjectData(props(rs.getString(2)), data == null ? new byte[0] : data));
            }
        }
        catch (SQLException e) {
            throw failed(e);
        }
        return r;
    }

    /**
     * Properties as text: a line name=value each, with backslash and newline escaped.
     */
    static String text(Property[] props)
    {
        StringBuilder b = new StringBuilder();
        for (int i = 0; props != null && i < props.length; i++)
            b.append(props[i].name).append('=')
             .append(props[i].value.replace("\\", "\\\\").replace("\n", "\\n")).append('\n');
        return b.toString();
    }

    static Property[] props(String text)
    {
        ArrayList<Property> r = new ArrayList<Property>();
        for (String line : text == null ? new String[0] : text.split("\n")) {
            // Lines without = are skipped; the first = ends the name, so a=b=c gives name a and
            // value b=c.
            int eq = line.indexOf('=');
            if (eq < 0)
                continue;
            StringBuilder value = new StringBuilder();
            for (int i = eq + 1; i < line.length(); i++) {
                char c = line.charAt(i);
                // A backslash takes the next character as it is, except that n stands for a
                // newline; a backslash at the end of a line is kept.
                if (c == '\\' && i + 1 < line.length())
                    c = line.charAt(++i) == 'n' ? '\n' : line.charAt(i);
                value.append(c);
            }
            r.add(new Property(line.substring(0, eq), value.toString()));
        }
        return r.toArray(new Property[r.size()]);
    }
}
