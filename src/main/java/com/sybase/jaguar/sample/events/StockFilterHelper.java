/*
 * Marshals a StockFilter as name, symbol, two doubles and the event id, in the order read expects;
 * a change to one side must be made to the other.
 */
package com.sybase.jaguar.sample.events;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class StockFilterHelper
{
    public static StockFilter read(InputStream in)
    {
        StockFilter r = new StockFilter();
        r.name = in.read_string();
        r.symbol = in.read_string();
        r.minPrice = in.read_double();
        r.maxPrice = in.read_double();
        r.eventId = in.read_long();
        return r;
    }

    public static void write(OutputStream out, StockFilter r)
    {
        out.write_string(r.name);
        out.write_string(r.symbol);
        out.write_double(r.minPrice);
        out.write_double(r.maxPrice);
        out.write_long(r.eventId);
    }
}
