/*
 * Runs a block of SQL text on its own thread against the connection of the window that was current
 * when the thread was built. run splits the text into lines, gathers them into batches ended by a
 * line equal to the window's command delimiter, and hands each batch to executeIt, which walks
 * every result the driver returns and sends rows, counts and warnings to that window. stopQuery,
 * called from another thread, sets _stopped and cancels the statement held in _statement; both
 * fields are volatile because the two threads share them.
 */
package com.sybase.jisql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.StringTokenizer;
import java.util.Vector;

public class ExecQueryThread extends Thread 
{
  private String _stmt = null;
  private boolean _weSwitched=false;
  private ConnWindow _window;
  private volatile Statement _statement;
  private int _warningMode;
  private int _outputMode;
  // Set by stopQuery, so the batches after the cancelled one are not run.
  private volatile boolean _stopped = false;


  ExecQueryThread(String sqlStatmnt)
  {
    _window = Jisql._jisqlInst.getCurrentWindow();
		_outputMode = _window.getDisplayMode();
		_warningMode = _window.getWarningMode();
		_stmt = sqlStatmnt;	
	}
	
  /**
   * Like the one-argument constructor, but the caller's warning mode replaces the window's.
   */
  ExecQueryThread(String sqlStatmnt, int warningMode)
  {
    _window = Jisql._jisqlInst.getCurrentWindow();
		_outputMode = _window.getDisplayMode();
		_warningMode = warningMode;
		_stmt = sqlStatmnt;	
	}	


  private void executeIt(String stmtString, int warningMode) 
{
  ResultSet rs = null;
  ResultSetMetaData rsmd = null;
  boolean hasMoreResultSets = true;
	boolean hadResult = false;
	boolean isAnotherResult = true;
	boolean skipIt = false;
	Connection conn = _window.getCurrentConnection();
  Jisql jisql = Jisql._jisqlInst;  
  HandleMessages messages = Jisql._messages;
	Vector multipleRS = new Vector();
	Statement stmt = null;

	_window.lookBusy(true);

	try
	{
		// The text is stored on the window only if it contains both "select" and "from" in any
		// case: "SELECT a FROM t" is stored, while "exec sp_who" stores an empty string.
		if ((stmtString.toLowerCase().indexOf("select") >= 0) && (stmtString.toLowerCase().indexOf("from") >= 0))
		{
			_window.setStatement(stmtString);
		}
		else
		{
			_window.setStatement("");
		}

    stmt = conn.createStatement();
    // Published before execute, so stopQuery can cancel a long-running call.
    _statement = stmt;

	  messages.printlnDebug(new StringBuffer("Statement to Exec:").append(stmtString).toString());
      boolean isResult = stmt.execute(stmtString);
		int updates = 0;		  
      SQLWarning sqlW = null;	
	// Each pass handles one result set or one update count, then getMoreResults moves on. For a
	// single insert of 3 rows, the first pass shows 3, getMoreResults returns false, and the next
	// pass reads count -1 and ends the loop.
	do
    {
      sqlW = stmt.getWarnings();
      if (sqlW != null) 
      {
        _window.printWarnings(sqlW,messages.getLocalized("JWD01"));
        stmt.clearWarnings();
      }
      if (isResult)
      {
        hadResult = true;
        rs = stmt.getResultSet();
        sqlW = rs.getWarnings();
        if (sqlW != null) 
        {
          _window.printWarnings( sqlW,messages.getLocalized("JWD01") );
          rs.clearWarnings();
        }

		// Text mode hands each result set to the text panel at once; table mode copies it into a
		// ResultSetVectors so that all of them become one table after the loop.
		if (_window.getDisplayMode() == Const.TEXT_OUTPUT)
		{
			rsmd = rs.getMetaData();
			_window.getTextPanel().setResultData(rs, rsmd);
		}
		else
		{

			ResultSetVectors rsv = new ResultSetVectors(rs);
			multipleRS.addElement(rsv);
			messages.printlnDebug("Added ResultSet");
		}

        int rowsSelected = stmt.getUpdateCount();
        if (rowsSelected >=0)
        {   
          if (_window.getRowsAffected()) {
            _window.displayInfo(
							new StringBuffer(String.valueOf(rowsSelected)).append(" ").append(messages.getLocalized("ROWS_AFFECTED")).append(".\n").toString());
          }
        }
      }
      else 
      {
        updates = stmt.getUpdateCount();
        sqlW = stmt.getWarnings();
        if (sqlW != null) 
         {
            _window.printWarnings( sqlW,messages.getLocalized("JWD01"));
            stmt.clearWarnings();
         }
          // We are done .. Exit now
          if (updates == -1) 
          {
				 hasMoreResultSets=false;
				 
				} else {
          if (_window.getRowsAffected()) {
            _window.displayInfo(
                   new StringBuffer(String.valueOf(updates)).append(" row(s) affected.\n").toString());
              }
				}

      }
      if (hasMoreResultSets)
      {
        try
        {
          isAnotherResult = stmt.getMoreResults();
        }
        catch (SQLException sqe) 
        {
          // A failure here is taken as the end of the results; setting updates to -1 lets the loop
          // condition fail.
          isAnotherResult = false;
          hasMoreResultSets = false;
          updates = -1;
        }
        isResult = isAnotherResult;
      }
    } while (isResult || (updates != -1) );

	if (_window.getDisplayMode() == Const.TABLE_OUTPUT)
	{
		_window.getTablePanel().createTable(multipleRS);

	}
	// Warnings left after the last result are shown unless warnings are off. Otherwise, a
	// statement that produced no result set gets a success line, but only in debug state.
	SQLException w = stmt.getWarnings();
	if ((w != null) && (warningMode != Const.NO_WARNING)) 
        {
          _window.printWarnings( w,messages.getLocalized("JWD01"));
          stmt.clearWarnings();
        } else {
          if (!hadResult) {
            if (Jisql._jisqlInst.getDebugState()) {
              _window.displayInfo(new StringBuffer(String.valueOf(stmtString)).append(" ").append(messages.getLocalized("EXEC_SUCCESS")).append("\n").toString());
            }
          }
        }
	// Cleared on success, so the block below builds a table only when an exception cut the loop
	// short, showing the result sets gathered before it.
	multipleRS = null;
  } catch (SQLException sqe) {
    hasMoreResultSets=false;
    _window.openErrorWindow(sqe,messages.getLocalized("JED04"));
  } catch (Exception e) {
    hasMoreResultSets=false;
    _window.openErrorWindow(e,new StringBuffer(String.valueOf(
                             messages.getLocalized("JEI02"))).append(stmtString).toString());
  }
	
	if (multipleRS != null && (_window.getDisplayMode() == Const.TABLE_OUTPUT)) 
    {
        _window.getTablePanel().createTable(multipleRS);
    }
    
    if (stmt != null)
    {
      // Cleared first, so a later stopQuery does not cancel the closed statement.
      _statement = null;
      try
      {
        stmt.close();
      }
      catch (SQLException sqe)
      {
      }
    }

	_window.lookBusy(false);
}


