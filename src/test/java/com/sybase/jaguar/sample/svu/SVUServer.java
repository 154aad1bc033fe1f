/*
 * Builds and starts, once per JVM, a component server with the SVU components and their homes
 * bound under the name service. The database underneath is made from svu.sql and seeded rows.
 * start is synchronized and returns the cached URL after the first call. It still sets
 * jdbc.standin.dir and svu.jdbc.url every time, because other test classes set these properties to
 * their own values. value and column let tests read the database and result sets directly.
 */
package com.sybase.jaguar.sample.svu;

import com.sybase.jaguar.server.ComponentServer;
import com.sybase.jaguar.server.HomeBinder;
import com.sybase.jaguar.server.Jaguar;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/**
 * The sample's components and the name service on a stand-in server of their own (a free port),
 * over a database made from the shipped schema, with two students, three courses and two books;
 * the homes bound as the server binds them.
 */
class SVUServer
{
    static String url;
    private static String dir;

    /**
     * The server's URL; the database's settings are set again, as other tests set their own.
     */
    static synchronized String start() throws Exception
    {
        // The temporary directory is made once and reused. Later calls therefore point the
        // property back at the same database files.
        if (dir == null)
            dir = Files.createTempDirectory("svu").toString();
        System.setProperty("jdbc.standin.dir", dir);
        System.setProperty("svu.jdbc.url", "jdbc:sybase:Tds:localhost:5016/svu");
        // After the first call, only the two properties are set again. The schema, rows and server
        // already exist.
        if (url != null)
            return url;
        Jaguar.log = new java.io.PrintStream(java.io.OutputStream.nullOutputStream());
        String schema = new String(resource("svu.sql").readAllBytes(), StandardCharsets.UTF_8);
        // Whole-line "--" comments are removed before splitting on ";", so a semicolon inside a
        // comment does not split a statement. Blank pieces, such as the text after the last ";",
        // are skipped.
        for (String sql : schema.replaceAll("(?m)^--.*$", "").split(";"))
            if (!sql.isBlank())
                SVUDatabase.update(sql);
        // Each row holds the SQL first and its string parameters after it. Numeric values such as
        // fees and prices are written into the SQL itself.
        String[][] rows = {
            { "insert into student values (?, ?, ?, ?, ?, ?, ?, ?)", "123456789", "Ada", "Lovelace", "1 Row", "Boston", "MA", "02110", "Mathematics" },
            { "insert into student values (?, ?, ?, ?, ?, ?, ?, ?)", "234567891", "Alan", "Turing", "2 Road", "Boston", "MA", "02115", "Computer Science" },
            { "insert into course values (?, ?, ?, ?, ?, 300)", "MA101", "Calculus I", "Mathematics", "Fall", "Euler" },
            { "insert into course values (?, ?, ?, ?, ?, 350)", "MA201", "Linear Algebra", "Mathematics", "Fall", "Gauss" },
            { "insert into course values (?, ?, ?, ?, ?, 400)", "CS101", "Programming", "Computer Science", "Spring", "Hopper" },
            { "insert into book values (?, ?, ?, 45.5)", "111", "Calculus Made Plain", "MA101" },
            { "insert into book values (?, ?, ?, 60)", "222", "Matrices", "MA201" },
            { "insert into enrollment values (?, ?)", "123456789", "MA101" },
            { "insert into account values (?, 650)", "123456789" },
        };
        for (String[] row : rows)
            SVUDatabase.update(row[0], (Object[])java.util.Arrays.copyOfRange(row, 1, row.length));

        ComponentServer server = new ComponentServer(properties("components.properties"), null, 0);
        Thread t = new Thread(server);
        t.setDaemon(true);
        t.start();
        // The port is read from the server once it exists.
        String u = "iiop://127.0.0.1:" + server.getPort();
        // The homes are bound before url is assigned. A caller therefore never receives a URL
        // whose homes are not yet bound.
        HomeBinder.bind(u, properties("homes.properties"));
        return url = u;
    }

    private static InputStream resource(String name)
    {
        return SVUServer.class.getResourceAsStream(name);
    }

    private static Properties properties(String name) throws Exception
    {
        Properties p = new Properties();
        try (InputStream in = resource(name)) {
            p.load(in);
        }
        return p;
    }

    static Object value(String sql, Object... args) throws Exception
    {
        return SVUDatabase.value(sql, args);
    }

    /**
     * The first column of each row.
     */
    static java.util.List<String> column(RenteFen.ResultSet rows) throws Exception
    {
        // Answers an empty list when the result has no rows. Each value is the row's first column
        // read as a String.
        java.util.List<String> values = new java.util.ArrayList<String>();
        java.sql.ResultSet rs = com.sybase.CORBA.jdbc11.SQL.getResultSet(rows);
        while (rs.next())
            values.add(rs.getString(1));
        return values;
    }
}
