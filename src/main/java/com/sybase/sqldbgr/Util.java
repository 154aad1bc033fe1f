/*
 * Sends debugger commands over JDBC and prints their results to the console. SendBptRpc attaches
 * through Debugger if needed, then calls $dbgrpc_control with a spid and the command text. The
 * CallableStatement overload of ExecuteAndDisplayResultSet picks how to show each row by the
 * command's prefix. For step, cont, next and run it reads the stop position and passes it to
 * CheckAndShowLine, which switches database and prints that source line from syscomments. It then
 * maps the call's integer return status to messages. The other two display methods print every
 * result set as tab-separated columns, and Debugger._sema is cleared when rows arrive or the
 * status is negative.
 */
package com.sybase.sqldbgr;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

class Util
{
	/**
	 * Rebuilds the procedure's source lines from its syscomments text chunks and prints line
	 * linenumber as "(procname::linenumber)" followed by the text. A chunk may end mid-line, so
	 * the unterminated tail is kept in currentLine and joined to the next chunk's first piece.
	 */
	public static void CheckAndShowLine(Connection conn, int dbid, String procname, int linenumber) throws SQLException
	{
		ResultSet rs;
		String buffer = new String();
		String line = new String();
		String currentLine = new String();
		Vector<String> lineVector = new Vector<String>();

		Statement stmt = conn.createStatement();
		stmt.executeQuery("select db_name(" + dbid + ")");
		rs = stmt.getResultSet();
		rs.next();
		String dbname = rs.getString(1);
		while(rs.next()) {};
		// The result set is read to its end before the same Statement runs the use command, and
		// the connection stays in that database after this method returns.
		stmt.execute("use " + dbname);
		stmt.close();

		PreparedStatement textStmt = conn.prepareStatement("select text from syscomments where id = object_id(?)");
		textStmt.setString(1, procname);
		rs = textStmt.executeQuery();
		boolean found = false;
		while(rs.next())
		{
			found = true;
			line=rs.getString(1);
			int index=0;
			// Example: chunk "a\nb\nc" with an empty carry adds "a" and "b" and carries "c"; a
			// following chunk "d\ne" adds "cd" and carries "e".
			int index2=line.indexOf("\n", index);
			while(index2>=0) {
				lineVector.addElement(new StringBuffer(String.valueOf(currentLine)).append(line.substring(index, index2)).toString());
				currentLine = new String();
				index = index2 + 1;
				index2=line.indexOf("\n", index);
			}
			// The inner loop exits only when index2 is -1, so this branch always runs and the tail
			// after the last newline is always carried.
			if(index2 == -1)
				currentLine = line.substring(index);
		}
		// The final carry is added even when empty, so text ending in a newline gets an empty last
		// element.
		lineVector.addElement(currentLine);
		// linenumber is 1-based and must not exceed the number of rebuilt lines; zero, a negative
		// number, or a procedure with no syscomments rows prints nothing.
		if(linenumber > 0 && found == true)
			System.out.println(new StringBuffer("(").append(procname).append("::").append(linenumber).append(")").append(lineVector.elementAt(linenumber-1)).toString());
		textStmt.close();
	}

	/**
	 * Runs a raw command and prints each result set as a label row followed by data rows. It loops
	 * until getMoreResults is false and getUpdateCount is -1, the JDBC signal that no results
	 * remain.
	 */
	public void DisplayInterimResultSet(Connection con, String sysdbgrcommand) throws SQLException
	{
		Statement stmt = con.createStatement();
		ResultSet rs;
		ResultSetMetaData rsmd;
		boolean more_results;
		int col_id;
		int update_count = 0;

		more_results = stmt.execute(sysdbgrcommand);
		do
		{
			if(more_results)
			{
				rs = stmt.getResultSet();
				rsmd = rs.getMetaData();
				int totalColumns = rsmd.getColumnCount();
				for(col_id = 1;col_id <= totalColumns;col_id++)
				{
					if(col_id > 1)
						System.out.print("\t\t");
					System.out.print(rsmd.getColumnLabel(col_id));
				}
				System.out.println();

//	we might have got a ResultSet ...

				while(rs.next())
				{

	//	... then iterate over the entire resultset

					for(col_id = 1;col_id <= totalColumns;col_id++)
					{
						if(col_id > 1)
							System.out.print("\t\t");
						String s = rs.getString(col_id);
						// wasNull is checked after getString so SQL nulls print as the literal
						// NULL.
						if(rs.wasNull())
							System.out.print("NULL");
						else
							System.out.print(s);
					}

					System.out.println();
					System.out.flush();
				}
			}
			else
			{
				update_count = stmt.getUpdateCount();
			}
			more_results = stmt.getMoreResults();
			System.out.flush();
		}while((more_results) || (update_count != -1));
	}

