/*
 * setParams reads dash options into fields. generateDDL splits the -N name into owner, table and
 * object and dispatches on -T to one builder per object type. Each builder reads the database's
 * metadata or catalog tables and returns a script, or null when nothing matched, which generateDDL
 * turns into the NOT_FOUND text. The connection is opened lazily and kept between calls; it is
 * switched to the -D database on every use, and a -S naming another server closes it. setParams
 * may be called again between generateDDL calls to change the target.
 */
package com.sybase.ddlgen;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Writes the DDL of one object of a server's database as batches that each end with a line
 * "go", read from the server's catalog through its JDBC connection. Arguments, as on a command
 * line: -Shost:port -Ulogin -Ppassword -Ddatabase -Ttype -N[owner.]name -Ffilter -Jcharset.
 * Types: U (table: its columns; -F TR,I,KC,RI leaves out triggers, indexes, keys and
 * foreign keys), I (index) and KC (key constraint), named owner.table.index, RI (foreign key,
 * named owner.table.constraint) and V (view). An object that is missing, or of another type,
 * gives the text NOT_FOUND.
 */
public class DDLGenerator
{
    /**
     * Returned, followed by the type and name, instead of an exception, so a caller detects a miss
     * by the text.
     */
    public static final String NOT_FOUND =
        "The specified Compiled Object Item not found in the Server";

    private String server;
    private String user;
    private String password;
    private String charset;
    private String db;
    private String type;
    private String name;
    /**
     * Opened lazily by connection(), and dropped by close or by a change of -S.
     */
    private Connection conn;

    public DDLGenerator(String[] args) throws SQLException
    {
        // Only records the arguments; the first generateDDL opens the connection.
        setParams(args);
    }

    public void setParams(String[] args)
    {
        // Later arguments win, since a repeated option overwrites the earlier value.
        for (int i = 0; i < args.length; i++)
        {
            String a = args[i];
            // Anything not shaped like -X is skipped; "-U" alone gives an empty value.
            if (a == null || a.length() < 2 || a.charAt(0) != '-')
                continue;
            String v = a.substring(2);
            switch (a.charAt(1))
            {
            case 'S':
                // Only a different server closes the open connection; a new -U, -P or -J alone
                // keeps it, so those take effect at the next connect.
                if (conn != null && !v.equals(server))
                    close();
                server = v;
                break;
            case 'U': user = v; break;
            case 'P': password = v; break;
            case 'J': charset = v; break;
            case 'D': db = v; break;
            case 'T': type = v; break;
            case 'N': name = v; break;
            default: break;
            }
        }
    }

    private Connection connection() throws SQLException
    {
        if (conn == null || conn.isClosed())
        {
            try
            {
                // Loading the driver class lets DriverManager find a driver for the URL; a missing
                // class becomes an SQLException that names the server.
                Class.forName("com.sybase.jdbc2.jdbc.SybDriver");
            } catch (ClassNotFoundException e)
            {
                throw new SQLException("No JDBC driver for " + server, e);
            }
            Properties p = new Properties();
            // Defaults apply when -U or -P was not given.
            p.setProperty("user", user == null ? "sa" : user);
            p.setProperty("password", password == null ? "" : password);
            if (charset != null)
                p.setProperty("CHARSET", charset);
            conn = DriverManager.getConnection("jdbc:sybase:Tds:" + server, p);
        }
        // Set on every call, not only at connect, so a -D changed between calls reaches the kept
        // connection.
        conn.setCatalog(db);
        return conn;
    }

    public void close()
    {
        try
        {
            // Close errors are swallowed; the field is cleared either way, so the next use
            // reconnects.
            if (conn != null)
                conn.close();
        } catch (SQLException e)
        {
        }
        conn = null;
    }

