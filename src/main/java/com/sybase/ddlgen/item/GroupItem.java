/*
 * Emits the script that recreates one database group. open takes the group name from the first
 * element of the row, and generateDDL writes a print line, the use-database command, and an exec
 * of the add-group procedure with the name in single quotes, each followed by the go text from the
 * SQL bundle. With no name it returns only two blank lines.
 */
package com.sybase.ddlgen.item;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.container.DDLBaseContainer;

import java.util.ResourceBundle;

public class GroupItem extends DDLBaseItem {
    /**
     * Row values for the group, where element 0 is the group name.
     */
    private String[] _columns; //Holds Group Items
    private static String GROUP;
    private final static String GROUPNAME = "";
    private final static int GROUP_NAME = 0;
    private static String _commandDDL = null;
    /**
     * A one-element array, because parseQuery takes its substitution values as an array.
     */
    private String[] _dbName = new String[1]; //Holds the dbName

    /**
     * Constructor: GroupItem
     */
    public GroupItem() {
    }

    /**
     * Constructor: GroupItem
     * @param s   - Group Item
     * @param db  - Database Name
     * @param parent - Parent Container
     */
    public GroupItem(String[] s, String db, DDLBaseContainer parent) {
        _parent = parent;
        _columns = s;
        _dbName[0] = db;
    }

    /**
     * generateDDL - Generates GROUP level DDLs
     * @return String - DDLs
     */
    public String generateDDL() {
        ResourceBundle rs;
        rs = SQLResourceBundle.getSQLBundle("");
        String execbit = (String) rs.getObject("EXEC");
        String Spadd = (String) rs.getObject("SP_ADD_GROUP");
        String gbit = (String) rs.getObject("SQL_GO");
        StringBuffer buffer;
        // Fills the SQL_USE_DB template with the database given to the constructor.
        String allowbit = ASQueryParser.parseQuery((String) rs.getObject("SQL_USE_DB"), _dbName);
        if (_name != null) {
            buffer = new StringBuffer("print '");
            buffer.append(_name).append("'");
            buffer.append("\n\n").append(allowbit).append("\n\n");
            buffer.append(gbit).append("\n\n");
            // The exec text and the SP_ADD_GROUP text are joined directly, followed by the name in
            // quotes, so the name devs ends in 'devs'.
            buffer.append(execbit).append(Spadd).append("").append("'").append(_name).append(
                    "'").append("\n\n");
            buffer.append(gbit).append("\n\n");
            return buffer.toString();
        } else {
            return "\n\n";
        }
    }

    /**
     * Takes the group name from the columns
     */
    private void load() {
        // Must run before generateDDL, since _name is null until then; open calls it first.
        _name = _columns[GROUP_NAME];
    }

    /**
     * open
     * @exception DDLBaseException
     */
    public void open(ASConnection conn) throws DDLBaseException {
        load();
        _ddlString = generateDDL();
    }
}
