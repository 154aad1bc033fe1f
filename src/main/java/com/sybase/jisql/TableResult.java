/*
 * Builds a column of read-only Swing tables from the ResultSetVectors that a query thread hands
 * over. createTable and clearOutput run themselves again on the event thread through
 * onEventThread, and they alone change _tablesPanel, _tableVector and _tableView. _tableView
 * follows the first table of a fresh output and then the last table clicked; copy and saving act
 * on it. A click on a cell that holds the localized image marker runs the window's last select
 * again for that column and row, and sends the bytes to an image frame, a hex frame or a file.
 * setNewFont keeps the font for tables built later, and getTableVector hands out new tables that
 * share the shown tables' models.
 */
package com.sybase.jisql;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Panel that shows the result sets of a batch as tables, one JTable per result set, one under
 * the other. Clicking an image cell offers to show the image data as a picture or as hex data,
 * or to save it to a file.
 */
class TableResult extends JPanel {

    /**
     * The table last built or clicked; File - Save output writes this one.
     */
    JTable _tableView;

    /**
     * Supplies the last statement, the connection for the image re-read, and the error window for
     * every failure in this panel.
     */
    private ConnWindow _window;

    /**
     * Vertical box that holds, for each result set, a header-plus-table panel followed by a
     * 10-pixel strut.
     */
    private JPanel _tablesPanel;

    /**
     * The JTables shown, or null when none.
     */
    private Vector _tableVector;

    /**
     * Stays null until setNewFont is called, and new tables keep their default font until then.
     */
    private Font _font;

    TableResult(ConnWindow window) {
        _window = window;
        setLayout(new BorderLayout());
        _tablesPanel = new JPanel();
        _tablesPanel.setLayout(new BoxLayout(_tablesPanel, BoxLayout.Y_AXIS));
        _tablesPanel.setBackground(Color.lightGray);
        JScrollPane scrollerOut = new JScrollPane(_tablesPanel);
        scrollerOut.setBorder(BorderFactory.createTitledBorder(null, localize(HandleMessages.OUTPUT_TABLE_BORDER), TitledBorder.LEFT, TitledBorder.CENTER, null, Color.darkGray));
        add(scrollerOut, BorderLayout.CENTER);
    }

    public void clearOutput() {
        // Off the event thread the call is run again there and this outer call stops; on the event
        // thread the clear goes ahead.
        if (onEventThread(new Runnable() {
            public void run() {
                clearOutput();
            }
        }))
            return;
        _tablesPanel.removeAll();
        // With the vector gone, the next createTable makes its first table current again.
        _tableVector = null;
        _tableView = null;
        // Removing children does not lay the container out again by itself, so revalidate and
        // repaint follow.
        _tablesPanel.revalidate();
        _tablesPanel.repaint();
    }

    /**
     * Copies the selected rows of the current table to the clipboard.
     */
    protected void copy() {
        // Does nothing when no table is current or no row is selected; the table's own transfer
        // handler exports the selected rows.
        if ((_tableView != null) && (_tableView.getSelectedRowCount() > 0)) {
            _tableView.getTransferHandler().exportToClipboard(_tableView,
                Toolkit.getDefaultToolkit().getSystemClipboard(), TransferHandler.COPY);
        }
    }

