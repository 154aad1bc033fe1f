/*
 * A Swing tree node that carries a selection flag, a selection mode and an optional icon loaded
 * from a "res/" classpath resource. All constructors end in the three-argument one, which stores
 * the flag and sets the mode to DIG_IN_SELECTION. In that mode setSelected walks every child node
 * recursively. For each child whose user object holds data, it also writes the same flag into
 * every Boolean-valued column, so ticking a parent ticks the table rows of its whole subtree.
 * Children are expected to be ObjectTreeNodes whose user objects are ObjectTableModels.
 */
package com.sybase.sybmigration;

import java.net.URL;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

public class  ObjectTreeNode extends DefaultMutableTreeNode
{

  /**
   * With any mode other than DIG_IN_SELECTION, setSelected changes only this node's flag.
   */
  public static final int SINGLE_SELECTION = 0;
  public static final int DIG_IN_SELECTION = 4;

  protected int           selectionMode;
  protected boolean       isSelected;
  /**
   * Stays null when no icon name is given or when loading the resource fails.
   */
  protected ImageIcon     icon;

  public  ObjectTreeNode() 
  {
    // Gives a null user object, a node that allows children, starts selected and has no icon.
    this(null);
  }

  public  ObjectTreeNode(Object userObject) 
  {
    // The String cast picks the icon-name constructor rather than the boolean one.
    this(userObject, (String) null);
  }

  public  ObjectTreeNode(Object userObject, String iconName) 
  {
    // Nodes built through this constructor always allow children and start selected.
    this(userObject, true, true);

    if (iconName != null  &&  iconName.length() != 0) 
    {
      try 
      {
        // The path resolves relative to this class's package directory. If loading fails, an error
        // dialog is shown, the error is logged, and icon keeps its null value.
        URL resourceURL = this.getClass().getResource("res/" 
                                                      + iconName);
        icon = new ImageIcon(resourceURL);
      }
      catch (Exception exc) 
      {
        PopUpDialog.OK(PopUpDialog.ERROR, 
                       Global.Msg.getMsg("ERR_CANT_LOAD_IMAGE", "res/" 
                                         + iconName));
        Global.MsgWriter.writeLn(PopUpDialog.ERROR, "ERR_CANT_LOAD_IMAGE", "res/" + iconName);
      }
    }
  }

  public  ObjectTreeNode(Object userObject, 
                         boolean allowsChildren, 
                         boolean selected) 
  {
    // allowsChildren goes to DefaultMutableTreeNode, which controls whether children can be added.
    super(userObject, allowsChildren);
    isSelected = selected;

       // NOTE:
       // By default, we assume the selection policy to be DIG_IN!
       //
    setSelectionMode(DIG_IN_SELECTION);
  }

  public void setSelectionMode(int mode) 
  {
    selectionMode = mode;
  }

  public int getSelectionMode() 
  {
    return selectionMode;
  }

  public void setSelected(boolean flag) 
  {
    // The own flag is set first, so it changes even when the node has no children.
    isSelected = flag;

       // In DIG-IN-SELECTION mode the selection is propagated to
       // the children and to the Boolean columns of their table models.
       //
    if (selectionMode == DIG_IN_SELECTION  &&  children != null) 
    {
      Enumeration iter = children.elements();
      while (iter.hasMoreElements()) 
      {
        ObjectTreeNode oneNode = (ObjectTreeNode) iter.nextElement();
        // Deeper levels are reached by the child's own call, and only if that child's mode is also
        // DIG_IN_SELECTION.
        oneNode.setSelected(flag);
        
        ObjectTableModel tableModel 
          = (ObjectTableModel) oneNode.getUserObject();
        if (tableModel.isContainData()) 
        {
          int rowCount = tableModel.getRowCount();
          int columnCount = tableModel.getColumnCount();
          
          for (int col = 0; col < columnCount; ++col) 
          {
            // Each column's type is judged from its row 0 value alone.
            if (tableModel.getValueAt(0, col) instanceof Boolean)
            {
              for (int row = 0; row < rowCount; ++row) 
              {
                // For example, 3 rows and 2 Boolean columns give 6 cells set to the flag.
                tableModel.setValueAt(new Boolean(flag), row, col);
              }
            }
          }
        }
      }
    }
  }

  public boolean isSelected() 
  {
    return isSelected;
  }

  public ImageIcon getImageIcon() 
  {
    return icon;
  }
}
