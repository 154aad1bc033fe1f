/*
 * Holds one JDBC connection to a Sybase server and runs SQL on it, reopening it on demand. open
 * loads the driver once, connects, runs fixed setup statements, records the spid and turns on
 * trace flags, then replays the database and user chosen through setInitDb and setInitUser. Each
 * exec overload calls open first, so a dropped connection is rebuilt before the SQL runs, and a
 * run of failed reopens ends the process. The exec overloads walk every result set and update
 * count of a batch into nested lists, and execToLog writes the same batch as a text table to a
 * file. Trace flags parsed by setUserTraceFlags live in a static list shared by all instances and
 * are applied at each later open.
 */
package com.sybase.sybmigration;

import com.sybase.jdbcx.EedInfo;
import com.sybase.jdbcx.SybDriver;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;

public class Conn 
{
	/**
	 * Both values are replayed by open after every reconnect, so a new connection lands in the
	 * same database and user context.
	 */
	private String      initdb = null;
	private String      inituser = null;

	private String  	_URL = null;
	private SybDriver   _Driver = null;
	private Connection  _Con = null;
	private Properties  _Props = null;
	/**
	 * Counts consecutive failed opens inside exec; a successful open resets it, and the eleventh
	 * failure in a row exits the process.
	 */
	private int         failedRetryCnt;
	private boolean     inTran;
	private String      spid = null;
	/**
	 * Static, so one list of numeric flag strings serves every Conn; it stays null until
	 * setUserTraceFlags runs.
	 */
	private static ArrayList userTraceFlags = null;

	/**
	 * Severity threshold: formatSQLException adds its header lines only for EedInfo errors at or
	 * above it.
	 */
	static final int DB_BASE_ERR = 11;

	/**
	 * Null entries are skipped because Properties, being a Hashtable, rejects null values.
	 */
	public Conn( String URL, String user, String password )
	{
		_URL = URL;
		_Props = new Properties();

		if( user != null )
			_Props.put( "user", user );
		if( password != null )
			_Props.put( "password", password );
		if( Global.ClientCharset != null )
			_Props.put( "CHARSET", Global.ClientCharset );
		if( Global.ClientLanguage != null )
			_Props.put( "LANGUAGE", Global.ClientLanguage );
	}

	public Conn( String URL, Properties props )
	{
		_URL = URL;
		// The caller's Properties object is kept as is, so later changes to it reach the next
		// connect.
		_Props = props;
	}

	public void setInitDb( String database )
	{
		initdb = database;
	}

	/**
	 * The name is recorded only after setuser succeeds, so open replays only a user that worked; a
	 * null name sends a bare setuser and clears the stored name.
	 */
	public boolean setInitUser( final String username )
	{
		String SQL = "setuser ";
		if( username != null )
			SQL = SQL + quoteLiteral( username );
		try {
			exec( SQL );
		} catch( SQLException e ) {
			return false;
		} 
		inituser = username;
		return true;
	}

	private static String quoteLiteral( final String value )
	{
		// Doubling single quotes keeps the value inside one SQL string literal, e.g. a'b becomes
		// 'a''b'.
		return "'" + value.replace( "'", "''" ) + "'";
	}

	public void setInTran( final boolean isOn )
	{
		inTran = isOn;
	}

	public boolean isInTran()
	{
		return( inTran );
	}
	/**
	 * The three fixed flags throw out to open, which then closes the connection; user flags that
	 * fail are only logged and skipped.
	 */
	private void doTraceOn() throws SQLException
	{
		int size = 0;
		String tf = null;

		exec("dbcc traceon(698)");
		exec("dbcc traceon(11263)");
		exec("dbcc traceon(10748)");

		if( userTraceFlags == null )
			return;
		size = userTraceFlags.size();
		for( int i = 0; i < size; i++ ) {
			tf = (String)userTraceFlags.get( i );
			try {
				exec( "dbcc traceon(" + tf + ")" );
			} catch( SQLException tEx ) {
				Global.MsgWriter.writeLn( 1, 
                    "ERR_TRACEON", tEx, tf );
			}
		}
	}

