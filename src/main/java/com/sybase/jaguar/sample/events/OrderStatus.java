/*
 * Plain data pairing an order id with a free-text status, marshalled by OrderStatusHelper; the
 * status defaults to empty.
 */
package com.sybase.jaguar.sample.events;

/**
 * IDL:EventSamples/OrderStatus:1.0, the state of an order (for example "placed", "shipped").
 */
public final class OrderStatus implements org.omg.CORBA.portable.IDLEntity
{
    public int orderId;
    public String status = "";

    public OrderStatus()
    {
    }

    public OrderStatus(int orderId, String status)
    {
        this.orderId = orderId;
        this.status = status;
    }
}
