/*
 * Turns a result-set XML document into a SQL script: one pass over the ColumnMetaData children
 * builds the column list and the create table, then one pass over the Row children writes one
 * insert per Row. Each width comes from longest, which scans every Row once per column. Row cells
 * are matched to metadata columns by position only, so the i-th Column child of a Row always goes
 * to the i-th column.
 */
package jcs.xml.resultset;

import jcs.xml.DomTree;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Result-set XML to SQL: a create table and one insert per Row. All data is carried as strings,
 * so every column is a nullable varchar wide enough for its display size and its longest value.
 */
public class XR {
    private XR() {} // prevent instantiation
    private static final String LINE_FEED  = "\n";
    /**
     * Appended after every statement: it ends the statement's own last line, adds a line holding
     * only go, and ends that line so the next statement starts fresh.
     */
    private static final String GO = LINE_FEED + "go" + LINE_FEED;

    /**
     * @param doc a parsed ResultSetXml document.
     * @param tableName name for the table.
     * @param columnPrefix put in front of each column name (the column number when it has none).
     * @param interChangeCase "true" (any case) swaps upper and lower case in the column names.
     * @return the statements, each followed by a line "go".
     */
    public static String toSqlScript(Document doc, String tableName,
                                     String columnPrefix, String interChangeCase)
                        throws Exception {
        Node top = DomTree.topNode(doc, "ResultSet");
        NodeList metas = DomTree.findNode(top, "ResultSetMetaData").getChildNodes();
        Node data = DomTree.findNode(top, "ResultSetData");
        NodeList rows = data == null ? null : data.getChildNodes();
        String prefix = columnPrefix == null ? "" : columnPrefix;
        // Boolean.valueOf is true only for true in any case, so yes, 1 or null leave names as they
        // are; the trim lets " TRUE " count.
        boolean swap = Boolean.valueOf(interChangeCase == null ? "" : interChangeCase.trim())
                              .booleanValue();

        StringBuffer names = new StringBuffer();
        StringBuffer columns = new StringBuffer();
        int count = 0;
        for (int m = DomTree.nextGivenChild(metas, 0, "ColumnMetaData"); m != -1;
                 m = DomTree.nextGivenChild(metas, m + 1, "ColumnMetaData")) {
            Node meta = metas.item(m);
            String name = DomTree.getAttribute(meta, "getColumnName");
            if (name.equals("")) name = DomTree.getAttribute(meta, "getColumnLabel");
            // With neither name nor label, the column gets its 1-based position, so the third
            // unnamed column becomes the prefix followed by 3.
            if (name.equals("")) name = String.valueOf(count + 1);
            name = prefix + name;
            // The swap runs after the prefix is added, so the prefix's letters are swapped too.
            if (swap) name = swapCase(name);
            int width = 1;
            String size = DomTree.getAttribute(meta, "getColumnDisplaySize");
            // A size that is not an integer after trimming makes parseInt throw
            // NumberFormatException, and no script is returned. Example: size 10 and a longest
            // value of 14 characters give varchar(14); no size and no rows give varchar(1).
            if (!size.equals("")) width = Math.max(width, Integer.parseInt(size.trim()));
            width = Math.max(width, longest(rows, count));
            if (count > 0) { names.append(", "); columns.append(","); }
            names.append(name);
            columns.append(LINE_FEED).append("   ").append(name)
                   .append(" varchar(").append(width).append(") null");
            count++;
        }
        StringBuffer script = new StringBuffer();
        script.append("create table ").append(tableName).append(" (")
              .append(columns).append(")").append(GO);
        if (rows == null) return script.toString();
        for (int r = DomTree.nextGivenChild(rows, 0, "Row"); r != -1;
                 r = DomTree.nextGivenChild(rows, r + 1, "Row")) {
            NodeList cols = rows.item(r).getChildNodes();
            script.append("insert into ").append(tableName).append(" (").append(names)
                  .append(") values (");
            // c walks the Row's Column children alongside i and stays -1 once it gets there, so a
            // Row with too few Column children gets null for the rest, and extra Column children
            // are never written.
            int c = DomTree.nextGivenChild(cols, 0, "Column");
            for (int i = 0; i < count; i++) {
                if (i > 0) script.append(", ");
                script.append(literal(c == -1 ? null : cols.item(c)));
                if (c != -1) c = DomTree.nextGivenChild(cols, c + 1, "Column");
            }
            script.append(")").append(GO);
        }
        return script.toString();
    }

    /** The value as a quoted SQL literal, or null for a missing cell or one marked null. */
    private static String literal(Node col) {
        // Only the exact string true in the null attribute marks a null; any other value, such as
        // True, is written as a quoted string.
        if (col == null || DomTree.getAttribute(col, "null").equals("true")) return "null";
        StringBuffer sb = new StringBuffer("'");
        String text = DomTree.getText(col);
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // Each single quote is doubled, so it's becomes 'it''s'.
            if (ch == '\'') sb.append('\'');
            sb.append(ch);
        }
        return sb.append('\'').toString();
    }

    /** Length of the longest value in column number column over all rows. */
    private static int longest(NodeList rows, int column) {
        int max = 0;
        if (rows == null) return max;
        for (int r = DomTree.nextGivenChild(rows, 0, "Row"); r != -1;
                 r = DomTree.nextGivenChild(rows, r + 1, "Row")) {
            NodeList cols = rows.item(r).getChildNodes();
            int c = DomTree.nextGivenChild(cols, 0, "Column");
            for (int i = 0; i < column && c != -1; i++)
                c = DomTree.nextGivenChild(cols, c + 1, "Column");
            // Widths are measured on the raw text, before literal doubles any quotes, and cells
            // marked null still count their text length.
            if (c != -1) max = Math.max(max, DomTree.getText(cols.item(c)).length());
        }
        return max;
    }

    private static String swapCase(String name) {
        StringBuffer sb = new StringBuffer(name.length());
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            // Characters that are not upper case go through toUpperCase, which leaves digits and
            // symbols as they are: Cust_Id becomes cUST_iD.
            sb.append(Character.isUpperCase(ch) ? Character.toLowerCase(ch)
                                                : Character.toUpperCase(ch));
        }
        return sb.toString();
    }
}
