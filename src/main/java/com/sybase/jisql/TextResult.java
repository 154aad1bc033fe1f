package com.sybase.jisql;

import java.awt.BorderLayout;
import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Types;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.border.TitledBorder;

/**
 * Panel that shows result sets as fixed-width text in a read-only text area. Output is appended,
 * so results accumulate until clearOutput empties the area.
 */
class TextResult extends JPanel {

	JTextArea _outputText;

	public TextResult() {
		createPanel();
	}
	
	public void clearOutput() {
		_outputText.setText("");
	}
	
	/**
	 * Copies to the clipboard only when some text is selected.
	 */
	protected void copy() 
	{
		if (getSelectedText() != null) {
			_outputText.copy();
		}
	}


	private void createPanel() {
	
		// Reads the Jisql instance, so it must exist before this panel is built. The border title
		// comes from its messages.
		final Jisql jisql = Jisql._jisqlInst;
		final HandleMessages messages = jisql._messages;
		final ConnWindow window = jisql.getCurrentWindow();
	
		setLayout(new BorderLayout());
		// display results in a text area
		_outputText = new JTextArea(5, 21);
		_outputText.setEnabled(true);
		_outputText.setEditable(false);
		_outputText.setBackground(Color.lightGray);
		
		JScrollPane scrollerOut = new JScrollPane(_outputText);
		// The title goes on the scroll pane: the query thread appends to the text area, and a
		// titled border there would take the AWT tree lock inside the document lock.
		scrollerOut.setBorder(BorderFactory.createTitledBorder(null, messages.getLocalized("OUTPUT_TEXT_BORDER"), TitledBorder.LEFT, TitledBorder.CENTER, null, Color.darkGray));
		JViewport portOut = scrollerOut.getViewport();
		portOut.add(_outputText);
		
		add(scrollerOut, BorderLayout.CENTER);

		clearOutput();
	}
	
	protected String getSelectedText()
	{
		return _outputText.getSelectedText();	
	}


	protected void printWarning(String warning) 
	{
		_outputText.append(warning);
	}
	

	// helper method to resize the string
	protected String resizeString(String s, int len) {

		// A null string becomes the four letters NULL and is not padded to len.
		if (s == null) 
			return "NULL";

		int slen = s.length();
	
		// Strings are cut or padded with spaces to exactly len, so the columns line up. For
		// example, ("abcdef", 4) gives "abcd" and ("abc", 5) gives "abc  ".
		if (slen > len) {
			 return s.substring(0, len);
		}
		else 
		{
			// if the string is shorter take it to full length
			for (int i = len - slen; i > 0; i--) 
				s += " ";
			return s;
		}
	}

/////////////////////////////////////////
//
// present ASCII data (Version 1)
//
/////////////////////////////////////////

	// method accepts a ResultSet with row and size data i.e. has been normalized;
	// row 0 holds the column names
	public void setResultData(ResultSetVectors rsv) {

		final Jisql jisql = Jisql._jisqlInst;
		final HandleMessages messages = jisql._messages;
		final ConnWindow window = jisql.getCurrentWindow();
		
		// used to format the output
		final String separator = " ";
		int rowCount = 0;
		
		try {

			// get number of columns, save names and sizes in arrays
			final int columns = rsv.getColumnVector().size();
			final int[] columnSize = new int[columns];
			final String[] columnName = new String[columns];
			String tableHeader = "";

			int i;
			for (i = 0; i < columns; i++) {
				// Row 0 holds the column names and the size vector gives one width per column. A
				// name longer than its width is cut.
				columnName[i] = ((Vector)rsv.getRowVector().elementAt(0)).elementAt(i).toString();
				columnSize[i] = ((Integer)rsv.getSizeVector().elementAt(i)).intValue();
				tableHeader += resizeString(columnName[i], columnSize[i])  + separator;
			}

			// underline the header to the width of each column
			tableHeader += "\n";
			// Underlines each column to its own width. Widths 3 and 2 give "--- -- ".
			for (i = 1; i <= columns; i++) {
				for (int j = 0; j < columnSize[i - 1]; j++) 
					tableHeader += "-";
				tableHeader += separator;
			}
			_outputText.append(tableHeader + "\n");
			
			String tableColumn;
			
			// get the data and prepare columns
			for (int row = 1; row < rsv.getRowVector().size(); row++) {  // start with row 1
			
				tableColumn = "";
				for (int col = 0; col < columns; col++) {
					Object result = ((Vector)rsv.getRowVector().elementAt(row)).elementAt(col);
					// Null cells print as lowercase null, so resizeString never receives null
					// here.
					String item = result!= null? result.toString() : "null";
					tableColumn += resizeString(item, columnSize[col]) + separator;
				}
				_outputText.append(tableColumn + "\n");

			}  // end for all rows
			
			_outputText.append("\n");

		} catch (Exception e) {
			// Any failure, such as an element of an unexpected type, stops the output. Rows
			// already appended stay in the area.
			window.openErrorWindow(e, messages.getLocalized("JEI10"));
		}
	}  // end setResultData


/////////////////////////////////////////
//
// present ASCII data (Version 2)
//
/////////////////////////////////////////


