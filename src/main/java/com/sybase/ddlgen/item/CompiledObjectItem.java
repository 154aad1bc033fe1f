/*
 * Builds the creation script for one compiled object, whose handling depends on the parent
 * container's type ("P", "D" and "XP" are checked). open loads SQL text from the bundle into
 * static fields and switches the connection to the object's database and owner. It then fetches
 * the source through sp_helptext, either per procedure number or for a whole group split by go,
 * and rebuilds extended procedures from their parameter list. Permissions are appended, the need
 * for quoted identifiers is checked, and generateDDL wraps the text with print, use, setuser and
 * go lines. The statics are shared by all instances and rewritten by each open, which calls
 * generateDDL right after setting them.
 */
package com.sybase.ddlgen.item;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.container.DDLBaseContainer;
import com.sybase.ddlgen.util.Permission;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;

/**
 * This class implements the CompiledObjectItem functionality.
 */
public class CompiledObjectItem extends DDLBaseItem {
    private String strDDL; // string variable to store temp ddl text
    private String _dbName; // string variable to store the database name
    private String _ownerName; // string variable to store the ownername
    private String _objectName; // string variable to store the object name
    /**
     * Set when an sp_helptext error message contains "hidden"; strDDL then holds only a comment
     * line, and generateDDL emits just that.
     */
    private boolean _blnIsSourceCodeHidden;
    /**
     * True when the object name starts with a quote, or when QUOTED_DEFINITION_QUERY returns 4 in
     * its first column.
     */
    private boolean _blnIsQuotedIdentifier; //flag to set whether proc has quoted identifier
    /**
     * Set by isProcedureGroup from the query's second column. executeSPHelpTextGroupProc starts
     * comparing from it, so no go is written before the first procedure.
     */
    private int  _firstProcedureNumber;

    // Procedure number taken from a "name;n" object name, -1 if none was given
    private int _procNumber = -1;

    //SQL Statements and Resource Bundles
    private static String USE_DB;
    private static String SQL_GO;
    private static String ESP_QUERY;
    private static String  SETUSER_WITH_ARG;
    private static String  PROC_GROUP_QUERY;
    private static String  SETUSER_WITHOUT_ARG;
    private static String QUOTED_DEFINITION_QUERY;
    private static String SET_QUOTED_IDENTIFIER_ON;
    private static String SET_QUOTED_IDENTIFIER_OFF;

    //Indexes into the name array passed to the constructor
    private final int NAME = 2;
    private final int OWNER = 1;
    private final int DBNAME = 0;

    //Columns of the ESP parameter query
    private final  int ATTR_PARAM_NAME = 1;
    private final  int ATTR_PARAM_TYPE = 2;
    private final  int ATTR_PARAM_LENGTH = 3;
    private final  int ATTR_PARAM_SCALE = 5;
    private final  int ATTR_PARAM_STATUS = 6;
    private final  int ATTR_PARAM_PRECISION = 4;
    private final  int ATTR_PARAM_USERTYPE_ID = 7;

    /**
     * Constructor: CompiledObjectItem
     * @param str  - database, owner and object name
     * @param pgCmp  - Current node container
     */
    public CompiledObjectItem(String[] str, DDLBaseContainer pgCmp) {
        // _name keeps any ";n" suffix, even after open later strips it from _objectName.
        _parent = pgCmp;
        _dbName = str[DBNAME];
        _ownerName = str[OWNER];
        _objectName = str[NAME];
        _name = _dbName + "." + _ownerName + "." + _objectName;
    }

