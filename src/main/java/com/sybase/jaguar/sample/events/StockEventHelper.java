/*
 * Reads and writes a StockEvent as a 32-bit id, a string symbol and a 64-bit double price, in the
 * same order both ways.
 */
package com.sybase.jaguar.sample.events;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class StockEventHelper
{
    public static StockEvent read(InputStream in)
    {
        StockEvent r = new StockEvent();
        r.eventId = in.read_long();
        r.symbol = in.read_string();
        r.price = in.read_double();
        return r;
    }

    public static void write(OutputStream out, StockEvent r)
    {
        out.write_long(r.eventId);
        out.write_string(r.symbol);
        out.write_double(r.price);
    }
}
