/*
 * Exercises ResultSetXml, Do2Vector and DoVectorOps on a two-row result set held as XML. The
 * sample leaves the third column unnamed in the metadata and marks Bob's city null. Tests can thus
 * check lookup by number against lookup by the row's name attribute, null handling, and generated
 * SQL names. file writes text to a fresh temporary file and returns its path.
 */
package jcs.xml.resultset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import jcs.util.FileUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResultSetXmlTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Only id has a display size, and the third ColumnMetaData has no name, although the rows call
     * that column city.
     */
    static final String RS = "<?xml version=\"1.0\"?>\n"
        + "<!DOCTYPE ResultSet SYSTEM \"resultset.dtd\">\n"
        + "<ResultSet><ResultSetMetaData getColumnCount=\"3\">"
        + "<ColumnMetaData getColumnName=\"id\" getColumnType=\"4\" getColumnDisplaySize=\"4\"/>"
        + "<ColumnMetaData getColumnName=\"Name\" getColumnType=\"12\"/>"
        + "<ColumnMetaData getColumnType=\"12\"/>"
        + "</ResultSetMetaData><ResultSetData>"
        + "<Row><Column name=\"id\">1</Column><Column name=\"Name\">O'Hara</Column>"
        + "<Column name=\"city\">Oslo</Column></Row>"
        + "<Row><Column name=\"id\">2</Column><Column name=\"Name\">Bob</Column>"
        + "<Column name=\"city\" null=\"true\"/></Row>"
        + "</ResultSetData></ResultSet>";

    private String file(String text) throws Exception {
        File f = tmp.newFile();
        FileUtil.string2File(f.getPath(), text);
        return f.getPath();
    }

    /** Do2Vector -I: one line per row, a space before each value. */
    @Test
    public void do2VectorFromXml() throws Exception {
        String out = new File(tmp.getRoot(), "out.txt").getPath();
        Do2Vector.main(new String[] {"-I", file(RS), "-O", out});
        assertEquals("\n 1 O'Hara Oslo\n 2 Bob null", FileUtil.file2String(out));
    }

    /** DoVectorOps: update a cell by number, then one by name, each run on the last one's file. */
    @Test
    public void doVectorOpsReadAndUpdate() throws Exception {
        String out1 = new File(tmp.getRoot(), "o1.xml").getPath();
        String out2 = new File(tmp.getRoot(), "o2.xml").getPath();
        // Row and column numbers start at 0, so -R 1 -C 1 is Bob's name; the second run finds its
        // column by name.
        DoVectorOps.main(new String[] {"-I", file(RS), "-O", out1, "-R", "1", "-C", "1", "-U", "Rob"});
        DoVectorOps.main(new String[] {"-I", out1, "-O", out2, "-R0", "-N", "city", "-U", "Rome"});
        ResultSetXml xml = new ResultSetXml(FileUtil.file2String(out2));
        assertEquals("Rob", xml.getColumn(1, 1));
        assertEquals("Rome", xml.getColumn(0, "city"));
        // Cells that were not updated keep their values across both rewrites.
        assertEquals("O'Hara", xml.getColumn(0, "Name"));
    }

    /** Usage branches write nothing: no output file, or a query without a server. */
    @Test
    public void usageWritesNothing() throws Exception {
        String out = new File(tmp.getRoot(), "none.txt").getPath();
        // Do2Vector given a query but no -S, and DoVectorOps given no -O, both return without
        // writing, so out never appears.
        Do2Vector.main(new String[] {"-Q", "select 1", "-O", out});
        DoVectorOps.main(new String[] {"-I", file(RS)});
        assertFalse(new File(out).exists());
    }

    /** Cells: null marks, absent cells, and setting an empty or null cell. */
    @Test
    public void cells() throws Exception {
        ResultSetXml xml = new ResultSetXml(RS);
        // A null="true" cell, a row past the end and an unknown name all give null.
        assertNull(xml.getColumn(1, "city"));
        assertNull(xml.getColumn(5, 0));
        assertNull(xml.getColumn(0, "nope"));
        // Setting an empty value and then a real one must leave a cell that reads back as 7 after
        // reparsing.
        xml.setColumn(0, 0, "");
        xml.setColumn(0, 0, "7");
        xml.setColumn(1, "city", "Pisa");
        ResultSetXml again = new ResultSetXml(xml.toString());
        assertEquals("7", again.getColumn(0, "id"));
        assertNull(again.getColumn(1, 2));
        assertTrue(again.toString().contains(">Pisa</Column>"));
        try {
            // Setting a cell in a row that does not exist throws instead of adding the row.
            xml.setColumn(3, 0, "x");
            fail("no row 3");
        } catch (Exception e) {
            assertEquals("ResultSet exception - Specified row and column not found", e.getMessage());
        }
        try {
            // A Cell element that the DTD does not declare makes parsing fail with SAXException.
            new ResultSetXml(RS.replace("<Row><Column name=\"id\">2", "<Row><Cell/><Column name=\"id\">2"));
            fail("Cell is not in the DTD");
        } catch (org.xml.sax.SAXException e) {
        }
    }

    /** toSqlScript: names with prefix (or the column number), case swap, widths, quotes, nulls. */
    @Test
    public void toSqlScript() throws Exception {
        // With prefix c_ and the flag True, each name gets the prefix and every letter's case is
        // swapped, so Name becomes C_nAME and id becomes C_ID. The unnamed column is named by its
        // number, 3. Widths come from the display size 4 or the longest value (O'Hara gives 6,
        // Oslo gives 4). Quotes are doubled, and a null cell is written as null.
        String script = new ResultSetXml(RS).toSqlScript("t1", "c_", "True");
        assertEquals("create table t1 (\n"
            + "   C_ID varchar(4) null,\n"
            + "   C_nAME varchar(6) null,\n"
            + "   C_3 varchar(4) null)\ngo\n"
            + "insert into t1 (C_ID, C_nAME, C_3) values ('1', 'O''Hara', 'Oslo')\ngo\n"
            + "insert into t1 (C_ID, C_nAME, C_3) values ('2', 'Bob', null)\ngo\n", script);
        // With a null prefix and false, names are used as given.
        assertEquals("create table t (\n   id varchar(4) null", new ResultSetXml(RS)
            .toSqlScript("t", null, "false").substring(0, 38));
    }
}
