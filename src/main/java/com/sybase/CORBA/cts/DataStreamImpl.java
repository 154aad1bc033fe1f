/*
 * Keeps a list of rows, each an insertion-ordered map from key to boxed value, plus the index of
 * the current row. Every typed get and set goes through row(_row). getProperties, setProperties,
 * getObjectData and setObjectData go through row(index), which checks the index, appends a row
 * when it is one past the end and makes that row current. Reads pass through get, which records
 * wasNull; text turns any value into the form the properties use and the text parsers read back.
 */
package com.sybase.CORBA.cts;

import CtsComponents.ObjectData;
import CtsComponents.Property;

import com.sybase.CORBA.bcd.BinaryToString;
import com.sybase.CORBA.bcd.StringToBinary;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The data stream component: rows of named, typed values. The typed set and get operations work
 * on the current row, which is the row that getProperties, setProperties, getObjectData or
 * setObjectData named last (row 0 at first); naming the row after the last one adds it. A value
 * set as text (setProperties) is read as the number, truth value or character it spells. A get of
 * a null or missing value answers 0, false, "" or an empty value, and wasNull tells it.
 * <p>
 * As properties a row is its values as text (null values left out); as object data it is those
 * properties and the row's values with their types, serialized in the bytes.
 */
public class DataStreamImpl
{
    /**
     * Rows are never removed one at a time; only destroy empties the list.
     */
    private ArrayList<LinkedHashMap<String, Object>> _rows = new ArrayList<LinkedHashMap<String, Object>>();
    /**
     * Index of the current row; row keeps it between 0 and the number of rows.
     */
    private int _row;
    private boolean _wasNull;

    /**
     * Valid indexes run from 0 to the row count: with two rows, index 2 appends a third empty row
     * and index 3 raises BAD_PARAM.
     */
    private LinkedHashMap<String, Object> row(int index)
    {
        if (index < 0 || index > _rows.size())
            throw new org.omg.CORBA.BAD_PARAM("no row " + index);
        if (index == _rows.size())
            _rows.add(new LinkedHashMap<String, Object>());
        _row = index;
        return _rows.get(index);
    }

    private Object get(String key)
    {
        Object v = row(_row).get(key);
        // Only get sets _wasNull, and every typed getter reads through it, so wasNull reports the
        // last read; a key set to null and a missing key both count.
        _wasNull = v == null;
        return v;
    }

    private void set(String key, Object value)
    {
        row(_row).put(key, value);
    }

    private Number number(String key)
    {
        Object v = get(key);
        // Text is parsed as a BigDecimal and any other value must already be a Number. The getters
        // then narrow it, so 300 read by getOctet gives 44.
        return v == null ? Integer.valueOf(0) : v instanceof String ? new BigDecimal((String)v) : (Number)v;
    }

    public boolean getBoolean(String key)
    {
        Object v = get(key);
        // Text is true only for "true", in any case; a stored Boolean is unboxed, and null gives
        // false.
        return v instanceof String ? Boolean.parseBoolean((String)v) : v != null && (Boolean)v;
    }

    public char getChar(String key)
    {
        Object v = get(key);
        // Text gives its first character.
        return v == null ? '\0' : v instanceof String ? ((String)v).charAt(0) : (Character)v;
    }

    public byte getOctet(String key)
    {
        return number(key).byteValue();
    }

    public short getShort(String key)
    {
        return number(key).shortValue();
    }

    /**
     * Unsigned values come back in the signed Java type, so a value stored from 65535 as a short
     * reads back as -1.
     */
    public short getUShort(String key)
    {
        return number(key).shortValue();
    }

    public int getLong(String key)
    {
        return number(key).intValue();
    }

    public int getULong(String key)
    {
        return number(key).intValue();
    }

    public float getFloat(String key)
    {
        return number(key).floatValue();
    }

    public double getDouble(String key)
    {
        return number(key).doubleValue();
    }

    public String getString(String key)
    {
        Object v = get(key);
        return v == null ? "" : text(v);
    }

    public byte[] getBinary(String key)
    {
        Object v = get(key);
        // Text is encoded as UTF-8, the charset text uses to decode byte values.
        return v == null ? new byte[0] : v instanceof String ? ((String)v).getBytes(StandardCharsets.UTF_8) : (byte[])v;
    }

    private byte[] bcd(String key)
    {
        Object v = get(key);
        // Decimal and money values give their own bytes unchanged, so money read with getDecimal
        // keeps its digits. Anything else goes through text, for example the int 7 becomes 00 7C.
        return v instanceof BCD.Decimal ? ((BCD.Decimal)v).value : v instanceof BCD.Money ? ((BCD.Money)v).value
            : StringToBinary.convert(v == null ? "0" : text(v));
    }

    public BCD.Decimal getDecimal(String key)
    {
        return new BCD.Decimal(bcd(key));
    }

    public BCD.Money getMoney(String key)
    {
        return new BCD.Money(bcd(key));
    }

    public MJD.Date getDate(String key)
    {
        Object v = get(key);
        // Text holds the day number in the form text writes it, and Double.parseDouble reads it
        // back.
        return v == null ? new MJD.Date(0) : v instanceof String ? new MJD.Date(Double.parseDouble((String)v)) : (MJD.Date)v;
    }

    public MJD.Time getTime(String key)
    {
        Object v = get(key);
        return v == null ? new MJD.Time(0) : v instanceof String ? new MJD.Time(Double.parseDouble((String)v)) : (MJD.Time)v;
    }

