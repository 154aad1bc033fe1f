/*
 * Drives the data stream component through its generated skeleton's static invoke, with one
 * DataStreamImpl servant held in a field, so no ORB or server is involved. call unmarshals the
 * given arguments, runs the operation and returns the reply as an input stream. The servant keeps
 * values, current row and null state between calls, so the order of set and get calls in the test
 * matters.
 */
package com.sybase.CORBA.cts;

import static org.junit.Assert.*;

import CtsComponents.ObjectData;
import CtsComponents.ObjectDataHelper;
import CtsComponents.PropertiesHelper;
import CtsComponents.Property;

import com.sybase.CORBA.iiop.OutputStream;

import org.junit.Test;
import org.omg.CORBA.portable.InputStream;

/**
 * The data stream component through its skeleton, as the server calls it: typed values, their
 * text form, and a row carried over in object data with its types.
 */
public class DataStreamTest
{
    Object stream = new DataStreamImpl();

    InputStream call(String op, OutputStream args)
    {
        OutputStream out = new OutputStream();
        // invoke returns null for a normal reply and an exception id otherwise, so any failing
        // operation fails the test here.
        assertNull(_sk_CtsComponents_DataStream.invoke(stream, op, args.create_input_stream(), out));
        return out.create_input_stream();
    }

    static OutputStream args(String key)
    {
        OutputStream a = new OutputStream();
        a.write_string(key);
        return a;
    }

    @Test
    public void valuesTextAndObjectData()
    {
        OutputStream a = args("count");
        a.write_long(42);
        call("setLong", a);
        a = args("price");
        BCD.DecimalHelper.write(a, new BCD.Decimal(com.sybase.CORBA.bcd.StringToBinary.convert("12.50")));
        call("setDecimal", a);
        a = args("gone");
        a.write_long(java.sql.Types.INTEGER);
        call("setNull", a);
        // A null long reads as 0 and wasNull then reports it; the read of count that follows
        // clears it again.
        assertEquals(0, call("getLong", args("gone")).read_long());
        assertTrue(call("wasNull", new OutputStream()).read_boolean());
        assertEquals("42", call("getString", args("count")).read_string());
        assertFalse(call("wasNull", new OutputStream()).read_boolean());

        OutputStream row0 = new OutputStream();
        row0.write_long(0);
        // Two properties for three keys: the null gone is left out, and price comes second with
        // its decimal in text form.
        Property[] props = PropertiesHelper.read(call("getProperties", row0));
        assertEquals(2, props.length);
        assertEquals("price", props[1].name);
        assertEquals("12.50", props[1].value);

        // row 1 from row 0's object data keeps the types; row 2 from text reads numbers too
        ObjectData data = ObjectDataHelper.read(call("getObjectData", row0));
        OutputStream row1 = new OutputStream();
        row1.write_long(1);
        ObjectDataHelper.write(row1, data);
        call("setObjectData", row1);
        // The decimal read after setObjectData comes back as 12.50, so the copy into row 1 kept
        // its decimal type.
        assertEquals("12.50", com.sybase.CORBA.bcd.BinaryToString.convert(
            BCD.DecimalHelper.read(call("getDecimal", args("price"))).value));
        OutputStream row2 = new OutputStream();
        row2.write_long(2);
        PropertiesHelper.write(row2, new Property[] { new Property("count", "7") });
        call("setProperties", row2);
        // Row 2 was given count only as the text 7, yet it reads as the number 7.0.
        assertEquals(7.0, call("getDouble", args("count")).read_double(), 0);
        OutputStream row5 = new OutputStream();
        row5.write_long(5);
        // Row 5 was never written, so invoke returns the BAD_PARAM id instead of writing a reply.
        assertEquals("org.omg.CORBA.BAD_PARAM",
            _sk_CtsComponents_DataStream.invoke(stream, "getProperties", row5.create_input_stream(), new OutputStream()));
    }
}
