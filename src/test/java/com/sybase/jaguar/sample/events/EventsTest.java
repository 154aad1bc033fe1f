/*
 * Exercises the events sample's order and stock components through client stubs. Each stub wraps a
 * reference from Components.ref, which starts one shared server per JVM. The order test places an
 * order on one reference and fills it from a second, which shows that the order queue and status
 * records are shared between connections. The stock test registers filters, removes one, pushes
 * events, and checks which filters recorded the event's id.
 */
package com.sybase.jaguar.sample.events;

import static org.junit.Assert.*;

import com.sybase.jaguar.server.Components;

import org.junit.Test;

/**
 * The events sample's order and stock managers, through their client stubs and skeletons in
 * the stand-in server.
 */
public class EventsTest
{
    @Test
    public void orderPlacedFilledAndItsStatusRead() throws Exception
    {
        // Each stub wraps its own new reference. The filler below therefore shares no client state
        // with this one, only what the server keeps.
        OrderManager orders = new _st_OrderManager(Components.ref("EventSamples/OrderManager"));
        int id = orders.newOrderId();
        orders.pushOrder(new Order(id, "Ann", "cog", 3));
        assertEquals("placed", orders.pullOrderStatus(id).status);

        // the one who fills the orders, on another connection
        OrderManager filler = new _st_OrderManager(Components.ref("EventSamples/OrderManager"));
        Order o = filler.pullOrder();
        assertEquals(id, o.orderId);
        assertEquals("cog", o.product);
        assertEquals(3, o.quantity);
        // With the queue empty, pullOrder answers an order whose id is 0 rather than failing.
        assertEquals(0, filler.pullOrder().orderId);
        filler.pushOrderStatus(new OrderStatus(id, "shipped"));
        assertEquals("shipped", orders.pullOrderStatus(id).status);
        // A negative order id is rejected with the CORBA BAD_PARAM system exception.
        try {
            orders.pullOrderStatus(-5);
            fail();
        }
        catch (org.omg.CORBA.BAD_PARAM e) {
        }
    }

    @Test
    public void stockEventsReachTheMatchingFiltersOnly() throws Exception
    {
        StockManager stocks = new _st_StockManager(Components.ref("EventSamples/StockManager"));
        stocks.addStockFilter(new StockFilter("cheapAcme", "ACME", 0, 10, 0));
        stocks.addStockFilter(new StockFilter("dearAcme", "ACME", 10.5, 99, 0));
        stocks.addStockFilter(new StockFilter("gone", "ACME", 0, 99, 0));
        // Removal matches by name alone: the symbol and bounds are left empty or 0 and "gone" is
        // still removed.
        stocks.removeStockFilter(new StockFilter("gone", "", 0, 0, 0));

        int id = stocks.newStockEventId();
        // A price of 7.25 lies within cheapAcme's 0 to 10 but below dearAcme's 10.5 lower bound.
        // Only cheapAcme records this id, and the OTHER event matches no filter's symbol.
        stocks.pushStockEvent(new StockEvent(id, "ACME", 7.25));
        stocks.pushStockEvent(new StockEvent(stocks.newStockEventId(), "OTHER", 50));

        StockFilter[] filters = stocks.listStockFilters();
        // The remaining filters are listed in the order they were added. filters[1], dearAcme,
        // still holds 0 because no event reached it.
        assertEquals(2, filters.length);
        assertEquals("cheapAcme", filters[0].name);
        assertEquals(id, filters[0].eventId);
        assertEquals(0, filters[1].eventId);
        StockEvent e = stocks.pullStockEvent(filters[0].eventId);
        assertEquals("ACME", e.symbol);
        assertEquals(7.25, e.price, 0);
    }
}
