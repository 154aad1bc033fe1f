package com.sybase.sqldbgr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/*
   Read the text of a procedure into a vector,
   one line per element.
*/
class Cursor 
{
    // Use a vector to hold the lines 
    static int current_pos = -1;
    static Vector v = new Vector();

    /**
     * Lines from every Cursor pile up in the one static vector, since it is never cleared.
     */
    public Cursor(String s, Connection con)
    {
        try {
            PreparedStatement st = con.prepareStatement("select text from syscomments where id = object_id(?)");
            st.setString(1, s);
            ResultSet rs = st.executeQuery();
            String rest = "";

            while(rs.next()) {
               // A line can span two syscomments rows: the text after the last newline of a row
               // goes in front of the next row.
               String temp = rest + rs.getString(1);

               int st1 = 0;
               int end = 0;
               int cnt = 0;
               String ss = new String("\n");

               // Each syscomments row is split at newlines, and st1 moves past each one; "a\nb\n"
               // adds "a" and "b".
               while ((end = temp.indexOf(ss,st1)) >= 0) {
                  addElement(temp.substring(st1,end));
                  st1 = end + 1;
               }
               rest = temp.substring(st1);
           }        
           if (rest.length() > 0) {
              addElement(rest);
           }
           // Reading is done, so the read position starts at the first line.
           current_pos = 0;
           st.close();
        }
        catch(SQLException ex) {
                ex.printStackTrace();
        }
        catch(Exception ex) {
                ex.printStackTrace();
        }
    }

    public void addElement(String s)
    {
       v.addElement(s);
    }
}
