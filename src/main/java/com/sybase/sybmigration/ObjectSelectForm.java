/*
 * Shows a frame for choosing which database objects each migration path will carry. On the left is
 * a tree of server, path and object-class nodes; on the right is a sortable table of the chosen
 * class's objects, with status and check-box columns. populateJTree builds the tree from
 * Global.Session during create(). Clicking a class leaf loads its rows on a GetDataTask thread
 * into an ObjectTableModel, which is stored as the node's user object and shown through a
 * TableSorter, so later clicks reuse it. Popup menus tick rows through selectObjects or write a
 * new status through SetStatusTask and setStatus, and the class node's check mark is then
 * recomputed from whether any row is ticked. The Migrate button starts NextTask, which turns the
 * marks and ticks into tasks on each MigrationPath and opens a ProgressForm, and every background
 * task is bracketed by setWaitState(true) before it starts and setWaitState(false) when it ends.
 */
package com.sybase.sybmigration;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import powersoft.powerj.event.AWTEvent;
import powersoft.powerj.event.EventData;
import powersoft.powerj.ui.ResizePercentLayout;

class ObjectSelectForm extends JFrame implements WindowListener, ActionListener, MouseListener
{
	/**
	 * When true, destroy() ends the whole process with System.exit(0) after disposing the frame;
	 * otherwise closing only disposes this window.
	 */
	protected boolean __mainForm;
    protected JMenuBar jmenubar_1 = new JMenuBar();
    /**
     * Popup for every class except "Table". jtable_1_mouseClicked shows it on a right click when
     * at least one row is highlighted; its items act on the highlighted rows of the class shown.
     */
    protected JPopupMenu jpopup_1 = new JPopupMenu("");
    protected JMenuItem jpopup_1_selectObject = new JMenuItem("");
    protected JMenuItem jpopup_1_unSelectObject = new JMenuItem("");
    protected JMenuItem jpopup_1_setStatus = new JMenuItem("");
    protected JMenuItem jpopup_1_resetStatus = new JMenuItem("");
    /**
     * Popup shown instead of jpopup_1 when the class label is "Table", because a table row carries
     * two separate actions (create schema and migrate data), each with its own status and check
     * box.
     */
    protected JPopupMenu jpopup_2 = new JPopupMenu("");
    protected JMenuItem jpopup_2_selectCreateTable = new JMenuItem("");
    protected JMenuItem jpopup_2_selectMigrateTable = new JMenuItem("");
    protected JMenuItem jpopup_2_unSelectCreateTable = new JMenuItem("");
    protected JMenuItem jpopup_2_unSelectMigrateTable = new JMenuItem("");
    protected JMenuItem jpopup_2_setCreateTableStatus = new JMenuItem("");
    protected JMenuItem jpopup_2_setMigrateTableStatus = new JMenuItem("");
    protected JMenuItem jpopup_2_resetCreateTableStatus = new JMenuItem("");
    protected JMenuItem jpopup_2_resetMigrateTableStatus = new JMenuItem("");
    /**
     * Right-hand panel holding the object table, the Refresh button and the read-only path and
     * type fields. It becomes the right side of the split pane built in
     * ObjectSelectForm_objectCreated.
     */
    protected JPanel jpanel_3 = new JPanel();
    protected JScrollPane jscrollp_2 = new JScrollPane();
    /**
     * Its model is a TableSorter wrapping the shown class's ObjectTableModel whenever a leaf is
     * shown. For the root and other non-leaf nodes, jtree_1_mouseClicked sets the node's
     * ObjectTableModel directly, without a sorter.
     */
    protected JTable jtable_1 = new JTable();
    /**
     * Starts disabled and is enabled only while a class leaf is shown, since RefreshTask reloads
     * rows only for a selected leaf.
     */
    protected JButton jcb_refresh = new JButton();
    protected JLabel jlabel_1 = new JLabel();
    /**
     * Shows the label of the selected leaf's parent, which is the migration path key. The field
     * next to it shows the class label; both are cleared for non-leaf nodes.
     */
    protected JTextField jtextf_select_path = new JTextField();
    protected JLabel jlabel_4 = new JLabel();
    protected JTextField jtextf_select_type = new JTextField();
    protected JScrollPane jscrollp_1 = new JScrollPane();
    /**
     * Every node is an ObjectTreeNode whose user object is an ObjectTableModel. That model's label
     * is the text shown in the tree, and its type code is the one from SRV_CLASS_IMG or
     * DB_CLASS_IMG.
     */
    protected JTree jtree_1 = new JTree();
    /**
     * Banner titled "Connected Servers" that shows the source and target server names; it ends up
     * in the North area of the content pane.
     */
    protected JPanel jpanel_1 = new JPanel();
    protected JLabel jlabel_2 = new JLabel();
    protected JLabel jlabel_3 = new JLabel();
    protected JTextField jtextf_1 = new JTextField();
    protected JTextField jtextf_2 = new JTextField();
    /**
     * Button strip for Migrate, Back, Quit and Help; it ends up in the South area of the content
     * pane.
     */
    protected JPanel jpanel_2 = new JPanel();
    protected JButton jcb_go = new JButton();
    protected JButton jcb_back = new JButton();
    protected JButton jcb_quit = new JButton();
    protected JButton jcb_help = new JButton();
	/**
	 * Maps a node label to the JPanel that draws that row, and is filled only through
	 * setRowRenderer. jtree_1_mouseClicked looks a node's panel up by label to find which child
	 * component, such as a check box, lies under the click.
	 */
	private Hashtable _rowRenderers = null;
	static final String[] DEFAULT_COLUMN_NAME = {"", "", ""};
	static final int[] DEFAULT_COLUMN_TYPE = {-1, -1, -1};
	static final String[] COLUMN_NAME1 = {"Name", "Status", "Select"};
	/**
	 * Each column-type array runs parallel to its column-name array. An Integer entry is the index
	 * of the value in a repository row list, and a Boolean entry is the check box's starting
	 * value, copied as is. For COLUMN_TYPE1, Name comes from row[0], Status from row[1], and
	 * Select starts false.
	 */
	static final Object[] COLUMN_TYPE1 = 
	{
		new Integer(0), 
		new Integer(1), 
		new Boolean(false)
	};
	static final String[] COLUMN_NAME2 = {"Owner", "Name", "Status", "Select"};
	/**
	 * Owner is read from row[2], Name from row[0] and Status from row[1]. A repository row [n1, 3,
	 * o1] therefore becomes Owner o1, Name n1, Status 3, Select false.
	 */
	static final Object[] COLUMN_TYPE2 = 
	{
		new Integer(2), 
		new Integer(0), 
		new Integer(1), 
		new Boolean(false)
	};
	static final String[] COLUMN_NAME3 = {"Owner", "Table", "Name", "Status", "Select"};
	/**
	 * Owner from row[2], Table from row[4], Name from row[0] and Status from row[1]. The trigger
	 * and referential-constraint classes use this layout, and NextTask reads their columns 0 to 2
	 * by position.
	 */
	static final Object[] COLUMN_TYPE3 = 
	{
		new Integer(2), 
		new Integer(4), 
		new Integer(0), 
		new Integer(1), 
		new Boolean(false)
	};
	/**
	 * NextTask reads table rows at fixed offsets from the right end. With these 7 columns,
	 * columnCount-4 = 3 is Create Status, columnCount-3 = 4 its check box, columnCount-2 = 5
	 * Migrate Status and columnCount-1 = 6 its check box. Moving a column here changes which
	 * tasks are created.
	 */
	static final String[] COLUMN_NAME4 = {"Owner", "Name", "Size(KB)", "Create Status", "Select", "Migrate Status", "Select"};
	/**
	 * For a table row, Create Status comes from row[1], Size from row[6] and Migrate Status from
	 * row[4]. Both check boxes start false.
	 */
	static final Object[] COLUMN_TYPE4 = 
	{
		new Integer(2), 
		new Integer(0), 
		new Integer(6), 
		new Integer(1), 
		new Boolean(false), 
		new Integer(4), 
		new Boolean(false)
	};
	static final String[] COLUMN_NAME5 = {"Owner", "Table", "Name", "Size(KB)", "Status", "Select"};
	/**
	 * Index rows: Owner row[2], Table row[4], Name row[0], Size row[5], Status row[1]. Size sits
	 * between Name and Status, so the status is at columnCount - 2 = 4.
	 */
	static final Object[] COLUMN_TYPE5 = 
	{
		new Integer(2), 
		new Integer(4), 
		new Integer(0), 
		new Integer(5), 
		new Integer(1), 
		new Boolean(false)
	};
	/**
	 * Each entry is {type code, tree label, icon file, column names, column types}. The first
	 * entry's code "SVR" and label are compared in several handlers through SRV_CLASS_IMG[0]. The
	 * "Database" entry gets one child node per migration path in populateJTree.
	 */
	static final Object[][] SRV_CLASS_IMG = 
	{
		{"SVR", "Server Data", "login.gif", COLUMN_NAME1, COLUMN_TYPE1}
		, 
		{"", "Database", "database.gif", COLUMN_NAME1, COLUMN_NAME1}
	};
	/**
	 * One leaf per entry is created under each path node, in this order, and NextTask visits the
	 * leaves in the same order. Entry 0 ("DB", database info) is referred to as DB_CLASS_IMG[0]
	 * across the form, so reordering the rows changes which class those checks match.
	 */
	static final Object[][] DB_CLASS_IMG = 
	{
		{"DB", "Database Data", "database.gif", COLUMN_NAME1, COLUMN_TYPE1}
		, 
		{"D", "Default", "default.gif", COLUMN_NAME2, COLUMN_TYPE2}, 
		{"R", "Rule", "rule.gif", COLUMN_NAME2, COLUMN_TYPE2}, 
		{"UDD", "User Defined Type", "udt.gif", COLUMN_NAME2, COLUMN_TYPE2}, 
		{"U", "Table", "table.gif", COLUMN_NAME4, COLUMN_TYPE4}, 
		{"I", "Index", "index.gif", COLUMN_NAME5, COLUMN_TYPE5}, 
		{"RI", "Referential Constraints", "cconst.gif", COLUMN_NAME3, COLUMN_TYPE3}, 
		{"V", "View", "view.gif", COLUMN_NAME2, COLUMN_TYPE2}, 
		{"P", "Stored Procedure", "storedprocedure.gif", COLUMN_NAME2, COLUMN_TYPE2}
		, 
		{"TR", "Trigger", "trigger.gif", COLUMN_NAME3, COLUMN_TYPE3}
	};
	
	// Converts dialog units to pixels based on the form's font metrics.
	public Rectangle DURectangle(int x, int y, int width, int height)
	{
		String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
		FontMetrics fontmetrics = getFontMetrics(getFont());
		// One horizontal unit is a quarter of the average letter width, and one vertical unit is
		// an eighth of the font height. The average comes from an int division, so it is
		// truncated. A 364-pixel string over 52 letters gives 7, and x = 20 becomes round(20 * 7 /
		// 4) = 35. A 16-pixel height gives halfHeight = 8, so y = 12 becomes 24. Without font
		// metrics both factors are 0 and every rectangle has zero size.
		double charWidth = fontmetrics != null ? fontmetrics.stringWidth(alphabet) / alphabet.length() : 0.0D;
		double halfHeight = fontmetrics != null ? (double)fontmetrics.getHeight() / 2D : 0.0D;
		return new Rectangle((int)Math.round(x * charWidth / 4D), (int)Math.round(y * halfHeight / 4D), (int)Math.round(width * charWidth / 4D), (int)Math.round(height * halfHeight / 4D));
	}
	
	/**
	 * Places a component from dialog units. Children are shifted by the container insets so that
	 * dialog coordinate 0 starts inside the border; the frame itself is instead made taller by the
	 * bottom inset. The result is never smaller than the component's minimum size: a 35-pixel
	 * width with a 60-pixel minimum becomes 60.
	 */
	public void DUPositionComponent(Component component, int x, int y, int width, int height, Insets insets)
	{
		Rectangle rectangle = DURectangle(x, y, width, height);
		// Null insets skip both the shift and the height adjustment, so the rectangle is used as
		// converted.
		if((component != this) && (insets != null))
		{
			rectangle.x += insets.left;
			rectangle.y += insets.top;
		}
		if((component == this) && (insets != null) && (insets.bottom > 0))
			rectangle.height += insets.bottom;
		// Raising to the minimum size also keeps a component visible when DURectangle returns zero
		// sizes because no font metrics are available.
		Dimension dimension = component.getMinimumSize();
		if(rectangle.width < dimension.width)
			rectangle.width = dimension.width;
		if(rectangle.height < dimension.height)
			rectangle.height = dimension.height;
		component.setBounds(rectangle);
	}
	
	/**
	 * Only destroy() reads this flag, so it must be set before the window is closed to have any
	 * effect.
	 */
	public void setMainForm(boolean mainForm)
	{
		__mainForm = mainForm;
	}
	
	public boolean isMainForm()
	{
		return __mainForm;
	}
	
