/*
 * A command-line debugger for procedures running in ASE. The constructor reads -S, -U and -P and
 * opens two sessions: de_con runs procedures, and its own spid is the default debuggee, while
 * dr_con sends the control RPCs that target de_spid. main keeps trying to attach until one attach
 * succeeds, then reads a command, dispatches it by prefix and hands most commands to
 * Util.SendBptRpc. Before reading the next line it waits for _sema to clear. The fields are static
 * state shared with Debugee and Util.
 */
package com.sybase.sqldbgr;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Properties;
import java.util.StringTokenizer;

class Debugger 
{
   static Driver         sybdriver;
   /**
    * de_con runs the debugged procedures; dr_con issues attach, detach and breakpoint requests and
    * mysql statements.
    */
   static Connection     de_con;
   static Connection     dr_con;
   /**
    * de_spid is the spid that RPCs target; sqldbgr_de_spid stays the spid of de_con's session, so
    * the two differ only while another task is attached.
    */
   static int            de_spid;
   static int            sqldbgr_de_spid;
   static Properties     props = new Properties();
   static boolean        Attached = false;
   static String         url;
   static BufferedReader in;
   static String         s;
   static Debugger       _dbgr;
   /**
    * True while a debuggee statement may still be executing; main sleeps on it, and Debugee clears
    * it when its statement returns or throws.
    */
   static boolean        _sema = false; 
   static boolean        _bpt_set = false;
   static boolean        _quitting = false;

   /**
    * Row 0 is printed only for a bare help; printHelp searches rows 1 onward by prefix of the
    * first column.
    */
   static String[][]       _hlp = { {"help", 
                    "\n(attach, detach, mysql, cont, stop, step, next, run, show, set, disable, enable, quit, exit, help all)"}, 
                                     {"help", "(Try help 'all' or <command> name or help all for more info)"},
                                     {"attach <spid>","\t(Attach to an existing spid in ASE)"}, 
                                     {"detach <spid>","\t(Detach from an attached spid in ASE)"}, 
                                     { "cont", "\t(Continue the execution of procedure)"},
                                     { "stop in <procname>", "\t(Stop in beginning of a procedure)"},
                                     { "stop in <procname> at <line#>", 
                                       "\n\t(Stop at a valid line number in the procedure.\n\t Automatically moves the breakpoint to the next valid line)"},
                                     { "show variables", "\n\t(Show all the variables declared in the current nesting \n\tlevel of the procedure)"},
                                     { "show variables at <nesting level #>", "\n\t(Show all the variables declared in the given nesting level \n\tlevel # starts from 0)"},
                                     { "show @varname", "\n\t(Show variable @varname in the current nesting level of the procedure)"},
                                     { "show @varname at <nesting level #>", "\n\t(Show the variable @varname in the given nesting level)"},
                                     { "show breakpoints", "\t(Show the breakpoints)"},
                                     { "enable <breakpoint #> or enable -1", "\n\t(Enable a breakpoint or enable all breakpoints by passing -1)"},
                                     { "disable <breakpoint or disable -1#>", "\n\t(Disable a breakpoint or disable all breakpoints by passing -1)"},
                                     { "where [<calling depth #>]", "\t(Show the procedure calling sequence)"},
                                     { "run <procname>", "\t(Run the procedure inside the debugger)"},
                                     { "mysql <sql stmt>", "\n\t(Run the sql statement inside the debugger. \n\tUseful for getting temp table info of the debugged task)"},
                                     { "step or next", "\t(Step to the next statement)"},
                                     { "next or step", "\t(Step to the next statement)"},
                                     { "step into", "\n\t(Step into the procedure or trigger if it is an \n\tupdate/delete/insert statement and if there is a trigger)"},
                                     { "step out", "\t(Step out of the procedure or trigger)"},
                                     { "set @varname = <value>", "\t(Set a value of a variable)"},
                                     { "quit or exit", "\t(Quit the sql debugger session)"},
                                     { "exit or quit", "\t(Quit the sql debugger session)"},
   };

   public Debugger() {
   }

