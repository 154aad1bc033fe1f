/*
 * Lets a JTable cell act as a push button: one click starts editing and shows the given button,
 * and pressing it ends editing with the button's original text as the cell value.
 */
package com.sybase.sybmigration;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;

public class JButtonCellEditor extends DefaultCellEditor {
    String text = null;
    public JButtonCellEditor(JButton jb) {
        // DefaultCellEditor needs a component, so a throwaway JCheckBox is passed and then
        // replaced by the button.
        super(new JCheckBox());
        this.editorComponent = jb;
        this.setClickCountToStart(1);
        text = jb.getText();
        // Pressing the button ends the edit, so the table commits getCellEditorValue right away.
        jb.addActionListener(new ActionListener() {
                public final void actionPerformed(ActionEvent e) {
                    fireEditingStopped();
                }
            });
    }
    public void fireEditingStopped() {
        super.fireEditingStopped();
    }
    /**
     * Always the text captured at construction, whatever the cell held before.
     */
    public Object getCellEditorValue() {
        return text;
    }

    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean is_selected,
                                                 int row,
                                                 int column) {
        // Only the foreground follows selection; the background is the button color in both cases.
        if (is_selected) {
            editorComponent.setForeground(table.getSelectionForeground());
             editorComponent.setBackground(UIManager.getColor("Button.background"));
        } else {
            editorComponent.setForeground(table.getForeground());
            editorComponent.setBackground(UIManager.getColor("Button.background"));
        }
        ((JButton)editorComponent).setText(text);
        return editorComponent;
    }
}
