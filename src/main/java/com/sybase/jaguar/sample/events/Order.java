/*
 * Plain data with public fields, copied on and off the wire by OrderHelper.
 */
package com.sybase.jaguar.sample.events;

/**
 * IDL:EventSamples/Order:1.0, an order of a quantity of a product for a customer. OrderHelper
 * moves the members in this order.
 */
public final class Order implements org.omg.CORBA.portable.IDLEntity
{
    public int orderId;
    /**
     * Strings are empty, not null, in a default-built Order such as pullOrder's answer when the
     * queue is empty.
     */
    public String customer = "";
    public String product = "";
    public int quantity;

    public Order()
    {
    }

    public Order(int orderId, String customer, String product, int quantity)
    {
        this.orderId = orderId;
        this.customer = customer;
        this.product = product;
        this.quantity = quantity;
    }
}