   public Debugger(String[] argv) 
   {
      try {
         // Loads and registers the jConnect driver so DriverManager can open the jdbc:sybase URL
         // built below.
         sybdriver = (Driver)Class.forName("com.sybase.jdbc2.jdbc.SybDriver").newInstance();
         DriverManager.registerDriver(sybdriver);

         for(int i=0; i< argv.length; i++) {
			String s = argv[i];

			// Only the first character is tested; a flag other than S, U or P is skipped without
			// consuming a value.
			if(s.regionMatches(0,"-",0,1)) {
            	switch(s.charAt(1)) {
				   case 'S':
						/* jConnect url */
						url = new StringBuffer("jdbc:sybase:Tds:")
								.append(argv[++i])
								.toString();
                  	    break;
                   case 'U':
                        props.put("user",argv[++i]);
                        break;
                   case 'P':
                        // If -P is directly followed by another flag, as in -P -S, the password is
                        // empty and i steps back so the next pass reads -S.
                        if(argv[++i].startsWith("-")) {
                           props.put("password", "");	
                           i--;
                        }
                        else {
                           props.put("password", argv[i]);	
                        }
                        break;
            	}
         	}
			else if(s.regionMatches(0,"?",0,1)) {
				System.out.println("sqldbgr -U <username> -P <password> -S <hostname>:<portnum>");
				System.exit(0);
			}
         }

         // Both sessions log in with the same URL and properties, so they run as the same user.
         de_con = DriverManager.getConnection(url, props);
         dr_con = DriverManager.getConnection(url, props);
		 getDebuggeeSpid(de_con);
      }
      catch(SQLException ex) {
            ex.printStackTrace();
      }
      catch(Exception ex) {
            ex.printStackTrace();
      }
   }

   /**
    * Calls the server procedure $s on dr_con with de_spid as input and the return status as
    * output. Status 0 returns 0; any other status prints a message and returns -1.
    */
   public static int SendAttachDetachRpc(String s) throws SQLException {
	   int status = 0;
	   int ret = 0;
	   // Parameter 1 is the return status and parameter 2 is the spid; for example, dbgrpc_attach
	   // gives {?=call $dbgrpc_attach(?)}.
	   CallableStatement cs = dr_con.prepareCall("{?=call $" + s + "(?)}");
       cs.setInt(2, de_spid);
       cs.registerOutParameter(1, Types.INTEGER);
       cs.executeUpdate();
       status = cs.getInt(1);
	   if(status != 0) {
			ret = -1;
			switch(status) {
			case -1: 
				System.err.println("Cannot allocate resource in ASE");
				break;
			case -2: 
				System.err.println("Cannot create Debugger handle in ASE");
				new Throwable().printStackTrace();
				break;
			case -3: 
				System.err.println("The spid  is invalid");
				break;
			case -4: 
				System.err.println("You cannot debug a task that is not owned by you");
				break;
			case -5: 
				System.err.println("Spid is already being debugged");
				break;
			case -6: 
				System.err.println("Spid is not debugged currently");
				break;
			default:
				System.err.println(new StringBuffer("Expected a 0 return status, got ").append(status).append("\n").toString());
				break;
			}
		}

		cs.close();
		return ret;
   }

   public static void getDebuggeeSpid(Connection con) 
		throws SQLException {
      Statement st = con.createStatement();
      ResultSet rs = st.executeQuery("select @@spid");
      rs.next();
      sqldbgr_de_spid = de_spid = rs.getInt(1);
   }						

