/*
 * Shows database objects in a Swing tree window and turns selections into SQL. The constructor
 * builds a root labelled with the object type, one node per table, procedure or trigger, and for
 * table types one child per column label. Its buttons call selectItems, which writes a select
 * statement into the current window's input, or showText, which reads a procedure or trigger body
 * from syscomments into a new frame. Text frames share the single _procText area that copy,
 * getSelectedText and saveToFile work on.
 */
package com.sybase.jisql;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Displays database objects as a tree: tables with their columns, stored
 * procedures or triggers.
 */

class ListTables extends JPanel {
	/**
	 * Shared by every frame showText opens; each call clears it, so the newest frame's text
	 * replaces what earlier frames showed.
	 */
	private JTextArea _procText = new JTextArea();
	/**
	 * Captured at construction; selectItems refreshes it before use, while showText uses it for
	 * its error dialog.
	 */
	private ConnWindow _window = Jisql._jisqlInst.getCurrentWindow();
	/**
	 * Last text frame opened by showText.
	 */
	JFrame _openWindow;

	/**
	 * 
	 * Constructor with parameters
	 * 
	 */
	ListTables(Connection connection, java.util.Vector tableVector, java.util.Vector columnVector, String objectType, String header) {
		Jisql jisql = Jisql._jisqlInst;
		HandleMessages _messages = Jisql._messages;
		final JFrame treeFrame = new JFrame(_messages.getLocalized("TREE_WINDOW_TITLE") + header);
		java.util.Vector columns = new java.util.Vector();
		JPanel treePanel = new JPanel();

		treePanel.setLayout(new BorderLayout());

		DefaultMutableTreeNode top = new DefaultMutableTreeNode(objectType);

		// Create the nodes
		DefaultMutableTreeNode[] tableName = new DefaultMutableTreeNode[tableVector.size()];
		// columnVector must line up with tableVector: element i is the Vector of column labels for
		// table i, read only when the object type is system or user tables.
		for (int i = 0; i < tableVector.size(); i++) {
			tableName[i] = new DefaultMutableTreeNode(tableVector.elementAt(i));
			top.add(tableName[i]);

			// If the user or system tables are being shown
			// add the columns

			if (objectType.equals(_messages.getLocalized("SYSTAB_WINDOW_TITLE")) || objectType.equals(_messages.getLocalized("USERTAB_WINDOW_TITLE"))) {
				columns = (java.util.Vector) columnVector.elementAt(i);
				for (int j = 0; j < columns.size(); j++)
					tableName[i].add(new DefaultMutableTreeNode(columns.elementAt(j)));
			}
		}
		// Create the tree
		final JTree tree = new JTree(top);
		final String tableType = new String(objectType);
		// Final copy so the anonymous listener can reach the connection.
		final Connection connMouse = connection;

		WindowListener l = new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeFrame(treeFrame);
			}
		};
		treeFrame.addWindowListener(l);

		// Define action listener
		ActionListener action = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (e.getActionCommand().equals(_messages.getLocalized("CLOSE")))
					closeFrame(treeFrame);

				// Select and Show do nothing without a selection; Close is checked first
				// regardless.
				if (tree.getSelectionPaths() != null) {

					// If the user wants to select items from the tree
					// call the routine
					if (e.getActionCommand().equals(_messages.getLocalized("SELECT")))
						selectItems(tree.getSelectionPaths());

					// the user wants to display the text of a stored proc or
					// trigger
					if (e.getActionCommand().equals(_messages.getLocalized("SHOW")))
						showText(connMouse, tree.getSelectionPaths());
				}
			}
		};

		JScrollPane scrollPane = new JScrollPane(tree);

		treePanel.add("Center", scrollPane);

		JPanel buttonPanel = new JPanel();

		JButton closeButton = new JButton(_messages.getLocalized("CLOSE"));
		String selectButtonLabel = "";
		closeButton.addActionListener(action);

		/**
		 * If triggers or stored procs are being displayed, restrict selection
		 * to single element If tables or columns are being displayed allow
		 * multiple selection
		 */

		if (tableType.equals(_messages.getLocalized("TRIGGER_WINDOW_TITLE")) || tableType.equals(_messages.getLocalized("PROC_WINDOW_TITLE"))) {
			tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			selectButtonLabel = _messages.getLocalized("SHOW");
			buttonPanel.repaint();
		} else {
			tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
			selectButtonLabel = _messages.getLocalized("SELECT");
		}
		// The button label is the action command the shared listener matches, so Show runs
		// showText and Select runs selectItems.
		JButton selectButton = new JButton(selectButtonLabel);
		selectButton.addActionListener(action);
		buttonPanel.add(selectButton);
		buttonPanel.add(closeButton);
		treePanel.add("South", buttonPanel);

		treeFrame.getContentPane().add(treePanel);
		treeFrame.setSize(300, 500);
		treeFrame.show();

	}

	/**
	 * Routine to close the given frame.
	 * 
	 */
	protected void closeFrame(JFrame thisFrame) {
		thisFrame.dispose();
	}

	/**
	 * Copies the selected procedure text to the clipboard.
	 * 
	 */
	protected void copy() {
		_procText.copy();
	}

	protected JFrame getOpenWindow() {
		return _openWindow;
	}

	protected String getSelectedText() {
		return _procText.getSelectedText();
	}

	protected void saveToFile(JFrame thisFrame, JTextArea procText) {
		FileIO fh = new FileIO(thisFrame);
		fh.fileAccess(1, procText);
	}

	/**
	 * Routine to build a select statement from the selected tables and
	 * columns.
	 * 
	 * 
	 * @param selectedRows
	 *            tables and columns selected
	 */

	protected void selectItems(TreePath[] selectedRows) {
		java.util.Vector tables = new java.util.Vector();
		java.util.Vector columns = new java.util.Vector();

		// Path component 1 is the table node and component 2 a column node, so each path must
		// reach at least a table; a table selected twice is kept once, while each selected column
		// is added as table.column.
		for (int i = 0; i < selectedRows.length; i++) {

			String tableName = selectedRows[i].getPathComponent(1).toString();

			if (!tables.contains(tableName))
				tables.addElement(tableName);

			if (selectedRows[i].getPathCount() > 2) {
				String c = selectedRows[i].getPathComponent(2).toString();
				// The column name is the label text before the first space, so "title varchar(80)"
				// yields "title"; a label without a space makes substring throw.
				String columnName = c.substring(0, c.indexOf(' '));
				columns.addElement((new StringBuffer(String.valueOf(tableName))).append(".").append(columnName).toString());
			}
		}

		// Selecting table "authors" and column "titles/title varchar" gives columns [titles.title]
		// and tables [authors, titles], producing " select titles.title from authors, titles\n";
		// with no columns the list becomes "*".
		String select = " select ";
		if (columns.size() == 0)
			select = (new StringBuffer(String.valueOf(select))).append("* from ").toString();
		else {
			if (columns.size() > 1)
				for (int i = 0; i < columns.size() - 1; i++)
					select = (new StringBuffer(String.valueOf(select))).append(columns.elementAt(i)).append(",").toString();

			select = (new StringBuffer(String.valueOf(select))).append(columns.lastElement()).append(" from ").toString();
		}

		if (tables.size() > 1)
			for (int i = 0; i < tables.size() - 1; i++)
				select = (new StringBuffer(String.valueOf(select))).append(tables.elementAt(i)).append(", ").toString();

		select = (new StringBuffer(String.valueOf(select))).append(tables.lastElement()).append("\n").toString();

		// Re-read so the statement lands in whichever window is current now, not the one open when
		// the tree was built.
		_window = Jisql._jisqlInst.getCurrentWindow();
		_window.addInputText(select.toString());
	}

	protected void setOpenWindow(JFrame frame) {
		_openWindow = frame;
	}

	/**
	 * Routine to display the text of triggers and stored procs
	 * 
	 */
	protected void showText(Connection conn, TreePath[] selectedRows) {
		Jisql jisql = Jisql._jisqlInst;
		HandleMessages _messages = Jisql._messages;

		// Opens one text frame per selected path; with the single selection used for procedures
		// and triggers this is at most one.
		for (int i = 0; i < selectedRows.length; i++) {
			String procName = selectedRows[i].getLastPathComponent().toString();

			JPanel textPanel = new JPanel();

			JTextArea procText = _procText;

			final JFrame textFrame = new JFrame(_messages.getLocalized("PROC_TEXT_TITLE") + procName);
			// Define action listener

			ActionListener action = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (e.getActionCommand().equals(_messages.getLocalized("CLOSE")))
						closeFrame(textFrame);

					else
						saveToFile(textFrame, procText);
				}
			};
			JScrollPane scrollPane = new JScrollPane(procText);
			textPanel.setLayout(new java.awt.BorderLayout());

			procText.setBackground(Color.white);
			procText.setEnabled(true);
			procText.setEditable(false);
			procText.setText("");

			String sqlStatement;
			// Reads the text rows stored for the object id of the selected name, in the order
			// given, and appends each row to the area in turn.
			sqlStatement = "select text from syscomments where id = object_id(?) order by number, colid2, colid";
			try {
				PreparedStatement statement = conn.prepareStatement(sqlStatement);
				statement.setString(1, procName);

				ResultSet rs = statement.executeQuery();
				while (rs.next()) {
					String textPart = rs.getString(1);
					procText.append(textPart);
				}
			} catch (Exception e) {
				// A query failure opens an error dialog, but the frame is still shown with
				// whatever text was read.
				_window.openErrorWindow(e, _messages.getLocalized("JED06"));
			}
			textPanel.add("Center", scrollPane);

			JPanel buttonPanel = new JPanel();
			JButton closeButton = new JButton(_messages.getLocalized("CLOSE"));
			closeButton.addActionListener(action);
			JButton saveButton = new JButton(_messages.getLocalized("SAVE"));
			saveButton.addActionListener(action);
			buttonPanel.add(saveButton);
			buttonPanel.add(closeButton);

			textPanel.add("South", buttonPanel);

			textFrame.getContentPane().add("Center", textPanel);
			textFrame.setSize(500, 300);
			textFrame.show();
			// Remembered so getOpenWindow returns the latest text frame.
			setOpenWindow(textFrame);
		}

	}
}
