/*
 * Base window for the sample's forms. It uses absolute positioning, converts dialog units through
 * the parent SVU, registers itself as the listener of the buttons and selectable components it
 * places, and fills lists and choices from RenteFen.ResultSet rows. Calls must go setParent, then
 * create, whose subclass hook createTheForm places the components. destroy disposes the window and
 * re-enables the parent's button named by the constructor's second argument; errors appear as text
 * on the parent's message line.
 */
package com.sybase.jaguar.sample.svu;

import java.awt.Choice;
import java.awt.Component;
import java.sql.SQLException;
import java.util.Vector;

/**
 * What the sample's forms share: the window, laid out in the dialog units of the main form
 * (SVU), which is told of what happens and whose button opens the form again once it is
 * destroyed.
 */
abstract class SVUForm extends java.awt.Frame implements java.awt.event.ActionListener, java.awt.event.ItemListener
{
    protected SVU _parent;
    /**
     * The name passed to enableButton on destroy, for example "financial" for FinancialForm.
     */
    private String _button;
    /**
     * Set in create after addNotify. place uses it, so components can be placed only from within
     * createTheForm.
     */
    private java.awt.Insets _insets;

    SVUForm(String title, String button)
    {
        super(title);
        _button = button;
        // With a null layout, positions come only from DUPositionComponent.
        setLayout(null);
        setBackground(java.awt.Color.lightGray);
        // Closing the window goes through destroy, the same path as a Close button, so the
        // parent's button is re-enabled either way.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent event)
            {
                destroy();
            }
        });
    }

    public void setParent(SVU parent)
    {
        _parent = parent;
    }

    protected abstract boolean createTheForm() throws Exception;

    /**
     * Lays out the form of width by height dialog units, fills it and shows it.
     */
    protected boolean create(int width, int height) throws Exception
    {
        // addNotify creates the native peer so that getInsets reports the window's real border
        // sizes.
        addNotify();
        _insets = getInsets();
        java.awt.Rectangle size = _parent.DURectangle(0, 0, width, height);
        // The client area gets the full dialog-unit size; the insets are added so that the borders
        // do not take space from it.
        setSize(size.width + _insets.left + _insets.right, size.height + _insets.top + _insets.bottom);
        boolean retval = createTheForm();
        // Shown only after createTheForm has placed and filled everything.
        setVisible(true);
        return retval;
    }

    public void destroy()
    {
        dispose();
        _parent.enableButton(_button, true);
    }

    protected Component place(Component comp, int x, int y, int w, int h)
    {
        add(comp);
        _parent.DUPositionComponent(comp, x, y, w, h, _insets);
        // Buttons get action events and other item-selectable components such as lists and choices
        // get item events; both go to this form.
        if (comp instanceof java.awt.Button)
            ((java.awt.Button)comp).addActionListener(this);
        else if (comp instanceof java.awt.ItemSelectable)
            ((java.awt.ItemSelectable)comp).addItemListener(this);
        return comp;
    }

    protected java.awt.Label label(String text, int x, int y, int w)
    {
        // Labels are always 12 units high.
        return (java.awt.Label)place(new java.awt.Label(text), x, y, w, 12);
    }

    /**
     * The rows as lines of the list, their columns side by side; returns the first column of
     * each row, the key of its line.
     */
    protected static Vector fill(java.awt.List list, RenteFen.ResultSet rows) throws SQLException
    {
        Vector keys = new Vector();
        // Cleared first, so refilling replaces the old lines.
        list.removeAll();
        java.sql.ResultSet rs = com.sybase.CORBA.jdbc11.SQL.getResultSet(rows);
        int columns = rs.getMetaData().getColumnCount();
        while (rs.next()) {
            StringBuffer line = new StringBuffer();
            for (int i = 1; i <= columns; i++)
                line.append(i > 1 ? "   " : "").append(rs.getString(i));
            // keys.elementAt(i) is the key of list line i, because both are added in the same
            // order.
            keys.addElement(rs.getString(1));
            list.add(line.toString());
        }
        return keys;
    }

    protected static void fill(Choice choice, RenteFen.ResultSet rows) throws SQLException
    {
        choice.removeAll();
        java.sql.ResultSet rs = com.sybase.CORBA.jdbc11.SQL.getResultSet(rows);
        // Only the first column of each row becomes an item.
        while (rs.next())
            choice.add(rs.getString(1));
    }

    protected void error(String what, Exception e)
    {
        _parent.setMessage(what + ": " + e.getMessage());
    }

    /**
     * Item events are ignored unless a subclass overrides this.
     */
    public void itemStateChanged(java.awt.event.ItemEvent event)
    {
    }
}
