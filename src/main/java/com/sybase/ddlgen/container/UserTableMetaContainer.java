/*
 * Finds the user tables that match an object-name pattern and builds one UserTableContainer child
 * for each. open picks the pattern: the object name from the global parameters at top level, or
 * "<parent name>.%.%" under a parent. parseTableName splits that pattern into database, owner and
 * table parts, filling gaps with "%" or a fallback database. It then runs USER_TABLES_QUERY and
 * filters rows on bit 0x400 of the status column. Each child goes to a free pool thread or is
 * opened on the calling thread, and generateDDLs runs once any child exists.
 */
package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.DDLGlobalParameters;
import com.sybase.ddlgen.DDLThread;
import com.sybase.ddlgen.SQLResourceBundle;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class meta-implements the User table functionality.
 */
public class UserTableMetaContainer extends DDLBaseContainer {

    /**
     * DB, OWNER and TABLE index the part array built in parseTableName, while STATUS indexes each
     * result row for the 0x400 filter.
     */
    private final int DB = 0;
    private final int OWNER = 1;
    private final int TABLE = 2;
    private final int STATUS = 3;

    /**
     * Set by sqlInit and filled from the placeholders {database, owner, table, "U"}.
     */
    private String USER_TABLES_QUERY;

    /**
     * This constructor does not call setDDLGlobalParameters, so the parameters must be in place
     * before open reads the object name.
     */
    public UserTableMetaContainer() {
            _parent = null;
            sqlInit();
    }

    /**
     * Constructor: UserTableMetaContainer
     * @param pgCmp - Current node container
     * @param p - Command Line Options
     */
    public UserTableMetaContainer(DDLBaseContainer pgCmp, DDLGlobalParameters p) {
        _parent = pgCmp;
        sqlInit();
        setDDLGlobalParameters(p);
    }

    /**
     * Open UserTableContainers fo all user tables
     * present in the argument
     * @param conn - Database Connection
     */
    public void open(ASConnection conn) {
        Vector allTables;
        String strObj = _ddlGlobalParameters.getObjectName();

        // Under a parent named "pubs" the pattern is "pubs.%.%", which parseTableName splits into
        // database "pubs", owner "%" and table "%".
        if (_parent == null) {
            allTables = parseTableName(strObj, conn);
        } else {
            StringBuffer stringBuffer = new StringBuffer(String.valueOf(_parent._name));
            stringBuffer.append(".").append("%.%");
            allTables = parseTableName(stringBuffer.toString(), conn);
        }

        for (int i = 0; i < allTables.size(); i++) {
            String[] oneTable = (String[]) allTables.elementAt(i);
            DDLBaseContainer e = new UserTableContainer(oneTable, this, _ddlGlobalParameters);
            // With no free thread, the child is opened synchronously on conn. Either way it is
            // added to _children so generateDDLs sees it.
            DDLThread thread = _threadPool.getFreeThread();
            if (thread != null) {
                thread.setContainer(e);
            } else {
                e.open(conn);
            }
            _children.addElement(e);
        }
        // With no matching tables the DDL is empty, and only the thread pool status is updated.
        if (_children.size() > 0) {
            generateDDLs();
        } else {
            _ddlString = "";
            setThreadPoolStatus();
        }
    }