	/**
	 * Runs the prepared $dbgrpc_control call and walks all its results; the return status at
	 * parameter 1 is read only after every result has been consumed.
	 */
	public void ExecuteAndDisplayResultSet(CallableStatement stmt, String sysdbgrcommand, Connection conn, int spid) throws SQLException
	{
		boolean more_results;
		int update_count = 0;
		ResultSet rs;
		ResultSetMetaData rsmd;
		int col_id;
		int totalColumns;
		String s;
		int dbid=0;
		String procname=new String();
		String varname=new String();
		String linename=new String();

		more_results = stmt.execute();
		do
		{
			if(more_results)
			{
				// Any result set clears Debugger._sema before the rows are printed.
				Debugger._sema = false;
				rs = stmt.getResultSet();
				rsmd = rs.getMetaData();
				totalColumns = rsmd.getColumnCount();

//	print the heading unless it is a where, var, break, run, step or next command

				if((!sysdbgrcommand.regionMatches(5,"where",0,5)) && (!sysdbgrcommand.regionMatches(5,"var",0,3)) && (!sysdbgrcommand.regionMatches(5,"@",0,1)) && (!sysdbgrcommand.regionMatches(5, "break", 0, 5)) && (!sysdbgrcommand.regionMatches(0,"run",0,3)) && (!sysdbgrcommand.regionMatches(0,"step",0,4)) && (!sysdbgrcommand.regionMatches(0,"next",0,4)))
				{
					for(col_id = 1;col_id <= totalColumns;col_id++)
					{
						if(col_id > 1)
							System.out.print("\t\t");
						System.out.print(rsmd.getColumnLabel(col_id));
					}
					System.out.println();
				}
				// For step, cont, next and run, the else branch takes the first row as the stop
				// position; every other command prints its rows here.
				if((!sysdbgrcommand.regionMatches(0,"step",0,4)) && (!sysdbgrcommand.regionMatches(0,"cont",0,4)) && (!sysdbgrcommand.regionMatches(0,"next",0,4)) && (!sysdbgrcommand.regionMatches(0,"run",0,3)))
				{
					while(rs.next())
					{

//	where command has been sent in, there is no need to and we should not print Column Names and Labels

						if(sysdbgrcommand.regionMatches(5,"where",0,5))
						{
							linename=rs.getString(1);
							int line = rs.getInt(2);
							procname=rs.getString(13);
							// Column 1 must contain a space, since only the text before it is
							// kept; a row with "p1 x", 7 and "q" in columns 1, 2 and 13 prints
							// "(p1::7::q)".
							System.out.println(new StringBuffer("(").append(linename.substring(0,linename.indexOf(" "))).append("::").append(line).append("::").append(procname).append(")").toString());
						}
						else
						{
							if(sysdbgrcommand.regionMatches(5, "break", 0, 5))
							{
								String temp = new String();
								int line = rs.getInt(2);
								procname=rs.getString(13);
								// A break row prints as the line number, a space, and the
								// procedure name from column 13.
								System.out.println(new StringBuffer(String.valueOf(line)).append(" ").append(procname).toString());
							}
							else
							{
								if(sysdbgrcommand.regionMatches(5,"var",0,3) || sysdbgrcommand.regionMatches(5,"@",0,1))
								{
									String d=new String();
									String sAfterValue=new String();
									varname=rs.getString(1);
									String temp = new String();
									// The printed name is column 1 cut at its first space, so
									// column 1 must contain one.
									temp=varname.substring(0,varname.indexOf(" "));
									int datatypetoprint = rs.getShort(3);
									// Column 3 selects both the type word and the value column.
									// For example, 56 reads column 4 and prints "int name value",
									// the binary and varbinary codes add a 0x prefix, and an
									// unlisted code prints nothing.
									switch(datatypetoprint)
									{
										case 39:
										sAfterValue=rs.getString(13);
										System.out.println(new StringBuffer("varchar ").append(temp).append(" ").append(sAfterValue).toString());
										break;

										case 47:
										sAfterValue=rs.getString(13);
										System.out.println(new StringBuffer("char ").append(temp).append(" ").append(sAfterValue).toString());
										break;

										case 56:
										int i = rs.getInt(4);
										System.out.println(new StringBuffer("int ").append(temp).append(" ").append(i).toString());
										break;

										case 62:
										sAfterValue=rs.getString(8);
										System.out.println(new StringBuffer("float ").append(temp).append(" ").append(sAfterValue).toString());
										break;

										case 59:
										sAfterValue=rs.getString(7);
										System.out.println(new StringBuffer("real ").append(temp).append(" ").append(sAfterValue).toString());
										break;

										case 63:
										sAfterValue=rs.getString(11);
										System.out.println(new StringBuffer("numeric ").append(temp).append(" ").append(sAfterValue).toString());
										break;

										case 60:
										sAfterValue=rs.getString(10);
										System.out.println(new StringBuffer("money ").append(temp).append(" ").append(sAfterValue).toString());
										break;

										case 122:
										sAfterValue=rs.getString(9);
										System.out.println(new StringBuffer("smallmoney ").append(temp).append(" ").append(sAfterValue).toString());
										break;

										case 45:
										sAfterValue = new String();
										sAfterValue=rs.getString(12);
										System.out.println(new StringBuffer("binary ").append(temp).append(" 0x").append(sAfterValue).toString());
										break;

										case 37:
										sAfterValue = new String();
										sAfterValue=rs.getString(12);
										System.out.println(new StringBuffer("varbinary ").append(temp).append(" 0x").append(sAfterValue).toString());
										break;

										case 61:
										sAfterValue=rs.getString(6);
										System.out.println(new StringBuffer("datetime ").append(temp).append(" ").append(sAfterValue).toString());
										break;

										case 58:
										sAfterValue=rs.getString(5);
										System.out.println(new StringBuffer("smalldatetime ").append(temp).append(" ").append(sAfterValue).toString());
										break;

										case 52:
										int si = rs.getInt(4);
										System.out.println(new StringBuffer("smallint ").append(temp).append(" ").append(si).toString());
										break;

										case 48:
										int ti = rs.getInt(4);
										System.out.println(new StringBuffer("tinyint ").append(temp).append(" ").append(ti).toString());
										break;
									}
								}
								else
								{
									// Rows from other commands print every column, with NULL for
									// SQL nulls.
									for(col_id = 1;col_id <= totalColumns;col_id++)
									{
										if(col_id > 1)
											System.out.print("\t\t");
										s = rs.getString(col_id);
										if(rs.wasNull())
											System.out.print("NULL");
										else
											System.out.print(s);
									}
									System.out.println();
								}
							}
						}
					}
				}
				else
				{
					ResultSet dbrs;
					// The row holds the procedure name, line number and database id, and only the
					// first row is used.
					dbrs=stmt.getResultSet();
					dbrs.next();
					procname =dbrs.getString(1);
					int lineNumber = dbrs.getInt(2);
					dbid = dbrs.getInt(3);
					// A database id of 8224 is replaced by 1 before the lookup.
					if(dbid == 8224)
						dbid = 1;
//	read the remainder of the resultset
					while(dbrs.next());
					// The rest of the rows are drained first because CheckAndShowLine runs its own
					// statements on conn; the name is trimmed before being bound to object_id.
					CheckAndShowLine(conn, dbid, procname.trim(), lineNumber);
				}
			}
			else
			{
				update_count = stmt.getUpdateCount();
			}
			more_results = stmt.getMoreResults();
		}while((more_results) || (update_count != -1));
//	Get the Error Code
		int status = stmt.getInt(1);
		// An error status means that the debuggee did not move, so the prompt does not wait for it.
		if(status < 0)
			Debugger._sema = false;
		// A positive status after a stop command reports the line the breakpoint moved to. Other
		// nonzero statuses map to fixed messages, and unknown ones are printed with their value.
		if(status > 0 && sysdbgrcommand.regionMatches(0,"stop",0,4))
			System.err.print(new StringBuffer("Breakpoint moved to line ").append(status).append("\n").toString());
		else
			if(status != 0)
			{
				switch(status)
				{
					case -6:
					System.err.println(new StringBuffer("Spid ").append(spid).append(" is not debugged currently").toString());
					break;

					case -5:
					System.err.println(new StringBuffer("Spid ").append(spid).append(" is already being debugged").toString());
					break;

					case -4:
					System.err.println("You cannot debug a task that is not owned by you");
					break;

					case -3:
					System.err.println(new StringBuffer("The spid ").append(spid).append(" is invalid").toString());
					break;

					case -2:
					System.err.println("Cannot create Debugger handle in ASE");
					break;

					case -1:
					System.err.println("Cannot allocate resource in ASE");
					break;

					case -9:
					System.err.println("Invalid command");
					break;

					case -10:
					System.err.println("Invalid procedure name");
					break;

					case -11:
					System.err.println("Invalid line number");
					break;

					case -12:
					System.err.println("Variable not found");
					break;

					case -13:
					System.err.println("Illegal conversion attemped");
					break;

					case -14:
					System.err.println("Conversion from text to datatype failed");
					break;

					default:
					System.err.println(new StringBuffer("Expected a 0 return status, got ").append(status).append("\n").toString());
					break;
				}
			}
	}