    /**
     * Execute sp_helptext to get the definition of this object
     * @param conn   - Database Connection
     */
    private String executeSPHelpText(Connection conn) {
        String defintion = "";
        CallableStatement stmt = null;
        ResultSet rset = null;
        int iTmp = 0;
        try {
            boolean boolExec = false;
            // With a procedure number, sp_helptext gets it as a second argument, so only that
            // member's text comes back.
            if (_procNumber == -1) {
                stmt = conn.prepareCall("{ call sp_helptext ? }");
                stmt.setString(1, _dbName + "." + _ownerName + "." + _objectName);
            } else {
                stmt = conn.prepareCall("{ call sp_helptext ?, ? }");
                stmt.setString(1, _dbName + "." + _ownerName + "." + _objectName);
                stmt.setInt(2, _procNumber);
            }
            // Update counts are skipped up to the first result set. getMoreResults then passes
            // over that set, and the second loop skips counts again, so the text is read from the
            // second result set.
            boolExec = stmt.execute();
            // skip through the available results, including update counts....
            while(!boolExec && stmt.getUpdateCount() != -1) {
                boolExec = stmt.getMoreResults();
            }
           boolExec = stmt.getMoreResults();
           while(!boolExec && stmt.getUpdateCount() != -1) {
               boolExec = stmt.getMoreResults();
           }

           rset = stmt.getResultSet();
           while (rset != null && rset.next()) {
                String oneLine = rset.getString(1);

                // Each row is padded with spaces to 255 characters and joined with no separator. A
                // 200-character row gains 55 spaces; rows of 255 or more are left as they are.
                int i = oneLine.length();
                for (int j = i; j < 255; j++) {
                    oneLine += " ";
                }
                defintion += "" + oneLine;
            }

            // For parent type "D", text that does not begin with "create" (after trimming, in any
            // case) is treated as a system-generated default.
            if (_parent.getType().equals("D") && !defintion.toLowerCase().trim().startsWith("create")) {
                DDLBaseException irfe = new DDLBaseException("SYSTEM_GENERATED_DEFAULT_ERROR", "", _objectName, 2);
            }
        } catch (SQLException sqlE) {
            // A message containing "hidden" returns at once with "--<message>" as the text.
            if (sqlE.getMessage().lastIndexOf("hidden") != -1) {
                _blnIsSourceCodeHidden = true;
                return "--" + sqlE.getMessage() + "\n\n";
            }

            DDLBaseException irfe = new DDLBaseException("SQL_ERROR",
                sqlE.getMessage(), "Error Occured While Generating DDL For Compiled Object Item " +
                _objectName + " .... " + sqlE.getMessage(), 2);
        } catch (Exception e) {
            DDLBaseException irfe = new DDLBaseException("INTERNAL_ERROR",
                e.getMessage(), 1);
        }
        if (rset != null) {
            try { rset.close(); } catch (SQLException e) { }
            rset = null;
        }
        if (stmt != null) {
            try { stmt.close(); } catch (SQLException e) { }
            stmt = null;
        }

        // Non-empty text gets a go appended, except for "XP", whose text later becomes the
        // external name in getESPDDL. Empty text becomes null, which open treats as not found.
        if (!defintion.equals("")) {
            if (!_parent.getType().equals("XP")) {
                defintion += "\n" + SQL_GO + "\n\n";
            }
        } else {
			defintion = null;
		}

        return defintion;
    }

    /**
     * Execute sp_helptext for a procedure group, separating
     * the procedures of the group with a go
     * @param conn   - Database Connection
     */
    private String executeSPHelpTextGroupProc(Connection conn) {
        StringBuffer defintion = new StringBuffer();
        CallableStatement stmt = null;
        ResultSet rset = null;
        try {
            // No procedure number is passed, so every member of the group comes back, with the
            // number in column 1 and the text in column 2.
            stmt = conn.prepareCall("{ call sp_helptext ? }");
            stmt.setString(1, _dbName + "." + _ownerName + "." + _objectName);
            boolean boolExec = false;
            boolExec = stmt.execute();

            // skip through the available results, including update counts....
            while(!boolExec && stmt.getUpdateCount() != -1) {
                boolExec = stmt.getMoreResults();
            }
           boolExec = stmt.getMoreResults();
           while(!boolExec && stmt.getUpdateCount() != -1) {
               boolExec = stmt.getMoreResults();
           }
           rset = stmt.getResultSet();
           int procNumber = _firstProcedureNumber;
           while (rset != null && rset.next()) {
                // A go is written whenever the number changes. Starting from 1, rows numbered 1,
                // 1, 2 get one go between the second and third rows.
                if (procNumber != rset.getInt(1)) {
                    defintion.append("\n" + SQL_GO + "\n\n");
                    procNumber = rset.getInt(1);
                }

                String oneLine = rset.getString(2);
                int i = oneLine.length();
                for (int j = i; j < 255; j++) {
                    oneLine += " ";
                }
                defintion.append("" + oneLine);
            }
        } catch (SQLException sqlE) {
            if (sqlE.getMessage().lastIndexOf("hidden") != -1) {
                _blnIsSourceCodeHidden = true;
                return "--" + sqlE.getMessage() + "\n\n";
            }
            DDLBaseException irfe = new DDLBaseException("SQL_ERROR",
                sqlE.getMessage(), "Error Occured While Generating DDL For Compiled Object Item " +
                _objectName, 2);
        } catch (Exception e) {
            DDLBaseException irfe = new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
        }
        if (rset != null) {
            try { rset.close(); } catch (SQLException e) { }
            rset = null;
        }
        if (stmt != null) {
            try { stmt.close(); } catch (SQLException e) { }
            stmt = null;
        }
        // A closing go is always added, so the result is never null and open's not-found check
        // cannot fire for a group.
        defintion.append("\n" + SQL_GO + "\n\n");
        return defintion.toString();
    }

