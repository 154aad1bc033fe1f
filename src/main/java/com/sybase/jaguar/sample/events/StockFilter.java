/*
 * Plain data marshalled by StockFilterHelper; StockManagerImpl keys filters by name and writes
 * eventId itself.
 */
package com.sybase.jaguar.sample.events;

/**
 * IDL:EventSamples/StockFilter:1.0, a subscriber's filter, known by its name: the events of its
 * symbol with a price from minPrice to maxPrice are delivered to it. eventId is the id of the
 * last event delivered (0 for none), which the subscriber pulls with
 * StockManager.pullStockEvent.
 */
public final class StockFilter implements org.omg.CORBA.portable.IDLEntity
{
    public String name = "";
    public String symbol = "";
    /**
     * Both bounds are inclusive in StockManagerImpl's match: with 100 to 120, prices 100 and 120
     * both match.
     */
    public double minPrice;
    public double maxPrice;
    /**
     * Also 0 in a default-built filter.
     */
    public int eventId;

    public StockFilter()
    {
    }

    public StockFilter(String name, String symbol, double minPrice, double maxPrice, int eventId)
    {
        this.name = name;
        this.symbol = symbol;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.eventId = eventId;
    }
}
