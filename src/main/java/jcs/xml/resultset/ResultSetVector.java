package jcs.xml.resultset;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import jcs.util.ExecSql;

/**
 * The primary acess methods and content of a SQL call.<br>
 * Organization of the output of a SQL query.  For syntax and details of the<br>
 *    XML format of this output,  see the XML document resultset.dtd<br>
 *    <br>
 * Quick explanation: <br>
 * A result set is an array, rectangular, arrayed in R rows and C columns. <br>
 * R is at least 0, C at least 1. <br>
 */
public class ResultSetVector implements Serializable  {// Fields
    /**
     * Rows are Vectors of String, with row 0 fixing the width. Content built from a query is not
     * run through checkSquare; its rows share the metadata column count.
     */
    private Vector content;

    /**
     * Create from a Vector of row Vectors; throws if the rows are not square.<br>
     */
    public ResultSetVector(Vector vector) throws Exception    {
        // An empty message means accepted. The caller's Vector is kept as the same object, so
        // later changes to it show up here.
        String result = checkSquare(vector);
        if (result.equals("") )
           this.content = vector;
        else
            throw new Exception(result);
    }
    /**
     * Expose the vector (used by underlying classes)<br>
     */
    public Vector content() {
        return content;
    }
    /**
     * Returns "" when every row is a non-null, non-empty Vector as wide as row 0, otherwise a
     * message naming the first bad row. An empty outer Vector passes and gives zero rows.
     */
    public static String checkSquare(Vector value) throws Exception{
        if (value == null) return "Value is null";
        int tableColumnCount = 0;
        for (int i = 0; i < value.size(); i++) {
            Vector rowColumns = null;     
            try {
                // A non-Vector element throws ClassCastException here, which becomes a message
                // instead of propagating.
                rowColumns  = (Vector) value.elementAt(i);
            } catch (Exception e) {
                return "Row (" +  i + ") not a Vector";
            }
            if (rowColumns == null) return "null row (" +  i + ")";
            int rowColumnCount = rowColumns.size();
            // Row 0 sets the width every later row must match, e.g. widths 3,3,2 fail at row 2.
            if (i ==0) tableColumnCount = rowColumnCount;
            if (rowColumnCount == 0) {
                return "empty row (" + i + ")";
            }
            if (rowColumnCount != tableColumnCount) {
                return "Not square:  tableColumnCount(" 
                     + tableColumnCount + ") "
                     + " row(" + i +")  rowColumnCount(" 
                     + rowColumnCount + ")";
            }
        }
        return "";

    }
    public int rowCount() {
        return content.size();
    }
    public int columnCount() {
        // Width is taken from row 0, so this needs at least one row; with none, elementAt(0)
        // throws.
        Vector z = (Vector) content.elementAt(0);
        if (z == null) return 0; else return z.size();
    }
    /**
     * Returns null both for an out-of-range index and for a SQL null stored in the cell.
     */
    public String getColumn (int row,int column) {
        String result = null;
        if (row >= 0 && column >= 0 
         && row < rowCount() && column < columnCount()) {
        Vector vres = rowVector(row);
          result = (String) vres.elementAt(column);
        }
        return result;
    }
    /** 
    * The current table as a printable string <br>
    */        
    public String toString() {
        return toStringTable(" \n ", ",  ");
    }
    /** 
     * Create a two-dimensional string from the content.<br>
     * Serves as <split-split-join>: <br>
     *       splits big string by big separate, <br>
     *       splits substrings by small separator, <br>
     *       join small splits with big separator.<br>
     *       result is:  rows bounded by big separator,<br>
     *                  cols within rows bounded by small separator<br>
     */
    public String toStringTable(String bigSeparator,  String smallSeparator) {
        String result = "";
        int nRow = rowCount();
        for (int i=0;i < nRow; i++) {
            if (i == 0) {
                result = result + 
                               toStringRow(i,smallSeparator); 
            } else {
                result = result + bigSeparator + 
                                toStringRow(i,smallSeparator); 
            }
        }
        return result;
    }
    public String toStringRow(int row, String smallSeparator) {
      String[] temp = rowArray(row);
      String result = "";
      // Loops to the table width, relying on every row being that wide.
      for (int j = 0; j < columnCount();j++ ) {
        if (j == 0 ) {
            result = result + temp[j]; 
        } else {
            result = result + smallSeparator + temp[j]; 
        }
      }
      return result;
    }
    public String toStringColumn(int column, String smallSeparator) {
        String[] temp = columnArray(column); 
        String result = "";        
        for (int j = 0; j < rowCount();j++ ) {
          if (j == 0) {
            result = result + temp[j];
          } else {
            result = result + smallSeparator + temp[j];
          }
        } 
        return result;
    }
    /**
     * Returns the stored row itself, so changes to it alter the table, unlike columnVector.
     */
    public Vector rowVector(int index) {
        if (index >= 0 && index < rowCount()) {
            return (Vector) content.elementAt(index);
        } else {
            return null;
        }
    }
    public Vector columnVector(int index) {
        if (index >= 0 && (rowCount() == 0 || index < columnCount())) {
            // A new Vector each call; editing it leaves the table untouched.
            Vector temp = new Vector(10,10);       
            for (int i = 0; i < rowCount();i++ ) {
                Vector row = (Vector) content.elementAt(i);
                temp.addElement(row.elementAt(index));
            } 
            return temp;
        } else {
            return null;
        }
    }
    public String[] rowArray(int index) {
        Vector temp = rowVector(index);
        return vector2StringArray(temp);
    }
    public String[] columnArray(int index) {
        Vector temp = columnVector(index);
        return vector2StringArray(temp);
    }
    /**
     * Null in gives null out. copyInto throws ArrayStoreException if an element is not a String.
     */
    private static String[] vector2StringArray(Vector value) {
        if (value == null) return null;
        String[] result = new String[value.size()];
        value.copyInto(result);
        return result;
    }
    /**
    * Build a result set from the a given SQL store.<br>
    * The values must be entirely character valued.
    * Values returned by JDBC as nulls generate nulls in the Vector.
    */
    public ResultSetVector (String query,String server) 
                throws ClassNotFoundException, SQLException ,Exception {
         ResultSet result = 
                    ExecSql.query(query,server);
         try {
             // Width comes from the metadata, so a query returning no rows still yields an empty
             // content Vector.
             int columnCount = result.getMetaData().getColumnCount();
             content = queryResultSetData(result,columnCount);
         } finally {
             ExecSql.closeAll(result);
         }
    }    
    private static Vector queryResultSetData(ResultSet result,
                                            int columnCount) 
                          throws Exception {
            String ts = ""; 
            boolean nullFlag;
            Vector tableRows = new Vector(10,10);     // nrows
            
        while ( result.next() ) {
                Vector row = new Vector();
                // JDBC columns are 1-based and the row Vector 0-based, so JDBC column j lands at
                // index j-1.
                for (int j = 1; j <= columnCount; j++ ) {
                    ts = result.getString(j);
                    // wasNull must follow the getString of the same column. A SQL NULL is stored
                    // as a Java null.
                    nullFlag = result.wasNull();
                    row.addElement( ts == null || nullFlag ? null : ts );              
                }
                tableRows.addElement(row);
           }
        return tableRows;        
   } 
   /**
         * true if: for all (String s in column col) {s compOp value} is true<br>
         * The comparison works on formatted strings and may compare <br> 
         * results in unexpected ways, (e.g. "<" "10" "2" gives true) <br> 
         *   <br>
         * <ul>
         * <li>if any element in the column compares false, return <code>false</code>.
         * <li>if compOp is null or not recognized, throws an Exception.
         * <li>all elements must be non-null to ensure a return of true.
         * <li>if table is empty, the result is true.
         * </ul>
         * 
         * @param col integer >= 0, column must exist.
         * @param compOp One of:  =,==,!=,<>,<=,>=,>,<
         * @param value String whose elements will be tested with compOp
         * @return false if any (not all) of the table col comparisons is false.
             */
    public Boolean allString(int col, String compOp, String value) 
                                                       throws Exception{
        // each operator and its negation sit at the same offset in the two lists
        String ops    = "= ,==,< ,> ,<>,!=,>=,<=";
        // For example "<" is found at offset 6 in ops, and neOps at 6 holds ">=". indexOf finds
        // "=" at 0 and "==" at 3, and both map to "!=".
        String neOps  = "!=,!=,>=,<=,==,==,< ,> ";
        if (compOp == null)  throw new Exception("Null compOp");
        // go to index in ne ops to pick out the opposite comparison
        int compOpInx = ops.indexOf(compOp.trim());
        if (compOpInx == -1) throw new Exception("Invalid compOp: " + compOp);
        String neOp = neOps.substring(compOpInx, compOpInx + 2);
        Boolean neResult = someString( col, neOp,   value);
        // "All compare true" is computed as "none compares false": someString with the opposite
        // operator, negated. A null answer stays null, and an empty table gives true.
        return neResult == null ? null : new Boolean (!neResult.booleanValue());
    }
   /**
    * true if: for any (String s in column col) {s compOp value} is true<br>
    * The comparison works on formatted strings and may compare <br> 
    * results in unexpected ways, (e.g. "<" "10" "2" gives true) <br> 
    *   <br>
    * <ul>
    * <li>Standard 3- valued logic (for some s in table {s compOp value})<br> 
    * is true if an element of the column compares true;<br>
    * is false if <b>all</b> elements compares false,<br>
    * is null if no element compares true and some element is null.
    * <li>Empty table is false.
    * <li>compOp null returns null.
    * </ul>
    * 
    * @param col integer >= 0, column must exist.
    * @param compOp One of:  =,==,!=,<>,<=,>=,>,<
    * @param value String whose elements will be tested with compOp
    * @return Boolean corresponding to whether any (some) of the
    *         table col comparisons is true.
    */
    public Boolean someString(int col ,String compOp, String value) 
                                                       throws Exception{

        if ( (content == null) || (value == null) ) {
            return null;
        }
        // An out-of-range column gives null.
        String[] temp = columnArray(col);
        if (temp == null) return null;
        if (compOp == null) return null;
        // can compare: = == <= != <> etc if left-right alignment works
        // define true values for left< right, left = right, left> right
        //           less,            equal           greater
        boolean[] trueEq = { false, true,  false};
        boolean[] truene = { true,  false, true };
        boolean[] trueLt = { true,  false, false};
        boolean[] trueGt = { false, false, true };
        boolean[] trueLe = { true,  true,  false};
        boolean[] trueGe = { false, true,  true };
        // store standardized answer for compOp
        boolean[] trueCompOp  = null; 
        String deOp = compOp.trim();
        // "==".indexOf matches both "=" and "==".
        if      ("==".indexOf(deOp) != -1) trueCompOp = trueEq;
        else if ( deOp.equals("!=") || deOp.equals("<>") ) trueCompOp = truene;
        else if ( deOp.equals("<=") ) trueCompOp = trueLe; 
        else if ( deOp.equals(">=") ) trueCompOp = trueGe;
        else if ( deOp.equals("<" ) ) trueCompOp = trueLt;
        else if ( deOp.equals(">" ) ) trueCompOp = trueGt;
        int result = 0;
        boolean hasSomeNulls = false;
         /*   Compare the candidates, go no further than the first match
          *   The logic:
          *   if present and the result matches the compOp, stop 
          *                           and say the result is true: OK
          *   if not yet true, if any item is missing (null) result is null.
          *   otherwise false: compare never succeeded and no nulls.
          */
        String valueTrim = value.trim();
        for (int i = 0; i < temp.length; i++) {
            if (temp[i] != null) {
                // The comparison is lexicographic on trimmed strings: "10".compareTo("2") is
                // negative, so "10" < "2" holds.
                result = temp[i].trim().compareTo(valueTrim);

                 // trueCompOp entries 0, 1 and 2 answer less, equal and greater. The first match
                 // returns at once, so later elements and nulls are not examined.
                 if      (result < 0 && trueCompOp[0]) return new Boolean(true);
                 else if (result == 0 && trueCompOp[1]) return new Boolean(true);
                 else if (result > 0 && trueCompOp[2]) return new Boolean(true);
            }
            else hasSomeNulls = true;
        } 
        // Null only when nothing matched and at least one cell was null. An empty column gives
        // false.
        return hasSomeNulls ? null : new Boolean(false);
    }
}
