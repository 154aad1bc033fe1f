package jcs.xml.resultset;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Vector;

import jcs.xml.DomTree;
import jcs.xml.JXml;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
* A storage class for the output of a SQL query call.<br>
* The primary content of the output of a SQL call.<br>
* For syntax and details of the XML format of this output,<br>
*      see the XML document resultset.dtd<br>
*  <br>
* Quick explanation: <br>
* The result of an SQL query is a Vector of Vectors of formatted (String) <br>
* data values (M ColumnMetaData followed by N Rows of M Column values). <br>
* Rows and Columns are indexed starting from 0.<br>
* All data is carried as strings, see resultset.dtd for complete details<br><br>
*/
public class ResultSetXml 
                extends JXml
                implements Serializable {    
    /** Name of the DTD doc */
    public static final String DTD_NAME = "resultset.dtd";
    private static final String LINE_FEED  = "\n";
    private static final String LINE_FEED2 = LINE_FEED +  LINE_FEED;
    /**
     * External resolution of the DTD reference.<br>
     * @param publicID Public ID for the caller.
     * @param systemID System ID for the caller.
     * @return A source matching the content in the external dtd.
     * @throws SAXException Throws if the external container name does not match.
     */
     public String resolveExternal (String publicID, String systemID) throws SAXException{        
        // Either ID containing "resultset.dtd", in any letter case, resolves to the DTD string
        // below. Any other external reference fails the parse with a SAXException.
        if ( systemID != null && systemID.toLowerCase().indexOf(DTD_NAME) != -1 ||
             publicID != null && publicID.toLowerCase().indexOf(DTD_NAME) != -1     )    {
             return DTD;
        } else {
             throw new SAXException("Invalid external reference for ResultSetXml"
                     + "\n\t publicID is (" + publicID 
                     + ") systemID is (" + systemID + ")" 
                     + "\n\t expected name containing (" + DTD_NAME + ")");
        }
     }
     /** ResultSetXml from XML:  The data in the method resolveExternal is the DTD */  
     public ResultSetXml(String xml) throws Exception {
       super(xml); 
       parse(true);// get the DTD -- force evaluation and DTD errors to be found
     }
    /**
    * Build a result set from the a given SQL store.<br>
    * The values must be entirely character valued.
    * Values returned by JDBC as nulls generate nulls in the XML.
    */
    public ResultSetXml (String query, String server, String user, String password) 
                throws ClassNotFoundException, SQLException ,Exception {
        super(RX.sql2Xml(query,server,user,password));
    }
    /**
     * Convert this ResultSet into a SQL script.<br>
     * @param tableName name for the table.
     * @param columnPrefix name prefix for the columns.
     * @return SQL statements as a String (See XR.toSqlScript for further expansion)
     */
    public String toSqlScript (String tableName, String columnPrefix, String interChangeCase) 
                        throws Exception {
       return XR.toSqlScript(parse(),tableName, columnPrefix,interChangeCase);
   }     
     /**
     * Element of the ResultSetXml based on position in the row and column.<br>
     **/
    public String getColumn(int row,int column) throws Exception {
        return getColumn( row,  column,  null);
    } 
    /**
     * Element of the ResultSetXml based on row and named column.<br>
     **/        
    public String getColumn(int row,String name) throws Exception {
        // -1 marks a lookup by name; no Column position is -1, so only the name can match.
        return getColumn( row,  -1,  name);
    }
    /**
    *  Value of the Row Column in the given location, <br>
    * null if not found or marked null.
    **/   
    private String getColumn(int row,
                           int column,
                           String columnName) 
                throws Exception { 

        // Returns null rather than throwing when the row or column is absent.
        Node rowNode = 
          getRowNode(row, DomTree.topNode(parse(),"ResultSet"));
        if (rowNode == null) return null;
        Node colNode = null;
        if (column == -1) 
           colNode = getColumnNode(rowNode,-1,columnName);
        else
           colNode = getColumnNode(rowNode,column,null);
        if (colNode == null) {
            return null;
        }
        return xmlColumn( colNode);
    }          
    public void setColumn(int row,String name,String value) throws Exception {
        setColumn( row,  -1,  name, value);
    }   
    public void setColumn(int row,int column,String value) throws Exception {
        setColumn( row,  column,  null,  value);
    }  
    /**
    *  Modify the contents of an xml containing a: <br>
    * Row Column TextNode value in the given location.
    **/ 
    private void setColumn(int row,
                           int column,
                           String columnName, 
                           String value) throws Exception {
        // The DOM is edited and then written back to xmlText, so later reads see the change.
        Document doc = DomTree.checker(parse(),"ResultSet");

        Node rowNode = getRowNode(row,doc.getDocumentElement());
        Node colNode = null;
        if (column == -1) 
           colNode = getColumnNode(rowNode,-1,columnName);
        else
           colNode = getColumnNode(rowNode,column,null);
        // Replacement keeps the node kind: a text node stays text and a CDATA section stays CDATA.
        // An empty cell gets a new text node.
        Node textNode = DomTree.getTextNode(colNode);
        if (colNode == null) {
            throw new Exception("ResultSet exception - Specified row and column not found");
        } else if (textNode == null) {
            colNode.appendChild(doc.createTextNode(value));
        } else if (textNode.getNodeName().equals("#text")) {
            colNode.replaceChild(doc.createTextNode(value),textNode);    
        } else if (textNode.getNodeName().equals("#cdata-section")) {
            colNode.replaceChild(doc.createCDATASection(value),textNode);    
        }
        // The null attribute is not touched, so a cell marked null="true" still reads as null
        // after being set.
        this.xmlText = DomTree.doc2String(doc);
    }      
    private static Node getRowNode(int row, Node doc)   {
        
        Node rowNode = DomTree.findNode(doc,"ResultSetData");
        if (rowNode == null || !rowNode.hasChildNodes()) return null;
              
        NodeList rows = rowNode.getChildNodes();    
        String childs = "Row";
        int inx = 0;
        // inx advances once per Row that nextGivenChild reports, so it is the 0-based Row number,
        // not a NodeList position. Searching resumes at node + 1, just past the last match.
        int node = DomTree.nextGivenChild(rows, 0, childs);    
        while (node != -1) {                            
            if (inx == row) {
                return rows.item(node);
            }
            node = DomTree.nextGivenChild(rows, node + 1,childs);
            inx = inx + 1;         
        }
        return null;          
    }
    private static Node getColumnNode(Node rowNode,int column, String columnName)    {
        if (rowNode == null) return null;
        NodeList cols = rowNode.getChildNodes();
        
        String childs = "Column";
        String name = "";
        int inx = 0;
        int node = DomTree.nextGivenChild(cols, 0, childs);    
        while (node != -1) {    
            name = 
               DomTree.getAttribute(cols.item(node),"name");  
            // The first Column whose name attribute equals columnName or whose position equals
            // column wins. With a null name only position counts; with column -1 only the name
            // counts. Duplicate names resolve to the first.
            if (name.equals(columnName)  
                || (column == inx)) return cols.item(node);
            node = DomTree.nextGivenChild(cols, node + 1,childs);
            inx = inx + 1;
        }
        return null;          
    }
    private static String xmlColumn( Node colNode) {
      
        String nulls = DomTree.getAttribute(colNode,"null");
        String text = DomTree.getText( colNode);
        // The null attribute overrides the text: null="true" returns null even when text is
        // present.
        return nulls.equals("true") ? null : text;              
          
    }    
    /**
    * Extract the data as a ResultSetVector.<br>
    * Structures the extracted ResultSet data into a Vector of rows,<br>
    * each a Vector of column values.<br>
     */
    public ResultSetVector toResultSetVector () throws Exception {
        Document doc = this.parse();    
        // ResultSetMetaData is skipped; only Row data is gathered.
        Node top = DomTree.findNode(DomTree.topNode(doc,"ResultSet"),"ResultSetData");
        Vector all = xmlResultSetData(top);
        // Ragged rows make this constructor throw. No Row elements give an empty table.
        return new ResultSetVector(all);
    }
    private static Vector xmlResultSetData( Node top) throws Exception{
        NodeList rows = top.getChildNodes();                    
        Vector tableRows = new Vector(10,10);     // nrows 

        String childs = "Row";
        int node = DomTree.nextGivenChild(rows, 0, childs);    
        while (node != -1) {                
            tableRows.addElement(xmlRow(rows.item(node))); 
            node = DomTree.nextGivenChild(rows, node + 1,childs);
        }
        return tableRows;        
   }
    private static Vector xmlRow(Node rowNode)  {
        NodeList cols = rowNode.getChildNodes();
        int len = cols.getLength();

        String childs = "Column";
        int node = 0;
        int columnCount = 0;
        Vector row = new Vector();
        node = DomTree.nextGivenChild(cols, 0, childs);    
        while (node != -1) {
            columnCount++;                
            row.addElement(xmlColumn(cols.item(node)));
            node = DomTree.nextGivenChild(cols, node + 1,childs);
        } 
        return row;          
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
        // Each call rebuilds the whole vector from the document before comparing.
        return toResultSetVector().allString(col,compOp,value);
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
    public Boolean someString(int col ,String compOp, String value) throws Exception{
         // Each call rebuilds the whole vector from the document before comparing.
         return toResultSetVector().someString(col, compOp, value);
    }  
    /**
     * Must stay above DTD: static fields initialize in textual order, and DTD's initializer reads
     * INDENT.
     */
    private static final String [] INDENT = 
                                      { LINE_FEED,  LINE_FEED + "   ",  
                                        LINE_FEED + "      ",  LINE_FEED + "         "};
    /** Document Type Definition of the ResultSetXml */                        
    public static final String DTD = 

    "<!ELEMENT ResultSet (ResultSetMetaData , ResultSetData)> \n"
    + "<!-- " + INDENT[1] + "A result set is a description of the Columns (ResultSetMetaData) " 
    + INDENT[1] + "followed by 0 or more Rows (ResultSetData). " 
    + INDENT[1] + "Each Row contains the same number of Columns as were specified " 
    + "in the ResultSetMetaData." + INDENT[1] + "-->" + LINE_FEED2 
        
    + "<!ELEMENT ResultSetMetaData (ColumnMetaData)+> "  + LINE_FEED   
    + INDENT[1] + "<!-- " + INDENT[1]
    + "ResultSetMetaData describes each column of the result set. " 
    +  INDENT[1] + "There must be at least 1 column. " 
    +  INDENT[1] + "The number of columns may be provided as the getColumnCount " 
    + "attribute (an integer), or can be calculated " 
    +  INDENT[1] + "by iterating over the ColumnMetaData elements." 
    +  INDENT[1] + "-->" + LINE_FEED2  

    + "<!ATTLIST ResultSetMetaData getColumnCount CDATA #IMPLIED> "  
    + LINE_FEED   + INDENT[1] + "<!-- " 
    +  INDENT[1] + "Each column in the result set must have getColumnType  " 
    + "(a constant from java.sql.Types). "
    +  INDENT[1] + "Other attributes are optional. " 
    +  INDENT[1] + "-->" + LINE_FEED2 
    
    + "<!ELEMENT ColumnMetaData  EMPTY> " + LINE_FEED   
    + "<!ATTLIST ColumnMetaData " 
    +  INDENT[1] + "getCatalogName CDATA #IMPLIED " 
    +  INDENT[1] + "getColumnDisplaySize CDATA #IMPLIED " 
    +  INDENT[1] + "getColumnLabel CDATA #IMPLIED " 
    +  INDENT[1] + "getColumnName CDATA #IMPLIED"
    +  INDENT[1] + "getColumnType CDATA #REQUIRED " 
    +  INDENT[1] + "getColumnTypeName CDATA #IMPLIED " 
    +  INDENT[1] + "getPrecision CDATA #IMPLIED " 
    +  INDENT[1] + "getScale CDATA #IMPLIED " 
    +  INDENT[1] + "getSchemaName CDATA #IMPLIED " 
    +  INDENT[1] + "getTablename CDATA #IMPLIED " 
    +  INDENT[1] + "isAutoIncrement (true|false) #IMPLIED " 
    +  INDENT[1] + "isCaseSensitive (true|false) #IMPLIED " 
    +  INDENT[1] + "isCurrency (true|false) #IMPLIED " 
    +  INDENT[1] + "isDefinitelyWritable (true|false) #IMPLIED " 
    +  INDENT[1] + "isNullable (true|false) #IMPLIED " 
    +  INDENT[1] + "isReadOnly (true|false) #IMPLIED " 
    +  INDENT[1] + "isSearchable (true|false) #IMPLIED " 
    +  INDENT[1] + "isSigned (true|false) #IMPLIED " 
    +  INDENT[1] + "isWritable (true|false) #IMPLIED" 
    +  INDENT[1] + "> " + LINE_FEED   
    +  INDENT[1] + "<!--  " 
    +  INDENT[1] + "The number of columns should be the same in each row,  " 
    +  INDENT[1] + "and should be the same as the number of columns indicated " 
    + "in the ResultSetMetaData. "
    +  INDENT[1] + "There must be at least 1 column.  " 
    +  INDENT[1] + "-->  " + LINE_FEED2 

    + "<!ELEMENT ResultSetData (Row)*> " + LINE_FEED   
    + "<!ELEMENT Row (Column)+> " + LINE_FEED   
    + "<!ELEMENT Column (#PCDATA)> " + LINE_FEED   
    +  INDENT[1] + "<!--  " 
    +  INDENT[1] + "If a column's value is null, " 
    + "the 'null' attribute should be set to true. "
    +  INDENT[1] + "In this case, any value specified is ignored. " 
    +  INDENT[1] + "Other column attributes might be appropriate: " 
    + "truncated, overflow, underflow, etc. " 
    +  INDENT[1] + "--> " 
    + LINE_FEED2 + "<!ATTLIST Column " 
    +  INDENT[1] + "null (true | false) \"false\"  " 
    +  INDENT[1] + "name CDATA #IMPLIED " 
    +  INDENT[1] + ">" + LINE_FEED2 ;
   
}
