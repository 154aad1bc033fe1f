/*
 * Every method locks _orders, which guards the queue, the status map and the id counter together,
 * so an order and its status are stored in one step.
 */
package com.sybase.jaguar.sample.events;

import java.util.HashMap;
import java.util.LinkedList;

import org.omg.CORBA.BAD_PARAM;

/**
 * The order manager component: the orders that clients push wait in a queue for the one who
 * fills them (pullOrder), and each order's last status is kept by its id. The queue and the
 * status are shared by all instances, so every client of the server sees the same orders.
 */
public class OrderManagerImpl
{
    private static final LinkedList<Order> _orders = new LinkedList<Order>();
    private static final HashMap<Integer, OrderStatus> _status = new HashMap<Integer, OrderStatus>();
    /**
     * Incremented before use, so ids begin at 1 and 0 is left for pullOrder's empty answer; past
     * the int maximum it wraps negative.
     */
    private static int _lastId;

    public int newOrderId()
    {
        synchronized (_orders) {
            return ++_lastId;
        }
    }

    /**
     * Queues the order; its status is then "placed".
     */
    public void pushOrder(Order order)
    {
        synchronized (_orders) {
            _orders.add(order);
            // Any earlier status for that id is overwritten; pushing the same order twice queues
            // it twice.
            _status.put(order.orderId, new OrderStatus(order.orderId, "placed"));
        }
    }

    /**
     * The oldest order waiting, taken off the queue; an order with id 0 when none waits.
     */
    public Order pullOrder()
    {
        synchronized (_orders) {
            return _orders.isEmpty() ? new Order() : _orders.removeFirst();
        }
    }

    public void pushOrderStatus(OrderStatus status)
    {
        synchronized (_orders) {
            // Stored even for an id never pushed; a later pushOrder of that id resets it to
            // placed.
            _status.put(status.orderId, status);
        }
    }

    public OrderStatus pullOrderStatus(int orderId)
    {
        synchronized (_orders) {
            OrderStatus s = _status.get(orderId);
            // BAD_PARAM is an unchecked CORBA system exception.
            if (s == null)
                throw new BAD_PARAM("no order " + orderId);
            return s;
        }
    }
}
