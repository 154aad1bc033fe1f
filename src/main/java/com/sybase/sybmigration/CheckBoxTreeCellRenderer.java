/*
 * Draws each tree row as a panel with a check box beside a TreeLabel. The check box shows the
 * node's own selected flag, and the label carries the tree's text, font, selection, focus and
 * icon. getTreeCellRendererComponent fills both children for one row, then hands a clone of the
 * panel, keyed by the row text, to the ObjectSelectForm given at construction. getPreferredSize
 * and doLayout place the check box at the left and the label right after it, centring the shorter
 * one vertically.
 */
package com.sybase.sybmigration;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

// class to write the state of a check box in addition to a usual
// tree cell renderer.

public class CheckBoxTreeCellRenderer extends JPanel 
    implements TreeCellRenderer, Cloneable
{
	protected JCheckBox check;
	protected TreeLabel label;
    private ObjectSelectForm _parent = null;

	public CheckBoxTreeCellRenderer(ObjectSelectForm parent) 
    {
        _parent = parent;
		// With no layout manager, the children get no position until doLayout sets their bounds by
		// hand.
		setLayout(null);
		add(check = new JCheckBox());
		add(label = new TreeLabel());
        check.setBackground(
            UIManager.getColor("Tree.textBackground"));
        label.setForeground(
            UIManager.getColor("Tree.textForeground"));
	}

	public Component getTreeCellRendererComponent
	    (JTree tree,
	  	 Object value,
		 boolean isSelected,
		 boolean expanded,
		 boolean leaf,
		 int row,
		 boolean hasFocus) 
    {
		String stringValue = 
		    tree.convertValueToText(value, isSelected, expanded, leaf, row, hasFocus); 
		setEnabled(tree.isEnabled());
		// Every value passed in must be an ObjectTreeNode; any other type fails this cast with a
		// ClassCastException.
		check.setSelected(((ObjectTreeNode)value).isSelected());
		label.setFont(tree.getFont());
		label.setText(stringValue);
		label.setSelected(isSelected);
		label.setFocus(hasFocus);
		setBackground(Color.white);
        label.setBackground(Color.white);
        check.setBackground(Color.white);
        // A node's own icon wins; otherwise the look-and-feel icon is chosen by leaf, then
        // expanded, then closed.
        ImageIcon icon = ((ObjectTreeNode)value).getImageIcon();
		if(icon != null)
	      label.setIcon(icon);
		else if(leaf) 
	      	label.setIcon(UIManager.getIcon("Tree.leafIcon"));
		else if(expanded)
	      	label.setIcon(UIManager.getIcon("Tree.openIcon"));
		else
		  	label.setIcon(UIManager.getIcon("Tree.closedIcon"));
            // hand a snapshot of this renderer to the form for the row
            try {
                // Object.clone gives a shallow copy, so the snapshot shares the same check and
                // label children that the next row will overwrite.
                JPanel clone = (JPanel)clone();
                _parent.setRowRenderer(stringValue, clone);
            } catch (CloneNotSupportedException cloneExc) {} 
		return this;

	}

	public Dimension getPreferredSize() 
    {
		Dimension d_check = check.getPreferredSize();
		Dimension d_label = label.getPreferredSize();
		// Width is the sum of both children and height is the taller one, e.g. check 20x20 and
		// label 60x16 give 80x20.
		return new Dimension(d_check.width + d_label.width,
	        (d_check.height < d_label.height ?
				d_label.height : d_check.height));
	}

	public void doLayout() 
    {
		Dimension d_check = check.getPreferredSize();
		Dimension d_label = label.getPreferredSize();
		int y_check = 0;
		int y_label = 0;
		// The shorter child is offset by half the difference, e.g. check 20 high and label 16 high
		// give y_label = (20-16)/2 = 2.
		if (d_check.height < d_label.height) {
			y_check = (d_label.height - d_check.height) / 2;
		} 
        else {
			y_label = (d_check.height - d_label.height) / 2;
		}
		check.setLocation(0, y_check);
		check.setBounds(0, y_check, d_check.width, d_check.height);
		label.setLocation(d_check.width, y_label);
		label.setBounds(d_check.width, y_label,
		    d_label.width, d_label.height);
	}
}
