/*
 * Wraps another TableModel, forwarding values, names and counts to it and re-firing its change
 * events as its own, while keeping a separate per-cell editability grid. setModel must be called
 * before the forwarding methods, which dereference model. setModel registers this object as a
 * listener and sizes the grid from the model's row and column counts at that moment, with every
 * cell starting read-only.
 */
package com.sybase.sybmigration;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class TableMap extends AbstractTableModel implements TableModelListener
{

  public void tableChanged(TableModelEvent tablemodelevent)
  {
      fireTableChanged(tablemodelevent);
  }

  public void setModel(TableModel tablemodel)
  {
      model = tablemodel;
      model.addTableModelListener(this);
      edit = new boolean[tablemodel.getRowCount()][tablemodel.getColumnCount()];
      for(int i = 0; i < edit.length; i++)
      {
          for(int j = 0; j < edit[i].length; j++)
              edit[i][j] = false;

      }

  }

  public TableModel getModel()
  {
      return model;
  }

  public Object getValueAt(int i, int j)
  {
      return model.getValueAt(i, j);
  }

  public void setValueAt(Object obj, int i, int j)
  {
      model.setValueAt(obj, i, j);
  }

  public int getRowCount()
  {
      return model != null ? model.getRowCount() : 0;
  }

  public int getColumnCount()
  {
      return model != null ? model.getColumnCount() : 0;
  }

  public String getColumnName(int i)
  {
      return model.getColumnName(i);
  }

  public Class getColumnClass(int i)
  {
      // The column class is taken from the value in row 0. Without a row 0, or with a null value
      // there, Object is reported.
      Object obj = model.getRowCount() > 0 ? model.getValueAt(0, i) : null;
      return obj != null ? obj.getClass() : Object.class;
  }

  public boolean isCellEditable(int i, int j)
  {
      // Cells outside the grid sized in setModel, such as rows the wrapped model added later,
      // report not editable instead of failing.
      return i < edit.length && j < edit[i].length && edit[i][j];
  }

  public void setColumnEditable(int i, boolean flag)
  {
      for(int j = 0; j < edit.length; j++)
          edit[j][i] = flag;

  }

  public void setRowEditable(int i, boolean flag)
  {
      // The column count comes from row 0 of the grid.
      for(int j = 0; j < edit[0].length; j++)
          edit[i][j] = flag;

  }

  public void setCellEditable(int i, int j, boolean flag)
  {
      edit[i][j] = flag;
  }

  protected TableModel model;
  protected boolean edit[][];
}
