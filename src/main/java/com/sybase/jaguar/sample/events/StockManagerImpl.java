/*
 * Every method locks _filters, which also guards the event map and the id counter, so matching in
 * pushStockEvent sees a fixed filter set. A filter holds only the latest matching id: a subscriber
 * that pulls after two matches gets the second event.
 */
package com.sybase.jaguar.sample.events;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.omg.CORBA.BAD_PARAM;

/**
 * The stock manager component: subscribers add filters, a publisher pushes stock events, and
 * each event is delivered to the filters that match it (same symbol, price from minPrice to
 * maxPrice): their eventId becomes the event's id, which the subscriber then pulls. The filters
 * and events are shared by all instances, so every client of the server sees them.
 */
public class StockManagerImpl
{
    /**
     * Keyed by name in add order, so listing keeps that order; replacing a name keeps its place.
     */
    private static final LinkedHashMap<String, StockFilter> _filters = new LinkedHashMap<String, StockFilter>();
    private static final HashMap<Integer, StockEvent> _events = new HashMap<Integer, StockEvent>();
    /**
     * Incremented before use, so ids start at 1 and 0 is left for a filter with no delivery.
     */
    private static int _lastId;

    public int newStockEventId()
    {
        synchronized (_filters) {
            return ++_lastId;
        }
    }

    /**
     * Adds the filter, or replaces the one of the same name; no event is delivered to it yet.
     */
    public void addStockFilter(StockFilter f)
    {
        synchronized (_filters) {
            // A copy is stored, so the caller's object never changes when events arrive.
            _filters.put(f.name, new StockFilter(f.name, f.symbol, f.minPrice, f.maxPrice, 0));
        }
    }

    /**
     * Removes the filter of f's name.
     */
    public void removeStockFilter(StockFilter f)
    {
        synchronized (_filters) {
            _filters.remove(f.name);
        }
    }

    public StockFilter[] listStockFilters()
    {
        synchronized (_filters) {
            // The array holds the stored filters themselves, not copies.
            return _filters.values().toArray(new StockFilter[0]);
        }
    }

    public void pushStockEvent(StockEvent event)
    {
        synchronized (_filters) {
            // No method removes events, and an event with an existing id replaces the stored one.
            _events.put(event.eventId, event);
            for (StockFilter f : _filters.values())
                if (f.symbol.equals(event.symbol) && event.price >= f.minPrice && event.price <= f.maxPrice)
                    f.eventId = event.eventId;
        }
    }

    public StockEvent pullStockEvent(int eventId)
    {
        synchronized (_filters) {
            StockEvent e = _events.get(eventId);
            if (e == null)
                throw new BAD_PARAM("no stock event " + eventId);
            return e;
        }
    }
}