    /**
     * Adds one table per ResultSetVectors: its row 0 gives the column names, the rows after it
     * the data, and its size vector the column widths in characters.
     */
    protected void createTable(final Vector resultSets) {
        // resultSets is final so that the Runnable sent to the event thread can pass the same
        // vector on.
        if (onEventThread(new Runnable() {
            public void run() {
                createTable(resultSets);
            }
        }))
            return;
        try {
            for (int i = 0; i < resultSets.size(); i++) {
                ResultSetVectors rsv = (ResultSetVectors) resultSets.elementAt(i);
                Vector rowVector = rsv.getRowVector();
                // Row 0 holds the column names, so the data starts at row 1; for example, a row
                // vector of 4 gives 3 data rows. An empty row vector makes subList throw, and the
                // catch below reports it.
                Vector rows = new Vector(rowVector.subList(1, rowVector.size()));
                // Overriding isCellEditable makes every cell read-only.
                final JTable table = new JTable(new DefaultTableModel(rows, rsv.getTableColumns()) {
                    public boolean isCellEditable(int row, int column) {
                        return false;
                    }
                });
                // With auto-resize off the widths set below stay as they are, and the columns are
                // not squeezed to the panel's width.
                table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                if (_font != null) {
                    setTableFont(table, _font);
                }
                Vector sizes = rsv.getSizeVector();
                // A width is the character count times the pixel width of '0' in the table's font;
                // for example, 10 characters with a 7-pixel '0' give 70 pixels. The font is set
                // first so that the widths follow it.
                int charWidth = table.getFontMetrics(table.getFont()).charWidth('0');
                for (int col = 0; col < sizes.size(); col++) {
                    // The size vector must not have more entries than the table has columns, or
                    // getColumn throws into the catch.
                    table.getColumnModel().getColumn(col).setPreferredWidth(((Integer) sizes.elementAt(col)).intValue() * charWidth);
                }
                table.addMouseListener(new MouseAdapter() {
                    public void mouseClicked(MouseEvent m) {
                        // Any click makes this table current, even a click outside the data.
                        _tableView = table;
                        int row = table.rowAtPoint(m.getPoint());
                        int col = table.columnAtPoint(m.getPoint());
                        // rowAtPoint and columnAtPoint give -1 outside the rows; only a cell whose
                        // value equals the localized image marker offers the viewers.
                        if ((row >= 0) && (col >= 0) && localize("IMAGE_TABLE_TEXT").equals(table.getValueAt(row, col))) {
                            showImageData(table.getColumnName(col), row);
                        }
                    }
                });

                // the header goes above its own table, as a scroll pane would put it
                JPanel onePanel = new JPanel(new BorderLayout());
                onePanel.add(table.getTableHeader(), BorderLayout.NORTH);
                onePanel.add(table, BorderLayout.CENTER);
                onePanel.setAlignmentX(LEFT_ALIGNMENT);
                // Capping the maximum size at the preferred size keeps BoxLayout from stretching a
                // short table to fill the height.
                onePanel.setMaximumSize(onePanel.getPreferredSize());
                _tablesPanel.add(onePanel);
                _tablesPanel.add(Box.createVerticalStrut(10));

                // The first table of a fresh output becomes current; a later call without
                // clearOutput adds tables but leaves the current one alone.
                if (_tableVector == null) {
                    _tableVector = new Vector();
                    _tableView = table;
                }
                _tableVector.addElement(table);
            }
        } catch (Exception e) {
            // A failure partway through keeps the tables already added, and the layout is still
            // refreshed below.
            _window.openErrorWindow(e, localize("JEI05"));
        }
        _tablesPanel.revalidate();
        _tablesPanel.repaint();
    }

    /**
     * The result tables, or null when none. Each is a new table on the same data and column
     * widths: printing lays a table out in a frame of its own, which would take a shown table
     * out of this panel.
     */
    protected Vector getTableVector() {
        if (_tableVector == null)
            return null;
        Vector tables = new Vector();
        for (int i = 0; i < _tableVector.size(); i++) {
            JTable shown = (JTable) _tableVector.elementAt(i);
            // The copy shares the shown table's model but has its own column model; widths come
            // from the current column widths, so a user's resizing carries over.
            JTable table = new JTable(shown.getModel());
            setTableFont(table, shown.getFont());
            for (int col = 0; col < shown.getColumnCount(); col++)
                table.getColumnModel().getColumn(col).setPreferredWidth(shown.getColumnModel().getColumn(col).getWidth());
            tables.addElement(table);
        }
        return tables;
    }

    /**
     * The query thread builds the tables: off the event thread this runs the call there and
     * returns true.
     */
    private boolean onEventThread(Runnable call) {
        // On the event thread it returns false so the caller does the work inline; the call that
        // was sent over also takes this branch.
        if (SwingUtilities.isEventDispatchThread())
            return false;
        try {
            // invokeAndWait blocks the query thread until the work is done; if it throws, the
            // error is shown and true is still returned, so the caller does not run the work
            // itself.
            SwingUtilities.invokeAndWait(call);
        } catch (Exception e) {
            _window.openErrorWindow(e, localize("JEI06"));
        }
        return true;
    }

    private String localize(String in) {
        return Jisql._messages.getLocalized(in);
    }

