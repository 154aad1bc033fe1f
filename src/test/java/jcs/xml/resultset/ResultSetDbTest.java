/*
 * Runs the resultset utilities against a people table whose rows include a quote in a name and a
 * null city. One test prints a query through Do2Vector; the other builds ResultSetXml from a
 * query, parses its XML again, turns it into a SQL script that fills a copy table, and reads that
 * copy back. Session counts before and after show that the connections are closed.
 */
package jcs.xml.resultset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import jcs.util.ExecSql;
import jcs.util.FileUtil;
import jcs.util.StandInDatabase;

import org.junit.BeforeClass;
import org.junit.Test;

public class ResultSetDbTest extends StandInDatabase {

    @BeforeClass
    public static void database() throws Exception {
        ExecSql.statement("create table people (id int, name varchar(20), city varchar(20))", SERVER);
        // The doubled quote stores O'Hara, so every later format has to carry the quote through.
        ExecSql.statement("insert into people values (1, 'O''Hara', 'Oslo')", SERVER);
        ExecSql.statement("insert into people values (2, 'Bob', null)", SERVER);
    }

    /** Do2Vector -Q: the query's rows as a text table; its connection is closed. */
    @Test
    public void do2VectorFromQuery() throws Exception {
        int open = sessions();
        String out = new File(dir.getRoot(), "q.txt").getPath();
        Do2Vector.main(new String[] {"-Q", "select id, name, city from people order by id",
                                     "-S", SERVER, "-O", out});
        // Each row begins on a new line with a space, and the null city is printed as "null".
        assertEquals("\n 1 O'Hara Oslo\n 2 Bob null", FileUtil.file2String(out));
        assertEquals(open, sessions());
    }

    /** Query to XML (valid against the DTD), XML to a script, the script run, and read again. */
    @Test
    public void sqlXmlScriptRoundTrip() throws Exception {
        int open = sessions();
        ResultSetXml xml = new ResultSetXml("select id, name, city from people order by id",
                                            SERVER, "sa", "");
        assertEquals(open, sessions());
        ResultSetXml valid = new ResultSetXml(xml.toString());
        // Rows count from 0, so row 1 is Bob; a column can be looked up by name or by index, and
        // index 1 is name.
        assertNull(valid.getColumn(1, "city"));
        assertEquals("O'Hara", valid.getColumn(0, 1));
        // The script's batches are split on the go lines and run one by one; they create and fill
        // the copy table.
        String[] statements = valid.toSqlScript("copy", "", "false").split("\ngo\n");
        for (int i = 0; i < statements.length; i++)
            ExecSql.statement(statements[i], SERVER);
        ResultSetVector copy = new ResultSetVector("select id, name, city from copy order by id", SERVER);
        assertEquals("1,  O'Hara,  Oslo \n 2,  Bob,  null", copy.toString());
    }
}