	public void setResultData(ResultSet rs, ResultSetMetaData rsmd) {

		final Jisql jisql = Jisql._jisqlInst;
		final HandleMessages messages = jisql._messages;
		final ConnWindow window = jisql.getCurrentWindow();
		
		final String separator = " ";
		int rowCount = 0;
		
		try {

			// get number of columns, save names and sizes in arrays
			final int columns = rsmd.getColumnCount();
			final int[] columnSize = new int[columns];
			final String[] columnName = new String[columns];
			String tableHeader = "";

			int i;
			for (i = 0; i < columns; i++) {
				columnName[i] = rsmd.getColumnLabel(i + 1);
				if(rsmd.getColumnType(i + 1)==Types.JAVA_OBJECT) {
					// java objects get a fixed column width instead of the display size
					columnSize[i] = 255;
				}
				else {
					// The width is the larger of the label length and the display size, so the
					// header is never cut. A label "id" with display size 11 gets width 11.
					columnSize[i] = Math.max(columnName[i].length(), rsmd.getColumnDisplaySize(i + 1));
				}
				tableHeader += resizeString(columnName[i], columnSize[i]) + separator;
			}

			// underline the header to the width of each column
			tableHeader += "\n";
			for (i = 1; i <= columns; i++) {
				for (int j = 0; j < columnSize[i - 1]; j++) 
					tableHeader += "-";
				tableHeader += separator;
			}
			_outputText.append(tableHeader + "\n");
			
			String tableColumn;
			
			// get the data and prepare columns
			while (rs.next()) {
			
				tableColumn = "";
				
				for (int column = 1; column <= columns; column++) {

					String item = "";
					Object result = rs.getObject(column);
					
					// if object and extraction required, get the object data and
					// use the method in the db wrapper
					if (rsmd.getColumnType(column) == Types.JAVA_OBJECT) {
						// Calls the no-argument method named by the window's print method setting.
						// If that call throws, or no such method exists, an error window opens and
						// the cell stays blank while the row continues. A null object makes
						// getClass throw, which the outer catch reports and which ends the output.
						if(window.getObjectMode()) {
							try {						
								Object object = rs.getObject(column);
								Class objectClass = object.getClass();
								Method printMethod = objectClass.getMethod(window.getPrintMethod(), null);
								Object invoked = printMethod.invoke(object, null);
								item = invoked.toString();

							} catch (InvocationTargetException ie) {
								window.openErrorWindow(ie, messages.getLocalized("JED09"));
							} catch (NoSuchMethodException ne) {
								window.openErrorWindow(ne, messages.getLocalized("JED10"));
							}
						}
						else
							// otherwise enter place holder string
							item = messages.getLocalized("OBJECT_TEXT");
					}
					else
						// use toString for all other cases
						item = result!= null? result.toString() : "null";
						
					tableColumn += resizeString(item, columnSize[column - 1]) + separator;
				}

				_outputText.append(tableColumn + "\n");
				
				// after each row, check for warnings
				SQLWarning warning = rs.getWarnings();
				if(warning!= null) {
					window.printWarnings(warning, messages.getLocalized("JWD01"));
					// clear the warnings
					rs.clearWarnings();
				}
				
			}  // end while all rows
			
			// leave a final new line
			_outputText.append("\n");

		} catch (SQLException se) {
			// DB error while preparing the text output
			window.openErrorWindow(se, messages.getLocalized("JEI09"));
			
		} catch (Exception e) {
			// General error while preparing the text output
			window.openErrorWindow(e, messages.getLocalized("JEI10"));
		}
	}  // end setResultData

}
