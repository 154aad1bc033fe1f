/*
 * Builds a JDBC result set from a RenteFen.ResultSet that holds its data column by column. The
 * constructor first registers each column's metadata, then turns the column-major arrays into rows
 * with one addRow per row index. Each cell is taken from the column's Data union by value, which
 * picks the array by the discriminator; a set null flag gives null without reading the union.
 */
package com.sybase.CORBA.jdbc11;

import RenteFen.Column;
import RenteFen.Data;

import java.sql.Types;

/**
 * A java.sql.ResultSet over a RenteFen.ResultSet: each column under its label with its JDBC type
 * (the union's discriminator), width and scale, the rows in order, null where the column's nulls
 * say so. The cursor, getters and metadata are those of H2's SimpleResultSet.
 */
class SqlResultSet extends org.h2.tools.SimpleResultSet
{
    /**
     * Kept so getColumnName can answer with the column's name, which addColumn never received (it
     * was given the label).
     */
    private final RenteFen.ResultSet _idl;

    SqlResultSet(RenteFen.ResultSet idl)
    {
        _idl = idl;
        for (Column c : idl.columns)
            addColumn(c.label, c.values.discriminator(), c.width, c.scale);
        // idl.rows bounds every column's arrays; with zero rows the result set has its columns and
        // no rows.
        for (int r = 0; r < idl.rows; r++)
        {
            Object[] row = new Object[idl.columns.length];
            for (int c = 0; c < row.length; c++)
                row[c] = idl.columns[c].nulls[r] ? null : value(idl.columns[c].values, r);
            addRow(row);
        }
    }

    /**
     * Example: a SMALLINT short is widened to an Integer, INTEGER reads longValues, and BIGINT
     * goes through the decimal array, where longValue drops any fraction; an unlisted
     * discriminator gives null.
     */
    private static Object value(Data d, int r)
    {
        switch (d.discriminator())
        {
            case Types.BIT: return d.booleanValues()[r];
            case Types.TINYINT: return (int)d.octetValues()[r];
            case Types.SMALLINT: return (int)d.shortValues()[r];
            case Types.INTEGER: return d.longValues()[r];
            case Types.REAL: return d.floatValues()[r];
            case Types.FLOAT: case Types.DOUBLE: return d.doubleValues()[r];
            case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: return d.stringValues()[r];
            case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: return d.binaryValues()[r];
            case Types.BIGINT: return SQL.getBigDecimal(d.decimalValues()[r]).longValue();
            case Types.NUMERIC: case Types.DECIMAL: return SQL.getBigDecimal(d.decimalValues()[r]);
            case Types.DATE: return SQL.getDate(d.dateValues()[r]);
            case Types.TIME: return SQL.getTime(d.timeValues()[r]);
            case Types.TIMESTAMP: return SQL.getTimestamp(d.timestampValues()[r]);
            default: return null;
        }
    }

    /**
     * JDBC columns count from 1 and the array from 0, so column 1 is columns[0]; this answers with
     * the name rather than the label.
     */
    public String getColumnName(int column)
    {
        return _idl.columns[column - 1].name;
    }
}