    /**
     * Generate DDL for this compiled object
     */
    public String generateDDL() {
        StringBuffer retVal = new StringBuffer("");

        try {
            // Hidden source is emitted alone, without the print, use or setuser lines.
            if (_blnIsSourceCodeHidden) {
                retVal.append(strDDL);
            } else {
                // The order is: print, use database, setuser owner, optional quoted identifier on,
                // the source (which already ends with go and the permissions), quoted identifier
                // off, and setuser without an argument.
                retVal.append("print 'Creating ");
                retVal.append(_parent.getObjectName(_parent.getType()));
                retVal.append(" ");
                retVal.append(_objectName);
                retVal.append("'");
                retVal.append("\n" + SQL_GO + "\n\n");

                retVal.append(USE_DB);
                retVal.append("\n");
                retVal.append(SQL_GO + "\n\n");

                retVal.append(SETUSER_WITH_ARG + "\n").append(SQL_GO + "\n\n");

                if (_blnIsQuotedIdentifier) {
                    //create proc with quoted identifier on
                    retVal.append(SET_QUOTED_IDENTIFIER_ON + "\n");
                    retVal.append(SQL_GO + "\n\n");
                    retVal.append(strDDL);
                    retVal.append(SET_QUOTED_IDENTIFIER_OFF + "\n");
                    retVal.append(SQL_GO + "\n\n");
                } else {
                    retVal.append(strDDL);
                }
                retVal.append(SETUSER_WITHOUT_ARG + "\n").append(SQL_GO + "\n");
            }
        } catch (Exception e) {
            DDLBaseException irfe = new DDLBaseException("INTERNAL_ERROR", e.getMessage(),
                                          "Error in Compiled Object", 1);
        }
        return retVal.toString();
    }

     /**
     * Compute ESP DDL
     */
    private String getESPDDL(ASConnection conn) {
        StringBuffer ddl = new StringBuffer("");
        boolean busIsParamExists = false;
        // The header names owner.object without the database.
        ddl.append("CREATE PROCEDURE " + _ownerName + "." + _objectName + "\n");
        try {
            ASResultSet rs = new ASResultSet(conn);
            // ESP_QUERY is filled with the database and object name and yields one row per
            // parameter.
            String[] pArray = new String[]{_dbName, _objectName};
            String s = ASQueryParser.parseQuery(ESP_QUERY, pArray);
            rs.open(s);
            while (rs.getNextRow()) {
                busIsParamExists = true;
                ddl.append("\t");
                ddl.append(rs.getColumnString(ATTR_PARAM_NAME));
                ddl.append(" ");
                String strTmp = rs.getColumnString(ATTR_PARAM_TYPE);
                // Character and binary types get their length, for example varchar(30).
                if (strTmp.equals("binary") || strTmp.equals("char") ||
                        strTmp.equals("nchar") || strTmp.equals("nvarchar")  ||
                        strTmp.equals("unichar") || strTmp.equals("univarchar") ||
                        strTmp.equals("varbinary") || strTmp.equals("varchar")) {
                     strTmp += "(" + rs.getColumnString(ATTR_PARAM_LENGTH) + ")";
                }
                // The float length is doubled, so length 4 is written as float(8).
                if (strTmp.equals("float")) {
                    int iLen = new Integer(rs.getColumnString(ATTR_PARAM_LENGTH)).intValue();
                    strTmp += "(" + (iLen * 2) + ")";
                }
                // Precision and scale are added when both are non-empty and the user type id is
                // 100 or less. Precision 10 and scale 2 produce "(10,2) " after the type.
                if (!(rs.getColumnString(ATTR_PARAM_PRECISION)).equals("") &&
                        !rs.getColumnString(ATTR_PARAM_SCALE).equals("") && (rs.getColumnInt(ATTR_PARAM_USERTYPE_ID) <= 100)) {
                    strTmp += "(" + rs.getColumnString(ATTR_PARAM_PRECISION) + ",";
                    strTmp += rs.getColumnString(ATTR_PARAM_SCALE) + ") ";
                }
                ddl.append(strTmp);
                ddl.append(",\n");
            }
            if (rs != null) {
                rs = null;
            }
            if (busIsParamExists) {
                // Turns the comma of the last ",\n" into a space, so "\t@a int,\n" becomes "\t@a
                // int \n".
                ddl.setCharAt(ddl.length() - 2, ' ');
            }
            // strDDL here is the sp_helptext text, used as the external name, and the literal go
            // is written here rather than SQL_GO.
            ddl.append("AS EXTERNAL NAME '");
            ddl.append(strDDL);
            ddl.append("'\ngo\n\n");
        } catch (SQLException sqe) {
            DDLBaseException irfe = new DDLBaseException("SQL_ERROR",
                sqe.getMessage(), "Error Occured While Generating DDL For ESP " + _objectName, 2);
        } catch (Exception e) {
            DDLBaseException irfe = new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
        }
        return ddl.toString();
    }