    /**
     * parseTableName
     * Parse the objectname string and form a Vector of user tables information
     * @param objectName - table name, optionally qualified by database and owner
     */
    public Vector parseTableName(String objectName, ASConnection conn) {
        // Only slots 0 to 2 are used here, and DB stays null until a qualifier or a fallback sets
        // it.
        String[] s = new String[10];
        Vector duplicateTablesVector = new Vector();
        String tempTableVar = objectName;

        s[OWNER] = "%";
        s[TABLE] = "%";

        try {
            int i1;
            // Quoted form: everything from the first quote on is the table, minus its first and
            // last character. For 'pubs.dbo."my table"', i1 is 9, the table is "my table", and s2
            // is "pubs.dbo", because i1 - 1 drops the dot. s2 is then split at its first dot into
            // database "pubs" and owner "dbo".
            if ((i1 = tempTableVar.indexOf('"')) != -1) {
                s[TABLE] = tempTableVar.substring(i1);
                s[TABLE] = s[TABLE].substring(1, s[TABLE].length() - 1);
                if (i1 != 0) {
                    String s2 = tempTableVar.substring(0, i1 - 1);
                    int j2 = -1;
                    if ((j2 = s2.indexOf('.')) != -1) {
                        s[DB] = s2.substring(0, j2);
                        s[OWNER] = s2.substring(j2 + 1);
                    } else {
                        s[OWNER] = s2;
                    }
                }
            } else {
                // Unquoted form splits at the last dot for the table, then at the first dot of the
                // rest. "a.b.c" gives database a, owner b, table c; "b.c" gives owner b; "c" keeps
                // owner "%"; "a.b.c.d" gives owner "b.c".
                if (tempTableVar.indexOf('.') != -1) {
                    s[TABLE] = tempTableVar.substring(tempTableVar.lastIndexOf('.') + 1);
                    String s3 = tempTableVar.substring(0, tempTableVar.lastIndexOf('.'));
                    if (s3.indexOf('.') != -1) {
                        s[DB] = s3.substring(0, s3.indexOf('.'));
                        s[OWNER] = s3.substring(s3.indexOf('.') + 1);
                    } else {
                        s[OWNER] = s3;
                    }
                } else {
                    s[TABLE] = tempTableVar;
                }
            }
        } catch (StringIndexOutOfBoundsException se) {
            DDLBaseException irfe = new DDLBaseException("INVALID_TABLE_NAME_ERROR", se.getMessage(), objectName, 1);
        } catch (IndexOutOfBoundsException ioe) {
            DDLBaseException irfe = new DDLBaseException("INTERNAL_ERROR", ioe.getMessage(), 1);
        }

        // A database given in the name is compared against the database parameter. Without one,
        // the parameter is used, and if that is absent too, the connection's default database.
        if (s[DB] != null) {
            if (_ddlGlobalParameters.getDatabaseName() != null && !s[DB].equals(_ddlGlobalParameters.getDatabaseName())) {
                DDLBaseException irfe = new DDLBaseException("PARAMETER_CONFLICT", "", 1);
            }
        } else {
            s[DB] = _ddlGlobalParameters.getDatabaseName();
            if (s[DB] == null) {
                try {
                    s[DB] = getDefaultDatabaseName(conn);
                } catch (Exception se) {
                    DDLBaseException irfe = new DDLBaseException("DEFAULT_DB_ERROR", se.getMessage(), 2);
                }
            }
        }

        try {
            ASResultSet rs = new ASResultSet(conn);
            // Wildcard parts pass through unchanged, so "%" owner and table match every row the
            // query allows.
            String[] pArray = new String[]{s[DB], s[OWNER], s[TABLE], "U"};
            String s5 = ASQueryParser.parseQuery(USER_TABLES_QUERY, pArray);
            rs.open(s5);
            while (rs.getNextRow()) {
                String[] aSTable = rs.getColumnsAsArray();
                // With no extended object type every row is kept. "OD" keeps only rows with bit
                // 0x400 set, and any other type keeps only rows without it. For example, status
                // 1024 survives only under "OD", while status 2048 survives only under other
                // types.
                if (_ddlGlobalParameters.getExtendedObjectType() != null) {
                    if (_ddlGlobalParameters.getExtendedObjectType().equals("OD")) {
                        if ((Integer.parseInt(aSTable[STATUS]) & 0x400) != 1024) {
                            continue;
                        }
                    } else if ((Integer.parseInt(aSTable[STATUS]) & 0x400) == 1024) {
                        continue;
                    }
                }
                duplicateTablesVector.addElement(aSTable);
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException se) {
            DDLBaseException irfe = new DDLBaseException("CONNECTION_FAILED_ERROR", se.getMessage(), 2);
        } catch (Exception e) {
            DDLBaseException irfe = new DDLBaseException("DATABASE_NOT_FOUND_ERROR", e.getMessage(), 2);
        }
        // An empty result is flagged only at top level; under a parent the empty vector lets open
        // emit empty DDL.
        if (duplicateTablesVector.size() == 0 && _parent == null) {
            DDLBaseException irfe = new DDLBaseException("TABLE_NOTFOUND_ERROR", "", objectName, 2);
        }
        return duplicateTablesVector;
    }

    /**
     * Loads all SQL text into a private class variables
     * after reading the SQL queries from a resource bundle
     */
    protected void sqlInit() {
        ResourceBundle rs;
        rs = SQLResourceBundle.getSQLBundle("");
        USER_TABLES_QUERY = (String) rs.getObject("USER_TABLES_QUERY");
    }
}