    /**
     * Reads the image column of one row again with the window's last select, which must name a
     * single table, and hands the bytes to the viewer the user picks.
     */
    private void showImageData(String columnName, int row) {
        String select = _window.getStatement();
        String lower = select.toLowerCase();
        // Looks case-insensitively for the first " from " after the last "select"; for "select a
        // from t where x", it finds the " from " in front of t.
        int from = lower.indexOf(" from ", lower.lastIndexOf("select"));
        if (from < 0) {
            _window.openErrorWindow(null, localize("JEI01"));
            return;
        }
        // The offset 6 skips " from "; the table name runs to the first whitespace or comma.
        String rest = select.substring(from + 6).trim();
        int end = 0;
        while ((end < rest.length()) && !Character.isWhitespace(rest.charAt(end)) && (rest.charAt(end) != ','))
            end++;
        String tableName = rest.substring(0, end);
        // The rest of the statement, such as a where clause, is appended to the re-read so that it
        // filters the same way.
        String tail = rest.substring(end);
        String tailLower = tail.toLowerCase().trim();
        // A comma or join after the table name means several tables, and that is refused with the
        // same error as a missing from.
        if (tailLower.startsWith(",") || (tailLower.indexOf(" join ") >= 0) || tailLower.startsWith("join ")) {
            _window.openErrorWindow(null, localize("JEI01"));
            return;
        }

        String[] optionList = new String[Const.IMAGE_OPTION_LABELS.length];
        for (int i = 0; i < optionList.length; i++)
            optionList[i] = localize(Const.IMAGE_OPTION_LABELS[i]);
        int choice = JOptionPane.showOptionDialog(this, localize(Const.IMAGE_PANEL_HEADER[0]),
            localize(Const.IMAGE_PANEL_HEADER[1]), JOptionPane.DEFAULT_OPTION,
            JOptionPane.QUESTION_MESSAGE, null, optionList, optionList[0]);
        // Only the three choices handled below go on; closing the dialog gives a negative value
        // and returns.
        if ((choice < 0) || (choice > 2))
            return;

        byte[] data = null;
        try {
            Statement stmt = _window.getCurrentConnection().createStatement();
            // Only the clicked column is selected, so column 1 of the result holds the image.
            ResultSet rs = stmt.executeQuery("select " + columnName + " from " + tableName + tail);
            // Calls next row+1 times to reach the clicked row, counting from 0; for row 2, next is
            // called three times. It relies on the query returning rows in the order the table
            // shows them.
            for (int i = 0; i <= row; i++)
                rs.next();
            data = rs.getBytes(1);
            stmt.close();
        } catch (SQLException e) {
            _window.openErrorWindow(e, localize("JED07"));
            return;
        }
        // A null column value ends here without opening a viewer.
        if (data == null)
            return;

        switch (choice) {
        case 0:
            // Choice 0 decodes the bytes as an image with the AWT toolkit; each window title ends
            // with the table name.
            new ImageFrame().setImage(Toolkit.getDefaultToolkit().createImage(data), localize("IMAGE_WINDOW_TITLE") + tableName);
            break;
        case 1:
            new HexFrame().writeHex(data, localize("HEX_WINDOW_TITLE") + tableName);
            break;
        case 2:
            FileIO fh = new FileIO(_window);
            String fileName = fh.openFileDialog(_window, localize("FILE_WINDOW_TITLE"), FileDialog.SAVE);
            // An empty name means the save dialog was cancelled.
            if (fileName.length() > 0)
                fh.writeOutput(data, fileName);
            break;
        }
    }

    /**
     * Applies the font to every table shown and to the tables built later.
     */
    protected void setNewFont(Font newFont) {
        // The font is stored before the loop, so tables that createTable builds later pick it up.
        _font = newFont;
        if (_tableVector != null) {
            for (int i = 0; i < _tableVector.size(); i++)
                setTableFont((JTable) _tableVector.elementAt(i), newFont);
        }
    }

    private void setTableFont(JTable table, Font font) {
        table.setFont(font);
        table.getTableHeader().setFont(font);
        // Row height is the font's line height plus 2 pixels; for example, a font height of 15
        // gives 17-pixel rows.
        table.setRowHeight(table.getFontMetrics(font).getHeight() + 2);
    }
}
