/*
 * Reads and writes an Order member by member; read must take the fields in exactly the order write
 * puts them, or every later field is misread.
 */
package com.sybase.jaguar.sample.events;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class OrderHelper
{
    public static Order read(InputStream in)
    {
        Order r = new Order();
        // An IDL long is 32 bits, matching Java int.
        r.orderId = in.read_long();
        r.customer = in.read_string();
        r.product = in.read_string();
        r.quantity = in.read_long();
        return r;
    }

    public static void write(OutputStream out, Order r)
    {
        out.write_long(r.orderId);
        out.write_string(r.customer);
        out.write_string(r.product);
        out.write_long(r.quantity);
    }
}