	/**
	 * Same print loop as DisplayInterimResultSet, but on a Statement the caller supplies and keeps
	 * open.
	 */
	public void ExecuteAndDisplayResultSet(Statement stmt, String sysdbgrcommand) throws SQLException
	{
		boolean more_results;
		int update_count = 0;
		ResultSet rs;
		ResultSetMetaData rsmd;
		int col_id;
		more_results = stmt.execute(sysdbgrcommand);
		do
		{
			if(more_results)
			{
				rs = stmt.getResultSet();
				rsmd = rs.getMetaData();
				int totalColumns = rsmd.getColumnCount();
				for(col_id = 1;col_id <= totalColumns;col_id++)
				{
					if(col_id > 1)
						System.out.print("\t\t");
					System.out.print(rsmd.getColumnLabel(col_id));
				}
				System.out.println();
				while(rs.next())
				{
					for(col_id = 1;col_id <= totalColumns;col_id++)
					{
						if(col_id > 1)
							System.out.print("\t\t");
						String s = rs.getString(col_id);
						if(rs.wasNull())
							System.out.print("NULL");
						else
							System.out.print(s);
					}
					System.out.println();
					System.out.flush();
				}
			}
			else
			{
				update_count = stmt.getUpdateCount();
			}
			more_results = stmt.getMoreResults();
			System.out.flush();
		}while((more_results) || (update_count != -1));
	}

	/**
	 * Returns 0 in every case, while the call's real status is reported by
	 * ExecuteAndDisplayResultSet. The Debugger.Attached check means the attach rpc is sent only
	 * when not yet attached.
	 */
	public int SendBptRpc(Debugger dbgr, String sysdbgrcommand, Connection conn, int spid) throws SQLException
	{
		int returnValue = 0;
//	attach first if not already attached, so the attach rpc is only sent once
		if(!Debugger.Attached)
			Debugger.SendAttachDetachRpc("dbgrpc_attach");
		CallableStatement cs = conn.prepareCall("{?=call $dbgrpc_control(?, ?)}");
		cs.setInt(2, spid);
		cs.setString(3, sysdbgrcommand);
		// 4 is java.sql.Types.INTEGER, so the return status can be read with getInt(1) after all
		// results are consumed.
		cs.registerOutParameter(1, 4);
		ExecuteAndDisplayResultSet(cs, sysdbgrcommand, conn, spid);
		// The statement is closed only after ExecuteAndDisplayResultSet has drained all results
		// and read the status.
		cs.close();
		return(returnValue);
	}
}
