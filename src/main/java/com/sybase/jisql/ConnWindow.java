package com.sybase.jisql;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.border.TitledBorder;

/*
 * This class controls the main frame of a single Connection, and calls the
 * classes necessary for the program to work.
 *
 * This class starts the worker thread that actually queries the server.
 */

public class ConnWindow extends JFrame {

    /* Input Action Command Strings */

    private final String COMBO_BOX_CHANGED = "COMBO_BOX_CHANGED";
    private final String HISTORY_DOWN = "HISTORY_DOWN";
    private final String HISTORY_UP = "HISTORY_UP";
    private final String HISTORY_WINDOW = "HISTORY_WINDOW";
    private final String GO = "GO";
    private final String USE = "USE";

    static HandleMessages _messages;
    private Jisql _jisql = Jisql._jisqlInst;

    private HistoryWindow _historyWindow;
    private HistoryVector _historyVector = new HistoryVector();

    /* Current Connection Table Structure */

    private ListTables _listTree = null;

    private String _printMethod = "toString";

    protected JPanel _outputPanel;

    private JLabel _hostLabel = new JLabel();

    private JButton _goButton, _historyUp, _historyDown, _historyWindowButton;

    private JTextArea _inputText;

    private JTextArea _statusText;

    private JComboBox _choiceDB;

    private TableResult _outputTablePanel;
    private TextResult _outputTextPanel;

    private boolean _showBatchInWindow = true;
    private boolean _stopBatchOnError = true;
    private boolean _clearHistory = true;

    private String _statement;

    /**
     * 0 selects text output and any other value the table; createWindow starts at 1.
     */
    private int _outputPanelMode;

    /**
     * One-based position in _historyVector of the entry last shown or run.
     */
    private int _currentHistoryEntry;

    private Connection _conn;
    private String _url;

    private boolean _serverChanged = false;

    /* statistics settings */

    private boolean _statQuery = false;
    private boolean _statTime = false;
    private boolean _statIO = false;
    private boolean _noexec = false;
    private boolean _showplan = false;

    /**
     * 1 shows a dialog per warning, 2 writes to the status area and 3 opens a separate window;
     * createWindow sets 2 once the window is shown.
     */
    private int _warningMode = 1;

    /* Sybase SET settings */

    private String _textSize;
    private String _isolation;
    private String _rowCount = "";

    private boolean _rowsAffected, _chainedMode, _quotedIdentifier;

    private boolean _displayObjectData = false;

    private String _outputDelimiter = " | ";

    private String _commandDelimiter = "go";

    private String _currentDBName = "";

    private ExecQueryThread _newQuery;

    private boolean _thisIsASA;

    /* Constructor - Anchor Window Events to Methods */

    ConnWindow() {
        WindowListener l = new WindowAdapter() {
            // Activation makes this the current window in Jisql, so its current-window actions go
            // to the window last activated.
            public void windowActivated(WindowEvent e) {
                activateThisWindow();
            }

            public void windowClosing(WindowEvent e) {
                // Closing runs closeFrame, which closes the connection before disposing the frame.
                closeFrame();
            }
        };
        addWindowListener(l);
    }

    /**************************************************************************
     *
     * Activates This Window - sets Jisql _currentConnWindow variable
     */

    final void activateThisWindow() {
        _jisql.setCurrentWindow(this);
    }

    /**************************************************************
     * Add String to the Input Text JTextArea
     */

    protected void addInputText(String add) {
        _inputText.append(add);
    }

    /* Enables/Disables History Buttons */

    protected void checkButtons(int current) {
        // current is a zero-based index. Down is enabled only while a later entry exists, and Up
        // only when current is not the first entry. Passing the vector size, as doGo does, always
        // disables Down.
        _historyDown.setEnabled(current < _historyVector.size() - 1);
        _historyUp.setEnabled((current != 0));
    }

    /*************************************************************************
     * Checks for TSQL PRINT Statements and displays the appropriate message
     * box/status display
     * 
     * @return boolean - true if error was a TSQL PRINT (a non-error) false is
     *         an actual error
     */

    protected boolean checkForTSQLPrint(SQLException ex) {
        boolean returnVal = false;
        // An error code of 0 with no SQLState is treated as PRINT output, not an error. Display
        // mode 0 shows it in the output text; any other mode shows it in the status area.
        if ((ex.getErrorCode() == 0) && (ex.getSQLState() == null)) {
            returnVal = true;
            if (getDisplayMode() == 0) {
                _outputTextPanel.printWarning(ex.getMessage() + "\n");
            }
            else {
                _statusText.append(ex.getMessage() + "\n");
                // The message ends in "\n", so length - 1 is never negative here.
                _statusText.setCaretPosition(_statusText.getText().length() - 1);
            }
        }
        return returnVal;
    }

    /***********************************************************************
     * Clears the History, Input Text, or Status Panel, depending on their
     * respective calling Buttons
     */

    protected void clearBuffer(int labelID) {
        // 25 clears the input text, 26 the history and its window if open, and 27 the status area;
        // other values only repaint.
        switch (labelID) {
        case 25:
            _inputText.setText("");
            break;

        case 26:
            _historyVector.clearVector();
            if (_historyWindow != null) {
                _historyWindow.refresh();
            }
            break;

        case 27:
            _statusText.setText("");
            break;

        default:
            break;

        }
        repaint();
    }

    /****************************************************************************
     *
     * Cleanly Closes this window - disconnects from the _currentConnection.
     */

    protected void closeFrame() {

        // The connection is closed first; if close throws, the window stays registered and open
        // and only an error dialog is shown.
        try {

            /* Disconnects current connection */

            _conn.close();

            /* Sets Jisql _currentConnWindow variable to null */

            _jisql.setCurrentWindow(null);

            _jisql.deleteConnWindow(this);

            /* Drops this window's connection reference */

            setCurrentConnection(null);

            dispose();

        }
            catch (SQLException sqe) {

            openErrorWindow(sqe, localize("JED04"));
        }
    }

