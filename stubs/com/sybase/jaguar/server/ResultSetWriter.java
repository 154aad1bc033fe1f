// Stand-in for the application server's writer of a component's JDBC result set into a reply
// (the server's Java API, which can't be had): it sends the rows in their IDL form.
package com.sybase.jaguar.server;

import java.sql.SQLException;

import org.omg.CORBA.portable.OutputStream;

public class ResultSetWriter
{
    /**
     * rs, from its current row on, as one RenteFen.ResultSet.
     */
    public static void write(OutputStream out, java.sql.ResultSet rs) throws SQLException
    {
        RenteFen.ResultSetHelper.write(out, com.sybase.CORBA.jdbc11.IDL.getResultSet(rs));
    }
}
