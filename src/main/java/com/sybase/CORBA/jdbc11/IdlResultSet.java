/*
 * Turns a JDBC result set into the RenteFen.ResultSet form by reading the rows column by column.
 * getResultSet first maps each column's JDBC type to a carried type with idlType. It then walks
 * every remaining row, reading each cell with value() and recording wasNull right after it.
 * Finally it packs each column's values into a typed Data with data() and its metadata bits with
 * flags(). value() and data() switch on the same mapped types, so the boxed type one returns must
 * be what the other unboxes.
 */
package com.sybase.CORBA.jdbc11;

import RenteFen.Column;
import RenteFen.Data;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

/**
 * Reads a java.sql.ResultSet to its end and holds it in its IDL form: one RenteFen.Column per
 * column with its flags, width, scale, name, label, the values of all rows and which of them are
 * null. A null value keeps a zero or empty placeholder in the values.
 */
class IdlResultSet
{
    /**
     * getResultSet reads from the cursor's current position and leaves it past the last row; this
     * class never closes it.
     */
    private final java.sql.ResultSet _rs;

    IdlResultSet(java.sql.ResultSet rs)
    {
        _rs = rs;
    }

    RenteFen.ResultSet getResultSet() throws SQLException
    {
        ResultSetMetaData md = _rs.getMetaData();
        int n = md.getColumnCount();
        int[] types = new int[n];
        ArrayList<ArrayList<Object>> values = new ArrayList<>();
        ArrayList<ArrayList<Boolean>> nulls = new ArrayList<>();
        for (int c = 0; c < n; c++)
        {
            // JDBC column indexes start at 1, hence c + 1 here and in every metadata and getter
            // call below.
            types[c] = idlType(md.getColumnType(c + 1));
            values.add(new ArrayList<>());
            nulls.add(new ArrayList<>());
        }
        int rows = 0;
        while (_rs.next())
        {
            rows++;
            for (int c = 0; c < n; c++)
            {
                Object v = value(types[c], c + 1);
                // wasNull reports on the most recent getter, so it must follow value(), which
                // calls exactly one getter for the column; the value already holds a placeholder
                // when the cell was NULL.
                nulls.get(c).add(_rs.wasNull());
                values.get(c).add(v);
            }
        }
        Column[] columns = new Column[n];
        for (int c = 0; c < n; c++)
        {
            boolean[] isNull = new boolean[rows];
            for (int r = 0; r < rows; r++)
                isNull[r] = nulls.get(c).get(r);
            // A negative scale from getScale becomes 0, e.g. -2 gives 0.
            columns[c] = new Column(flags(md, c + 1), md.getColumnDisplaySize(c + 1),
                Math.max(0, md.getScale(c + 1)), md.getColumnName(c + 1), md.getColumnLabel(c + 1),
                data(types[c], values.get(c)), isNull);
        }
        return new RenteFen.ResultSet(rows, columns);
    }

    /** The union branch that carries a JDBC type; types without one travel as their nearest. */
    private static int idlType(int sqlType)
    {
        // The mapped type chooses both the ResultSet getter in value() and the Data branch in
        // data(). BOOLEAN goes out as BIT, CLOB as LONGVARCHAR, and types with no branch, such as
        // ARRAY or OTHER, go out as VARCHAR, read as text.
        switch (sqlType)
        {
            case Types.BOOLEAN: return Types.BIT;
            case Types.NCHAR: return Types.CHAR;
            case Types.CLOB: case Types.NCLOB: case Types.LONGNVARCHAR: return Types.LONGVARCHAR;
            case Types.BLOB: return Types.LONGVARBINARY;
            case Types.TIME_WITH_TIMEZONE: return Types.TIME;
            case Types.TIMESTAMP_WITH_TIMEZONE: return Types.TIMESTAMP;
            case Types.BIT: case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER:
            case Types.BIGINT: case Types.REAL: case Types.FLOAT: case Types.DOUBLE:
            case Types.NUMERIC: case Types.DECIMAL: case Types.CHAR: case Types.VARCHAR:
            case Types.LONGVARCHAR: case Types.BINARY: case Types.VARBINARY:
            case Types.LONGVARBINARY: case Types.DATE: case Types.TIME: case Types.TIMESTAMP:
                return sqlType;
            default: return Types.VARCHAR;
        }
    }