	public void open() throws SQLException
	{
		// A live connection makes open a no-op; a closed one is logged and dropped, and an
		// isClosed failure is treated the same way.
		if( _Con != null ) {
            try {
				if( !_Con.isClosed() )
					return;
                Global.MsgWriter.writeLn( 1, "MSG_CONN_CLOSED_REOPEN" );
			} catch( SQLException e ) {
			}
			_Con = null;
		}

		// The driver is loaded once per instance: the jdbc2 class first, then the older class only
		// when the first is missing or cannot be instantiated.
		if( _Driver == null ) {
			try {
				_Driver = (SybDriver)Class.forName( "com.sybase.jdbc2.jdbc.SybDriver" ).newInstance();
			} catch( Exception e ) {
				if(  e instanceof InstantiationException || e instanceof ClassNotFoundException ) {
					try {
						_Driver = (SybDriver)Class.forName( "com.sybase.jdbc.SybDriver" ).newInstance();
					} catch( Exception ex ) {
						_Driver = null;
						throw new SQLException( Global.Msg.getMsg( "ERR_LOAD_DRIVER" ) );
					}
				} else {
					_Driver = null;
					throw new SQLException( Global.Msg.getMsg( "ERR_LOAD_DRIVER" ) );
				}
			}
			_Driver.setVersion( 0 );
			DriverManager.registerDriver( _Driver );
		}
		_Con = DriverManager.getConnection( _URL, _Props );
        
		// If any setup statement fails, the half-built connection is closed so the next open
		// starts over, and the error is rethrown.
		try {
		exec("set quoted_identifier off");
	
        spid = exec( "select @@spid" );
        // The substring strips the jdbc:sybase:Tds: prefix, e.g. jdbc:sybase:Tds:host:5000 logs as
        // host:5000.
        Global.MsgWriter.debugWriteLn( 3, "MSG_SPID", _URL.substring("jdbc:sybase:Tds:".length()), spid );
        doTraceOn();
		} catch( SQLException e ) {
			try {
				close();
			} catch( SQLException ce ) {}
			throw e;
		}

		// A failed use or setuser is ignored, leaving the connection usable in its default
		// database or as its login user.
		if( initdb != null ) {	
			try {
				exec("use " + initdb);
			} catch( SQLException e ) {
                /* ignore and continue */
            }
		}
		if( inituser != null ) {	
			try {
				exec( "setuser " + quoteLiteral( inituser ) );
			} catch( SQLException e ) {
                /* ignore and continue */
            }
		}
		failedRetryCnt = 0;
	}

	public void close() throws SQLException
	{
        // The finally block nulls _Con even when close throws, so the next open always reconnects.
        if( _Con != null ) {
		    boolean isClosed;
			
			try {
                isClosed = _Con.isClosed();
          	} catch( SQLException e ) {
				isClosed = true;
			}
			try {
				if( !isClosed )
					_Con.close();
			} finally {
				_Con = null;
            }
        }
    }
	/**
	 * With raw true every row goes straight into results; with raw false each result set becomes
	 * one list of rows, e.g. "select 1 select 2" gives [[1],[2]] raw and [[[1]],[[2]]] otherwise.
	 */
	public ArrayList exec( final String SQL, final boolean raw ) throws SQLException
	{
		String      sql;
		int 		updcnt = 0;
		Statement	stmt;
		ResultSet	rs;
		ResultSetMetaData rsmd;
		int			i;
		ArrayList results = new ArrayList();
		StringBuffer colsStr;
		StringBuffer rowStr;
		ArrayList<ArrayList> rows = null;

		//connect to db server (reopen if not open)
		try {
			open();
		}
		catch (SQLException e)
		{
		   Global.MsgWriter.writeLn(2, "ERR_REOPEN", e,
		       _URL.substring( "jdbc:sybase:Tds:".length() ) );
		   
           // Not retry more if hit 10 times
           failedRetryCnt++;
           // At the eleventh consecutive failure the JVM exits with status 1 instead of throwing.
           if( failedRetryCnt > 10 ) {
               Global.MsgWriter.writeLn( 2, 
                   "ERR_EXCEEDED_RETRY_CNT_THRESHOLD", String.valueOf(10) );
               System.exit(1);
           }

		   throw e;
		}

		// The null check comes after open, so a null call still opens or repairs the connection.
		if( SQL == null )
			return( null );
		sql = SQL;

		stmt = _Con.createStatement();
		try {
		boolean execret = stmt.execute( sql );	
		int n_rs = 0;

		do
		{
				// first get any warnings, will append warnings to the results.
				Throwable warnex = stmt.getWarnings();
				// Only EedInfo warnings below severity 11 are kept, each as a one-element list
				// placed before that step's data.
				if (warnex instanceof EedInfo && ((EedInfo)warnex).getSeverity() < 11 )
				{
						ArrayList warnings = new ArrayList(1);
						warnings.add(warnex.getMessage());
						results.add(warnings);

				}
				if (execret)
				{
					// executed 
					// if it is a select, get resultset
					n_rs++;
					rs = stmt.getResultSet();

					rsmd = rs.getMetaData();

					 int n_columns = rsmd.getColumnCount();
					 colsStr = new StringBuffer("Columns:");
					 
					 for(i = 1; i <= n_columns; i++)
					{
						// collects the column names: Columns:	a	b	c	...
						colsStr.append("\t" + rsmd.getColumnName(i));
					} // end of for (i = 1; i <= n_columns; i++)
					
					if (!raw)
						rows = new ArrayList<ArrayList>();

						int j = 1;
						while( rs.next() )
						{
							
						    rowStr = new StringBuffer("[ " + j + "]");
						   ArrayList<Object> allcols = new ArrayList<Object>(n_columns);

						    for( i = 1; i <= n_columns; i++ )
						    { 
							    allcols.add(rs.getObject(i));
						    }
							if (raw)
								results.add(allcols);
							else
						    	rows.add( allcols );

						    j++;

						} // end of while( rs.next() )
						if (!raw)
							results.add( rows );
			} // end of if (execret)
			else 
			{	// not a result set
				updcnt = stmt.getUpdateCount();
			}
			// check for more results
			execret = stmt.getMoreResults();

			// if there is more result, keep going
		} while (execret || updcnt != -1);

		return( results );
		} finally {
			stmt.close();
		}
		
	}

