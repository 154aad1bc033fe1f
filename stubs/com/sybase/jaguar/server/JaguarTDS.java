// Stand-in for the application server's TDS result writer, part of the server itself, which
// can't be had: the server sends the result sets to its TDS client; this one writes them to the
// server log as text rows, the column labels first, the values separated by tabs.
package com.sybase.jaguar.server;

import com.sybase.CORBA.jdbc11.SQL;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class JaguarTDS
{
    public void write(RenteFen.ResultSet rs) throws SQLException
    {
        java.sql.ResultSet r = SQL.getResultSet(rs);
        ResultSetMetaData meta = r.getMetaData();
        StringBuilder line = new StringBuilder();
        for (int i = 1; i <= meta.getColumnCount(); i++)
            line.append(i > 1 ? "\t" : "").append(meta.getColumnLabel(i));
        Jaguar.log.println(line);
        while (r.next()) {
            line.setLength(0);
            for (int i = 1; i <= meta.getColumnCount(); i++)
                line.append(i > 1 ? "\t" : "").append(r.getString(i));
            Jaguar.log.println(line);
        }
        Jaguar.log.println("(" + rs.rows + " rows)");
    }

    public void write(RenteFen.ResultSet[] sets) throws SQLException
    {
        for (RenteFen.ResultSet rs : sets)
            write(rs);
    }
}