    private Object value(int type, int i) throws SQLException
    {
        switch (type)
        {
            // The primitive getters return false or 0 for SQL NULL, so those placeholders come
            // from the driver.
            case Types.BIT: return _rs.getBoolean(i);
            case Types.TINYINT: return _rs.getByte(i);
            case Types.SMALLINT: return _rs.getShort(i);
            case Types.INTEGER: return _rs.getInt(i);
            case Types.REAL: return _rs.getFloat(i);
            case Types.FLOAT: case Types.DOUBLE: return _rs.getDouble(i);
            case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY:
                return _rs.getBytes(i);
            // BIGINT is read as a BigDecimal and travels in the decimal branch; a NULL is
            // converted from ZERO.
            case Types.NUMERIC: case Types.DECIMAL: case Types.BIGINT:
                java.math.BigDecimal d = _rs.getBigDecimal(i);
                return IDL.getDecimal(d == null ? java.math.BigDecimal.ZERO : d);
            case Types.DATE:
                java.sql.Date date = _rs.getDate(i);
                // A NULL date, time or timestamp is replaced by a fixed placeholder rather than
                // passed to the IDL conversion.
                return date == null ? new MJD.Date(0) : IDL.getDate(date);
            case Types.TIME:
                java.sql.Time time = _rs.getTime(i);
                return time == null ? new MJD.Time(0) : IDL.getTime(time);
            case Types.TIMESTAMP:
                java.sql.Timestamp ts = _rs.getTimestamp(i);
                return ts == null ? new MJD.Timestamp(0, 0) : IDL.getTimestamp(ts);
            default:
                // Every type mapped to a character type, and every type idlType folds into
                // VARCHAR, is read with getString; NULL becomes "".
                String s = _rs.getString(i);
                return s == null ? "" : s;
        }
    }

    private static Data data(int type, ArrayList<Object> v)
    {
        Data d = new Data();
        // n is the row count, and 0 rows give empty arrays of every kind.
        int n = v.size();
        switch (type)
        {
            case Types.BIT:
                boolean[] b = new boolean[n];
                for (int i = 0; i < n; i++) b[i] = (Boolean)v.get(i);
                d.booleanValues(b);
                break;
            case Types.TINYINT:
                byte[] o = new byte[n];
                // The casts unbox the same wrapper types value() boxed, e.g. getByte gives a Byte
                // for TINYINT; a mismatch would throw ClassCastException.
                for (int i = 0; i < n; i++) o[i] = (Byte)v.get(i);
                d.octetValues(o);
                break;
            case Types.SMALLINT:
                short[] s = new short[n];
                for (int i = 0; i < n; i++) s[i] = (Short)v.get(i);
                d.shortValues(s);
                break;
            case Types.INTEGER:
                int[] l = new int[n];
                for (int i = 0; i < n; i++) l[i] = (Integer)v.get(i);
                d.longValues(l);
                break;
            case Types.REAL:
                float[] f = new float[n];
                for (int i = 0; i < n; i++) f[i] = (Float)v.get(i);
                d.floatValues(f);
                break;
            case Types.FLOAT: case Types.DOUBLE:
                double[] x = new double[n];
                for (int i = 0; i < n; i++) x[i] = (Double)v.get(i);
                // The branches that cover several JDBC types also take the type, so FLOAT and
                // DOUBLE stay apart on the wire; BIT, TINYINT and the other single-type branches
                // don't need it.
                d.doubleValues(type, x);
                break;
            case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY:
                d.binaryValues(type, v.toArray(new byte[n][]));
                break;
            case Types.NUMERIC: case Types.DECIMAL: case Types.BIGINT:
                d.decimalValues(type, v.toArray(new BCD.Decimal[n]));
                break;
            case Types.DATE:
                d.dateValues(v.toArray(new MJD.Date[n]));
                break;
            case Types.TIME:
                d.timeValues(v.toArray(new MJD.Time[n]));
                break;
            case Types.TIMESTAMP:
                d.timestampValues(v.toArray(new MJD.Timestamp[n]));
                break;
            default:
                d.stringValues(type, v.toArray(new String[n]));
        }
        return d;
    }

    private static int flags(ResultSetMetaData md, int i) throws SQLException
    {
        // A nullability of columnNullableUnknown sets neither FLAG_NOT_NULLABLE nor FLAG_NULLABLE.
        int nullable = md.isNullable(i);
        // Each true metadata answer ORs in its bit, e.g. a signed, nullable, searchable column
        // gives FLAG_NULLABLE | FLAG_SEARCHABLE plus any others. Signedness is inverted:
        // FLAG_UNSIGNED is set only when isSigned is false.
        return (md.isAutoIncrement(i) ? RenteFen.FLAG_AUTO_INCREMENT.value : 0)
            | (md.isCaseSensitive(i) ? RenteFen.FLAG_CASE_SENSITIVE.value : 0)
            | (md.isCurrency(i) ? RenteFen.FLAG_CURRENCY.value : 0)
            | (md.isDefinitelyWritable(i) ? RenteFen.FLAG_DEFINITELY_WRITABLE.value : 0)
            | (nullable == ResultSetMetaData.columnNoNulls ? RenteFen.FLAG_NOT_NULLABLE.value : 0)
            | (nullable == ResultSetMetaData.columnNullable ? RenteFen.FLAG_NULLABLE.value : 0)
            | (md.isReadOnly(i) ? RenteFen.FLAG_READONLY.value : 0)
            | (md.isSearchable(i) ? RenteFen.FLAG_SEARCHABLE.value : 0)
            | (md.isSigned(i) ? 0 : RenteFen.FLAG_UNSIGNED.value)
            | (md.isWritable(i) ? RenteFen.FLAG_WRITABLE.value : 0);
    }
}