	//return result as collection of ArrayList of columns
	public ArrayList exec( final String SQL, int ddl ) throws SQLException
	{
		// Like the raw mode of the boolean overload, rows of every result set go flat into
		// results, but the SQL is first written to the trace log with server and spid.
		String      sql;
		int 		updcnt = 0;
		Statement	stmt;
		ResultSet	rs;
		ResultSetMetaData rsmd;
		int			i;
		ArrayList results = new ArrayList();
		StringBuffer colsStr;
		StringBuffer rowStr;

		// Logging comes before open, so the SQL is traced even when reconnecting fails.
		Trace.writeLnToLogRaw( 0,
            "Execute SQL on " + _URL.substring( "jdbc:sybase:Tds:".length() ) + " Spid " + spid +
			"\n" + SQL );

		//connect to db server (reopen if not open)
		try {
			open();
		} 
		catch (SQLException e)
		{
		   Global.MsgWriter.writeLn(2, "ERR_REOPEN", e,
		       _URL.substring( "jdbc:sybase:Tds:".length() ) );
		   
           // Not retry more if hit 10 times
           failedRetryCnt++;
           if( failedRetryCnt > 10 ) {
               Global.MsgWriter.writeLn( 2, 
                   "ERR_EXCEEDED_RETRY_CNT_THRESHOLD");
               System.exit(1);
           }

		   throw e;
		}

		if( SQL == null )
			return( null );
		sql = SQL;

		stmt = _Con.createStatement();
		try {
		boolean execret = stmt.execute( sql );	
		int n_rs = 0;

		int n_columns = 0;

		do
		{
				// first get any warnings, will append warnings to the results.
				Throwable warnex = stmt.getWarnings();
				if (warnex instanceof EedInfo && ((EedInfo)warnex).getSeverity() < 11 )
				{
						ArrayList warnings = new ArrayList(1);
						warnings.add(warnex.getMessage());
						results.add(warnings);

				}
				if (execret)
				{
					// executed 
					// if it is a select, get resultset
					n_rs++;
					rs = stmt.getResultSet();

					rsmd = rs.getMetaData();

					 n_columns = rsmd.getColumnCount();
					 colsStr = new StringBuffer("Columns:");
					 
					 for(i = 1; i <= n_columns; i++)
					{
						// collects the column names: Columns:	a	b	c	...
						colsStr.append("\t" + rsmd.getColumnName(i));
					} // end of for (i = 1; i <= n_columns; i++)

						int j = 1;
						while( rs.next() )
						{
							
						    rowStr = new StringBuffer("[ " + j + "]");
						   ArrayList<Object> allcols = new ArrayList<Object>(n_columns);

						    for( i = 1; i <= n_columns; i++ )
						    { 
							    allcols.add(rs.getObject(i));
						    }
							results.add( allcols );

						    j++;

						} // end of while( rs.next() )
			} // end of if (execret)
			else {
				// not a result set
				updcnt = stmt.getUpdateCount();
			}
			// check for more results
			execret = stmt.getMoreResults();

			// if there is more result, keep going
		} while (execret || updcnt != -1);

		return( results );
		} finally {
			stmt.close();
		}
		
	}

