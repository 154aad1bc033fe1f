/*
 * Runs one procedure on its own thread over the debuggee connection and prints its results through
 * Util. Afterwards it clears Debugger._sema, whether the call succeeded or threw, so the command
 * loop polling that flag prompts again.
 */
package com.sybase.sqldbgr;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/*
   This thread executes the debuggee
   procedure
*/
class Debugee extends Thread {

   static Connection    _con;
   static String        _procname;
   private Util         _utl;

   public Debugee (Connection con, String procname, Util u) {
      _procname = procname;
      _con          = con;
      _utl          = u;
   }

   public void run () {
      try {
         Statement st = _con.createStatement();
         _utl.ExecuteAndDisplayResultSet(st,_procname);
         Debugger._sema = false;
         st.close();
      }
      catch (SQLException ex) {
         ex.printStackTrace();
         Debugger._sema = false;
      }
   }
}