    /*********************************************************************************
     * Closes the History Window
     */

    protected void closeHistoryWindow() {
        _historyWindowButton.setEnabled(true);
        _historyWindow = null;
    }

    /* Copy Method */

    protected void copyText() {

        String inputSrc = _inputText.getSelectedText();

        String statusSrc = _statusText.getSelectedText();

        String historySrc = null;

        if (_historyWindow != null) {
            historySrc = _historyWindow.getSelectedText();
        }

        if (_listTree != null) {
            String treeTextSrc = _listTree.getSelectedText();
            if (treeTextSrc != null) {
                _listTree.copy();
            }
        }

        // Each copy replaces the clipboard, so when several areas have a selection, the one copied
        // last is what remains. The output panel is copied on every call, after input and history.
        if (inputSrc != null) {
            _inputText.copy();
        }

        if (historySrc != null) {
            _historyWindow.copy();
        }

        if (getDisplayMode() == 0) {
            _outputTextPanel.copy();
        }
        else {
        	_outputTablePanel.copy();
        }

        if (statusSrc != null)
           _statusText.copy();
    }

    /***********************************************
     * creates window and items found in the window
     */

    protected void createWindow(Connection conn, String host) {

        /* Grab Connection */

        _conn = conn;

        // This must come before every localize call, including those reached from error paths
        // inside getDBNames.
        _messages = Jisql._messages;

        // getDBNames must run here. It creates _choiceDB, which is used at 426, and it runs before
        // the listener is attached, so filling the box fires no doUse.
        getDBNames();

        //Window Settings: colors, font, etc

        setDisplayMode(1);

        setBackground(Color.lightGray);

        /*******************************************
         * Handles all actions sent from the program
         ******************************************/

        getContentPane().setLayout(new BorderLayout());

        ActionListener action = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String str = e.getActionCommand();

                if (str.equals(COMBO_BOX_CHANGED)) {
                    if (_serverChanged) {
                        _serverChanged = false;
                    }
                }
                /***********************************
                 * History Down Button
                 **********************************/

                if (str.equals(HISTORY_DOWN)) {
                    getHistoryLine(_currentHistoryEntry, 1);
                }

                /*********************************
                 * History Up Button
                 *******************************/

                if (str.equals(HISTORY_UP)) {
                    getHistoryLine(_currentHistoryEntry, -1);
                }

                /****************************************************
                 * History More Button - creates a display window for
                 * _historyVector
                 ***************************************************/

                if (str.equals(HISTORY_WINDOW)) {
                    openHistoryWindow();
                }

                /*****************************************************
                 * Go Button
                 ****************************************************/

                if (str.equals(GO)) {
                    doGo();
                }

                /*****************************
                 * Drop Down Box for Databases
                 ****************************/

                if (str.equals(USE)) {
                	doUse(_choiceDB.getSelectedItem().toString());
                }

            }
        };

        /* Set up NORTH panel and add items to it */

        JPanel northPanel = new JPanel();

        northPanel.setLayout(new BorderLayout());

        JPanel buttonPanel = new JPanel();

        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));

        /* Go Button */

        _goButton = new JButton();

        _goButton.setText(localize(Const.BUTTONS[0][0]));

        _goButton.setMnemonic(localize(Const.BUTTONS[0][1]).charAt(0));

        _goButton.addActionListener(action);

        _goButton.setActionCommand(GO);

        buttonPanel.add(_goButton);

        /* Server Label and Info */

        JLabel serverLabel = new JLabel(localize("SERVER_LABEL"));

        buttonPanel.add(serverLabel);

        _hostLabel = new JLabel();

        _hostLabel.setForeground(Color.black);

        _hostLabel.setText(getUrl());

        buttonPanel.add(_hostLabel);

        /* Database Drop Down Choice Menu */

        JLabel databaseLabel = new JLabel(localize("DATABASE_LABEL"));

        buttonPanel.add(databaseLabel);

        _choiceDB.addActionListener(action);
        
        _choiceDB.setActionCommand(USE);

        buttonPanel.add(_choiceDB);

        buttonPanel.add(Box.createGlue());

        buttonPanel.add(Box.createHorizontalStrut(20));

        /* Panel for History Buttons */

        JPanel historyPanel = new JPanel();

        historyPanel.setLayout(new BoxLayout(historyPanel, BoxLayout.X_AXIS));

        _historyUp = new JButton(new ImageIcon("images/up.jpg"));

        _historyUp.setMnemonic(KeyEvent.VK_UP);

        _historyUp.setActionCommand(HISTORY_UP);

        _historyUp.setToolTipText(localize("TOOLTIP_UP"));

        _historyUp.addActionListener(action);

        historyPanel.add(_historyUp);

        _historyDown = new JButton(new ImageIcon("images/down.jpg"));

        _historyDown.setMnemonic(KeyEvent.VK_DOWN);

        _historyDown.setActionCommand(HISTORY_DOWN);

        _historyDown.setToolTipText(localize("TOOLTIP_DOWN"));

        _historyDown.addActionListener(action);

        historyPanel.add(_historyDown);

        _historyWindowButton = new JButton(new ImageIcon("images/window.jpg"));

        _historyWindowButton.setActionCommand(HISTORY_WINDOW);

        _historyWindowButton.setToolTipText(localize("TOOLTIP_WINDOW"));

        _historyWindowButton.addActionListener(action);

        historyPanel.add(_historyWindowButton);

        buttonPanel.add(historyPanel);

        /* Put Button Panel in North Panel */

        northPanel.add("South", buttonPanel);

        /* Add panel to North portion of JFrame */

        getContentPane().add("North", northPanel);

        /**********************************************************************
         * Set up the center panel with a split pane and two JScrollPanes with a
         * JTextArea in each one
         *********************************************************************/

        /* Upper View Panel */

        _inputText = new JTextArea(5, 30);

        _inputText.setBorder(BorderFactory.createTitledBorder(null,
                localize("INPUT_BORDER"), TitledBorder.LEFT,
                TitledBorder.TOP, null, Color.darkGray));
        _inputText.setBackground(Color.white);

        // Parent Container for Input Text Area
        JScrollPane scrollerIn = new JScrollPane(_inputText);

        // Creates a viewport and sets JTextArea in it
        JViewport portIn = scrollerIn.getViewport();

        portIn.add(_inputText);

        /* Lower View Panel */

        // Panel to Hold Table or Text Panel
        _outputPanel = new JPanel();

        // Card Layout - two views - Table and Text
        _outputPanel.setLayout(new CardLayout());
        
        _outputPanel.setPreferredSize(new Dimension(5,294));

        // Text and Table Panels
        _outputTextPanel = new TextResult();

        _outputTablePanel = new TableResult(this);

        // Name and place Panels in CardLayout
        _outputPanel.add(localize("TEXT_PANEL_NAME"), _outputTextPanel);

        _outputPanel.add(localize("TABLE_PANEL_NAME"), _outputTablePanel);

        // Starts with the TablePanel
        ((CardLayout)_outputPanel.getLayout()).show(_outputPanel, localize("TABLE_PANEL_NAME"));

        /* Status Text */
        _statusText = new JTextArea(4, 30);

        /* Parent Container for Status Text Area */
        JScrollPane scrollerStat = new JScrollPane(_statusText);

        // The title goes on the scroll pane, not the text area: the query thread appends to the
        // text area, and a titled border there takes the AWT tree lock inside the document lock,
        // which deadlocks with the event thread laying the window out.
        scrollerStat.setBorder(BorderFactory.createTitledBorder(null,
                localize("STATUS_BORDER"), TitledBorder.LEFT,
                TitledBorder.TOP, null, Color.darkGray));
        _statusText.setBackground(Color.lightGray);

        /* Creates a viewport and sets JTextArea in it */
        JViewport portStat = scrollerStat.getViewport();

        portStat.add(_statusText);

        /* Split panels for all three JPanels */
        JPanel splitP = new JPanel();
        JSplitPane splitPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                true, scrollerIn, _outputPanel);

        splitP.setLayout(new BoxLayout(splitP, BoxLayout.Y_AXIS));
        splitP.add(splitPanel);

        JSplitPane splitPanel2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                true, splitPanel, scrollerStat);

        splitP.add(splitPanel2);

        getContentPane().add("Center", splitP);

        _hostLabel.setText(host);

        setTitle(localize("MAIN_WINDOW_TITLE") + host);

        pack();

        show();

        // From here on, warnings go to the status area; until now the default mode 1 showed a
        // dialog per warning.
        _warningMode = 2;

        /* Initialize History Buttons */

        checkButtons(0);

        // The font is applied only after all text areas and panels exist, since setNewFont touches
        // each of them.
        if (_jisql.getPropFont() != null) {
            setNewFont();
        }
    }

    /****************************************************************
     * Display whatever is sent to this method doesn't clear the Status panels,
     * just adds to them
     ***************************************************************/

    protected void displayInfo(String info) {
        _statusText.append(info);

        // Puts the caret on the last character so the status area scrolls to the newest text.
        _statusText.setCaretPosition(_statusText.getText().length() - 1);
    }

    /**************************************************************************
     * Method called when doGo is called from any area Gets the selected
     * statement, and sends it to more complete doGo() for execution
     ***********************************************************************/

    protected void doGo() {

        // Sources are taken in this order: a selection in the input area, then a selection in the
        // open history window, then the whole trimmed input. A selection is moved through the
        // clipboard so it replaces the input text, and the clipboard still holds it afterwards.
        String sqlStatement = _inputText.getSelectedText();

        if (sqlStatement != null) {
            _inputText.copy();
            _inputText.setText("");
            _inputText.paste();
        }
        else if (_historyWindow != null) {
            sqlStatement = _historyWindow.getSelectedText();
            _messages.printlnDebug("Selected History: " + sqlStatement);
            if (sqlStatement != null) {
                _historyWindow.copy();
                _inputText.setText("");
                _inputText.paste();
            }
        }
        else {
            sqlStatement = _inputText.getText().trim();
        }

        doGo(sqlStatement, getWarningMode());
    }

    /**********************************************************************
     * Adds the statement to the history and starts a query thread for it,
     * then reports any connection warnings
     */

    protected void doGo(String sqlStatement, int warningMode) {

        // The output panel is cleared even when the statement turns out to be empty.
        prepareOutputPanel();

        if (sqlStatement == null) {
            sqlStatement = _inputText.getText().trim();
        }

        // Empty or blank input is neither recorded nor run, but the connection warnings below are
        // still read.
        if ((sqlStatement != null) && (sqlStatement.length() > 0)) {

            getHistoryVector().addElement(sqlStatement);

            if (_historyWindow != null)
                _historyWindow.refresh();

            // The pointer is set to the size, which is the one-based position of the statement
            // just added, so the next Up shows the entry before it.
            _currentHistoryEntry = getHistoryVector().size();

            // With a single entry the history buttons are left as they are.
            if (_currentHistoryEntry > 1) {
                checkButtons(_currentHistoryEntry);
            }

            _newQuery = new ExecQueryThread(sqlStatement, warningMode);

            _newQuery.start();
        }
        try {
            SQLException w = _conn.getWarnings();
            if (w != null) {
                // Reported through printWarnings under the current warning mode, then cleared so
                // the same warnings are not shown again.
                printWarnings(w, localize("JWD01"));
                _conn.clearWarnings();
            }
        }
        catch (SQLException e) {
            openErrorWindow(e, localize("JED01"));
        }
    }

    /*************************************************************************
     * Executes the "Use" command from the drop down box of database names:
     * sets the current Catalog, adds the "use" command to the history vector
     * and stores the current database name of this connection window
     */

    private void doUse(String dbName) {

        Statement statement = null;

        try {
            _messages.printlnDebug("USE:" + dbName);
            statement = _conn.createStatement();
            // setCatalog is tried first; if it throws SQLException, the statement runs a plain use
            // instead. Only the setCatalog path records the use in history and updates the current
            // database name.
            _conn.setCatalog(dbName);
            getHistoryVector().addElement("use " + dbName);
            setCurrentDBName(dbName);
        }
            catch (SQLException e) {
            try {
                statement.executeUpdate("use " + dbName);
            }
                catch (Exception e1) {
                openErrorWindow(e1, localize("JED02"));
            }
        }
            catch (Exception e) {
            openErrorWindow(e, localize("JED02"));
        }
    }

    /**********************************************************************
     * Applies changed "Extended Diagnostics" settings to the connection.
     * 
     * @param changeStatus
     *            int[] array with one entry per diagnostic box; entries
     *            greater than 0 are applied
     */

    protected void executeDiags(int[] changeStatus) {

        String exec = "";

        // Flags are changed before the batch is sent, so a failed batch leaves them at their new
        // values.
        for (int i = 0; i < changeStatus.length; i++) {
            // Only positive entries are applied: 1 turns the option on and any other positive
            // value turns it off. Indexes are 0 showplan, 1 noexec, 2 statistics io, 3 statistics
            // subquerycache and 4 statistics time; indexes beyond 4 are ignored.
            if (changeStatus[i] > 0) {
                switch (i) {
                case 0:
                    setShowplan(swapBoolean(changeStatus[i]));
                    // All chosen options go to the server as one batch, and each later command
                    // carries a leading space so the parts stay separate.
                    exec += "set showplan " + getOnOff(getShowplan());
                    break;

                case 1:
                    setNoexec(swapBoolean(changeStatus[i]));
                    exec += " set noexec " + getOnOff(getNoexec());
                    break;

                case 2:
                    setStatIO(swapBoolean(changeStatus[i]));
                    exec += " set statistics io " + getOnOff(getStatIO());
                    break;

                case 3:
                    setStatQuery(swapBoolean(changeStatus[i]));
                    exec += " set statistics subquerycache "
                            + getOnOff(getStatQuery());
                    break;

                case 4:
                    setStatTime(swapBoolean(changeStatus[i]));
                    exec += " set statistics time " + getOnOff(getStatTime());
                    break;
                }
            }
        }
        try {
            if (exec.length() > 0) {
                Connection conn = getCurrentConnection();
                Statement stmt = conn.createStatement();
                _messages.printlnDebug(exec);
                stmt.execute(exec);
            }
        }
            catch (SQLException sqe) {
            // SQL Anywhere connections get only a localized message, without the exception.
            if (getThisIsASA()) {
                openErrorWindow(null, localize("JED12"));
            }
            else {
                openErrorWindow(sqe, localize("JED04"));
            }
        }
    }

    /*************************************************************************
     * Method to parse selected Boolean options
     */

    protected void executeSettings(int[] changeStatus) {

        String exec;

        // rowcount, textsize and isolation are always resent, so exec is never empty and the batch
        // always runs.
        exec = "set rowcount " + getRowCount() + " set textsize "
                + getTextSize() + " set transaction isolation level " + getIsolation();

        for (int i = 0; i < changeStatus.length; i++) {
            if (changeStatus[i] > 0) {
                switch (i) {
                case 0:
                    // Index 0, rows affected, changes only the local flag and sends nothing to the
                    // server.
                    setRowsAffected(swapBoolean(changeStatus[i]));
                    break;

                case 1:
                    setChainedMode(swapBoolean(changeStatus[i]));
                    break;

                case 2:
                    setQuotedIdentifier(swapBoolean(changeStatus[i]));
                    exec += " set quoted_identifier "
                            + getOnOff(getQuotedIdentifier());
                    break;
                }
            }
        }
        exec += " set chained " + getOnOff(getChainedMode());
        try {
            if (exec.length() > 0) {
                Connection conn = getCurrentConnection();
                Statement stmt = conn.createStatement();
                _messages.printlnDebug(exec);
                // Commits any open transaction and turns chained mode off before the batch.
                // The batch then sets chained mode to match the local flag, and the closing
                // commit ends whatever the batch began.
                stmt.execute("commit set chained off");
                stmt.execute(exec);
                stmt.execute("commit");
            }
        }
            catch (SQLException sqe) {
            openErrorWindow(sqe, localize("JED04"));
        }
    }

    /*************************************************************************
     * Getter Methods
     */

    protected boolean getChainedMode() {
        return _chainedMode;
    }

    protected String getCommandDelimiter() {
        return _commandDelimiter;
    }

    protected Connection getCurrentConnection() {
        return _conn;
    }

    public String getCurrentDBName() {
        return _currentDBName;
    }

    /********************************************************************************
     * Gets database names from the connection into the drop down box, and
     * marks the connection as SQL Anywhere when only one database is listed
     */

    private void getDBNames() {
        try {
            if (_choiceDB != null) {
                // _serverChanged marks that an existing box is being refilled; the
                // COMBO_BOX_CHANGED branch clears it.
                _serverChanged = true;
                _choiceDB.removeAllItems();
            }
            else {
                _choiceDB = new JComboBox();
            }
            Statement stmt = _conn.createStatement();
            /* Populate the Choice with databases */
            ResultSet rs = stmt.executeQuery("select db_name()");
            // db_name() is read first so the current database becomes the first item, which the
            // box selects by default.
            rs.next();
            String currentDB = rs.getString(1);
            _choiceDB.addItem(currentDB.trim());
            rs = stmt.executeQuery("select name from master..sysdatabases");
            while (rs.next()) {
                String dbName = rs.getString(1);
                // The current database is skipped so it is listed only once; the comparison uses
                // the untrimmed values.
                if (!dbName.equals(currentDB)) {
                    _choiceDB.addItem(dbName.trim());
                }
            }
            // A single listed database is what marks the connection as SQL Anywhere for
            // getThisIsASA.
            if (_choiceDB.getItemCount() == 1) {
                setThisIsASA(true);
                return;
            }
            else {
                setThisIsASA(false);
                return;
            }
        }
            catch (Exception e) {
            openErrorWindow(e, localize("JED01"));
        }
    }

    protected int getDisplayMode() {
        return _outputPanelMode;
    }

    /*********************************************************************************
     * Gets a line of history. Takes the current entry, a -1 or 1 depending on
     * up or down, and changes the current entry by -1 or 1 then gets the
     * history vector'ed String and sets the input text to it
     * 
     */

    private void getHistoryLine(int start, int upOrDown) {
        // 25 = _inputText
        clearBuffer(25);
        // _currentHistoryEntry is a one-based position, and start + upOrDown - 1 is the zero-based
        // index of the entry to show. With three entries and the pointer at 3 after a run, Up
        // shows index 1 and moves the pointer to 2. Down from 2 then shows index 2 and moves it
        // back to 3.
        int current = start + upOrDown - 1;
        _currentHistoryEntry += upOrDown;
        try {
            String historyString = (String) _historyVector.elementAt(current)
                    + "\n";
            _inputText.append(historyString);
            _inputText.repaint();
        }
            catch (ArrayIndexOutOfBoundsException e) {
            // For an index outside the vector nothing is shown and the input stays cleared, while
            // the pointer keeps its new value. Only the index handed to checkButtons is stepped
            // back.
            current--;
        }

        /* Test if buttons should be enabled/disabled */

        checkButtons(current);
    }

    protected HistoryVector getHistoryVector() {
        return _historyVector;
    }

    protected HistoryWindow getHistoryWindow() {
        return _historyWindow;
    }

    protected String getIsolation() {
        return _isolation;
    }

    protected boolean getNoexec() {
        return _noexec;
    }

    protected boolean getObjectMode() {
        return _displayObjectData;
    }

    private String getOnOff(boolean v) {
        return v ? "on" : "off";
    }

    protected String getOutputDelimiter() {
        return _outputDelimiter;
    }

    protected String getPrintMethod() {
        return _printMethod;
    }

    protected boolean getQuotedIdentifier() {
        return _quotedIdentifier;
    }

    protected String getRowCount() {
        return _rowCount;
    }

    protected boolean getRowsAffected() {
        return _rowsAffected;
    }

    protected void getSettings() {

        /** Sybase Specific */

        try {
            Connection conn = getCurrentConnection();
            Statement stmt = conn.createStatement();
            // @@tranchained is read as a boolean, so 0 means chained mode is off.
            stmt.execute("select @@textsize, @@isolation, @@tranchained");
            ResultSet rs = stmt.getResultSet();
            // Under noexec the select only compiles and gives no result; the settings read
            // before stay, so the option window still opens and can turn noexec off.
            if (rs != null && rs.next()) {
                setTextSize(String.valueOf(rs.getInt(1)));
                setIsolation(String.valueOf(rs.getInt(2)));
                setChainedMode(rs.getBoolean(3));
            }
        }
            catch (SQLException sqe) {
            openErrorWindow(sqe, localize("JED04"));
        }
    }

    protected boolean getShowBatchInWindow() {
        return _showBatchInWindow;

    }

    protected boolean getShowplan() {
        return _showplan;
    }

    protected boolean getStatIO() {
        return _statIO;
    }

    protected boolean getStatQuery() {
        return _statQuery;
    }

    protected boolean getStatTime() {
        return _statTime;
    }

    protected String getStatement() {
        return _statement;
    }

    protected boolean getStopBatchOnError() {
        return _stopBatchOnError;
    }

    protected TableResult getTablePanel() {
        return _outputTablePanel;
    }

    /* Cuts selected text from the History, Input and Status areas */

    protected void getText() {

        /* History Window */
        if (_historyWindow != null) {

            String historySrc = _historyWindow.getSelectedText();

            if (historySrc != null) {

                _historyWindow.cut();
            }
        }
        /* Input Area */
        String inputSrc = _inputText.getSelectedText();

        // Each cut removes its own selection; the clipboard ends up holding the last one cut, in
        // the order history, input, status.
        if (inputSrc != null)

            _inputText.cut();

        /* Status Area */
        String statusSrc = _statusText.getSelectedText();

        if (statusSrc != null)

            _statusText.cut();

    }

    protected TextResult getTextPanel() {
        return _outputTextPanel;
    }

    protected String getTextSize() {
        return _textSize;
    }

    public boolean getThisIsASA() {
        return _thisIsASA;
    }

    protected String getUrl() {
        return _url;
    }

    protected int getWarningMode() {
        return _warningMode;
    }

    /****************************************************************************
     * Lists the objects of the requested kind, with column information for
     * tables, and shows them in a ListTables window.
     */

    protected void listTables(int kindOfTables) {

        String type = "";

        Vector listTableVector = new Vector();
        Vector columnVector = new Vector();
        Vector columns = new Vector();

        // Codes 11 to 14 select sysobjects types U, S, P and TR, shown as user tables, system
        // tables, procedures and triggers. Any other code shows JEI15 and still queries with an
        // empty type, which matches no window branch below, so no window opens.
        switch (kindOfTables) {
        case 11:
            type = "U";
            break;

        case 12:
            type = "S";
            break;

        case 13:
            type = "P";
            break;

        case 14:
            type = "TR";
            break;

        default:
            openErrorWindow(null, localize("JEI15"));
        }

        String sqlStatement = "select name from sysobjects " + "where type='"
                + type + "' " + "order by name";

        try {
            Statement statement = _conn.createStatement();

            statement.execute(sqlStatement);

            ResultSet rs = statement.getResultSet();

            int i = 0;

            while (rs.next()) {

                String table = rs.getString(1).trim();

                listTableVector.addElement(table);

                Statement colStat = _conn.createStatement();

                String getCols = "sp_jdbc_columns '" + table + "'";

                String columnInfo = "";

                columnVector = new Vector();

                // Column details are gathered only for user and system tables. columns then holds
                // one vector per table, in the same order as listTableVector.
                if (type.equals("U") || type.equals("S")) {

                    ResultSet columnrs;
                    try {
                        columnrs = colStat.executeQuery(getCols);
                    }
                        catch (SQLException e) {
                        // Falls back to sp_columns when sp_jdbc_columns fails; both results are
                        // read by position below.
                        columnrs = colStat.executeQuery("sp_columns '" + table
                                + "'");
                    }

                    while (columnrs.next()) {
                        // Fields 4, 6 and 7 are column name, type name and size, giving lines such
                        // as "name varchar(30)".
                        columnInfo = columnrs.getString(4) + " "
                                + columnrs.getString(6) + "("
                                + columnrs.getString(7) + ")";
                        columnVector.addElement(columnInfo);
                    }

                    columns.addElement(columnVector);
                }
                colStat.close();
                i++;
            }
            statement.close();

            // Comparing with == works because type is only ever assigned these same literals; a
            // type built at run time would match none of them.
            if (type == "P") {
                _listTree = new ListTables(_conn, listTableVector, null,
                        localize("PROC_WINDOW_TITLE"), localize("PROC_WINDOW_TITLE") + " " + getCurrentDBName());
            }

            if (type == "TR") {
                _listTree = new ListTables(_conn, listTableVector, null,
                        localize("TRIGGER_WINDOW_TITLE"), localize("TRIGGER_WINDOW_TITLE") + " " + getCurrentDBName());
            }

            if (type == "U") {
                _listTree = new ListTables(_conn, listTableVector, columns,
                        localize("USERTAB_WINDOW_TITLE"), localize("USERTAB_WINDOW_TITLE") + " " + getCurrentDBName());
            }

            if (type == "S") {
                _listTree = new ListTables(_conn, listTableVector, columns,
                        localize("SYSTAB_WINDOW_TITLE"), localize("SYSTAB_WINDOW_TITLE") + " " + getCurrentDBName());
            }
        }
        catch (Exception e) {
            openErrorWindow(e, localize("JED05"));
        }

    }

    /***************************************************************************
     * Gives a localized String
     * 
     * @return a localized String ready to be dynamically placed in the Program
     */

    private String localize(String in) {
        return _messages.getLocalized(in);
    }

    /* Localizes the keys of a button list */

    private String[] localize(String[] in) {
        String[] out = new String[in.length];
        for (int i = 0; i < in.length; i++)
            out[i] = localize(in[i]);
        return out;
    }

    /*****************************************************************************
     * Indicates "busy" state on interactive elements, and gives feedback that
     * the interface is locked until the thread finishes it's job
     * 
     * @param busy
     *            true if thread is running sets the cursors to an hourglass
     *            false when thread finishes sets the cursors back to their
     *            original setting.
     */

    protected void lookBusy(boolean busy) {
        if (busy) {
            // Go and the input area stay disabled while busy. Every path that sets busy must clear
            // it again, as openErrorWindow and printWarnings do.
            _goButton.setEnabled(false);
            _inputText.setEnabled(false);
            _outputPanel.setCursor(Const.WAIT_CURSOR);
            _inputText.setCursor(Const.WAIT_CURSOR);
            _statusText.setCursor(Const.WAIT_CURSOR);
            setCursor(Const.WAIT_CURSOR);
        }
        else {
            _goButton.setEnabled(true);
            _inputText.setEnabled(true);
            _outputPanel.setCursor(Const.DEFAULT_CURSOR);
            _inputText.setCursor(Const.DEFAULT_CURSOR);
            _statusText.setCursor(Const.DEFAULT_CURSOR);
            setCursor(Const.DEFAULT_CURSOR);
        }
    }

    /*****************************************************************************
     * If there is an error while executing the command put a JOptionPane up
     * with it
     */

    protected void openErrorWindow(Exception ex, String title) {

        /* JScrollPane to hold error message */

        JScrollPane thisPane = new JScrollPane();

        byte[] readIt = null;

        /* if no exception, just notify the user of the situation */

        if (ex == null) {

            /* Localized Option Panel Buttons */

            String[] optionList = localize(Const.WARNING_PANEL_BUTTON);

            /*
             * open an ErrorPanel with the filled in scrollPanel and the passed
             * in title
             */

            JOptionPane.showOptionDialog(thisPane, title, title,
                    -1, JOptionPane.ERROR_MESSAGE, null, optionList,
                    optionList[0]);

        }
        else {

            /* Localized Option Panel Buttons */

            String[] optionList = localize(Const.ERROR_PANEL_BUTTON);

            /*
             * open an ErrorPanel with the filled in scrollPanel and the passed
             * in title
             */

            int retVal = JOptionPane.showOptionDialog(thisPane, ex, title,
                    -1, JOptionPane.ERROR_MESSAGE, null, optionList,
                    optionList[0]);

            // 1 is the second button of ERROR_PANEL_BUTTON. It opens a second dialog with the full
            // stack trace, and that dialog's second button saves the trace through FileIO.
            if (retVal == 1) {
                if (_jisql.getDebugState()) {
                    ex.printStackTrace();
                }

                String stack = null;
                ByteArrayOutputStream traceBuffer = new ByteArrayOutputStream();
                PrintStream stackTrace = new PrintStream(traceBuffer);

                ex.printStackTrace(stackTrace);
                stackTrace.flush();

                readIt = traceBuffer.toByteArray();
                // Each byte becomes one char with a zero high byte.
                stack = new String(readIt, 0);

                /* Localized Option Panel Buttons */
                String[] optionList2 = localize(Const.SAVE_PANEL_BUTTON);

                /*
                 * open an ErrorPanel with the filled in stackTrace and the
                 * passed in title
                 */

                retVal = JOptionPane.showOptionDialog(null, stack, ex
                        .toString(), JOptionPane.DEFAULT_OPTION,
                        JOptionPane.ERROR_MESSAGE, null, optionList2,
                        optionList2[0]);

                if (retVal == 1) {

                    FileIO fh = new FileIO(this);
                    fh.fileAccess(1, stack);

                }
            }

        }

        // _outputPanel is null until createWindow builds it, so errors raised during getDBNames
        // skip the busy reset.
        if (_outputPanel != null) {
            lookBusy(false);
        }

        // Stops the running query when stop-on-error is set; _newQuery stays null until the first
        // statement is started.
        if ((_stopBatchOnError) && (_newQuery != null)) {
            stopQuery();
        }
    }

    private void openHistoryWindow() {
        _historyWindow = new HistoryWindow();
        // Stays disabled until closeHistoryWindow, so this button opens at most one history window
        // at a time.
        _historyWindowButton.setEnabled(false);
    }

    /*********************************************************************************
     * Sets the Output Panel to show the selected mode. Called from doGo method
     * before running query.
     */

    protected void prepareOutputPanel() {
        // Mode 0 is text and any other value is the table. The card names must come from the same
        // localized keys used when the cards were added.
        if (getDisplayMode() == 0) {
            _outputTextPanel.clearOutput();
            ((CardLayout)_outputPanel.getLayout()).show(_outputPanel, 
            		localize("TEXT_PANEL_NAME"));
        }
        else {
            _outputTablePanel.clearOutput();
            ((CardLayout)_outputPanel.getLayout()).show(_outputPanel,
            		localize("TABLE_PANEL_NAME"));
        }
    }

    /*********************************************************************************
     * Sets the Output Panel to the passed display mode then calls the no-arg
     * version of prepareOutputPanel
     */

    protected void prepareOutputPanel(int mode) {
        setDisplayMode(mode);
        prepareOutputPanel();
    }

    /**************************************************************
     * Prints the contents of the current Output Panel
     *************************************************************/

    protected void printOutput(int version) {

        if (getDisplayMode() != 0) {

            /* Vector holding JTables from TablePanel */

            Vector tableVector = _outputTablePanel.getTableVector();

            /* Print each table in its own thread */

            if (tableVector != null) {

                for (int i = 0; i < tableVector.size(); i++) {
                    String rsNum = "ResultSet " + i;

                    JTable ct = (JTable) tableVector.elementAt(i);

                    Thread t;

                    // Versions above 11 print through Printer and others through PrinterAscii.
                    // Each result set gets its own thread, labelled from 0 as in "ResultSet 0".
                    if (version > 11) {
                        t = new Thread(new Printer(ct, rsNum));
                    }
                    else {
                        t = new Thread(new PrinterAscii(this, rsNum, ct));
                    }
                    t.start();
                }
            }
            else {
                openErrorWindow(null, localize("JEI17"));
            }
        }
        else {
            String toPrint = _outputTextPanel._outputText.getText();
            if (toPrint == null) {
                openErrorWindow(null, localize("JEI17"));
            }
            else {
                Thread t = new Thread(new PrinterAscii(this, "", toPrint));
                t.start();
            }
        }
    }

    /*********************************************************************************
     * Reports a chain of SQLExceptions according to the warning mode
     * @param ex
     *            chain of warning messages
     * @param title
     *            localized warning message
     */

    protected void printWarnings(SQLException ex, String title) {

        boolean needWarningBox = false;

        /* warnings - Iterate through the chain and print a warning */

        while (ex != null) {
            // PRINT output is displayed by checkForTSQLPrint and then skipped, whatever the
            // warning mode.
            if (checkForTSQLPrint(ex)) {
                ex = ex.getNextException();
                continue;
            }
            // Warning modes are 1 for one dialog per warning, 2 for lines appended to the status
            // area, and 3 for the rest of the chain in one window. Other values show nothing but
            // still walk the chain.
            switch (getWarningMode()) {

            /********************************************************
             * Prints JOptionPane Warning when user has selected "Scrollable
             * Message Box" Localized
             *******************************************************/

            case 1:

                /* JScrollPane to hold Warning message */

                JScrollPane thisPane = new JScrollPane();

                /* Localized Option Panel Buttons */

                String[] optionList = localize(Const.WARNING_PANEL_BUTTON);

                /*
                 * open an ErrorPanel with the filled in scrollPanel and the
                 * passed in title
                 */

                JOptionPane.showOptionDialog(thisPane, ex, title,
                        -1, JOptionPane.WARNING_MESSAGE, null, optionList,
                        optionList[0]);

                break;

            /**************************************************
             * Puts warning message in the Status Panel
             *************************************************/

            case 2:

                // Put warning in status panel

                _statusText.append(ex.toString());

                _statusText.append("\n");

                _statusText.setCaretPosition(_statusText.getText().length() - 1);

                break;

            /************************************************************
             * Collects the whole warning chain into a separate warning
             * window
             ************************************************************/

            case 3:

                final JTextArea warnText = new JTextArea();

                final JFrame textFrame = new JFrame();

                String warnString;

                // This consumes the whole remaining chain and then returns, so the outer loop does
                // not run again.
                while (ex != null) {

                    if (checkForTSQLPrint(ex)) {
                        ex = ex.getNextException();
                        continue;
                    }

                    needWarningBox = true;

                    warnString = ex.toString();

                    int classIndex1 = warnString.indexOf("com.sybase");

                    int classIndex2 = warnString.indexOf("java.sql");

                    // Text up to the first colon is cut off when a driver or java.sql class name
                    // appears, so "java.sql.SQLWarning: text" keeps " text". Remainders of two
                    // characters or fewer are dropped, though the newline is still added.
                    if ((classIndex1 == -1) && (classIndex2 == -1)) {
                        warnText.append(warnString);
                    }
                    else {
                        int colon = warnString.indexOf(':');
                        colon++;
                        String warning = warnString.substring(colon);
                        if(warning.length() > 2) {
                            warnText.append(warning);
                        }
                    }
                    warnText.append("\n");
                    ex = ex.getNextException();
                }

                // The window opens only if at least one warning in the chain was not PRINT output.
                if (needWarningBox) {

                    final JFrame finalFrame = textFrame;

                    final JTextArea finalText = warnText;

                    /**************************************
                     * closes warning window
                     *************************************/

                    ActionListener action = new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            // A button's action command defaults to its label, so the localized
                            // CLOSE text tells the buttons apart; any other command saves.
                            if (e.getActionCommand().equals(
                            		_messages.getLocalized("CLOSE"))) {
                                finalFrame.dispose();
                            }

                            /** Saves warnings */

                            else {
                                FileIO fh = new FileIO(finalFrame);
                                fh.fileAccess(1, finalText);
                            }
                        }
                    };
                    JPanel msgPanel = new JPanel();

                    msgPanel.setLayout(new BoxLayout(msgPanel, BoxLayout.Y_AXIS));

                    JPanel textPanel = new JPanel();

                    textPanel.setLayout(new BorderLayout());

                    warnText.setBackground(Color.white);

                    warnText.setEnabled(false);

                    JScrollPane scrollPane = new JScrollPane(warnText);

                    textPanel.setPreferredSize(new Dimension(560, 140));

                    textPanel.add(scrollPane);

                    msgPanel.add(textPanel);

                    JPanel buttonPanel = new JPanel();

                    JButton closeButton = new JButton(
                    		_messages.getLocalized("CLOSE"));

                    closeButton.addActionListener(action);

                    buttonPanel.add(closeButton);

                    JButton saveButton = new JButton(
                    		_messages.getLocalized("SAVE"));

                    saveButton.addActionListener(action);

                    buttonPanel.add(saveButton);

                    msgPanel.add(buttonPanel);

                    /* Put Message Panel into warning window */

                    textFrame.getContentPane().add(msgPanel);

                    /* force window size */

                    textFrame.pack();

                    /* pop up warning window */

                    textFrame.show();
                }

                lookBusy(false);

                return;
            } //switch

            ex = ex.getNextException();

        } // Iterate through SQLExceptions

        lookBusy(false);

    }

    /* Paste Method */

    protected void putText() {

        _inputText.paste();

    }

    /******************************************************************************
     * Handles the Read method - gets a file thru FileIO and plugs it into
     * inputText
     */

    protected void readInput() {

        FileIO fh = new FileIO(this);

        fh.fileAccess(0, _inputText);

    }

    /********************************************************************
     * Saves the history list to a file through FileIO
     *******************************************************************/

    protected void saveHistory() {
        FileIO fh = new FileIO(this);
        fh.fileAccess(1, getHistoryVector());
    }

    /* Handles the Save Input method */

    protected void saveInput() {

        lookBusy(true);

        FileIO fh = new FileIO(this);

        fh.fileAccess(1, _inputText);

        lookBusy(false);
    }

    /*************************************************************
     * Saves the contents of the current Output Panel
     *************************************************************/

    protected void saveOutput() {

        int currentMode = getDisplayMode();

        FileIO fh = new FileIO(this);

        // Only modes 0 (text) and 1 (table) have output to save; other modes save nothing.
        switch (currentMode) {

        case 0:

            fh.fileAccess(1, _outputTextPanel._outputText);

            break;

        case 1:

            fh.fileAccess(1, _outputTablePanel._tableView);

            break;

        }
    }

    protected void setChainedMode(boolean v) {
        _chainedMode = v;
    }

    protected void setCommandDelimiter(String v) {
        _commandDelimiter = v;
    }

    protected void setCurrentConnection(Connection c) {
        _conn = c;
    }

    public void setCurrentDBName(String v) {
        _currentDBName = v;
    }

    protected void setCurrentHistoryEntry(int v) {
        _currentHistoryEntry = v;
    }

    protected void setDisplayMode(int mode) {
        _outputPanelMode = mode;
    }

    /* Appends to the input text */

    protected void setInputString(String input) {
        _inputText.append(input);
    }

    protected void setIsolation(String v) {
        _isolation = v;
    }

    /********************************************************************************
     * Applies the font from the Jisql properties to the text and table areas
     */

    protected void setNewFont() {
        Font newFont = _jisql.getPropFont();
        _inputText.setFont(newFont);
        _inputText.validate();
        _outputTablePanel.setNewFont(newFont);
        _outputTablePanel.validate();
        _outputTextPanel._outputText.setFont(newFont);
        _outputTextPanel.validate();
        _statusText.setFont(newFont);
        _statusText.validate();
    }

    protected void setNoexec(boolean v) {
        _noexec = v;
    }

    protected void setObjectMode(boolean mode) {

        _displayObjectData = mode;
    }

    protected void setOutputDelimiter(String v) {
        _outputDelimiter = v;
    }

    protected void setPrintMethod(String v) {
        _printMethod = v;
    }

    protected void setQuotedIdentifier(boolean v) {
        _quotedIdentifier = v;
    }

    protected void setRowCount(String v) {
        _rowCount = v;
    }

    protected void setRowsAffected(boolean v) {
        _rowsAffected = v;
    }

    protected void setShowBatchInWindow(boolean v) {
        _showBatchInWindow = v;
    }

    protected void setShowplan(boolean v) {
        _showplan = v;
    }

    protected void setStatIO(boolean v) {
        _statIO = v;
    }

    protected void setStatQuery(boolean v) {
        _statQuery = v;
    }

    protected void setStatTime(boolean v) {
        _statTime = v;
    }

    protected void setStatement(String stmt) {
        _statement = stmt;
    }

    protected void setStopBatchOnError(boolean v) {
        _stopBatchOnError = v;
    }

    protected void setTablePanel(TableResult tableResult) {
        _outputTablePanel = tableResult;
    }

    protected void setTextSize(String v) {
        _textSize = v;
    }

    public void setThisIsASA(boolean v) {
        _thisIsASA = v;
    }

    protected void setWarningMode(int v) {
        _warningMode = v;
    }

    protected void stopQuery() {
        _newQuery.stopQuery();
    }

    /*****************************************************************************
     * Swaps 0 and 1 for boolean false and true, respectively
     */

    private boolean swapBoolean(int in) {
        // Only 1 gives true; callers pass only positive values, so any other value means off.
        return ((in == 1) ? true : false);
    }
}
