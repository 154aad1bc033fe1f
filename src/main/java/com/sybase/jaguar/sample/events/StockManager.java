/*
 * Operations only: an event id source, a named filter set that subscribers add, remove and list,
 * and events pushed and then pulled by id.
 */
package com.sybase.jaguar.sample.events;

/**
 * IDL:EventSamples/StockManager:1.0: stock events pushed by a publisher and delivered to the
 * subscribers' filters that match them.
 */
public interface StockManager extends org.omg.CORBA.Object
{
    public int newStockEventId();

    public void addStockFilter(StockFilter filter);

    public void removeStockFilter(StockFilter filter);

    public StockFilter[] listStockFilters();

    public void pushStockEvent(StockEvent event);

    public StockEvent pullStockEvent(int eventId);
}