    public MJD.Timestamp getTimestamp(String key)
    {
        Object v = get(key);
        if (v instanceof String) {
            // Text is read as two numbers separated by whitespace, the form text writes for a
            // timestamp, so a timestamp survives a round trip through properties.
            String[] parts = ((String)v).trim().split("\\s+");
            return new MJD.Timestamp(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
        }
        return v == null ? new MJD.Timestamp(0, 0) : (MJD.Timestamp)v;
    }

    public boolean wasNull()
    {
        return _wasNull;
    }

    /**
     * The value becomes null (sqlType, the JDBC type of the column it stands for, is not kept).
     */
    public void setNull(String key, int sqlType)
    {
        set(key, null);
    }

    /**
     * Each setter boxes the value and puts it in the current row under key, replacing any value
     * there; the value's class decides how the getters and text treat it later.
     */
    public void setBoolean(String key, boolean val)
    {
        set(key, val);
    }

    public void setChar(String key, char val)
    {
        set(key, val);
    }

    public void setOctet(String key, byte val)
    {
        set(key, val);
    }

    public void setShort(String key, short val)
    {
        set(key, val);
    }

    public void setUShort(String key, short val)
    {
        set(key, val);
    }

    public void setLong(String key, int val)
    {
        set(key, val);
    }

    public void setULong(String key, int val)
    {
        set(key, val);
    }

    public void setFloat(String key, float val)
    {
        set(key, val);
    }

    public void setDouble(String key, double val)
    {
        set(key, val);
    }

    public void setString(String key, String val)
    {
        set(key, val);
    }

    public void setBinary(String key, byte[] val)
    {
        set(key, val);
    }

    public void setDecimal(String key, BCD.Decimal val)
    {
        set(key, val);
    }

    public void setMoney(String key, BCD.Money val)
    {
        set(key, val);
    }

    public void setDate(String key, MJD.Date val)
    {
        set(key, val);
    }

    public void setTime(String key, MJD.Time val)
    {
        set(key, val);
    }

    public void setTimestamp(String key, MJD.Timestamp val)
    {
        set(key, val);
    }

    /**
     * A value as text: decimal and money values as their digits, dates and times as their
     * day and fraction numbers, bytes as UTF-8.
     */
    private static String text(Object v)
    {
        if (v instanceof BCD.Decimal)
            return BinaryToString.convert(((BCD.Decimal)v).value);
        if (v instanceof BCD.Money)
            return BinaryToString.convert(((BCD.Money)v).value);
        if (v instanceof MJD.Date)
            return String.valueOf(((MJD.Date)v).dateValue);
        if (v instanceof MJD.Time)
            return String.valueOf(((MJD.Time)v).timeValue);
        if (v instanceof MJD.Timestamp)
            return ((MJD.Timestamp)v).dateValue + " " + ((MJD.Timestamp)v).timeValue;
        if (v instanceof byte[])
            return new String((byte[])v, StandardCharsets.UTF_8);
        // Everything else, such as boxed numbers, Booleans, Characters and Strings, goes through
        // String.valueOf.
        return String.valueOf(v);
    }

    public Property[] getProperties(int index)
    {
        ArrayList<Property> r = new ArrayList<Property>();
        // row(index) makes this row current, and adds it when index is one past the end.
        for (Map.Entry<String, Object> e : row(index).entrySet())
            if (e.getValue() != null)
                r.add(new Property(e.getKey(), text(e.getValue())));
        return r.toArray(new Property[r.size()]);
    }

    public void setProperties(int index, Property[] props)
    {
        LinkedHashMap<String, Object> row = row(index);
        // The row is cleared first, so the properties replace it completely; their values stay
        // text until a typed get parses them.
        row.clear();
        for (Property p : props)
            row.put(p.name, p.value);
    }

    public ObjectData getObjectData(int index)
    {
        Property[] props = getProperties(index);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(data)) {
            // getProperties has already made the row, so get(index) finds it. The map is written
            // with its nulls and value classes, which the properties alone would lose.
            out.writeObject(_rows.get(index));
        }
        catch (IOException e) {
            throw new org.omg.CORBA.MARSHAL(e.toString());
        }
        return new ObjectData(props, data.toByteArray());
    }

    /**
     * The row from the object data's bytes (only the types that rows hold are read back), or,
     * when it has none, from its properties.
     */
    @SuppressWarnings("unchecked")
    public void setObjectData(int index, ObjectData data)
    {
        // Empty bytes fall back to the properties; JdbcStorageImpl.list gives empty bytes for an
        // object stored without data.
        if (data.data.length == 0) {
            setProperties(index, data.props);
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data.data))) {
            // The filter checks each class before it is created, and the final !* rejects every
            // class the earlier patterns do not allow.
            in.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                "java.util.LinkedHashMap;java.util.HashMap;java.util.Map$Entry;java.lang.*;BCD.*;MJD.*;!*"));
            LinkedHashMap<String, Object> values = (LinkedHashMap<String, Object>)in.readObject();
            // The row is fetched only after reading succeeds, so a failed read leaves both the row
            // and the current index unchanged.
            LinkedHashMap<String, Object> row = row(index);
            row.clear();
            row.putAll(values);
        }
        catch (IOException | ClassNotFoundException | ClassCastException e) {
            throw new org.omg.CORBA.MARSHAL(e.toString());
        }
    }

    public void destroy()
    {
        // After destroy, the next access makes a fresh row 0.
        _rows.clear();
        _row = 0;
    }
}