	/**
	 * Builds and styles every component in a fixed order. Each component's styling sits in its own
	 * try block that only prints the stack trace, so one failing setter does not stop the rest of
	 * the form. The objectCreated hooks called along the way fill the table model, the tree and
	 * the server names, so Global.Session and the server fields must be ready before create().
	 */
	private boolean createTheForm()
		throws Exception
	{
		// Never set to false in this method, so the result is true unless an exception escapes.
		boolean created = true;
		setTitle("SybMigrate : Object Selection");
		setResizable(true);
		Container container = getContentPane();
		Font font = new Font("Dialog", 0, 12);
		setFont(font);
		// Makes the frame displayable before the font metrics and sizes used by
		// DUPositionComponent are read.
		addNotify();
		setJMenuBar(jmenubar_1);
		Insets insets = null;
		try
		{
			jpopup_1_selectObject.setText("Select highlighted objects");
			jpopup_1_selectObject.setVerticalAlignment(SwingConstants.CENTER);
			jpopup_1_selectObject.setHorizontalAlignment(SwingConstants.LEADING);
			jpopup_1_selectObject.setVerticalTextPosition(SwingConstants.CENTER);
			jpopup_1_selectObject.setHorizontalTextPosition(SwingConstants.TRAILING);
			jpopup_1_selectObject.setFocusPainted(false);
			jpopup_1_selectObject.setMargin(new Insets(2, 2, 2, 2));
			jpopup_1_selectObject.setOpaque(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		jpopup_1.add(jpopup_1_selectObject);
		try
		{
			jpopup_1_unSelectObject.setText("Unselect highlighted objects");
			jpopup_1_unSelectObject.setVerticalAlignment(SwingConstants.CENTER);
			jpopup_1_unSelectObject.setHorizontalAlignment(SwingConstants.LEADING);
			jpopup_1_unSelectObject.setVerticalTextPosition(SwingConstants.CENTER);
			jpopup_1_unSelectObject.setHorizontalTextPosition(SwingConstants.TRAILING);
			jpopup_1_unSelectObject.setFocusPainted(false);
			jpopup_1_unSelectObject.setMargin(new Insets(2, 2, 2, 2));
			jpopup_1_unSelectObject.setOpaque(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		jpopup_1.add(jpopup_1_unSelectObject);
		try
		{
			jpopup_1_setStatus.setText("Set highlighted objects status to 'Success'");
			jpopup_1_setStatus.setVerticalAlignment(SwingConstants.CENTER);
			jpopup_1_setStatus.setHorizontalAlignment(SwingConstants.LEADING);
			jpopup_1_setStatus.setVerticalTextPosition(SwingConstants.CENTER);
			jpopup_1_setStatus.setHorizontalTextPosition(SwingConstants.TRAILING);
			jpopup_1_setStatus.setFocusPainted(false);
			jpopup_1_setStatus.setMargin(new Insets(2, 2, 2, 2));
			jpopup_1_setStatus.setOpaque(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		jpopup_1.add(jpopup_1_setStatus);
		try
		{
			jpopup_1_resetStatus.setText("Reset highlighted objects status to 'Initial'");
			jpopup_1_resetStatus.setVerticalAlignment(SwingConstants.CENTER);
			jpopup_1_resetStatus.setHorizontalAlignment(SwingConstants.LEADING);
			jpopup_1_resetStatus.setVerticalTextPosition(SwingConstants.CENTER);
			jpopup_1_resetStatus.setHorizontalTextPosition(SwingConstants.TRAILING);
			jpopup_1_resetStatus.setFocusPainted(false);
			jpopup_1_resetStatus.setMargin(new Insets(2, 2, 2, 2));
			jpopup_1_resetStatus.setOpaque(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		jpopup_1.add(jpopup_1_resetStatus);
		try
		{
			jpopup_2_selectCreateTable.setText("Select 'Create Table Schema'");
			jpopup_2_selectCreateTable.setVerticalAlignment(SwingConstants.CENTER);
			jpopup_2_selectCreateTable.setHorizontalAlignment(SwingConstants.LEADING);
			jpopup_2_selectCreateTable.setVerticalTextPosition(SwingConstants.CENTER);
			jpopup_2_selectCreateTable.setHorizontalTextPosition(SwingConstants.TRAILING);
			jpopup_2_selectCreateTable.setFocusPainted(false);
			jpopup_2_selectCreateTable.setMargin(new Insets(2, 2, 2, 2));
			jpopup_2_selectCreateTable.setOpaque(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		jpopup_2.add(jpopup_2_selectCreateTable);
		try
		{
			jpopup_2_selectMigrateTable.setText("Select 'Migrate Table Data'");
			jpopup_2_selectMigrateTable.setVerticalAlignment(SwingConstants.CENTER);
			jpopup_2_selectMigrateTable.setHorizontalAlignment(SwingConstants.LEADING);
			jpopup_2_selectMigrateTable.setVerticalTextPosition(SwingConstants.CENTER);
			jpopup_2_selectMigrateTable.setHorizontalTextPosition(SwingConstants.TRAILING);
			jpopup_2_selectMigrateTable.setFocusPainted(false);
			jpopup_2_selectMigrateTable.setMargin(new Insets(2, 2, 2, 2));
			jpopup_2_selectMigrateTable.setOpaque(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		jpopup_2.add(jpopup_2_selectMigrateTable);
		try
		{
			jpopup_2_unSelectCreateTable.setText("Unselect 'Create Table Schema'");
			jpopup_2_unSelectCreateTable.setVerticalAlignment(SwingConstants.CENTER);
			jpopup_2_unSelectCreateTable.setHorizontalAlignment(SwingConstants.LEADING);
			jpopup_2_unSelectCreateTable.setVerticalTextPosition(SwingConstants.CENTER);
			jpopup_2_unSelectCreateTable.setHorizontalTextPosition(SwingConstants.TRAILING);
			jpopup_2_unSelectCreateTable.setFocusPainted(false);
			jpopup_2_unSelectCreateTable.setMargin(new Insets(2, 2, 2, 2));
			jpopup_2_unSelectCreateTable.setOpaque(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		jpopup_2.add(jpopup_2_unSelectCreateTable);
		try
		{
			jpopup_2_unSelectMigrateTable.setText("Unselect 'Migrate Table Data'");
			jpopup_2_unSelectMigrateTable.setVerticalAlignment(SwingConstants.CENTER);
			jpopup_2_unSelectMigrateTable.setHorizontalAlignment(SwingConstants.LEADING);
			jpopup_2_unSelectMigrateTable.setVerticalTextPosition(SwingConstants.CENTER);
			jpopup_2_unSelectMigrateTable.setHorizontalTextPosition(SwingConstants.TRAILING);
			jpopup_2_unSelectMigrateTable.setFocusPainted(false);
			jpopup_2_unSelectMigrateTable.setMargin(new Insets(2, 2, 2, 2));
			jpopup_2_unSelectMigrateTable.setOpaque(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		jpopup_2.add(jpopup_2_unSelectMigrateTable);
		try
		{
			jpopup_2_setCreateTableStatus.setText("Set 'Create Table Schema' status to 'Success'");
			jpopup_2_setCreateTableStatus.setVerticalAlignment(SwingConstants.CENTER);
			jpopup_2_setCreateTableStatus.setHorizontalAlignment(SwingConstants.LEADING);
			jpopup_2_setCreateTableStatus.setVerticalTextPosition(SwingConstants.CENTER);
			jpopup_2_setCreateTableStatus.setHorizontalTextPosition(SwingConstants.TRAILING);
			jpopup_2_setCreateTableStatus.setFocusPainted(false);
			jpopup_2_setCreateTableStatus.setMargin(new Insets(2, 2, 2, 2));
			jpopup_2_setCreateTableStatus.setOpaque(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		jpopup_2.add(jpopup_2_setCreateTableStatus);
		try
		{
			jpopup_2_setMigrateTableStatus.setText("Set 'Migrate Table Data' status to 'Success'");
			jpopup_2_setMigrateTableStatus.setVerticalAlignment(SwingConstants.CENTER);
			jpopup_2_setMigrateTableStatus.setHorizontalAlignment(SwingConstants.LEADING);
			jpopup_2_setMigrateTableStatus.setVerticalTextPosition(SwingConstants.CENTER);
			jpopup_2_setMigrateTableStatus.setHorizontalTextPosition(SwingConstants.TRAILING);
			jpopup_2_setMigrateTableStatus.setFocusPainted(false);
			jpopup_2_setMigrateTableStatus.setMargin(new Insets(2, 2, 2, 2));
			jpopup_2_setMigrateTableStatus.setOpaque(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		jpopup_2.add(jpopup_2_setMigrateTableStatus);
		try
		{
			jpopup_2_resetCreateTableStatus.setText("Reset 'Create Table Schema' status to 'Initial'");
			jpopup_2_resetCreateTableStatus.setVerticalAlignment(SwingConstants.CENTER);
			jpopup_2_resetCreateTableStatus.setHorizontalAlignment(SwingConstants.LEADING);
			jpopup_2_resetCreateTableStatus.setVerticalTextPosition(SwingConstants.CENTER);
			jpopup_2_resetCreateTableStatus.setHorizontalTextPosition(SwingConstants.TRAILING);
			jpopup_2_resetCreateTableStatus.setFocusPainted(false);
			jpopup_2_resetCreateTableStatus.setMargin(new Insets(2, 2, 2, 2));
			jpopup_2_resetCreateTableStatus.setOpaque(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		jpopup_2.add(jpopup_2_resetCreateTableStatus);
		try
		{
			jpopup_2_resetMigrateTableStatus.setText("Reset 'Migrate Table Data' status to 'Initial'");
			jpopup_2_resetMigrateTableStatus.setVerticalAlignment(SwingConstants.CENTER);
			jpopup_2_resetMigrateTableStatus.setHorizontalAlignment(SwingConstants.LEADING);
			jpopup_2_resetMigrateTableStatus.setVerticalTextPosition(SwingConstants.CENTER);
			jpopup_2_resetMigrateTableStatus.setHorizontalTextPosition(SwingConstants.TRAILING);
			jpopup_2_resetMigrateTableStatus.setFocusPainted(false);
			jpopup_2_resetMigrateTableStatus.setMargin(new Insets(2, 2, 2, 2));
			jpopup_2_resetMigrateTableStatus.setOpaque(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		jpopup_2.add(jpopup_2_resetMigrateTableStatus);
		// A copy of the content pane insets. It offsets each top-level child and adds its bottom
		// inset to the frame's height in the first DUPositionComponent call.
		insets = (Insets)container.getInsets().clone();
		container.setBackground(new Color(204, 204, 204));
		container.setForeground(Color.black);
		// This content layout is temporary. ObjectSelectForm_objectCreated, run by create() next,
		// replaces it with a BorderLayout and a split pane and takes the split sizes from the
		// bounds set here.
		ResizePercentLayout contentLayout = new ResizePercentLayout();
		container.setLayout(contentLayout);
		Font tablePanelFont = null;
		Insets tablePanelInsets = null;
		ResizePercentLayout tablePanelLayout = new ResizePercentLayout();
		jpanel_3.setLayout(tablePanelLayout);
		container.add(jpanel_3);
		Font tableFont = null;
		Insets tableScrollInsets = null;
		jpanel_3.add(jscrollp_2);
		jscrollp_2.getViewport().add(jtable_1);
		jpanel_3.add(jcb_refresh);
		jpanel_3.add(jlabel_1);
		jpanel_3.add(jtextf_select_path);
		jpanel_3.add(jlabel_4);
		jpanel_3.add(jtextf_select_type);
		container.add(jscrollp_1);
		jscrollp_1.getViewport().add(jtree_1);
		ResizePercentLayout serverPanelLayout = new ResizePercentLayout();
		jpanel_1.setLayout(serverPanelLayout);
		container.add(jpanel_1);
		Font treeFont = null;
		Insets treeScrollInsets = null;
		jpanel_1.add(jlabel_2);
		jpanel_1.add(jlabel_3);
		jpanel_1.add(jtextf_1);
		jpanel_1.add(jtextf_2);
		ResizePercentLayout buttonPanelLayout = new ResizePercentLayout();
		jpanel_2.setLayout(buttonPanelLayout);
		container.add(jpanel_2);
		Font panelFont = null;
		Insets serverPanelInsets = null;
		Insets buttonPanelInsets = null;
		jpanel_2.add(jcb_go);
		jpanel_2.add(jcb_back);
		jpanel_2.add(jcb_quit);
		jpanel_2.add(jcb_help);
		// Sets the frame size from dialog units; the x and y values are later replaced by
		// setCenter. With an average letter width of 7 pixels, the width 494 becomes round(494 * 7
		// / 4) = 865 pixels.
		DUPositionComponent(this, -196, 127, 494, 288, insets);
		addWindowListener(this);
		try
		{
			jmenubar_1.setOpaque(true);
			jmenubar_1.setFont(new Font("Dialog", Font.BOLD, 12));
			jmenubar_1.setBackground(new Color(204, 204, 204));
			jmenubar_1.setForeground(Color.black);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		try
		{
			jpopup_1_selectObject.addActionListener(this);
			jpopup_1_unSelectObject.addActionListener(this);
			jpopup_1_setStatus.addActionListener(this);
			jpopup_1_resetStatus.addActionListener(this);
			jpopup_1.setOpaque(true);
			jpopup_1.setFont(font);
			jpopup_1.setBackground(new Color(204, 204, 204));
			jpopup_1.setForeground(Color.black);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		try
		{
			jpopup_2_selectCreateTable.addActionListener(this);
			jpopup_2_selectMigrateTable.addActionListener(this);
			jpopup_2_unSelectCreateTable.addActionListener(this);
			jpopup_2_unSelectMigrateTable.addActionListener(this);
			jpopup_2_setCreateTableStatus.addActionListener(this);
			jpopup_2_setMigrateTableStatus.addActionListener(this);
			jpopup_2_resetCreateTableStatus.addActionListener(this);
			jpopup_2_resetMigrateTableStatus.addActionListener(this);
			jpopup_2.setOpaque(true);
			jpopup_2.setFont(font);
			jpopup_2.setBackground(new Color(204, 204, 204));
			jpopup_2.setForeground(Color.black);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		tablePanelFont = font;
		try
		{
			// The panel starts 6 dialog units right of the tree pane's right edge (5 + 160 = 165).
			// ObjectSelectForm_objectCreated turns that gap into the split pane divider width.
			DUPositionComponent(jpanel_3, 171, 28, 315, 221, insets);
			jpanel_3.setOpaque(true);
			jpanel_3.setFont(tablePanelFont);
			jpanel_3.setBackground(new Color(204, 204, 204));
			jpanel_3.setForeground(Color.black);
			jpanel_3.setEnabled(true);
			jpanel_3.setVisible(true);
			tablePanelInsets = jpanel_3.getInsets();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		tableFont = tablePanelFont;
		try
		{
			DUPositionComponent(jscrollp_2, 0, 24, 315, 173, tablePanelInsets);
			// 20 and 30 are the JScrollPane constants for showing the vertical and horizontal
			// scroll bars only as needed.
			jscrollp_2.setVerticalScrollBarPolicy(20);
			jscrollp_2.setHorizontalScrollBarPolicy(30);
			jscrollp_2.setBorder(null);
			jscrollp_2.setOpaque(false);
			jscrollp_2.setFont(tableFont);
			jscrollp_2.setBackground(new Color(204, 204, 204));
			jscrollp_2.setForeground(Color.black);
			jscrollp_2.setEnabled(true);
			jscrollp_2.setVisible(true);
			tableScrollInsets = jscrollp_2.getInsets();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		try
		{
			jtable_1.addMouseListener(this);
			DUPositionComponent(jtable_1, 5, 5, 304, 163, tableScrollInsets);
			// 4 is JTable.AUTO_RESIZE_ALL_COLUMNS. The 2 set below is multiple-interval selection,
			// which lets the popup actions work on several highlighted rows at once.
			jtable_1.setAutoResizeMode(4);
			jtable_1.setBorder(null);
			jtable_1.setOpaque(true);
			jtable_1.setFont(tableFont);
			jtable_1.setBackground(Color.white);
			jtable_1.setForeground(Color.black);
			jtable_1.setEnabled(true);
			jtable_1.setVisible(true);
			jtable_1.setSelectionMode(2);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		// Installs an empty sorter model with the COLUMN_NAME1 headers, so the table has columns
		// before any tree node is clicked.
		jtable_1_objectCreated(new EventData(jtable_1));
		try
		{
			jcb_refresh.addActionListener(this);
			DUPositionComponent(jcb_refresh, 5, 202, 48, 15, tablePanelInsets);
			jcb_refresh.setHorizontalAlignment(SwingConstants.CENTER);
			jcb_refresh.setText("Refresh");
			jcb_refresh.setVerticalAlignment(SwingConstants.CENTER);
			jcb_refresh.setHorizontalAlignment(SwingConstants.CENTER);
			jcb_refresh.setVerticalTextPosition(SwingConstants.CENTER);
			jcb_refresh.setHorizontalTextPosition(SwingConstants.TRAILING);
			jcb_refresh.setMnemonic('R');
			jcb_refresh.setMargin(new Insets(2, 2, 2, 2));
			jcb_refresh.setOpaque(true);
			jcb_refresh.setFont(new Font("Dialog", Font.BOLD, 12));
			jcb_refresh.setBackground(new Color(204, 204, 204));
			jcb_refresh.setForeground(Color.black);
			// Kept disabled here; jtree_1_mouseClicked enables it when a leaf is chosen.
			jcb_refresh.setEnabled(false);
			jcb_refresh.setVisible(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		try
		{
			DUPositionComponent(jlabel_1, 7, 4, 27, 13, tablePanelInsets);
			jlabel_1.setText("Path :");
			jlabel_1.setVerticalAlignment(SwingConstants.CENTER);
			jlabel_1.setHorizontalAlignment(SwingConstants.LEADING);
			jlabel_1.setVerticalTextPosition(SwingConstants.CENTER);
			jlabel_1.setHorizontalTextPosition(SwingConstants.TRAILING);
			jlabel_1.setOpaque(false);
			jlabel_1.setFont(new Font("Dialog", Font.BOLD, 12));
			jlabel_1.setBackground(new Color(204, 204, 204));
			jlabel_1.setForeground(new Color(102, 102, 153));
			jlabel_1.setEnabled(true);
			jlabel_1.setVisible(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		try
		{
			DUPositionComponent(jtextf_select_path, 32, 5, 112, 12, tablePanelInsets);
			// 2 is SwingConstants.LEFT; the field is read-only and shows the path key of the
			// chosen leaf.
			jtextf_select_path.setHorizontalAlignment(2);
			jtextf_select_path.setEditable(false);
			jtextf_select_path.setOpaque(true);
			jtextf_select_path.setFont(tablePanelFont);
			jtextf_select_path.setBackground(Color.white);
			jtextf_select_path.setForeground(Color.black);
			jtextf_select_path.setEnabled(true);
			jtextf_select_path.setVisible(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		try
		{
			DUPositionComponent(jlabel_4, 165, 4, 27, 13, tablePanelInsets);
			jlabel_4.setText("Type :");
			jlabel_4.setVerticalAlignment(SwingConstants.CENTER);
			jlabel_4.setHorizontalAlignment(SwingConstants.LEADING);
			jlabel_4.setVerticalTextPosition(SwingConstants.CENTER);
			jlabel_4.setHorizontalTextPosition(SwingConstants.TRAILING);
			jlabel_4.setOpaque(false);
			jlabel_4.setFont(new Font("Dialog", Font.BOLD, 12));
			jlabel_4.setBackground(new Color(204, 204, 204));
			jlabel_4.setForeground(new Color(102, 102, 153));
			jlabel_4.setEnabled(true);
			jlabel_4.setVisible(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		try
		{
			DUPositionComponent(jtextf_select_type, 192, 5, 112, 12, tablePanelInsets);
			jtextf_select_type.setHorizontalAlignment(2);
			jtextf_select_type.setEditable(false);
			jtextf_select_type.setOpaque(true);
			jtextf_select_type.setFont(tablePanelFont);
			jtextf_select_type.setBackground(Color.white);
			jtextf_select_type.setForeground(Color.black);
			jtextf_select_type.setEnabled(true);
			jtextf_select_type.setVisible(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		treeFont = font;
		try
		{
			DUPositionComponent(jscrollp_1, 5, 29, 160, 221, insets);
			jscrollp_1.setVerticalScrollBarPolicy(20);
			jscrollp_1.setHorizontalScrollBarPolicy(30);
			jscrollp_1.setOpaque(false);
			jscrollp_1.setFont(treeFont);
			jscrollp_1.setBackground(new Color(204, 204, 204));
			jscrollp_1.setForeground(Color.black);
			jscrollp_1.setEnabled(true);
			jscrollp_1.setVisible(true);
			treeScrollInsets = jscrollp_1.getInsets();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		try
		{
			jtree_1.addMouseListener(this);
			DUPositionComponent(jtree_1, 5, 5, 149, 211, treeScrollInsets);
			jtree_1.setShowsRootHandles(false);
			// A row height of 0 makes the tree ask its cell renderer for each row's height, so the
			// check-box rows drawn by CheckBoxTreeCellRenderer set their own height.
			jtree_1.setRowHeight(0);
			jtree_1.setOpaque(true);
			jtree_1.setFont(treeFont);
			jtree_1.setBackground(Color.white);
			jtree_1.setForeground(Color.black);
			jtree_1.setEnabled(true);
			jtree_1.setVisible(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		// The tree is built here, during construction, from Global.Session and the global server
		// names, so those must be set before create() is called.
		jtree_1_objectCreated(new EventData(jtree_1));
		panelFont = font;
		try
		{
			DUPositionComponent(jpanel_1, 5, -1, 480, 29, insets);
			jpanel_1.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.black, Color.white), "Connected Servers", TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.PLAIN, 10), Color.blue));
			jpanel_1.setOpaque(true);
			jpanel_1.setFont(panelFont);
			jpanel_1.setBackground(new Color(204, 204, 204));
			jpanel_1.setForeground(Color.black);
			jpanel_1.setEnabled(true);
			jpanel_1.setVisible(true);
			serverPanelInsets = jpanel_1.getInsets();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		try
		{
			DUPositionComponent(jlabel_2, 7, 0, 53, 12, serverPanelInsets);
			jlabel_2.setText("Source ASE:");
			jlabel_2.setVerticalAlignment(SwingConstants.CENTER);
			jlabel_2.setHorizontalAlignment(SwingConstants.LEADING);
			jlabel_2.setVerticalTextPosition(SwingConstants.CENTER);
			jlabel_2.setHorizontalTextPosition(SwingConstants.TRAILING);
			jlabel_2.setOpaque(false);
			jlabel_2.setFont(new Font("Dialog", Font.BOLD, 12));
			jlabel_2.setBackground(new Color(204, 204, 204));
			jlabel_2.setForeground(new Color(102, 102, 153));
			jlabel_2.setEnabled(true);
			jlabel_2.setVisible(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		try
		{
			DUPositionComponent(jlabel_3, 299, 0, 53, 12, serverPanelInsets);
			jlabel_3.setText("Target ASE:");
			jlabel_3.setVerticalAlignment(SwingConstants.CENTER);
			jlabel_3.setHorizontalAlignment(SwingConstants.LEADING);
			jlabel_3.setVerticalTextPosition(SwingConstants.CENTER);
			jlabel_3.setHorizontalTextPosition(SwingConstants.TRAILING);
			jlabel_3.setOpaque(false);
			jlabel_3.setFont(new Font("Dialog", Font.BOLD, 12));
			jlabel_3.setBackground(new Color(204, 204, 204));
			jlabel_3.setForeground(new Color(102, 102, 153));
			jlabel_3.setEnabled(true);
			jlabel_3.setVisible(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		try
		{
			DUPositionComponent(jtextf_1, 65, 0, 112, 12, serverPanelInsets);
			jtextf_1.setHorizontalAlignment(2);
			// The placeholder text is overwritten right after by jtextf_1_objectCreated with
			// Global.SrcSrvNetName; the target field below is handled the same way.
			jtextf_1.setText("SYBASE_2K");
			jtextf_1.setEditable(false);
			jtextf_1.setOpaque(true);
			jtextf_1.setFont(panelFont);
			jtextf_1.setBackground(Color.white);
			jtextf_1.setForeground(Color.black);
			jtextf_1.setEnabled(true);
			jtextf_1.setVisible(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		jtextf_1_objectCreated(new EventData(jtextf_1));
		try
		{
			DUPositionComponent(jtextf_2, 357, 0, 112, 12, serverPanelInsets);
			jtextf_2.setHorizontalAlignment(2);
			jtextf_2.setText("SYBASE_8K");
			jtextf_2.setEditable(false);
			jtextf_2.setOpaque(true);
			jtextf_2.setFont(panelFont);
			jtextf_2.setBackground(Color.white);
			jtextf_2.setForeground(Color.black);
			jtextf_2.setEnabled(true);
			jtextf_2.setVisible(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		jtextf_2_objectCreated(new EventData(jtextf_2));
		panelFont = font;
		try
		{
			DUPositionComponent(jpanel_2, 5, 249, 480, 24, insets);
			jpanel_2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jpanel_2.setOpaque(true);
			jpanel_2.setFont(panelFont);
			jpanel_2.setBackground(new Color(204, 204, 204));
			jpanel_2.setForeground(Color.black);
			jpanel_2.setEnabled(true);
			jpanel_2.setVisible(true);
			buttonPanelInsets = jpanel_2.getInsets();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		try
		{
			jcb_go.addActionListener(this);
			DUPositionComponent(jcb_go, 373, 5, 48, 14, buttonPanelInsets);
			jcb_go.setHorizontalAlignment(SwingConstants.CENTER);
			jcb_go.setText("Migrate");
			jcb_go.setVerticalAlignment(SwingConstants.CENTER);
			jcb_go.setHorizontalAlignment(SwingConstants.CENTER);
			jcb_go.setVerticalTextPosition(SwingConstants.CENTER);
			jcb_go.setHorizontalTextPosition(SwingConstants.TRAILING);
			jcb_go.setMnemonic('M');
			jcb_go.setMargin(new Insets(2, 2, 2, 2));
			jcb_go.setOpaque(true);
			jcb_go.setFont(new Font("Dialog", Font.BOLD, 12));
			jcb_go.setBackground(new Color(204, 204, 204));
			jcb_go.setForeground(Color.black);
			jcb_go.setEnabled(true);
			jcb_go.setVisible(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		jcb_go_objectCreated(new EventData(jcb_go));
		try
		{
			jcb_back.addActionListener(this);
			DUPositionComponent(jcb_back, 277, 5, 40, 14, buttonPanelInsets);
			jcb_back.setHorizontalAlignment(SwingConstants.CENTER);
			jcb_back.setText("Back");
			jcb_back.setVerticalAlignment(SwingConstants.CENTER);
			jcb_back.setHorizontalAlignment(SwingConstants.CENTER);
			jcb_back.setVerticalTextPosition(SwingConstants.CENTER);
			jcb_back.setHorizontalTextPosition(SwingConstants.TRAILING);
			jcb_back.setMnemonic('B');
			jcb_back.setMargin(new Insets(2, 2, 2, 2));
			jcb_back.setOpaque(true);
			jcb_back.setFont(new Font("Dialog", Font.BOLD, 12));
			jcb_back.setBackground(new Color(204, 204, 204));
			jcb_back.setForeground(Color.black);
			jcb_back.setEnabled(true);
			jcb_back.setVisible(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		try
		{
			jcb_quit.addActionListener(this);
			DUPositionComponent(jcb_quit, 53, 5, 40, 14, buttonPanelInsets);
			jcb_quit.setHorizontalAlignment(SwingConstants.CENTER);
			jcb_quit.setText("Quit");
			jcb_quit.setVerticalAlignment(SwingConstants.CENTER);
			jcb_quit.setHorizontalAlignment(SwingConstants.CENTER);
			jcb_quit.setVerticalTextPosition(SwingConstants.CENTER);
			jcb_quit.setHorizontalTextPosition(SwingConstants.TRAILING);
			jcb_quit.setMnemonic('Q');
			jcb_quit.setMargin(new Insets(2, 2, 2, 2));
			jcb_quit.setOpaque(true);
			jcb_quit.setFont(new Font("Dialog", Font.BOLD, 12));
			jcb_quit.setBackground(new Color(204, 204, 204));
			jcb_quit.setForeground(Color.black);
			jcb_quit.setEnabled(true);
			jcb_quit.setVisible(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		try
		{
			jcb_help.addActionListener(this);
			DUPositionComponent(jcb_help, 160, 5, 40, 14, buttonPanelInsets);
			jcb_help.setHorizontalAlignment(SwingConstants.CENTER);
			jcb_help.setText("Help");
			jcb_help.setVerticalAlignment(SwingConstants.CENTER);
			jcb_help.setHorizontalAlignment(SwingConstants.CENTER);
			jcb_help.setVerticalTextPosition(SwingConstants.CENTER);
			jcb_help.setHorizontalTextPosition(SwingConstants.TRAILING);
			jcb_help.setMnemonic('H');
			jcb_help.setMargin(new Insets(2, 2, 2, 2));
			jcb_help.setOpaque(true);
			jcb_help.setFont(new Font("Dialog", Font.BOLD, 12));
			jcb_help.setBackground(new Color(204, 204, 204));
			jcb_help.setForeground(Color.black);
			jcb_help.setEnabled(true);
			jcb_help.setVisible(true);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		// The rectangles are the ResizePercentLayout settings for each child. Within the table
		// panel, the scroll pane gets 100 for width and height, and the path and type fields split
		// the width at 50 each.
		contentLayout.setResizePercent(jpanel_3, new Rectangle(0, 0, 0, 0));
		tablePanelLayout.setResizePercent(jscrollp_2, new Rectangle(0, 0, 100, 100));
		tablePanelLayout.setResizePercent(jcb_refresh, new Rectangle(5, 100, 0, 0));
		tablePanelLayout.setResizePercent(jlabel_1, new Rectangle(0, 0, 0, 0));
		tablePanelLayout.setResizePercent(jtextf_select_path, new Rectangle(0, 0, 50, 0));
		tablePanelLayout.setResizePercent(jlabel_4, new Rectangle(50, 0, 0, 0));
		tablePanelLayout.setResizePercent(jtextf_select_type, new Rectangle(50, 0, 50, 0));
		contentLayout.setResizePercent(jscrollp_1, new Rectangle(0, 0, 0, 0));
		contentLayout.setResizePercent(jpanel_1, new Rectangle(0, 0, 0, 0));
		serverPanelLayout.setResizePercent(jlabel_2, new Rectangle(0, 0, 0, 0));
		serverPanelLayout.setResizePercent(jlabel_3, new Rectangle(50, 0, 0, 0));
		serverPanelLayout.setResizePercent(jtextf_1, new Rectangle(0, 0, 50, 0));
		serverPanelLayout.setResizePercent(jtextf_2, new Rectangle(50, 0, 50, 0));
		contentLayout.setResizePercent(jpanel_2, new Rectangle(0, 0, 0, 0));
		// The buttons get x settings of 100, 66, 33 and 0 (Migrate, Back, Help, Quit), so each
		// moves by a different share as the strip widens.
		buttonPanelLayout.setResizePercent(jcb_go, new Rectangle(100, 0, 0, 0));
		buttonPanelLayout.setResizePercent(jcb_back, new Rectangle(66, 0, 0, 0));
		buttonPanelLayout.setResizePercent(jcb_quit, new Rectangle(0, 0, 0, 0));
		buttonPanelLayout.setResizePercent(jcb_help, new Rectangle(33, 0, 0, 0));
		setResizable(true);
		return created;
	}
	
	/**
	 * Runs createTheForm, then the form-level hook, which sets the title, rebuilds the layout,
	 * shows the frame and centres it. Exceptions from createTheForm propagate to the caller. The
	 * short-circuit on true always calls createTheForm, and the result is its return value.
	 */
	public boolean create()
		throws Exception
	{
		boolean created = true;
		created = created && createTheForm();
		ObjectSelectForm_objectCreated(new EventData(this));
		setVisible(true);
		return created;
	}
	
	/**
	 * A JFrame is always a Window, so the dispose branch is the one taken. For the main form, the
	 * process then runs garbage collection and finalization and exits with code 0, so the return
	 * is reached only for other forms.
	 */
	public synchronized boolean destroy()
	{
		if(this instanceof Window)
			((Window)this).dispose();
		else
			removeNotify();
		if(isMainForm())
		{
			System.gc();
			System.runFinalization();
			System.exit(0);
		}
		return true;
	}
	
	/**
	 * Wraps an old-style AWT Event in the library's AWTEvent and sends it to JFrame's event
	 * processing; it always reports the event as not handled.
	 */
	private boolean defaultHandleEvent(Event event)
	{
		defaultProcessEvent(new AWTEvent(event));
		return false;
	}
	
	/**
	 * Calls JFrame's processEvent directly, so the override of processEvent below keeps standard
	 * behaviour.
	 */
	private void defaultProcessEvent(java.awt.AWTEvent awtevent)
	{
		super.processEvent(awtevent);
	}
	
	public void windowClosed(WindowEvent windowevent)
	{
	}
	
	public void windowOpened(WindowEvent windowevent)
	{
	}
	
	/**
	 * Only close requests for this frame reach ObjectSelectForm_windowClosing, which hides and
	 * destroys it. The other window callbacks are left empty.
	 */
	public void windowClosing(WindowEvent windowevent)
	{
		if(windowevent.getSource() == this)
			ObjectSelectForm_windowClosing(windowevent);
		else
			unhandledEvent("java.awt.event.WindowListener", "windowClosing", windowevent);
	}
	
	public void windowIconified(WindowEvent windowevent)
	{
	}
	
	public void windowActivated(WindowEvent windowevent)
	{
	}
	
	public void windowDeiconified(WindowEvent windowevent)
	{
	}
	
	public void windowDeactivated(WindowEvent windowevent)
	{
	}
	
	/**
	 * Dispatches by the identity of the source component. Every component registered with
	 * addActionListener(this) in createTheForm has a branch here, and any other source goes to
	 * unhandledEvent, whose body is empty.
	 */
	public void actionPerformed(ActionEvent actionevent)
	{
		Object source = actionevent.getSource();
		if(source == jpopup_1_selectObject)
			jpopup_1_selectObject_actionPerformed(actionevent);
		else
		if(source == jpopup_1_unSelectObject)
			jpopup_1_unSelectObject_actionPerformed(actionevent);
		else
		if(source == jpopup_1_setStatus)
			jpopup_1_setStatus_actionPerformed(actionevent);
		else
		if(source == jpopup_1_resetStatus)
			jpopup_1_resetStatus_actionPerformed(actionevent);
		else
		if(source == jpopup_2_selectCreateTable)
			jpopup_2_selectCreateTable_actionPerformed(actionevent);
		else
		if(source == jpopup_2_selectMigrateTable)
			jpopup_2_selectMigrateTable_actionPerformed(actionevent);
		else
		if(source == jpopup_2_unSelectCreateTable)
			jpopup_2_unSelectCreateTable_actionPerformed(actionevent);
		else
		if(source == jpopup_2_unSelectMigrateTable)
			jpopup_2_unSelectMigrateTable_actionPerformed(actionevent);
		else
		if(source == jpopup_2_setCreateTableStatus)
			jpopup_2_setCreateTableStatus_actionPerformed(actionevent);
		else
		if(source == jpopup_2_setMigrateTableStatus)
			jpopup_2_setMigrateTableStatus_actionPerformed(actionevent);
		else
		if(source == jpopup_2_resetCreateTableStatus)
			jpopup_2_resetCreateTableStatus_actionPerformed(actionevent);
		else
		if(source == jpopup_2_resetMigrateTableStatus)
			jpopup_2_resetMigrateTableStatus_actionPerformed(actionevent);
		else
		if(source == jcb_refresh)
			jcb_refresh_actionPerformed(actionevent);
		else
		if(source == jcb_go)
			jcb_go_actionPerformed(actionevent);
		else
		if(source == jcb_back)
			jcb_back_actionPerformed(actionevent);
		else
		if(source == jcb_quit)
			jcb_quit_actionPerformed(actionevent);
		else
		if(source == jcb_help)
			jcb_help_actionPerformed(actionevent);
		else
			unhandledEvent("java.awt.event.ActionListener", "actionPerformed", actionevent);
	}
	
	public void mouseExited(MouseEvent mouseevent)
	{
	}
	
	/**
	 * The table and the tree both register this listener, and only full clicks are acted on; the
	 * press, release, enter and exit callbacks do nothing.
	 */
	public void mouseClicked(MouseEvent mouseevent)
	{
		Object source = mouseevent.getSource();
		if(source == jtable_1)
			jtable_1_mouseClicked(mouseevent);
		else
		if(source == jtree_1)
			jtree_1_mouseClicked(mouseevent);
		else
			unhandledEvent("java.awt.event.MouseListener", "mouseClicked", mouseevent);
	}
	
	public void mouseEntered(MouseEvent mouseevent)
	{
	}
	
	public void mousePressed(MouseEvent mouseevent)
	{
	}
	
	public void mouseReleased(MouseEvent mouseevent)
	{
	}
	
	/**
	 * The glass pane installed here is what setWaitState shows while a background task runs. The
	 * renderer map is created before create(), so setRowRenderer can be called as soon as the tree
	 * renderer exists.
	 */
	public ObjectSelectForm()
	{
		setGlassPane(new GlassComponent());
		_rowRenderers = new Hashtable();
	}
	
	public void processEvent(java.awt.AWTEvent awtevent)
	{
		defaultProcessEvent(awtevent);
	}
	
	/**
	 * Catch-all for events whose source matches no branch; the empty body drops them.
	 */
	private void unhandledEvent(String listenerName, String methodName, Object event)
	{
	}
	
	/**
	 * Builds the whole tree in one pass: a root labelled with both servers, one child per
	 * SRV_CLASS_IMG entry, one node per migration path under "Database", and one leaf per
	 * DB_CLASS_IMG entry under each path. With two paths, "Database" gets two path nodes with 10
	 * leaves each. The tables start empty; rows are loaded only when a leaf is clicked.
	 */
	private void populateJTree()
	{
		MigrationPath migrationPaths[] = Global.Session.getPaths();
		// The root label is "source (login) --- target (login)". Sources src and tgt, both with
		// login u1, give "src (u1) --- tgt (u1)".
		String rootLabel = (new StringBuffer(String.valueOf(String.valueOf(Global.SrcSrvNetName)))).append(" (").append(Global.SrcSrvLogin).append(") --- ").append(Global.TgtSrvNetName).append(" (").append(Global.TgtSrvLogin).append(")").toString();
		ObjectTreeNode rootNode = new ObjectTreeNode(new ObjectTableModel(rootLabel, "", COLUMN_NAME1), "adapserver.gif");
		for(int serverClass = 0; serverClass < SRV_CLASS_IMG.length; serverClass++)
		{
			String columnNames[] = (String[])SRV_CLASS_IMG[serverClass][3];
			ObjectTreeNode classNode = new ObjectTreeNode(new ObjectTableModel(SRV_CLASS_IMG[serverClass][1].toString(),SRV_CLASS_IMG[serverClass][0].toString(), columnNames),SRV_CLASS_IMG[serverClass][2].toString());
			// The server-data node starts unticked, while every database class leaf starts ticked.
			if(SRV_CLASS_IMG[serverClass][0].toString().equals("SVR"))
				classNode.setSelected(false);
			rootNode.add(classNode);
			// Only the "Database" node gets children, and only when the session has at least one
			// path; with no paths it stays a leaf.
			if(SRV_CLASS_IMG[serverClass][1].toString().equals("Database") && migrationPaths != null && migrationPaths.length > 0)
			{
				ObjectTreeNode pathParent = classNode;
				for(int pathIndex = 0; pathIndex < migrationPaths.length; pathIndex++)
				{
					// The path node's label is the key that Global.Session.getPath later takes to
					// find the MigrationPath again, in setStatus, the tree click, RefreshTask and
					// NextTask. The label must therefore stay exactly this key.
					String pathKey = MigrationSession.getPathKey(migrationPaths[pathIndex].getSrcDb(), migrationPaths[pathIndex].getTgtDb());
					ObjectTreeNode pathNode = new ObjectTreeNode(new ObjectTableModel(pathKey, "", COLUMN_NAME1));
					pathParent.add(pathNode);
					ObjectTreeNode leafParent = pathNode;
					for(int dbClass = 0; dbClass < DB_CLASS_IMG.length; dbClass++)
					{
						String dbColumnNames[] = (String[])DB_CLASS_IMG[dbClass][3];
						ObjectTreeNode classLeaf = new ObjectTreeNode(new ObjectTableModel(DB_CLASS_IMG[dbClass][1].toString(),DB_CLASS_IMG[dbClass][0].toString(), dbColumnNames),DB_CLASS_IMG[dbClass][2].toString());
						classLeaf.setSelected(true);
						if(DB_CLASS_IMG[dbClass][0].toString().equals("DB"))
						{
							// The database-info leaf stays ticked only when getMigrateServerInfo()
							// returns 1; the handlers that tick this class check the same value.
							int migrateServerInfo = Global.Session.getMigrateServerInfo();
							if(migrateServerInfo != 1)
								classLeaf.setSelected(false);
						}
						leafParent.add(classLeaf);
					}

				}

			}
		}

		DefaultTreeModel defaulttreemodel = new DefaultTreeModel(rootNode);
		jtree_1.setModel(defaulttreemodel);
		// Single selection matches the handlers, which all read only getSelectionPath().
		jtree_1.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		jtree_1.putClientProperty("JTree.lineStyle", "Angled");
		jtree_1.setCellRenderer(new CheckBoxTreeCellRenderer(this));
		jtree_1.expandRow(3);
	}
	
	protected void setCenter()
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = getSize();
		// Integer halving centres the frame: a 1280-pixel screen and an 865-pixel frame give x =
		// 640 - 432 = 208.
		setLocation(screenSize.width / 2 - frameSize.width / 2, screenSize.height / 2 - frameSize.height / 2);
	}
	
	/**
	 * Runs on a SetStatusTask thread. Writes status to the repository for each highlighted row
	 * and mirrors it into the table. Does nothing unless a leaf node is selected. A null type
	 * means the class of the table shown. "U" and "DAT" select the Create Status and Migrate
	 * Status columns of a table row.
	 */
	final void setStatus(String type, int status)
		throws MigrationException
	{

		// With no tree selection there is no class or path to write to, so nothing happens.
		TreePath treepath = jtree_1.getSelectionPath();
		if(treepath == null)
			return;
		ObjectTreeNode objecttreenode = (ObjectTreeNode)treepath.getLastPathComponent();
		TableSorter tablesorter = (TableSorter)jtable_1.getModel();
		ObjectTableModel objecttablemodel = (ObjectTableModel)tablesorter.getModel();
		if(objecttreenode.isLeaf())
		{
			// A leaf's parent is its path node, whose label is the key for Global.Session.getPath.
			ObjectTreeNode pathNode = (ObjectTreeNode)treepath.getParentPath().getLastPathComponent();
			String pathKey = ((ObjectTableModel)pathNode.getUserObject()).toString();
			MigrationPath migrationpath = Global.Session.getPath(pathKey);
			int selectedRows[] = jtable_1.getSelectedRows();
			String taskType = type != null ? type : objecttablemodel.getType();
			String columnNames[] = objecttablemodel.getColumnNames();
			// Rows from getSelectedRows are indexes into the sorter model the table holds, so they
			// are read and written through tablesorter, not the wrapped model.
			for(int i = 0; i < selectedRows.length; i++)
			{
				String owner = null;
				String table = null;
				String name = null;
				int statusColumn = 0;
				int createStatusColumn = 0;
				int migrateStatusColumn = 0;
				// Columns are found by header name. Values a class lacks stay null: table rows
				// have no "Table" column, so table is null for them. A class without "Status"
				// leaves statusColumn at 0.
				for(int column = 0; column < columnNames.length; column++)
					if(columnNames[column].equals("Owner"))
						owner = (String)tablesorter.getValueAt(selectedRows[i], column);
					else
					if(columnNames[column].equals("Table"))
						table = (String)tablesorter.getValueAt(selectedRows[i], column);
					else
					if(columnNames[column].equals("Name"))
						name = (String)tablesorter.getValueAt(selectedRows[i], column);
					else
					if(columnNames[column].equals("Status"))
						statusColumn = column;
					else
					if(columnNames[column].equals("Create Status"))
						createStatusColumn = column;
					else
					if(columnNames[column].equals("Migrate Status"))
						migrateStatusColumn = column;

				// For the Table class (COLUMN_NAME4), "U" picks Create Status at column 3 and
				// "DAT" picks Migrate Status at column 5. Each check box is the next column, 4 or
				// 6.
				if(taskType.equals("U"))
					statusColumn = createStatusColumn;
				else
				if(taskType.equals("DAT"))
					statusColumn = migrateStatusColumn;
				// A status cell of 100, which the loaders store when the repository value is null,
				// is skipped. The server and database-info classes are never written.
				if(((Integer)tablesorter.getValueAt(selectedRows[i], statusColumn)).intValue() != 100 && !taskType.equals(SRV_CLASS_IMG[0][0]) && !taskType.equals(DB_CLASS_IMG[0][0]))
				{
					// The repository is written before the table. If the write throws, the loop
					// stops; rows already handled keep their new status, and SetStatusTask reports
					// the error.
					migrationpath.updateMigrationTaskStatus(taskType, owner, table, name, status);
					tablesorter.setValueAt(new Integer(status), selectedRows[i], statusColumn);
					// The check box after the status column is editable only when the new status
					// passes validateStatusForMode. Otherwise it is locked and cleared, so no row
					// stays ticked with a status that can't be selected.
					if(MigrationPath.validateStatusForMode(status, null))
						tablesorter.setCellEditable(selectedRows[i], statusColumn + 1, true);
					else
					{
						tablesorter.setCellEditable(selectedRows[i], statusColumn + 1, false);
						tablesorter.setValueAt(new Boolean(false), selectedRows[i], statusColumn + 1);
					}
				}
			}

		}
	}
	
	/**
	 * Ticks (select true) or unticks check boxes for the class shown, then sets the tree node's
	 * check mark to whether any box in the table is ticked. Ticking skips rows whose status is not
	 * selectable in the current mode, while unticking clears every targeted row. Only highlighted
	 * rows are touched, except for the database-info class, where every row is.
	 */
	private void selectObjects(String type, boolean select)
	{
		TableSorter tablesorter = (TableSorter)jtable_1.getModel();
		ObjectTableModel objecttablemodel = (ObjectTableModel)tablesorter.getModel();
		int selectedRows[] = jtable_1.getSelectedRows();
		int columnCount = tablesorter.getColumnCount();
		int rowCount = tablesorter.getRowCount();
		// Server data can't be ticked here; the user only gets a message.
		if(type.equals(SRV_CLASS_IMG[0][0]))
			PopUpDialog.OK(0, Global.Msg.getMsg("MSG_SVR_DATA_BY_SA"));
		else
		if(type.equals(DB_CLASS_IMG[0][0]))
		{
			// Database info ignores the highlighted rows and ticks or unticks every row. Ticking
			// still skips rows whose status does not pass validateStatusForMode.
			for(int row = 0; row < rowCount; row++)
				if(select)
				{
					// Database info uses COLUMN_NAME1, so columnCount - 2 is Status and columnCount - 1
					// the check box.
					if(MigrationPath.validateStatusForMode((Integer)tablesorter.getValueAt(row, columnCount - 2), null))
						tablesorter.setValueAt(new Boolean(true), row, columnCount - 1);
				} else
				{
					tablesorter.setValueAt(new Boolean(false), row, columnCount - 1);
				}

		} else
		{
			String columnNames[] = objecttablemodel.getColumnNames();
			// Check-box columns are recognised by a Boolean in row 0, and each check box's status
			// is the column just to its left.
			for(int column = 0; column < columnCount; column++)
				if(tablesorter.getValueAt(0, column) instanceof Boolean)
					if(type.equals("DAT") || type.equals("U"))
					{
						// Only touch the check box column that belongs to the requested table action
						if((!columnNames[column - 1].equals("Create Status") || !type.equals("U")) && (!columnNames[column - 1].equals("Migrate Status") || !type.equals("DAT")))
							continue;
						for(int i = 0; i < selectedRows.length; i++)
							if(select)
							{
								if(MigrationPath.validateStatusForMode((Integer)tablesorter.getValueAt(selectedRows[i], column - 1), null))
									tablesorter.setValueAt(new Boolean(true), selectedRows[i], column);
							} else
							{
								tablesorter.setValueAt(new Boolean(false), selectedRows[i], column);
							}

					} else
					{
						// Classes other than "U"/"DAT" act on every Boolean column. For the
						// single-check-box layouts that is just the last column.
						for(int i = 0; i < selectedRows.length; i++)
							if(select)
							{
								if(MigrationPath.validateStatusForMode((Integer)tablesorter.getValueAt(selectedRows[i], column - 1), null))
									tablesorter.setValueAt(new Boolean(true), selectedRows[i], column);
							} else
							{
								tablesorter.setValueAt(new Boolean(false), selectedRows[i], column);
							}

					}

		}
		// Recomputes the node's mark: the first ticked cell found in any Boolean column sets it
		// and returns, calling nodeChanged itself because the trailing call is skipped. Three
		// rows, all unticked, leave the node unmarked.
		TreePath treepath = jtree_1.getSelectionPath();
		ObjectTreeNode objecttreenode = (ObjectTreeNode)treepath.getLastPathComponent();
		// An empty table always leaves the node unmarked.
		if(rowCount > 0)
		{
columns:
			for(int column = 0; column < columnCount; column++)
				if(tablesorter.getValueAt(0, column) instanceof Boolean)
				{
					int row = 0;
					do
					{
						if(row >= rowCount)
							continue columns;
						Boolean ticked = (Boolean)tablesorter.getValueAt(row, column);
						if(ticked.booleanValue())
						{
							objecttreenode.setSelected(true);
							((DefaultTreeModel)jtree_1.getModel()).nodeChanged(objecttreenode);
							return;
						}
						row++;
					} while(true);
				}

			objecttreenode.setSelected(false);
		} else
		{
			objecttreenode.setSelected(false);
		}
		((DefaultTreeModel)jtree_1.getModel()).nodeChanged(objecttreenode);
	}
	
	/**
	 * Each background action calls this with true before starting its task, and the task calls it
	 * with false on its normal and caught-error exits. The glass pane is shown for the same span.
	 */
	final void setWaitState(boolean waiting)
	{
		if(waiting)
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			getGlassPane().setVisible(true);
		} else
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			getGlassPane().setVisible(false);
		}
	}
	
	/**
	 * Keys are node labels, so leaves with the same label under different paths, such as "Table",
	 * share one entry, and the last panel stored wins. Removing before putting gives the same
	 * result as a plain put.
	 */
	public void setRowRenderer(String nodeLabel, JPanel jpanel)
	{
		if(_rowRenderers.containsKey(nodeLabel))
		{
			_rowRenderers.remove(nodeLabel);
			_rowRenderers.put(nodeLabel, jpanel);
		} else
		{
			_rowRenderers.put(nodeLabel, jpanel);
		}
	}
	
	/**
	 * Chooses the title from Global.Mode: 2 gives the migrate title, anything else the validate
	 * title. It then rebuilds the content pane as server banner North, tree/table split pane
	 * Center and buttons South, and shows and centres the frame. The return value is not used by
	 * create().
	 */
	private boolean ObjectSelectForm_objectCreated(EventData eventdata)
	{
		if(Global.Mode == 2)
			setTitle("SybMigration : Migrate Object Selection");
		else
			setTitle("SybMigration : Validate Object Selection");
		// The split pane takes over the tree pane and the table panel; the sizes set by
		// DUPositionComponent become their preferred sizes.
		JSplitPane jsplitpane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, jscrollp_1, jpanel_3);
		Dimension treeSize = jscrollp_1.getSize();
		// The divider can shrink the tree to half its built size and the table panel to a fifth of
		// its width. A 280-pixel tree pane gets a 140-pixel minimum width.
		jscrollp_1.setMinimumSize(new Dimension(treeSize.width / 2, treeSize.height / 2));
		jscrollp_1.setPreferredSize(treeSize);
		Dimension panelSize = jpanel_3.getSize();
		jpanel_3.setMinimumSize(new Dimension(panelSize.width / 5, panelSize.height / 2));
		jpanel_3.setPreferredSize(panelSize);
		Rectangle treeBounds = jscrollp_1.getBounds();
		Rectangle panelBounds = jpanel_3.getBounds();
		// The divider starts at the tree's right edge, and its width is the gap to the panel. With
		// a 7-pixel letter width, the tree ends at 9 + 280 = 289 and the panel starts at round(171
		// * 7 / 4) = 299, so the divider is 10 pixels wide.
		jsplitpane.setDividerLocation(treeBounds.x + treeBounds.width);
		jsplitpane.setDividerSize(panelBounds.x - (treeBounds.x + treeBounds.width));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("North", jpanel_1);
		getContentPane().add("Center", jsplitpane);
		getContentPane().add("South", jpanel_2);
		setVisible(true);
		setCenter();
		return false;
	}
	
	private boolean ObjectSelectForm_windowClosing(WindowEvent windowevent)
	{
		setVisible(false);
		destroy();
		return false;
	}
	
	/**
	 * Database info may be ticked only when getMigrateServerInfo() returns 1; otherwise a message
	 * is shown and nothing changes.
	 */
	private void jpopup_1_selectObject_actionPerformed(ActionEvent actionevent)
	{
		TableSorter tablesorter = (TableSorter)jtable_1.getModel();
		ObjectTableModel objecttablemodel = (ObjectTableModel)tablesorter.getModel();
		int migrateServerInfo = Global.Session.getMigrateServerInfo();
		String type = objecttablemodel.getType();
		if(type.equals("DB") && migrateServerInfo != 1)
			PopUpDialog.OK(0, Global.Msg.getMsg("MSG_MIGRATE_DBINFO_NOT_ALLOW"));
		else
			selectObjects(type, true);
	}
	
	private void jpopup_1_unSelectObject_actionPerformed(ActionEvent actionevent)
	{
		TableSorter tablesorter = (TableSorter)jtable_1.getModel();
		ObjectTableModel objecttablemodel = (ObjectTableModel)tablesorter.getModel();
		selectObjects(objecttablemodel.getType(), false);
	}
	
	/**
	 * 2 is the status the menu text calls 'Success'. The server and database-info classes are
	 * skipped silently, and the repository write runs on a SetStatusTask thread.
	 */
	private void jpopup_1_setStatus_actionPerformed(ActionEvent actionevent)
	{
		TableSorter tablesorter = (TableSorter)jtable_1.getModel();
		ObjectTableModel objecttablemodel = (ObjectTableModel)tablesorter.getModel();
		String type = objecttablemodel.getType();
		if(!type.equals(SRV_CLASS_IMG[0][0]) && !type.equals(DB_CLASS_IMG[0][0]))
		{
			setWaitState(true);
			(new SetStatusTask(this, type, 2)).start();
		}
	}
	
	/**
	 * 0 is the status the menu text calls 'Initial'; the same classes are skipped as for the set
	 * action.
	 */
	private void jpopup_1_resetStatus_actionPerformed(ActionEvent actionevent)
	{
		TableSorter tablesorter = (TableSorter)jtable_1.getModel();
		ObjectTableModel objecttablemodel = (ObjectTableModel)tablesorter.getModel();
		String type = objecttablemodel.getType();
		if(!type.equals(SRV_CLASS_IMG[0][0]) && !type.equals(DB_CLASS_IMG[0][0]))
		{
			setWaitState(true);
			(new SetStatusTask(this, type, 0)).start();
		}
	}
	
	/**
	 * The jpopup_2 handlers check no class because that popup is shown only for the "Table" class.
	 * They pass "U" for the create-schema check box and "DAT" for the migrate-data one.
	 */
	private void jpopup_2_selectCreateTable_actionPerformed(ActionEvent actionevent)
	{
		selectObjects("U", true);
	}
	
	private void jpopup_2_selectMigrateTable_actionPerformed(ActionEvent actionevent)
	{
		selectObjects("DAT", true);
	}
	
	private void jpopup_2_unSelectCreateTable_actionPerformed(ActionEvent actionevent)
	{
		selectObjects("U", false);
	}
	
	private void jpopup_2_unSelectMigrateTable_actionPerformed(ActionEvent actionevent)
	{
		selectObjects("DAT", false);
	}
	
	/**
	 * Writes status 2 to the create-schema status of the highlighted table rows on a background
	 * thread; the three handlers below differ only in type and status.
	 */
	private void jpopup_2_setCreateTableStatus_actionPerformed(ActionEvent actionevent)
	{
		setWaitState(true);
		(new SetStatusTask(this, "U", 2)).start();
	}
	
	private void jpopup_2_setMigrateTableStatus_actionPerformed(ActionEvent actionevent)
	{
		setWaitState(true);
		(new SetStatusTask(this, "DAT", 2)).start();
	}
	
	private void jpopup_2_resetCreateTableStatus_actionPerformed(ActionEvent actionevent)
	{
		setWaitState(true);
		(new SetStatusTask(this, "U", 0)).start();
	}
	
	private void jpopup_2_resetMigrateTableStatus_actionPerformed(ActionEvent actionevent)
	{
		setWaitState(true);
		(new SetStatusTask(this, "DAT", 0)).start();
	}
	
	/**
	 * A right click opens a popup. A left click on a server-data or database-info check box asks
	 * one question for the whole table. A left click on any other class only recomputes the tree
	 * node's mark from the check boxes after the table has toggled the cell.
	 */
	private void jtable_1_mouseClicked(MouseEvent mouseevent)
	{
		TreePath treepath = jtree_1.getSelectionPath();
		ObjectTreeNode objecttreenode = (ObjectTreeNode)treepath.getLastPathComponent();
		TableSorter tablesorter = (TableSorter)jtable_1.getModel();
		ObjectTableModel objecttablemodel = (ObjectTableModel)tablesorter.getModel();
		// The popup needs highlighted rows and a class label. Server data gets no popup, and the
		// "Table" class gets the two-action menu.
		if(SwingUtilities.isRightMouseButton(mouseevent))
		{
			int selectedRows[] = jtable_1.getSelectedRows();
			if(selectedRows == null || selectedRows.length == 0)
				return;
			String classLabel = objecttablemodel.toString();
			if(classLabel == null || classLabel.length() == 0)
				return;
			if(classLabel.equals("Server Data"))
				return;
			if(classLabel.equals("Table"))
				jpopup_2.show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
			else
				jpopup_1.show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
		} else
		{
			// Row and column counts come from the wrapped model, so the scans below read it
			// directly, not through the sorter.
			int rowCount = objecttablemodel.getRowCount();
			int columnCount = objecttablemodel.getColumnCount();
			// For these two classes, a click on a Boolean cell applies to every row of the table,
			// not just the clicked one.
			if(objecttablemodel.toString().equals(SRV_CLASS_IMG[0][1]) || objecttablemodel.toString().equals(DB_CLASS_IMG[0][1]))
			{
				Point point = new Point(mouseevent.getX(), mouseevent.getY());
				int clickedRow = jtable_1.rowAtPoint(point);
				int clickedColumn = jtable_1.columnAtPoint(point);
				String questionKey = null;
				if(objecttablemodel.getValueAt(clickedRow, clickedColumn) instanceof Boolean)
					if(objecttablemodel.toString().equals(DB_CLASS_IMG[0][1]))
					{
						int migrateServerInfo = Global.Session.getMigrateServerInfo();
						if(migrateServerInfo != 1)
						{
							PopUpDialog.OK(0, Global.Msg.getMsg("MSG_MIGRATE_DBINFO_NOT_ALLOW"));
							return;
						}
						// noneSelectable stays true when no row has a selectable status. Then no
						// question is asked and nothing changes.
						boolean noneSelectable = true;
						for(int row = 0; row < rowCount; row++)
						{
							if(!MigrationPath.validateStatusForMode((Integer)objecttablemodel.getValueAt(row, clickedColumn - 1), null))
								continue;
							noneSelectable = false;
							break;
						}

						// Global.Mode 2 asks the migrate question and Mode 3 the validate
						// question.
						if(!noneSelectable)
						{
							if(Global.Mode == 2)
								questionKey = "QST_MIGRATE_DB_DATA";
							else
							if(Global.Mode == 3)
								questionKey = "QST_VALIDATE_DB_DATA";
							// Yes ticks every selectable row and marks the node; No unticks them
							// and clears the mark. Rows whose status isn't selectable are left as
							// they were either way.
							if(PopUpDialog.YesNo(Global.Msg.getMsg(questionKey)))
							{
								for(int row = 0; row < rowCount; row++)
									if(MigrationPath.validateStatusForMode((Integer)objecttablemodel.getValueAt(row, clickedColumn - 1), null))
										objecttablemodel.setValueAt(new Boolean(true), row, clickedColumn);

								objecttreenode.setSelected(true);
							} else
							{
								for(int row = 0; row < rowCount; row++)
									if(MigrationPath.validateStatusForMode((Integer)objecttablemodel.getValueAt(row, clickedColumn - 1), null))
										objecttablemodel.setValueAt(new Boolean(false), row, clickedColumn);

								objecttreenode.setSelected(false);
							}
						}
					} else
					if(objecttablemodel.toString().equals(SRV_CLASS_IMG[0][1]))
						PopUpDialog.OK(0, Global.Msg.getMsg("MSG_SVR_DATA_BY_SA"));
				((DefaultTreeModel)jtree_1.getModel()).nodeChanged(objecttreenode);
				return;
			} else
			if(rowCount > 0)
			{
columns:
				for(int column = 0; column < columnCount; column++)
				{
					if(!(objecttablemodel.getValueAt(0, column) instanceof Boolean))
						continue;
					int row = 0;
					do
					{
						if(row >= rowCount)
							continue columns;
						Boolean ticked = (Boolean)objecttablemodel.getValueAt(row, column);
						if(ticked.booleanValue())
						{
							objecttreenode.setSelected(true);
							((DefaultTreeModel)jtree_1.getModel()).nodeChanged(objecttreenode);
							return;
						}
						row++;
					} while(true);
				}

				objecttreenode.setSelected(false);
			} else
			{
				objecttreenode.setSelected(false);
			}
			((DefaultTreeModel)jtree_1.getModel()).nodeChanged(objecttreenode);
		}
	}
	
	/**
	 * Gives the empty table a sorter over a COLUMN_NAME1 model, so the handlers that cast the
	 * model to TableSorter find one from the start.
	 */
	private boolean jtable_1_objectCreated(EventData eventdata)
	{
		ObjectTableModel objecttablemodel = new ObjectTableModel("", "", COLUMN_NAME1);
		TableSorter tablesorter = new TableSorter(objecttablemodel);
		jtable_1.setModel(tablesorter);
		tablesorter.addMouseListenerToHeaderInTable(jtable_1);
		jtable_1.sizeColumnsToFit(4);
		return false;
	}
	
	/**
	 * RefreshTask reloads the selected leaf's rows from the repository in the background and
	 * replaces the node's stored model.
	 */
	private void jcb_refresh_actionPerformed(ActionEvent actionevent)
	{
		setWaitState(true);
		(new RefreshTask(this)).start();
	}
	
	/**
	 * First hit-tests the node's row panel for a check-box click and toggles the node's mark. It
	 * then shows the node's table: for the root and other non-leaf nodes the raw model without
	 * path details; for a leaf either its cached rows, rebuilt with editability and ticks, or a
	 * GetDataTask load.
	 */
	private void jtree_1_mouseClicked(MouseEvent mouseevent)
	{
		int x = mouseevent.getX();
		int y = mouseevent.getY();
		int treeRow = jtree_1.getRowForLocation(x, y);
		TreePath treepath = jtree_1.getPathForRow(treeRow);
		if(treepath == null)
			return;
		ObjectTreeNode objecttreenode = (ObjectTreeNode)treepath.getLastPathComponent();
		boolean selected = objecttreenode.isSelected();
		boolean checkBoxClicked = false;
		int migrateServerInfo = Global.Session.getMigrateServerInfo();
		Rectangle rowBounds = jtree_1.getPathBounds(treepath);
		// The click is made relative to the row's bounds so it can be compared with the bounds of
		// the components in the stored row panel. A click at x 120 on a row starting at 40 tests x
		// 80.
		int relativeX = x - rowBounds.x;
		int relativeY = y - rowBounds.y;
		ObjectTableModel objecttablemodel = (ObjectTableModel)objecttreenode.getUserObject();
		// Without a stored panel for this label, no check-box click can be detected, and only the
		// table display changes.
		JPanel rowrendererpanel = (JPanel)_rowRenderers.get(objecttreenode.toString());
		if(rowrendererpanel != null)
		{
			// Find the rendered component under the click to detect a check box toggle
			Component components[] = rowrendererpanel.getComponents();
			Component component = null;
			for(int i = 0; i < components.length; i++)
			{
				Component child = components[i];
				if(!child.getBounds().contains(relativeX, relativeY))
					continue;
				component = child;
				break;
			}

			// Only an enabled JCheckBox counts. Clicking the label or icon selects the node
			// without changing its mark.
			if(component != null && (component instanceof JCheckBox) && component.isEnabled())
			{
				checkBoxClicked = true;
				// Database info can't be marked unless getMigrateServerInfo() returns 1; the mark
				// is forced off and the user is told why.
				if(migrateServerInfo != 1 && objecttablemodel.getType().equals("DB"))
				{
					PopUpDialog.OK(0, Global.Msg.getMsg("MSG_MIGRATE_DBINFO_NOT_ALLOW"));
					selected = false;
				} else
				{
					selected = !objecttreenode.isSelected();
				}
				objecttreenode.setSelected(selected);
			}
		}
		// Only the root has no parent path; its table model is shown without a sorter and the
		// Refresh button is disabled.
		TreePath parentPath = treepath.getParentPath();
		if(parentPath == null)
		{
			jcb_refresh.setEnabled(false);
			jtextf_select_path.setText("");
			jtextf_select_type.setText("");
			jtable_1.setModel(objecttablemodel);
			jtable_1.sizeColumnsToFit(4);
			return;
		}
		String pathKey = ((ObjectTableModel)((ObjectTreeNode)parentPath.getLastPathComponent()).getUserObject()).toString();
		if(objecttreenode.isLeaf())
		{
			jtextf_select_path.setText(pathKey);
			jtextf_select_type.setText(objecttablemodel.toString());
			jcb_refresh.setEnabled(true);
			jtable_1.getTableHeader().setReorderingAllowed(false);
			// Rows already loaded are rebuilt here on the event thread. Otherwise they are fetched
			// by a GetDataTask, which does the same rebuild after loading.
			if(objecttablemodel.isContainData())
			{
				int rowCount = objecttablemodel.getRowCount();
				int columnCount = objecttablemodel.getColumnCount();
				TableSorter tablesorter = new TableSorter(objecttablemodel);
				jtable_1.setModel(tablesorter);
				boolean anySelectable = false;
				if(rowCount > 0)
				{
columns:
					for(int column = 0; column < columnCount; column++)
					{
						if(!(objecttablemodel.getValueAt(0, column) instanceof Boolean))
							continue;
						// The status column just left of each check box gets the coloured status
						// renderer. For the Table class, Boolean columns 4 and 6 put renderers on
						// columns 3 and 5.
						jtable_1.getColumnModel().getColumn(column - 1).setCellRenderer(new LabelTableCellRenderer());
						int row = 0;
						do
						{
							if(row >= rowCount)
								continue columns;
							// Database-info rows become editable only when getMigrateServerInfo()
							// returns 1, and any class's row only when its status passes
							// validateStatusForMode.
							if((!objecttablemodel.getType().equals("DB") || migrateServerInfo == 1) && MigrationPath.validateStatusForMode((Integer)objecttablemodel.getValueAt(row, column - 1), null))
							{
								anySelectable = true;
								tablesorter.setCellEditable(row, column, true);
								if(checkBoxClicked)
								{
									// The node's new mark is copied into the rows only after a
									// check-box click; a plain selection keeps the existing row
									// ticks.
									tablesorter.setValueAt(new Boolean(selected), row, column);
								}
							}
							row++;
						} while(true);
					}

				}
				tablesorter.addMouseListenerToHeaderInTable(jtable_1);
				jtable_1.sizeColumnsToFit(4);
				// A class with no selectable row can't stay marked, because NextTask would
				// otherwise treat the mark as a request for all objects.
				if(!anySelectable)
					objecttreenode.setSelected(false);
				((DefaultTreeModel)jtree_1.getModel()).nodeChanged(objecttreenode);
			} else
			{
				MigrationPath migrationPath = Global.Session.getPath(pathKey);
				// The path's MigrationPath is looked up from the parent label and handed to the
				// task, which loads the rows and clears the wait state.
				setWaitState(true);
				(new GetDataTask(this, objecttreenode, migrationPath)).start();
			}
		} else
		{
			jcb_refresh.setEnabled(false);
			jtextf_select_path.setText("");
			jtextf_select_type.setText("");
			jtable_1.setModel(objecttablemodel);
			jtable_1.sizeColumnsToFit(4);
			((DefaultTreeModel)jtree_1.getModel()).nodeChanged(objecttreenode);
		}
	}
	
	private boolean jtree_1_objectCreated(EventData eventdata)
	{
		populateJTree();
		return false;
	}
	
	/**
	 * Replaces the placeholder server name with the session's source server name; the target field
	 * below gets Global.TgtSrvNetName the same way.
	 */
	private boolean jtextf_1_objectCreated(EventData eventdata)
	{
		jtextf_1.setText(Global.SrcSrvNetName);
		return false;
	}
	
	private boolean jtextf_2_objectCreated(EventData eventdata)
	{
		jtextf_2.setText(Global.TgtSrvNetName);
		return false;
	}
	
	private void jcb_go_actionPerformed(ActionEvent actionevent)
	{
		setWaitState(true);
		(new NextTask(this)).start();
	}
	
	/**
	 * The button keeps its "Migrate" text unless Global.Mode is 3; any other mode value leaves the
	 * text unchanged.
	 */
	private boolean jcb_go_objectCreated(EventData eventdata)
	{
		if(Global.Mode == 2)
			jcb_go.setText("Migrate");
		else
		if(Global.Mode == 3)
			jcb_go.setText("Validate");
		return false;
	}
	
	/**
	 * Returns to the mode form if one exists, or else to the sign-in form. This form is only
	 * hidden, so its tree, marks and loaded rows remain if it is shown again.
	 */
	private void jcb_back_actionPerformed(ActionEvent actionevent)
	{
		if(Global.ModeForm != null)
			Global.ModeForm.setVisible(true);
		else
			Global.SignInForm.setVisible(true);
		setVisible(false);
	}
	
	/**
	 * Quits through SybMigrate.quit(0) only after the user confirms; otherwise nothing happens.
	 */
	private void jcb_quit_actionPerformed(ActionEvent actionevent)
	{
		if(PopUpDialog.YesNo(Global.Msg.getMsg("MSG_QUIT")))
			SybMigrate.quit(0);
	}
	
	private void jcb_help_actionPerformed(ActionEvent actionevent)
	{
		HelpForm.displayHelp("object_select.html");
	}
	
	/**
	 * Draws integer status cells as text from MigrationTask.getStatusDesc with a colour. Other
	 * values keep the default text from DefaultTableCellRenderer.
	 */
	class LabelTableCellRenderer extends DefaultTableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if(component instanceof JLabel)
			{
				JLabel jlabel = (JLabel)component;
				if(value instanceof Integer)
				{
					int status = ((Integer)value).intValue();
					jlabel.setText(MigrationTask.getStatusDesc(status));
					jlabel.setOpaque(true);
					// Negative statuses and 1 are red; 2, the value the 'Success' menu items
					// write, is blue; 3 is dark green (0, 128, 0). Anything else uses the
					// look-and-feel label colour.
					if(status < 0 || status == 1)
						jlabel.setForeground(Color.red);
					else
					if(status == 2)
						jlabel.setForeground(Color.blue);
					else
					if(status == 3)
						jlabel.setForeground(new Color(0, 128, 0));
					else
						jlabel.setForeground(UIManager.getColor("Label.foreground"));
				}
				return jlabel;
			} else
			{
				return component;
			}
		}
		
	}
	
	/**
	 * Loads one class leaf's rows off the event thread. It fetches repository rows by class code,
	 * maps them into cells with the class's column-type array, stores the new model as the node's
	 * user object, and then shows it with editability and ticks set from the node's mark. Errors
	 * are shown to the user and leave the node's model unchanged.
	 */
	static class GetDataTask extends MigrationToolThread
	{
		
		public void doWork()
		{
			// The mark is read before loading, so every selectable row is ticked to match the mark
			// the node had when it was clicked.
			boolean nodeSelected = node.isSelected();
			ObjectTableModel objecttablemodel = (ObjectTableModel)node.getUserObject();
			String classLabel = objecttablemodel.toString();
			String type = objecttablemodel.getType();
			String columnNames[] = objecttablemodel.getColumnNames();
			// Column types of the object class matching this node
			Object columnTypes[] = null;
			boolean found = false;
			// Database class codes are searched first, then server class codes; the matching
			// entry's index 4 supplies the column-type array.
			for(int i = 0; i < ObjectSelectForm.DB_CLASS_IMG.length; i++)
				if(ObjectSelectForm.DB_CLASS_IMG[i][0].equals(type))
				{
					columnTypes = (Object[])ObjectSelectForm.DB_CLASS_IMG[i][4];
					found = true;
					break;
				}

			if(!found)
			{
				for(int j = 0; j < ObjectSelectForm.SRV_CLASS_IMG.length; j++)
				{
					if(!ObjectSelectForm.SRV_CLASS_IMG[j][0].equals(type))
						continue;
					columnTypes = (Object[])ObjectSelectForm.SRV_CLASS_IMG[j][4];
					break;
				}

			}
			ArrayList rows = null;
			DefaultTableModel defaulttablemodel;
			try
			{
				// "SVR" loads the session's server-info tasks, "DB" the path's database-info
				// tasks, and any other code that path's objects of the class.
				if(type.equals("SVR"))
					rows = Global.Repository.getServerInfoTaskList(Global.Session);
				else
				if(type.equals("DB"))
					rows = Global.Repository.getDbInfoTaskList(migratePath);
				else
					rows = Global.Repository.getObjectList(migratePath, type, null);
			}
			catch(MigrationException error)
			{
				PopUpDialog.OK(2, error.toString());
				form.setWaitState(false);
				return;
			}
			catch(Exception error)
			{
				Utils.processException(error);
				form.setWaitState(false);
				return;
			}
			defaulttablemodel = objecttablemodel;
			int migrateServerInfo = Global.Session.getMigrateServerInfo();
			// An empty result keeps the node's existing model. The table then has no rows, so no
			// column is scanned and the node ends up unmarked.
			if(!rows.isEmpty())
			{
				Object cells[][] = new Object[rows.size()][columnTypes.length];
				for(int row = 0; row < rows.size(); row++)
				{
					ArrayList rowValues = (ArrayList)rows.get(row);
					for(int column = 0; column < columnTypes.length; column++)
						if(columnTypes[column] instanceof Integer)
						{
							// Each Integer type picks a position in the repository row, and a null
							// there becomes status 100. With COLUMN_TYPE2, the row [n1, null, o1]
							// gives Owner o1, Name n1, Status 100.
							Object value = rowValues.get(((Integer)columnTypes[column]).intValue());
							if(value == null)
								cells[row][column] = new Integer(100);
							else
								cells[row][column] = value;
						} else
						{
							cells[row][column] = columnTypes[column];
						}

				}

				// In the database-info layout, column 1 is Status and column 2 the check box. Rows
				// start ticked only when getMigrateServerInfo() returns 1 and the status is
				// selectable.
				if(type.equals("DB"))
				{
					for(int row = 0; row < cells.length; row++)
						if(migrateServerInfo != 1)
							cells[row][2] = new Boolean(false);
						else
						if(MigrationPath.validateStatusForMode((Integer)cells[row][1], null))
							cells[row][2] = new Boolean(true);

				}
				// Storing the filled model on the node is what later tree clicks, setStatus and
				// NextTask read, so rows are fetched again only by Refresh.
				defaulttablemodel = new ObjectTableModel(classLabel, type, cells, columnNames);
				node.setUserObject(defaulttablemodel);
			}
			TableSorter tablesorter = new TableSorter(defaulttablemodel);
			form.jtable_1.setModel(tablesorter);
			boolean anySelectable = false;
			int rowCount = defaulttablemodel.getRowCount();
			int columnCount = defaulttablemodel.getColumnCount();
			if(rowCount > 0)
			{
columns:
				for(int column = 0; column < columnCount; column++)
				{
					if(!(defaulttablemodel.getValueAt(0, column) instanceof Boolean))
						continue;
					// LabelTableCellRenderer is an inner class of the form, so it is created with
					// form.new from this static nested class.
					form.jtable_1.getColumnModel().getColumn(column - 1).setCellRenderer(form.new LabelTableCellRenderer());
					int row = 0;
					do
					{
						if(row >= rowCount)
							continue columns;
						if((!type.equals("DB") || migrateServerInfo == 1) && MigrationPath.validateStatusForMode((Integer)defaulttablemodel.getValueAt(row, column - 1), null))
						{
							anySelectable = true;
							tablesorter.setCellEditable(row, column, true);
							// Every selectable row takes the node's mark, so a class left ticked
							// in the tree opens with all its selectable objects ticked.
							tablesorter.setValueAt(new Boolean(nodeSelected), row, column);
						}
						row++;
					} while(true);
				}

			}
			tablesorter.addMouseListenerToHeaderInTable(form.jtable_1);
			form.jtable_1.sizeColumnsToFit(4);
			if(!anySelectable)
				node.setSelected(false);
			((DefaultTreeModel)form.jtree_1.getModel()).nodeChanged(node);
			form.setWaitState(false);
		}
		
		/**
		 * The form whose table and tree are updated, the path whose objects are loaded, and the
		 * tree node that receives the loaded model.
		 */
		final ObjectSelectForm form;
		MigrationPath migratePath;
		ObjectTreeNode node;
		GetDataTask(ObjectSelectForm objectselectform, ObjectTreeNode objecttreenode, MigrationPath migrationpath)
		{
			super("GET_OBJECTSTATUS", 1);
			form = objectselectform;
			node = objecttreenode;
			migratePath = migrationpath;
		}
	}
	
	/**
	 * Reloads the rows of the currently selected leaf the same way GetDataTask does. Every
	 * selectable check box is reset to the node's mark, so per-row ticks that differ from it are
	 * lost. With no selection or a non-leaf node, it only clears the wait state.
	 */
	static class RefreshTask extends MigrationToolThread
	{
		
		public void doWork()
		{
			TreePath treepath = form.jtree_1.getSelectionPath();
			if(treepath != null)
			{
				ObjectTreeNode objecttreenode = (ObjectTreeNode)treepath.getLastPathComponent();
				ObjectTableModel objecttablemodel = (ObjectTableModel)objecttreenode.getUserObject();
				if(objecttreenode.isLeaf())
				{
					// As in GetDataTask, the mark is taken before the reload and later copied into
					// each selectable row.
					boolean nodeSelected = objecttreenode.isSelected();
					ObjectTreeNode pathNode = (ObjectTreeNode)treepath.getParentPath().getLastPathComponent();
					String pathKey = ((ObjectTableModel)pathNode.getUserObject()).toString();
					MigrationPath migrationpath = Global.Session.getPath(pathKey);
					String classLabel = objecttablemodel.toString();
					String type = objecttablemodel.getType();
					String columnNames[] = objecttablemodel.getColumnNames();
					// Column types of the object class matching this node
					Object columnTypes[] = null;
					boolean found = false;
					for(int i = 0; i < ObjectSelectForm.DB_CLASS_IMG.length; i++)
						if(ObjectSelectForm.DB_CLASS_IMG[i][0].equals(type))
						{
							columnTypes = (Object[])ObjectSelectForm.DB_CLASS_IMG[i][4];
							found = true;
							break;
						}

					if(!found)
					{
						for(int j = 0; j < ObjectSelectForm.SRV_CLASS_IMG.length; j++)
						{
							if(!ObjectSelectForm.SRV_CLASS_IMG[j][0].equals(type))
								continue;
							columnTypes = (Object[])ObjectSelectForm.SRV_CLASS_IMG[j][4];
							break;
						}

					}
					ArrayList rows = null;
					DefaultTableModel defaulttablemodel;
					try
					{
						if(type.equals("SVR"))
							rows = Global.Repository.getServerInfoTaskList(Global.Session);
						else
						if(type.equals("DB"))
							rows = Global.Repository.getDbInfoTaskList(migrationpath);
						else
							rows = Global.Repository.getObjectList(migrationpath, type, null);
					}
					catch(MigrationException error)
					{
						PopUpDialog.OK(2, error.toString());
						form.setWaitState(false);
						return;
					}
					catch(Exception error)
					{
						Utils.processException(error);
						form.setWaitState(false);
						return;
					}
					defaulttablemodel = objecttablemodel;
					int migrateServerInfo = Global.Session.getMigrateServerInfo();
					if(!rows.isEmpty())
					{
						Object cells[][] = new Object[rows.size()][columnTypes.length];
						for(int row = 0; row < rows.size(); row++)
						{
							ArrayList rowValues = (ArrayList)rows.get(row);
							for(int column = 0; column < columnTypes.length; column++)
								if(columnTypes[column] instanceof Integer)
								{
									Object value = rowValues.get(((Integer)columnTypes[column]).intValue());
									if(value == null)
										cells[row][column] = new Integer(100);
									else
										cells[row][column] = value;
								} else
								{
									cells[row][column] = columnTypes[column];
								}

						}

						if(type.equals("DB"))
						{
							for(int row = 0; row < cells.length; row++)
								if(migrateServerInfo != 1)
									cells[row][2] = new Boolean(false);
								else
								if(MigrationPath.validateStatusForMode((Integer)cells[row][1], null))
									cells[row][2] = new Boolean(true);

						}
						defaulttablemodel = new ObjectTableModel(classLabel, type, cells, columnNames);
						objecttreenode.setUserObject(defaulttablemodel);
					}
					TableSorter tablesorter = new TableSorter(defaulttablemodel);
					form.jtable_1.setModel(tablesorter);
					boolean anySelectable = false;
					int rowCount = defaulttablemodel.getRowCount();
					int columnCount = defaulttablemodel.getColumnCount();
					if(rowCount > 0)
					{
columns:
						for(int column = 0; column < columnCount; column++)
						{
							if(!(defaulttablemodel.getValueAt(0, column) instanceof Boolean))
								continue;
							form.jtable_1.getColumnModel().getColumn(column - 1).setCellRenderer(form.new LabelTableCellRenderer());
							int row = 0;
							do
							{
								if(row >= rowCount)
									continue columns;
								if((!type.equals("DB") || migrateServerInfo == 1) && MigrationPath.validateStatusForMode((Integer)defaulttablemodel.getValueAt(row, column - 1), null))
								{
									anySelectable = true;
									tablesorter.setCellEditable(row, column, true);
									tablesorter.setValueAt(new Boolean(nodeSelected), row, column);
								}
								row++;
							} while(true);
						}

					}
					tablesorter.addMouseListenerToHeaderInTable(form.jtable_1);
					form.jtable_1.sizeColumnsToFit(4);
					if(!anySelectable)
						objecttreenode.setSelected(false);
					((DefaultTreeModel)form.jtree_1.getModel()).nodeChanged(objecttreenode);
				}
			}
			// Reached for both the reload and the nothing-to-refresh case, so the wait state
			// always ends on a normal exit.
			form.setWaitState(false);
		}
		
		final ObjectSelectForm form;
		RefreshTask(ObjectSelectForm objectselectform)
		{
			super("UPDATE_OBJSTATUS", 1);
			form = objectselectform;
		}
	}
	
	/**
	 * Runs setStatus off the event thread with the class code and status chosen by the menu
	 * handler. A MigrationException is shown in a dialog and any other exception goes to
	 * Utils.processException; the wait state is cleared on all three exits.
	 */
	static class SetStatusTask extends MigrationToolThread
	{
		
		public void doWork()
		{
			try
			{
				// setStatus reads the tree selection and the highlighted rows when the task runs,
				// not when the menu item was chosen.
				form.setStatus(type, status);
			}
			catch(MigrationException error)
			{
				PopUpDialog.OK(2, error.toString());
				form.setWaitState(false);
				return;
			}
			catch(Exception error)
			{
				Utils.processException(error);
				form.setWaitState(false);
				return;
			}
			form.setWaitState(false);
		}
		
		final ObjectSelectForm form;
		String type;
		int status;
		SetStatusTask(ObjectSelectForm objectselectform, String classCode, int newStatus)
		{
			super("SET_OBJECTSTATUS", 1);
			form = objectselectform;
			type = classCode;
			status = newStatus;
		}
	}
	
	/**
	 * Turns the tree marks and table ticks into migration tasks, one path node at a time, then
	 * opens the progress form. Any error shows a message, clears the wait state and stops the
	 * whole run; paths handled before the error keep the tasks added and the selection recorded.
	 */
	static class NextTask extends MigrationToolThread
	{
		
		public void doWork()
		{
			ArrayList pathsWithTasks = new ArrayList();
			DefaultMutableTreeNode root = (ObjectTreeNode)((DefaultTreeModel)form.jtree_1.getModel()).getRoot();
			DefaultMutableTreeNode databaseNode = null;
			// The "Database" node is found by its label among the root's children; its children
			// are the path nodes built by populateJTree.
			for(int i = 0; i < root.getChildCount(); i++)
			{
				ObjectTreeNode child = (ObjectTreeNode)root.getChildAt(i);
				if(((ObjectTableModel)child.getUserObject()).toString().equals("Database"))
				{
					databaseNode = child;
					break;
				}
			}

			// Each path node's label is the key used to fetch its MigrationPath from the session.
			for(int j = 0; j < databaseNode.getChildCount(); j++)
			{
				ObjectTreeNode pathNode = (ObjectTreeNode)databaseNode.getChildAt(j);
				ObjectTableModel pathModel = (ObjectTableModel)pathNode.getUserObject();
				MigrationPath migrationPath = Global.Session.getPath(pathModel.toString());
				boolean taskAdded = false;
				for(int k = 0; k < pathNode.getChildCount(); k++)
				{
					ObjectTreeNode classNode = (ObjectTreeNode)pathNode.getChildAt(k);
					ObjectTableModel objecttablemodel = (ObjectTableModel)classNode.getUserObject();
					String type = objecttablemodel.getType();
					int rowCount = objecttablemodel.getRowCount();
					int columnCount = objecttablemodel.getColumnCount();
					// Database info is not a task; the path only records whether its leaf is
					// marked.
					if(type.equals("DB"))
						migrationPath.setMigrateDbInfo(classNode.isSelected());
					else
					if(type.equals("D") || type.equals("R") || type.equals("V") || type.equals("P") || type.equals("UDD"))
					{
						// Loaded rows or an unmarked node mean one task per ticked row. An
						// unmarked node with no rows adds nothing, and a marked node with 5 loaded
						// rows, 2 of them ticked, adds 2 tasks. Only a marked node whose rows were
						// never loaded requests every object of the class.
						if(rowCount != 0 || !classNode.isSelected())
						{
							for(int row = 0; row < rowCount; row++)
							{
								Boolean ticked = (Boolean)objecttablemodel.getValueAt(row, columnCount - 1);
								if(ticked.booleanValue())
								{
									String owner = objecttablemodel.getValueAt(row, 0).toString();
									String table = null;
									String name = objecttablemodel.getValueAt(row, 1).toString();
									int status = ((Integer)objecttablemodel.getValueAt(row, 2)).intValue();
									try
									{
										migrationPath.addMigrationTask(type, owner, table, name, false, status);
										taskAdded = true;
									}
									catch(MigrationException error)
									{
										PopUpDialog.OK(2, error.toString());
										form.setWaitState(false);
										return;
									}
									catch(Exception error)
									{
										Utils.processException(error);
										form.setWaitState(false);
										return;
									}
								}
							}
						} else
						{
							// Selected class with no loaded rows: migrate every object of this type
							try
							{
								// Requests tasks for every object of this class on the path, since
								// no rows were ever loaded to pick from.
								migrationPath.addAllMigrationTasks(type);
								taskAdded = true;
							}
							catch(MigrationException error)
							{
								PopUpDialog.OK(2, error.toString());
								form.setWaitState(false);
								return;
							}
							catch(Exception error)
							{
								Utils.processException(error);
								form.setWaitState(false);
								return;
							}
						}
					} else
					if(type.equals("TR") || type.equals("I") || type.equals("RI"))
					{
						if(rowCount != 0 || !classNode.isSelected())
						{
							for(int row = 0; row < rowCount; row++)
							{
								Boolean ticked = (Boolean)objecttablemodel.getValueAt(row, columnCount - 1);
								if(ticked.booleanValue())
								{
									// Columns 0 to 2 are read by position, following the
									// COLUMN_NAME3 layout. The status sits just before the check box.
									String owner = objecttablemodel.getValueAt(row, 0).toString();
									String table = objecttablemodel.getValueAt(row, 1).toString();
									String name = objecttablemodel.getValueAt(row, 2).toString();
									// For indexes (COLUMN_NAME5), Size sits at column 3, so
									// columnCount - 2 = 4 still points at Status.
									int status = ((Integer)objecttablemodel.getValueAt(row, columnCount - 2)).intValue();
									try
									{
										migrationPath.addMigrationTask(type, owner, table, name, false, status);
										taskAdded = true;
									}
									catch(MigrationException error)
									{
										PopUpDialog.OK(2, error.toString());
										form.setWaitState(false);
										return;
									}
									catch(Exception error)
									{
										Utils.processException(error);
										form.setWaitState(false);
										return;
									}
								}
							}
						} else
						{
							try
							{
								migrationPath.addAllMigrationTasks(type);
								taskAdded = true;
							}
							catch(MigrationException error)
							{
								PopUpDialog.OK(2, error.toString());
								form.setWaitState(false);
								return;
							}
							catch(Exception error)
							{
								Utils.processException(error);
								form.setWaitState(false);
								return;
							}
						}
					} else
					if(type.equals("U"))
						if(rowCount != 0 || !classNode.isSelected())
						{
							// Each table row can give two tasks with the same owner and name and a
							// null table: type "U" for the schema when the create box is ticked,
							// and "DAT" for the data when the migrate box is ticked.
							for(int row = 0; row < rowCount; row++)
							{
								String owner = objecttablemodel.getValueAt(row, 0).toString();
								String table = null;
								String name = objecttablemodel.getValueAt(row, 1).toString();
								int createStatus = ((Integer)objecttablemodel.getValueAt(row, columnCount - 4)).intValue();
								int migrateStatus = ((Integer)objecttablemodel.getValueAt(row, columnCount - 2)).intValue();
								Boolean createTicked = (Boolean)objecttablemodel.getValueAt(row, columnCount - 3);
								if(createTicked.booleanValue())
								{
									try
									{
										migrationPath.addMigrationTask(type, owner, table, name, false, createStatus);
										taskAdded = true;
									}
									catch(MigrationException error)
									{
										PopUpDialog.OK(2, error.toString());
										form.setWaitState(false);
										return;
									}
									catch(Exception error)
									{
										Utils.processException(error);
										form.setWaitState(false);
										return;
									}
								}
								// The data task is added independently of the schema task, so a
								// row can request data alone.
								Boolean migrateTicked = (Boolean)objecttablemodel.getValueAt(row, columnCount - 1);
								if(migrateTicked.booleanValue())
									try
									{
										migrationPath.addMigrationTask("DAT", owner, table, name, false, migrateStatus);
										taskAdded = true;
									}
									catch(MigrationException error)
									{
										PopUpDialog.OK(2, error.toString());
										form.setWaitState(false);
										return;
									}
									catch(Exception error)
									{
										Utils.processException(error);
										form.setWaitState(false);
										return;
									}
							}

						} else
						{
							// A marked table node with no loaded rows requests all schema tasks
							// and then all data tasks for the path.
							try
							{
								migrationPath.addAllMigrationTasks(type);
								migrationPath.addAllMigrationTasks("DAT");
								taskAdded = true;
							}
							catch(MigrationException error)
							{
								PopUpDialog.OK(2, error.toString());
								form.setWaitState(false);
								return;
							}
							catch(Exception error)
							{
								Utils.processException(error);
								form.setWaitState(false);
								return;
							}
						}
				}

				try
				{
					// Only paths that received at least one task have their selection recorded and
					// are passed on to the progress form.
					if(taskAdded)
					{
						migrationPath.recordMigrationSelection();
						pathsWithTasks.add(migrationPath);
					}
				}
				catch(MigrationException error)
				{
					PopUpDialog.OK(2, error.toString());
					form.setWaitState(false);
					return;
				}
				catch(Exception error)
				{
					Utils.processException(error);
					form.setWaitState(false);
					return;
				}
			}

			try
			{
				// The progress form gets the collected paths, even when the list is empty because
				// nothing was ticked.
				Global.MProgressForm = new ProgressForm(pathsWithTasks);
				Global.MProgressForm.create();
			}
			catch(Exception error)
			{
				Utils.processException(error);
				form.setWaitState(false);
				return;
			}
			form.setWaitState(false);
			// The form is hidden, not destroyed, only after the progress form was created without
			// error.
			form.setVisible(false);
		}
		
		final ObjectSelectForm form;
		NextTask(ObjectSelectForm objectselectform)
		{
			super("TASK_REPOS_WRITE", 1);
			form = objectselectform;
		}
	}
	
}