  public void run() 
{

  String commDelim = _window.getCommandDelimiter().trim().toLowerCase();
  String token = "";
  String statement = "";
  int numCommDelim = 0;
  try
  {
      // The tokenizer skips runs of newlines, so empty lines never become tokens; lines starting
      // with "--" are dropped and the rest are joined, each with a leading space.
      StringTokenizer st = new StringTokenizer(_stmt,"\n",false);
      while (st.hasMoreTokens() && !_stopped)
      {
        token = st.nextToken().trim();
        if (!token.startsWith("--")) {
          if (!token.equalsIgnoreCase(commDelim)) {
            statement += " " + token;
          } else {
            if ((_stmt.length() > 1) && (token.equalsIgnoreCase(commDelim))) {
              _window.prepareOutputPanel();
              executeIt(statement, _warningMode);
              // For "select 1\ngo\nselect 2" with delimiter "go", the batch " select 1" has 9
              // characters, so reduceLen is 11 and _stmt becomes "\nselect 2"; statement is reset
              // only when reduceLen fits within _stmt.
              int reduceLen = statement.length() + commDelim.length();
              if (reduceLen <= _stmt.length()) {
                _stmt = _stmt.substring(reduceLen);
							statement = "";
						}
					}
				}
            }
          }
			
          // Runs the text after the last delimiter, such as " select 2" above, unless the thread
          // was stopped, the text is shorter than two characters, or it equals the delimiter.
          if (!_stopped && (statement.length() > 1) && (!statement.equals(commDelim))) {
            _window.prepareOutputPanel();
            executeIt(statement,_warningMode);
          }
	}
    catch (Exception e)
    {
		Jisql jisql = Jisql._jisqlInst;      
    HandleMessages messages = Jisql._messages;      
    _window.openErrorWindow(e,messages.getLocalized("JED01"));  
    }
}
  /**
   * Cancels the statement of the batch currently running and the batches after it, reporting
   * any failure in an error window.
   */
  protected void stopQuery()
  {
      Jisql jisql = Jisql._jisqlInst;
      HandleMessages messages = Jisql._messages;
    // Set before cancelling, so run starts no further batch even if cancel throws.
    _stopped = true;
    try
    {
        if (_statement != null)
            _statement.cancel();
    }
    catch (SQLException sqe)
    {
      _window.openErrorWindow(sqe, messages.getLocalized("JED04"));
    }
    catch (Exception e)
    {
      _window.openErrorWindow(e, new StringBuffer(String.valueOf(
                             messages.getLocalized("JEI02"))).append(_statement).toString());
    }
  }
}