	//return result as String
	public String exec( final String SQL ) throws SQLException
	{
		// The first cell of the first list is returned as text, e.g. "select @@spid" yields the
		// spid; if a warning came first, its message is returned instead.
		ArrayList results = exec( SQL, 1 );
		String retStr = "";
	
	   
		// No rows, a null first value or an empty first list all yield the empty string.
		if( results != null && results.size() > 0 ) {
           try {
			    Object o = ((ArrayList)results.get( 0 )).get( 0 );
			    if( o != null )
				    retStr = o.toString();
           } catch( Exception e ) {}
		}
		return retStr;
	}

	public void usedb( final String DBName ) throws SQLException
	{
		exec("use " + DBName);
	}

    /**
     * Walks the whole exception chain and appends each entry's text with no separator between
     * entries.
     */
    public static String formatSQLException( SQLException e )
    {
        StringBuffer sb = new StringBuffer("");
		boolean first;
		EedInfo eed;

        for( ; e != null; e = e.getNextException() ) {
            if( e instanceof EedInfo ) {
                eed = (EedInfo)e;	
				// Errors at severity 11 or higher get a "Msg, Level, State" line and a location
				// line built from the server, procedure and line fields that are present.
				if (eed.getSeverity() >= DB_BASE_ERR)
				{
	                sb.append( "Msg " + e.getErrorCode() + ", Level " + eed.getSeverity() + ", State " + eed.getState() + Global.NEWLINE );
					// first tracks whether a ", " is needed before the next location part.
					first = true ;
					if( eed.getServerName() != null ) {
						sb.append( "Server " + eed.getServerName() );
						first = false;
					}
					if( eed.getProcedureName() != null ) {
						sb.append( (first ? "" : ", ") + "Procedure " + eed.getProcedureName() );
						first = false;
					}
					sb.append( (first ? "" : ", ") + "Line " + eed.getLineNumber() + ", Status " +
						eed.getStatus() + ", TranState " + eed.getTranState() + Global.NEWLINE );
				}
				
                sb.append( e.getMessage() );
            } else {
                sb.append( "Unexpected exception : SqlState: " + e.getSQLState()
                        + " " + e.toString() + ", ErrorCode: " + e.getErrorCode() );
            }
        }

		return( sb.toString() );
    }