    /** The DDL of the object that the arguments name. */
    public String generateDDL() throws SQLException
    {
        // Example: "dbo.orders.pk_orders" gives obj pk_orders, table orders and owner dbo;
        // "orders" alone, or ".orders" with an empty first part, falls back to owner dbo.
        String[] parts = name.split("\\.");
        String obj = parts[parts.length - 1];
        String owner = parts.length > 1 && parts[0].length() > 0 ? parts[0] : "dbo";
        DatabaseMetaData md = connection().getMetaData();
        String ddl = null;
        // I, KC and RI need three parts, with the table as the part before last. With fewer parts,
        // or an unknown type (matched case-sensitively), ddl stays null and the NOT_FOUND text is
        // returned.
        if (type.equals("U"))
            ddl = table(md, owner, obj);
        else if ((type.equals("I") || type.equals("KC")) && parts.length > 2)
            ddl = index(md, owner, parts[parts.length - 2], obj);
        else if (type.equals("RI") && parts.length > 2)
            ddl = foreignKey(md, owner, parts[parts.length - 2], obj);
        else if (type.equals("V"))
            ddl = view(owner, obj);
        return ddl == null ? NOT_FOUND + ": " + type + " " + name : ddl;
    }

    private String table(DatabaseMetaData md, String owner, String table) throws SQLException
    {
        // A null column pattern takes all columns, which JDBC orders by ordinal position.
        ResultSet rs = md.getColumns(db, owner, table, null);
        StringBuffer b = new StringBuffer("create table ").append(owner).append('.')
            .append(table).append(" (\n");
        int n = 0;
        while (rs.next())
        {
            // The first column is prefixed by a tab and the others by a comma, newline and tab, so
            // no trailing comma is left.
            b.append(n++ == 0 ? "\t" : ",\n\t").append(rs.getString("COLUMN_NAME")).append(' ')
             .append(typeName(rs.getInt("DATA_TYPE"), rs.getInt("COLUMN_SIZE"),
                              rs.getInt("DECIMAL_DIGITS")));
            // An identity column gets no default clause even when the catalog reports one.
            boolean identity = "YES".equals(rs.getString("IS_AUTOINCREMENT"));
            String def = rs.getString("COLUMN_DEF");
            if (identity)
                b.append(" identity");
            else if (def != null)
                b.append(" default ").append(def);
            // Only columnNoNulls writes not null; columnNullableUnknown is written as null.
            b.append(rs.getInt("NULLABLE") == DatabaseMetaData.columnNoNulls ? " not null" : " null");
        }
        rs.close();
        // No column rows means the table was not found.
        if (n == 0)
            return null;
        return b.append("\n)\ngo\n").toString();
    }

    /** The server's name of a column type. */
    static String typeName(int type, int size, int scale)
    {
        // Example: NUMERIC of size 10 and scale 2 gives numeric(10,2), and VARCHAR of 255 gives
        // varchar(255) but of 16384 or more gives text; an unlisted type such as LONGVARCHAR falls
        // to text.
        switch (type)
        {
        case Types.INTEGER: return "int";
        case Types.SMALLINT: return "smallint";
        case Types.TINYINT: return "tinyint";
        case Types.BIGINT: return "bigint";
        case Types.BIT:
        case Types.BOOLEAN: return "bit";
        case Types.DECIMAL:
        case Types.NUMERIC: return "numeric(" + size + "," + scale + ")";
        case Types.REAL: return "real";
        case Types.FLOAT:
        case Types.DOUBLE: return "float";
        case Types.CHAR:
        case Types.NCHAR: return "char(" + size + ")";
        case Types.VARCHAR:
        case Types.NVARCHAR: return size >= 16384 ? "text" : "varchar(" + size + ")";
        case Types.BINARY: return "binary(" + size + ")";
        case Types.VARBINARY: return size >= 16384 ? "image" : "varbinary(" + size + ")";
        case Types.DATE: return "date";
        case Types.TIME: return "time";
        case Types.TIMESTAMP: return "datetime";
        case Types.BLOB:
        case Types.LONGVARBINARY: return "image";
        default: return "text";
        }
    }