   public static void main(String[] argv) 
		throws java.lang.InterruptedException {
      // _dbgr._sema reaches the same static field as Debugger._sema; dbgr is the instance that
      // opens the connections.
      _dbgr = new Debugger();
      Debugger dbgr = new Debugger(argv);
      Util     util = new Util();

      in = new BufferedReader(new InputStreamReader(System.in));

      while(true) {
          try {
	         // The outer loop starts again only after a caught exception; each pass retries the
	         // attach until one succeeds.
	         if(Attached == false) {
				if(SendAttachDetachRpc("dbgrpc_attach")==0)
					Attached = true;
	         }
			 int stepping = 1;
         	 System.out.print("(sqldbg) ");
         	 s = in.readLine();
         	 // Handles one command per pass. The next line is read at the end of the pass, once
         	 // _sema is clear, and only quit or exit leaves the loop with break.
         	 while(true)
			 {
         		s = s.trim();	
         		// Dispatch is by prefix in the order written, and the first test that matches
         		// wins, so for example "setx" reaches the set branch.
         		if(s.regionMatches(0,"run",0,3)) {
					// Procedures run on de_con, so run is refused while de_spid points at another
					// attached task.
					if( de_spid != sqldbgr_de_spid ) {
						System.out.println("Cannot run a procedure while debugging another task");
					}
					else if( s.length() <= 4 ) {
						System.out.println("Usage: run <procname>");
					}
					else {	
         	    		// For example, "run p1" gives the procname "p1".
         	    		String procname = s.substring(4);
		            	 Thread de = new Debugee(de_con, procname, util);
		             	// _sema is set before start so the wait loop below blocks until Debugee
		             	// finishes.
		             	_dbgr._sema = true;
		            	de.start();
						// Once any stop has been issued, each run also sends a "run" request
						// through the breakpoint RPC.
						if(_bpt_set) {
							util.SendBptRpc(dbgr,"run", dr_con, de_spid);
						}
					}	
				}
         		else if(s.regionMatches(0,"help",0,4)) {
					printHelp(s);
				}
         		else if(s.regionMatches(0,"mysql",0,5)) {
					// substring(6) drops "mysql "; for example, "mysql select 1" runs "select 1"
					// on dr_con.
					util.DisplayInterimResultSet(dr_con, s.substring(6));
				}
         		else if(s.regionMatches(0,"use",0,3)) {
					// If there is a sql use command, execute it on both the connections
					util.DisplayInterimResultSet(dr_con, s);
					util.DisplayInterimResultSet(de_con, s);
				}
         		else if(s.regionMatches(0,"attach",0,6)) {
					// parseSpid reads from index 7, after "attach "; for example, "attach 42"
					// gives 42.
					int spid = parseSpid(s);
					if( spid < 0 ) {
						System.out.println("Usage: attach <spid>");
					}
	     			else if( (de_spid = spid) == sqldbgr_de_spid )  {
						System.out.println("Cannot attach to SQL debugger's debuggee task");
					}
					else {
						// A failed attach points de_spid back at the debugger's own session.
						if(SendAttachDetachRpc("dbgrpc_attach")==0)
							Attached = true;
						else
							de_spid	= sqldbgr_de_spid;
					}
				}
         		else if(s.regionMatches(0,"detach",0,5)) {
					// The number is also read from index 7, just after "detach "; for example,
					// "detach 42" gives 42.
					int spid = parseSpid(s);
					if( spid < 0 ) {
						System.out.println("Usage: detach <spid>");
					}
	     			else if( (de_spid = spid) == sqldbgr_de_spid )  {
						System.out.println("Cannot detach SQL Debugger's debuggee task");
					}
					else {
						// After a successful detach, later RPCs target the debugger's own session
						// again.
						if(SendAttachDetachRpc("dbgrpc_detach")==0) { 
							de_spid	= sqldbgr_de_spid;
							Attached = true; 
						}
					}
				}
	     		else if(s.regionMatches(0,"stop",0,4)) {
					// Marks that a breakpoint exists, which makes later run commands send the run
					// RPC.
					_bpt_set = true;
               		util.SendBptRpc(dbgr,s, dr_con, de_spid);
				}
         		else if(s.regionMatches(0,"next",0,4)) {
               		util.SendBptRpc(dbgr,s, dr_con, de_spid);
				}
         		else if(s.regionMatches(0,"step",0,4)) {
               		util.SendBptRpc(dbgr,s, dr_con, de_spid);
				}
         		else if(s.regionMatches(0,"show",0,4)) {
               		util.SendBptRpc(dbgr,s, dr_con, de_spid);
				}
         		else if(s.regionMatches(0,"where",0,5)) {
               		// Always sends the fixed "show where", so any depth typed after where is not
               		// passed on.
               		util.SendBptRpc(dbgr,"show where", dr_con, de_spid);
				}
         		else if(s.regionMatches(0,"sql",0,3)) {
               		util.SendBptRpc(dbgr,s, dr_con, de_spid);
				}
         		else if(s.regionMatches(0,"cont",0,4)) {
					// Marks the debuggee busy before continuing, so no prompt appears until the
					// Debugee thread clears _sema.
					_dbgr._sema = true;
               		util.SendBptRpc(dbgr,"continue", dr_con, de_spid);
				}
         		else if(s.regionMatches(0,"set",0,3)) {
               		util.SendBptRpc(dbgr,s, dr_con, de_spid);
				}
         		else if(s.regionMatches(0,"delete",0,6)) {
               		util.SendBptRpc(dbgr,s, dr_con, de_spid);
				}
         		else if(s.regionMatches(0,"enable",0,6)) {
               		util.SendBptRpc(dbgr,s, dr_con, de_spid);
				}
         		else if(s.regionMatches(0,"disable",0,7)) {
               		util.SendBptRpc(dbgr,s, dr_con, de_spid);
				}
         		else if(s.regionMatches(0,"quit",0,4) ||
						s.regionMatches(0,"exit",0,4)) {
               		// Detaches de_spid; setting _quitting and breaking end both the inner and
               		// outer loops.
               		int status = SendAttachDetachRpc("dbgrpc_detach");	
					_quitting = true; 	
					break;
				}
         		else {
					// Unknown input sends nothing but still goes through the wait and prompt
					// below.
					System.out.println("Invalid command. Use help");
					stepping = 0;
				}

				// Wait until the debuggee thread is idle before prompting again
				while(true) {
					// Polls every 10 ms; with no run in progress _sema is false and the prompt
					// appears at once.
					if(_dbgr._sema == true) 
						Thread.sleep(10);	
					else {
         				System.out.print("(sqldbg) ");
         				s = in.readLine();
						break;
					} 
				}
			}
         }
         catch (IOException ex) {
              ex.printStackTrace();
         }
         catch(SQLException err){
              System.err.println(new StringBuffer("SQLException: ").append(err.getMessage()).toString());
              // The attach itself failed: trying it again would fail the same way, forever.
              if(Attached == false)
                 break;
         }

			 // Only quit, or an exception before the attach succeeded, ends the outer loop. After
			 // another exception the loop prompts again.
			 if(_quitting == true)
				break;
		}
   }

