/*
 * A table model built on DefaultTableModel that also stores the name and type of the object it
 * describes. Its toString returns the name, so components that render entries with toString
 * display the name. The column names are kept only when passed to one of the two constructors that
 * take them.
 */
package com.sybase.sybmigration;

import javax.swing.table.DefaultTableModel;

/** A data model holding column headers and data for use in a JTable,
together with the name and type of the object it describes.
*/
public class ObjectTableModel extends DefaultTableModel {

  String objectName = "";
  String objectType = "";
  /**
   * Stays null unless a constructor received column names; getColumnNames returns the array as it
   * was passed in.
   */
  String[] columnNames = null;

  public ObjectTableModel() {
    // A null column array with 0 rows gives an empty model.
    super((Object[])null, 0);
  }

	public ObjectTableModel(String anObjectName, String anObjectType) {
    super((Object[])null, 0);
    objectName = anObjectName;
    objectType = anObjectType;
  }

	public ObjectTableModel(String anObjectName, String anObjectType, String[] columnNames) {
    super(columnNames, 0);
    objectName = anObjectName;
    objectType = anObjectType;
    this.columnNames = columnNames;
  }

	public ObjectTableModel(String anObjectName, String anObjectType, Object[][] data, String[] columnNames) {
    super(data, columnNames);
    objectName = anObjectName;
    objectType = anObjectType;
    this.columnNames = columnNames;
  }

  public String toString() {
    return objectName;
  }

	/**
	 * True when the model has at least one row.
	 */
	public boolean isContainData() {
    if (this.getRowCount() > 0)
      return true;
    return false;
	}
 
	/**
	 * objectType keeps its default "" with this constructor.
	 */
	public ObjectTableModel(String anObjectName) {
    super((Object[])null, 0);
    objectName = anObjectName;
  }
  
	public String getType() {
    return objectType;
	}

	public String[] getColumnNames() {
    return columnNames;
	}
}
