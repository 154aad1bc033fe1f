/*
 * Marshals OrderStatus as a 32-bit id followed by the status string; read and write must keep this
 * same order.
 */
package com.sybase.jaguar.sample.events;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class OrderStatusHelper
{
    public static OrderStatus read(InputStream in)
    {
        OrderStatus r = new OrderStatus();
        r.orderId = in.read_long();
        r.status = in.read_string();
        return r;
    }

    public static void write(OutputStream out, OrderStatus r)
    {
        out.write_long(r.orderId);
        out.write_string(r.status);
    }
}