   /**
    * Parses the text from index 7 on as an int. Input of 7 characters or fewer, or a value that is
    * not an integer, such as "attach x", returns -1. A negative number such as "attach -5" also
    * stays below zero, so callers report usage.
    */
   private static int parseSpid(String s) {
      try {
         return Integer.parseInt(s.substring(7));
      }
      catch(NumberFormatException ex) {
         return -1;
      }
      catch(IndexOutOfBoundsException ex) {
         return -1;
      }
   }

   /**
    * The first token, help itself, is skipped. With no argument only row 0's text is printed;
    * "all" prints every row from 1 on; any other word prints each row whose first column starts
    * with it.
    */
   public static void printHelp(String s) {
	 StringTokenizer  st = new StringTokenizer(s);
	 st.nextToken();
	 if(st.hasMoreTokens()) {
		 s = st.nextToken();
		 if(s.regionMatches(0,"all",0,3)) {
		 	for(int i=1; i< _hlp.length; i++) {
				System.out.println((new StringBuffer(_hlp[i][0])).append(_hlp[i][1]).toString());
			}
		 }
		 else {
		 	for(int i=1; i< _hlp.length; i++) {
		 		// The row must begin with the whole argument; for example, "help step" prints
		 		// "step or next", "step into" and "step out".
		 		if(s.regionMatches(0,_hlp[i][0],0,s.length()))
					 System.out.println((new StringBuffer(_hlp[i][0])).append(_hlp[i][1]).toString());
			}
		 }
	 }
	 else {
			System.out.println((_hlp[0][1]));
	 }
 }
   
}
