/*
 * Plain data marshalled by StockEventHelper as id, symbol, then a double price.
 */
package com.sybase.jaguar.sample.events;

/**
 * IDL:EventSamples/StockEvent:1.0, a price of a stock symbol, with its id from
 * StockManager.newStockEventId.
 */
public final class StockEvent implements org.omg.CORBA.portable.IDLEntity
{
    public int eventId;
    /**
     * Empty, not null, in a default-built event.
     */
    public String symbol = "";
    public double price;

    public StockEvent()
    {
    }

    public StockEvent(int eventId, String symbol, double price)
    {
        this.eventId = eventId;
        this.symbol = symbol;
        this.price = price;
    }
}
