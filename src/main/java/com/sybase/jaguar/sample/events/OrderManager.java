/*
 * Remote operations only: an id source, a queue of orders, and a status per order pushed and
 * pulled by id.
 */
package com.sybase.jaguar.sample.events;

/**
 * IDL:EventSamples/OrderManager:1.0: orders pushed by clients and pulled by the one who fills
 * them, and the orders' status.
 */
public interface OrderManager extends org.omg.CORBA.Object
{
    public int newOrderId();

    public void pushOrder(Order order);

    public Order pullOrder();

    public void pushOrderStatus(OrderStatus status);

    public OrderStatus pullOrderStatus(int orderId);
}