	/**
	 * Runs SQL on the current connection without calling open, so _Con must already be open;
	 * otherwise the NullPointerException reaches the last catch. Output is appended to logFile.
	 */
	public void execToLog( final String SQL, final String logFile )
	{
		BufferedWriter out = null;
		StringBuffer sb = new StringBuffer("");
		StringBuffer sb1 = new StringBuffer("");
		StringBuffer str = new StringBuffer("");
		String         sql;
		Statement      stmt;
		ResultSet      rs;
		int            i;
		ResultSetMetaData    rsmd;
		int            n_columns;


		if( SQL == null )
			return;
		sql = SQL;

		try {	
			out = new BufferedWriter( new FileWriter( logFile, true ) );
		}
		catch( IOException e ) {
			Global.MsgWriter.writeLn( 2, "ERR_FILE_WRITE", e, logFile );
			return;
		} 

		try {
			out.write( SQL );
			out.newLine();

		stmt = _Con.createStatement();
		boolean execret = stmt.execute( sql );	
		int n_rs = 0;
		int updcnt = 0;

		do
		{
				// first get any warnings and write them to the log.
				Throwable warnex = stmt.getWarnings();
				if (warnex instanceof EedInfo)
				{
						out.write(warnex.getMessage());
						out.newLine();

				}
				// Clearing after each step keeps a warning from being written again on the next
				// pass.
				stmt.clearWarnings();

				if (execret)
				{
					// executed 
					// if it is a select, get resultset
					n_rs++;
					rs = stmt.getResultSet();

					rsmd = rs.getMetaData();

					 n_columns = rsmd.getColumnCount();
					// Sized n_columns + 1 so it can be indexed from 1 like JDBC columns; slot 0 is
					// unused.
					int col_arr[] = new int[n_columns + 1];	
					for(i = 1; i <= n_columns; i++)
					{
						// header line with column names padded to display size,
						// and an underline of dashes of the same width

						String s = rsmd.getColumnName(i);
						s = s.trim();
						sb.append(s);

						col_arr[i] = rsmd.getColumnDisplaySize(i);
						// Each name is padded to the display size and underlined with that many
						// dashes, e.g. id with size 11 gets 9 spaces and 11 dashes; one space
						// separates columns.
						int nspace = col_arr[i] - s.length();
						for (int k = nspace; k > 0; k--)
						{
							sb.append(" ");
						}
						if (i != n_columns)
							sb.append(" ");

						for (int k = 0; k < col_arr[i]; k++)
							sb1.append("-");
						if (i != n_columns)
							sb1.append(" ");

					} // end of for (i = 1; i <= n_columns; i++)

					// trim drops the last column's padding from both header lines.
					out.write(sb.toString().trim());
					out.newLine();
					out.write(sb1.toString().trim());
					out.newLine();

									
					int j = 1;
					while( rs.next() )
					{
							

					   for( i = 1; i <= n_columns; i++ )
					   { 
							String val = rs.getString(i);
							// SQL nulls print as NULL; values longer than the display size are not
							// cut, so later columns shift right.
							str = new StringBuffer(val == null ? "NULL" : val);
							int nspace = col_arr[i] - str.length();
							for (int k = nspace; k > 0; k--)
							{
								str.append(" ");
							}
							if (i != n_columns)
								str.append(" ");
							out.write(str.toString());
					   }
					   out.newLine();
					   j++;

					} // end of while( rs.next() )
					
					
					
					// j - 1 is the row count, so 0 or 1 rows take the singular word and more take
					// the plural.
					if (j - 1 <= 1)
						out.write("(" + String.valueOf(j - 1) + " row affected)");
					else
						out.write("(" + String.valueOf(j - 1) + " rows affected)");
											
					out.newLine();
			}

			else 
			{	// not a result set
				updcnt = stmt.getUpdateCount();
			}
			// check for more results
			execret = stmt.getMoreResults();

	
			} while (execret || updcnt != -1);

		} 

		catch( IOException e ) {
			Global.MsgWriter.writeLn( 2, "ERR_FILE_WRITE", e, logFile );
		}
		catch( SQLException ex ) {
            try {
			    out.write(Conn.formatSQLException( ex ));
				out.newLine();
			} 
			catch( IOException e ) {
			    Global.MsgWriter.writeLn( 2, "ERR_FILE_WRITE", e, logFile );
			}
		}
		catch( Exception ex)
		{
			ex.printStackTrace();
		}
		// A blank line ends each entry, and the writer is closed whatever happened above.
		try {
			out.newLine();
			out.close();
		} catch( IOException e ) {}
}

	public String getLocalServerName() throws SQLException
	{
		return( exec( "select @@servername" ) );
	}

	protected void finalize()
	{
		// Closes the connection when the object is collected, if the caller never did.
		try {
			close();
		} catch( SQLException e ) {}
	}
	/**
	 * Splits on spaces and commas, strips quotes, and keeps only integers in parseInt form, e.g.
	 * "'007', x" adds 7 and skips x. Repeated calls add to the same static list.
	 */
	static void setUserTraceFlags( final String tfs )
	{
		ArrayList tflgs=null;
		String s;
		boolean logOpen = false;

		// Messages go to the message writer once it exists, otherwise to standard output.
		if( Global.MsgWriter != null ) {
			logOpen = true;
			Global.MsgWriter.writeLnRaw( 0, "Specified ASE Trace flags '" + tfs + "'" );
		} else {
			System.out.println( "Specified ASE Trace flags '" + tfs + "'" );
		}

        try {
			tflgs = Utils.StringtoStringArray( tfs, " ," );
		} catch ( MigrationException e ) {
			if( logOpen ) {
				Global.MsgWriter.writeLnRaw( 0, "Ignoring Invalid ASE Trace flag parameter '" + tfs + "'" );
			} else 
				System.out.println( "Ignoring Invalid ASE Trace flag parameter '" + tfs + "'" );
			return;
		}

		int size = tflgs.size();

		if( userTraceFlags == null )
			userTraceFlags = new ArrayList();

		for( int j = 0; j< size; j++ ) {
		    // strip quotes and surrounding blanks
			s = ( (String) tflgs.get( j ) ).replace('\'',' ').replace('\"',' ').trim();
			try {
				s = String.valueOf( Integer.parseInt( s ) );
			} catch ( NumberFormatException nfe ) {
				if( logOpen ) {
					Global.MsgWriter.writeLnRaw( 0, "Ignoring Invalid ASE Trace flag parameter '" + s + "'" );
				} else 
					System.out.println( "Ignoring Invalid ASE Trace flag parameter '" + s + "'" );
				continue;
			}
			userTraceFlags.add( s );
		}
	}
}
