/*
 * Reads one JDBC result set into Vectors for display: a header row of column labels, suggested
 * column widths, and each data row as a Vector of display values. The constructor does all the
 * work, so the getters return vectors that are already filled. Errors go to the current connection
 * window instead of being thrown, and rows read before a failure are kept.
 */
package com.sybase.jisql;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * Process the result sets and create vectors
 *
 */
class ResultSetVectors {
    
    /**
     * Set to the header Vector, the same object stored as the first element of _rowVector.
     */
    private Vector _tableColumns = new Vector();
    private Vector _rowVector = new Vector();
    /**
     * Starts out as the header; each fetched row replaces it with a new Vector, so afterwards it
     * refers to the last row read, or to the header when there are no rows.
     */
    private Vector _columnVector = new Vector();
    /**
     * Integer widths in characters, one per column, in column order.
     */
    private Vector _sizeVector   = new Vector();
    
    /**
     * Constructor
     */
    public ResultSetVectors(ResultSet rs) {
        getVector(rs);
    }
    
    protected Vector getColumnVector() {
        return _columnVector;
    }
    protected Vector getRowVector() {
        return _rowVector;
    }
    protected Vector getSizeVector() {
        return _sizeVector;
    }
    protected Vector getTableColumns() {
        return _tableColumns;
    }
    
    /**
     * Make vector based on resultset
     */
    private void getVector(ResultSet rs) {
        Jisql jisql = Jisql._jisqlInst;
        HandleMessages messages = Jisql._messages;
        ConnWindow window = jisql.getCurrentWindow();
        
        ResultSetMetaData rsmd = null;
        boolean hadResult = true;
        boolean hasMoreResultSets  = true;
        
        try {
            //Fill column vector
            rsmd = rs.getMetaData();
            int columns = rsmd.getColumnCount();
            String[] columnName = new String[columns];
            int[] columnSize = new int[columns];
            for(int i=0; i<columns; i++) {
                // JDBC columns are numbered from 1, hence i+1.
                columnName[i] = rsmd.getColumnLabel(i+1);
                // OTHER and JAVA_OBJECT get fixed widths; any other type gets the larger of label
                // length and display size, plus 2. For example, label id with display size 11
                // gives 13.
                switch(rsmd.getColumnType(i+1)) {
                case Types.OTHER:
                    columnSize[i] = 50;
                    break;
                case Types.JAVA_OBJECT:
                    columnSize[i] = 100;
                    break;
                default:
                    columnSize[i] = (Math.max(columnName[i].length(), rsmd.getColumnDisplaySize(i+1))) + 2;
                }
                _columnVector.addElement(columnName[i]);
                _sizeVector.addElement(new Integer(columnSize[i]));
            } //for i<columns
            
            // Element 0 of _rowVector is the header, so data rows start at index 1.
            _rowVector.addElement(_columnVector);
            _tableColumns = (Vector) _rowVector.elementAt(0);
    
            //Fill row vector
            while (rs.next()) {
                _columnVector = new Vector();
                for(int i=1; i<=columns; i++) {
                    // Cells become display values: BIT as the text true or false, binary streams
                    // as a localized placeholder or an empty string, and SQL NULL in the default
                    // case as the text null.
                    switch(rsmd.getColumnType(i)) {
                    case Types.BIT:
                        Boolean boolResult = new Boolean(rs.getBoolean(i));
                        _columnVector.addElement(boolResult.toString());
                        break;
                    case Types.LONGVARBINARY:
                        InputStream stream = rs.getBinaryStream(i);
                        /* see if null. If so, put empty string, not object */
                        if (stream == null) {
                            _columnVector.addElement("");
                        } else {
                            _columnVector.addElement( messages.getLocalized( "IMAGE_TABLE_TEXT" ) );
                        }
                        break;
                    case Types.JAVA_OBJECT:
                        // In object mode the cell holds whatever the value's no-argument method
                        // named by the window's print-method setting returns, so it may be any
                        // object, not only a String. Reflection failures show an error and leave
                        // an empty cell; other exceptions, such as a null value, reach the outer
                        // catch and stop reading.
                        if (window.getObjectMode()) {
                            try {
                                Object object = rs.getObject(i);
                                Class objectClass = object.getClass();
                                Method method = objectClass.getMethod(window.getPrintMethod(), null);
                                Object invoked = method.invoke(object, null);
                                _columnVector.addElement(invoked);   
                            } catch (InvocationTargetException ie) {
                                window.openErrorWindow(ie, messages.getLocalized("JED09"));
                                _columnVector.addElement("");
                            } catch (NoSuchMethodException ne) {
                                window.openErrorWindow(ne, messages.getLocalized("JED11"));
                                _columnVector.addElement("");
                            }
                        } else {
                            _columnVector.addElement( messages.getLocalized("OBJECT_TABLE_TEXT") );
                        }
                        break;
                    default:
                            String data = rs.getString(i);
                            String msg = "null";
                            if (data != null) {
                                msg = data;
                            }
                            _columnVector.addElement(msg);
                    }
                }
                _rowVector.addElement(_columnVector);
                // Checked after each row and cleared once shown, so the same warning is not
                // reported again for the next row.
                SQLException warning = rs.getWarnings();
                if (warning != null) {
                    window.printWarnings(warning, messages.getLocalized("JWD01"));
                    // reset warning in ResultSet object
                    rs.clearWarnings();
                } 
            }
        } catch(Exception e) {
            // Any failure ends reading at that point; the vectors keep everything filled before
            // it.
            window.openErrorWindow(e, messages.getLocalized("JEI15"));
        }
    } //getVector method
}
