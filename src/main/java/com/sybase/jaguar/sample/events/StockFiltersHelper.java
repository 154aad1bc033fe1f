/*
 * Reads and writes a whole StockFilter array, handing each element to StockFilterHelper.
 */
package com.sybase.jaguar.sample.events;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * A sequence of StockFilter: the count, then each filter.
 */
public abstract class StockFiltersHelper
{
    public static StockFilter[] read(InputStream in)
    {
        // The unsigned count is read into an int; a value above the int maximum becomes negative
        // and creating the array throws.
        StockFilter[] r = new StockFilter[in.read_ulong()];
        for (int i = 0; i < r.length; i++)
            r[i] = StockFilterHelper.read(in);
        return r;
    }

    public static void write(OutputStream out, StockFilter[] r)
    {
        out.write_ulong(r.length);
        for (int i = 0; i < r.length; i++)
            StockFilterHelper.write(out, r[i]);
    }
}
