/*
 * Checks that a result set survives its IDL form. A table with one column per JDBC type is made
 * through the driver loaded by class name, with its data in a temporary folder, then queried,
 * turned into a RenteFen.ResultSet by IDL.getResultSet, written to a CDR stream by its helper,
 * read back and turned into a java.sql.ResultSet by SQL.getResultSet. A second query over the same
 * table supplies the expected labels, types, scales, values and nulls for each column and row.
 */
package com.sybase.CORBA.jdbc11;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Types;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;

/**
 * A table made through the JDBC driver stand-in, turned to its IDL form, written to a CDR stream
 * and read back, then read through SQL's java.sql.ResultSet: each column as the driver gave it.
 */
public class ResultSetFormsTest
{
    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    private static final String[] COLUMNS = {
        "b bit", "ti tinyint", "si smallint", "i int", "bi bigint", "r real", "f float(53)",
        "d double precision", "n numeric(10,2)", "dc decimal(8,3)", "c char(3)", "vc varchar(10)",
        "lvc clob", "bn binary(2)", "vb varbinary(4)", "lvb blob", "dt date", "tm time",
        "ts timestamp" };

    @Test
    public void tableGoesToItsIdlFormOverTheWireAndBack() throws Exception
    {
        // Points the driver's data at the temporary folder before any connection is made.
        System.setProperty("jdbc.standin.dir", dir.getRoot().getPath());
        Class.forName("com.sybase.jdbc.SybDriver");
        Connection conn = DriverManager.getConnection("jdbc:sybase:Tds:localhost:5000/rs?user=sa&password=");
        Statement st = conn.createStatement();
        st.execute("create table t (" + String.join(", ", COLUMNS) + ")");
        st.execute("insert into t values (1, 7, -300, 70000, 9000000000, 1.5, 2.25, -3.125, 12345678.91,"
            + " -0.005, 'ab', 'hello', 'long text', X'0102', X'0A0B0C', X'FF00',"
            + " DATE '2000-02-29', TIME '13:30:05', TIMESTAMP '1999-12-31 23:59:58.125')");
        // The second row sets only i, n and vc, the last to null, so every other column is null;
        // ordering by i desc puts it after the first row.
        st.execute("insert into t (i, n, vc) values (-1, 0.10, null)");

        RenteFen.ResultSet idl = IDL.getResultSet(st.executeQuery("select * from t order by i desc"));
        OutputStream out = ORB.init().create_output_stream();
        RenteFen.ResultSetHelper.write(out, idl);
        ResultSet back = SQL.getResultSet(RenteFen.ResultSetHelper.read(out.create_input_stream()));

        ResultSet rs = st.executeQuery("select * from t order by i desc");
        ResultSetMetaData md = rs.getMetaData(), bmd = back.getMetaData();
        assertEquals(COLUMNS.length, bmd.getColumnCount());
        // Expected types in column order, e.g. float(53) as FLOAT and clob as LONGVARCHAR.
        int[] types = { Types.BIT, Types.TINYINT, Types.SMALLINT, Types.INTEGER, Types.BIGINT,
            Types.REAL, Types.FLOAT, Types.DOUBLE, Types.NUMERIC, Types.DECIMAL, Types.CHAR,
            Types.VARCHAR, Types.LONGVARCHAR, Types.BINARY, Types.VARBINARY, Types.LONGVARBINARY,
            Types.DATE, Types.TIME, Types.TIMESTAMP };
        for (int c = 1; c <= COLUMNS.length; c++)
        {
            assertEquals(COLUMNS[c - 1], md.getColumnLabel(c), bmd.getColumnLabel(c));
            assertEquals(COLUMNS[c - 1], types[c - 1], bmd.getColumnType(c));
            assertEquals(COLUMNS[c - 1], md.getScale(c), bmd.getScale(c));
        }
        for (int row = 0; row < 2; row++)
        {
            assertTrue(rs.next());
            assertTrue(back.next());
            for (int c = 1; c <= COLUMNS.length; c++)
            {
                // BIGINT, clob and blob are read from the driver as Long, String and bytes, so
                // equals can compare them with what the converted result set returns.
                Object want = types[c - 1] == Types.BIGINT ? rs.getObject(c, Long.class)
                    : types[c - 1] == Types.LONGVARCHAR ? rs.getString(c)
                    : types[c - 1] == Types.LONGVARBINARY ? rs.getBytes(c) : rs.getObject(c);
                Object got = back.getObject(c);
                if (want instanceof byte[])
                    assertArrayEquals(COLUMNS[c - 1], (byte[])want, (byte[])got);
                else
                    assertEquals(COLUMNS[c - 1] + " row " + row, want, got);
                // wasNull must match each getObject, including the second row's nulls.
                assertEquals(want == null, back.wasNull());
            }
            // the decimals with a fraction, and the null varchar of the second row
            assertEquals(row == 0 ? new BigDecimal("-0.005") : null, back.getBigDecimal("dc"));
            assertEquals(new BigDecimal(row == 0 ? "12345678.91" : "0.10"), back.getBigDecimal("n"));
            assertEquals(row == 0 ? "hello" : null, back.getString("vc"));
            assertEquals(row == 1, back.wasNull());
        }
        // Exactly two rows come through.
        assertFalse(back.next());
        conn.close();
    }
}
