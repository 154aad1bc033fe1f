/*
 * Keeps a list that maps each view row to a model row and translates every cell access through it.
 * reindex rebuilds the list from the model and sorts it when a column has been chosen. Header
 * clicks choose the column and direction, and model changes that add, remove or replace rows
 * rebuild the order.
 */
package com.sybase.sybmigration;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * A view of a table model whose rows are sorted by the column whose header was clicked last
 * (a second click reverses the order); rows and cells are addressed in the sorted order.
 */
public class TableSorter extends TableMap
{
    /**
     * rows.get(viewRow) is the model row; after reindex the list has one entry per model row.
     */
    private final List<Integer> rows = new ArrayList<Integer>();
    /**
     * -1 means no column is chosen, so rows stay in model order.
     */
    private int sortColumn = -1;
    private boolean ascending = true;

    public TableSorter(TableModel model)
    {
        setModel(model);
        reindex();
    }

    private void reindex()
    {
        rows.clear();
        for (int i = 0; i < model.getRowCount(); i++)
            rows.add(Integer.valueOf(i));
        if (sortColumn < 0)
            return;
        Collections.sort(rows, new Comparator<Integer>()
        {
            public int compare(Integer a, Integer b)
            {
                Object x = model.getValueAt(a.intValue(), sortColumn);
                Object y = model.getValueAt(b.intValue(), sortColumn);
                // Nulls sort first. Comparables of the same class use their own order and anything
                // else compares as text. So the Integers 9 and 10 put 9 first, but the Integer 10
                // against the String "9" puts 10 first.
                int c = x == null ? (y == null ? 0 : -1) : y == null ? 1
                    : x instanceof Comparable && x.getClass() == y.getClass()
                    ? ((Comparable) x).compareTo(y) : x.toString().compareTo(y.toString());
                return ascending ? c : -c;
            }
        });
    }

    public void tableChanged(TableModelEvent e)
    {
        // Single-cell updates keep the order, so an edited row does not jump. Inserts, deletes,
        // whole-table changes and structure changes rebuild it.
        if (e.getType() != TableModelEvent.UPDATE || e.getLastRow() == Integer.MAX_VALUE
            || e.getFirstRow() == TableModelEvent.HEADER_ROW)
            reindex();
        super.tableChanged(new TableModelEvent(this));
    }

    public Object getValueAt(int row, int column)
    {
        return super.getValueAt(rows.get(row).intValue(), column);
    }

    public void setValueAt(Object value, int row, int column)
    {
        super.setValueAt(value, rows.get(row).intValue(), column);
    }

    public void setCellEditable(int row, int column, boolean canEdit)
    {
        super.setCellEditable(rows.get(row).intValue(), column, canEdit);
    }

    public boolean isCellEditable(int row, int column)
    {
        return super.isCellEditable(rows.get(row).intValue(), column);
    }

    /** Clicks on the table's header sort by the clicked column. */
    public void addMouseListenerToHeaderInTable(final JTable table)
    {
        table.getTableHeader().addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                int column = table.convertColumnIndexToModel(
                    table.getColumnModel().getColumnIndexAtX(e.getX()));
                if (column < 0)
                    return;
                // A new column starts ascending; clicking the same column again flips the
                // direction.
                ascending = column == sortColumn ? !ascending : true;
                sortColumn = column;
                reindex();
                fireTableDataChanged();
            }
        });
    }
}