    /**
     * Checks if the procedure object is a group procedure
     */
    private boolean isProcedureGroup(ASConnection conn) {
        // Starting at 1 means a failed query or an empty result counts as not a group.
        int procCount = 1;
        // The second placeholder is _name, meaning database.owner.object.
        String[] pArray = new String[]{_dbName, _name};
        ASResultSet rs = new ASResultSet(conn);
        try {
            String s = ASQueryParser.parseQuery(PROC_GROUP_QUERY, pArray);
            rs.open(s);
        } catch (SQLException se) {
            DDLBaseException irfe = new DDLBaseException("SQL_ERROR", se.getMessage(), _name, 2);
        } catch (Exception e) {
            DDLBaseException irfe = new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
        }
        try {
            // Column 0 is the count, and column 1 is the first procedure number; an empty value
            // leaves the field unchanged. When there are several rows, the last one wins.
            while (rs.getNextRow()) {
                String[] procNames = rs.getColumnsAsArray();
                procCount = new Integer(procNames[0]).intValue();
                if (!procNames[1].equals("")) {
                    _firstProcedureNumber = new Integer(procNames[1]).intValue();
                }
            }
        } catch (SQLException e) {
            DDLBaseException irfe = new DDLBaseException("SQL_ERROR", e.getMessage(), 2);
        } catch (Exception e) {
            DDLBaseException irfe = new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
        }
        if (procCount > 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * open
     * @param conn Database Connection
     */
    public void open(ASConnection conn) {
        // The statics are reloaded on every open.
        ResourceBundle r1 = SQLResourceBundle.getSQLBundle("");
        ESP_QUERY = (String) r1.getObject("ESP_QUERY");
        PROC_GROUP_QUERY = (String) r1.getObject("PROC_GROUP_QUERY");
        SQL_GO = (String) r1.getObject("SQL_GO");

        QUOTED_DEFINITION_QUERY = (String) r1.getObject("QUOTED_DEFINITION_QUERY");
        SETUSER_WITHOUT_ARG = (String) r1.getObject("SETUSER_WITHOUT_ARG");
        SET_QUOTED_IDENTIFIER_ON= (String) r1.getObject("SET_QUOTED_IDENTIFIER_ON");
        SET_QUOTED_IDENTIFIER_OFF= (String) r1.getObject("SET_QUOTED_IDENTIFIER_OFF");

        USE_DB= (String) r1.getObject("SQL_USE_DB");
        // The use-database command is run here so the queries below run in this database, and the
        // same text is written into the script by generateDDL.
        String dbNameArray[] = {_dbName};
        USE_DB = ASQueryParser.parseQuery(USE_DB, dbNameArray);

        try {
            conn.executeCommand(USE_DB);
        } catch (SQLException se) {
            DDLBaseException irfe = new DDLBaseException("SET_DATABASE_ERROR", se.getMessage(), _dbName, 2);
        } catch (Exception e) {
            DDLBaseException irfe = new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
        }
        // The setuser command is likewise run on the connection before sp_helptext and reused in
        // the script.
        SETUSER_WITH_ARG=  (String) r1.getObject("SETUSER_WITH_ARG");
        String[] theArray = {_ownerName};
        SETUSER_WITH_ARG = ASQueryParser.parseQuery(SETUSER_WITH_ARG, theArray);

        try {
            conn.executeCommand(SETUSER_WITH_ARG);
        } catch (SQLException se) {
            DDLBaseException irfe = new DDLBaseException("SET_USER_ERROR", se.getMessage(), _ownerName, 2);
        } catch (Exception e) {
            DDLBaseException irfe = new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
        }

        boolean isGroupProcedure = false;
        // Only type "P" is examined: a name without ";" is tested for being a group, and a name
        // with ";" has its number parsed.
        if (_parent.getType().equals("P")) {
            if (_objectName.lastIndexOf(";") == -1) {
                isGroupProcedure = isProcedureGroup(conn);
                if (isGroupProcedure) {
                    strDDL = executeSPHelpTextGroupProc(conn.getConnection());
                }
            } else {
                int indexOfColon = _objectName.lastIndexOf(";");
                try {

                    // a quoted name has its closing quote after the procedure number
                    if (_objectName.endsWith("\"")) {
                        // For "\"my proc;2\"", the tail is "2\"", the quote is at index 1, and the
                        // number is 2. For myproc;3 the whole tail "3" is parsed.
                        String procNumber= _objectName.substring(indexOfColon+1);
                        int idxQuote= procNumber.indexOf("\"");
                        _procNumber = new Integer(procNumber.substring(0,idxQuote)).intValue();
                    } else {
                        _procNumber = new Integer(_objectName.substring(indexOfColon+1)).intValue();
                    }
                } catch (Exception e) {
                    DDLBaseException irfe = new DDLBaseException("COMPILEDOBJECT_NOTFOUND_ERROR",
                        e.getMessage(), _name, 2);
                }
                // A number that is negative or could not be parsed (still -1) is reported as not
                // found; otherwise the ";n" suffix is removed from the name, and a quoted name keeps
                // its closing quote.
                if (_procNumber < 0) {
                    DDLBaseException irfe = new DDLBaseException("COMPILEDOBJECT_NOTFOUND_ERROR",
                        "Database Message", _dbName+"."+_ownerName+"."+_objectName, 2);
                } else {
                    // "\"my proc;2\"" becomes "\"my proc\"", and myproc;3 becomes myproc.
                    _objectName = _objectName.substring(0,indexOfColon) + (_objectName.endsWith("\"") ? "\"" : "");
                }
            }
        }
        // Groups already have their text. Everything else, including a ";n" procedure, uses the
        // single sp_helptext call.
        if (!isGroupProcedure) {
            strDDL = executeSPHelpText(conn.getConnection());
        }

        if (_parent.getType().equals("XP")) {
            // extended procedures are rebuilt from their parameter list
            if (strDDL == null || _blnIsSourceCodeHidden) {
                // Missing or hidden extended procedure text is stored as it is, and open ends
                // without permissions, the quoted identifier check or generateDDL.
                _ddlString = strDDL;
                return;
            } else {
                strDDL = getESPDDL(conn);
            }
        }

        // A null text is reported as not found. Otherwise the permissions are appended to strDDL,
        // so in the script they come before quoted identifier off and the final setuser.
        if ( strDDL == null && _parent != null ) {
            DDLBaseException irfe = new DDLBaseException("COMPILEDOBJECT_NOTFOUND_ERROR",
                "Database Message", _dbName+"."+_ownerName+"."+_objectName, 2);
        } else {
            strDDL += Permission.getPermissions(_dbName, _ownerName, _objectName, conn.getConnection());
        }

        //identify quoted identifier procedure
        _blnIsQuotedIdentifier = _objectName.startsWith("\"");
        // The query receives the database, owner, name and parent type, and any failure leaves the
        // flag false.
        if (!_blnIsQuotedIdentifier) {
            try {
                ASResultSet rs = new ASResultSet(conn);
                String[] pArray = new String[]{_dbName, _ownerName, _objectName, _parent.getType()};
                String s = ASQueryParser.parseQuery(QUOTED_DEFINITION_QUERY, pArray);
                rs.open(s);
                if (rs.getNextRow()) {
                    _blnIsQuotedIdentifier = (rs.getColumnInt(1)==4);
                }
            } catch (Exception e) {

            }
        }
        // The wrapped script is cached in _ddlString.
        _ddlString = generateDDL();
    }
}