    private String index(DatabaseMetaData md, String owner, String table, String index)
        throws SQLException
    {
        String on = owner + "." + table;
        List<String> cols = new ArrayList<String>();
        ResultSet rs = md.getPrimaryKeys(db, owner, table);
        while (rs.next())
            if (index.equals(rs.getString("PK_NAME")))
                cols.add(rs.getString("COLUMN_NAME"));
        rs.close();
        if (!cols.isEmpty())
            return "alter table " + on + " add constraint " + index + " primary key ("
                + String.join(", ", cols) + ")\ngo\n";
        // Reached only when cols is still empty, so only this index's columns are gathered next.
        boolean unique = false;
        rs = md.getIndexInfo(db, owner, table, false, false);
        while (rs.next())
            if (index.equals(rs.getString("INDEX_NAME")))
            {
                // A "D" in ASC_OR_DESC appends desc; "A" or null leaves the bare column.
                cols.add(rs.getString("COLUMN_NAME")
                         + ("D".equals(rs.getString("ASC_OR_DESC")) ? " desc" : ""));
                // Each row of an index carries the same NON_UNIQUE, so the last row's value stands
                // for the whole index.
                unique = !rs.getBoolean("NON_UNIQUE");
            }
        rs.close();
        if (cols.isEmpty())
            return null;
        if (type.equals("KC"))
            return "alter table " + on + " add constraint " + index + " unique ("
                + String.join(", ", cols) + ")\ngo\n";
        return "create " + (unique ? "unique " : "") + "nonclustered index " + index + " on "
            + on + " (" + String.join(", ", cols) + ")\ngo\n";
    }

    private String foreignKey(DatabaseMetaData md, String owner, String table, String key)
        throws SQLException
    {
        List<String> cols = new ArrayList<String>();
        List<String> refCols = new ArrayList<String>();
        String refTable = null;
        ResultSet rs = md.getImportedKeys(db, owner, table);
        // Each row is one column pair of a foreign key; rows of other keys are skipped, and cols
        // and refCols are filled together so their pairs line up.
        while (rs.next())
            if (key.equals(rs.getString("FK_NAME")))
            {
                cols.add(rs.getString("FKCOLUMN_NAME"));
                refCols.add(rs.getString("PKCOLUMN_NAME"));
                refTable = rs.getString("PKTABLE_NAME");
            }
        rs.close();
        // Only a matching row sets refTable, so null means the key was not found.
        if (refTable == null)
            return null;
        return "alter table " + owner + "." + table + " add constraint " + key + " foreign key ("
            + String.join(", ", cols) + ") references " + owner + "." + refTable + " ("
            + String.join(", ", refCols) + ")\ngo\n";
    }

    private String view(String owner, String view) throws SQLException
    {
        // The view is matched by name alone; the owner appears only in the header that may be
        // added below.
        PreparedStatement ps = connection().prepareStatement(
            "select c.text from syscomments c, sysobjects o "
            + "where c.id = o.id and o.type = 'V' and o.name = ? order by c.colid");
        ps.setString(1, view);
        ResultSet rs = ps.executeQuery();
        StringBuffer text = new StringBuffer();
        // Long view text spans several rows, which are joined in colid order before trimming.
        while (rs.next())
            text.append(rs.getString(1));
        // Closing the statement also closes its result set, as JDBC requires.
        ps.close();
        if (text.length() == 0)
            return null;
        String t = text.toString().trim();
        // Text that does not already begin with create gets a create view header, so the batch
        // runs as a script.
        if (!t.toLowerCase().startsWith("create"))
            t = "create view " + owner + "." + view + " as\n" + t;
        // the text may quote its names in double quotes
        return "set quoted_identifier on\ngo\n" + t + "\ngo\nset quoted_identifier off\ngo\n";
    }
}
