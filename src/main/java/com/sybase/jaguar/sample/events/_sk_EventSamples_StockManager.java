/*
 * Routes StockManager operations, named by string, to a StockManagerImpl servant. A static
 * name-to-number table selects a switch case. Each case reads its argument from the request
 * stream, calls the servant and writes any result to the reply stream. invoke returns null on
 * success and an exception class name on failure, so callers check the returned string rather than
 * catching.
 */
package com.sybase.jaguar.sample.events;

import com.sybase.jaguar.server.Jaguar;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 *    IDL Interface Definition:
 *
 *        interface StockManager
 *        {
 *            int newStockEventId(void);
 *
 *            void addStockFilter(StockFilter f);
 *
 *            void removeStockFilter(StockFilter f);
 *
 *            StockFilter[] listStockFilters(void);
 *
 *            void pushStockEvent(StockEvent event);
 *
 *            StockEvent pullStockEvent(int eventId);
 *        };
 *
 */
public abstract class _sk_EventSamples_StockManager
{
    /* lookup table for the interface */
    private static Hashtable _methods = new Hashtable(12);

    static  {
        // These six numbers must stay in step with the case labels in invoke; a name missing here
        // never reaches its case.
        _methods.put("newStockEventId", new Integer(0));
        _methods.put("addStockFilter", new Integer(1));
        _methods.put("removeStockFilter", new Integer(2));
        _methods.put("listStockFilters", new Integer(3));
        _methods.put("pushStockEvent", new Integer(4));
        _methods.put("pullStockEvent", new Integer(5));
    }
    
    /* create a servant object */
    public static Object create(
        ) throws Exception
    {
        // Each call builds a new servant, and invoke expects servants of exactly this class
        // because it casts them without a check.
        return new StockManagerImpl();
    }

    /* object invocation */
    public static String invoke(
        Object servant,
        String opname, 
        InputStream in, 
        OutputStream out)
    {
        StockManagerImpl impl = (StockManagerImpl) servant;
        Integer key = (Integer) _methods.get(opname);
        if (key == null)
        {
            // Returned before any stream is read, so for an unknown name the request body is left
            // unconsumed and the reply stays empty.
            return "org.omg.CORBA.BAD_OPERATION";
        }

        switch (key.intValue())
        {
        case 0:
            try
            {
                // Nothing is written to the reply if newStockEventId throws, because the write
                // receives its value only after the call returns.
                out.write_long(impl.newStockEventId());
            }
            catch (Throwable e)
            {
                e.printStackTrace(Jaguar.log);
                return e.getClass().getName();
            }
            break;
        case 1:
            try
            {
                // addStockFilter and removeStockFilter each unmarshal one StockFilter; a malformed
                // stream fails inside the try and is reported like a servant failure.
                impl.addStockFilter(StockFilterHelper.read(in));
            }
            catch (Throwable e)
            {
                e.printStackTrace(Jaguar.log);
                return e.getClass().getName();
            }
            break;
        case 2:
            try
            {
                impl.removeStockFilter(StockFilterHelper.read(in));
            }
            catch (Throwable e)
            {
                e.printStackTrace(Jaguar.log);
                return e.getClass().getName();
            }
            break;
        case 3:
            try
            {
                // listStockFilters takes no argument, so nothing is read from the request stream;
                // only the returned array is marshalled.
                StockFiltersHelper.write(out, impl.listStockFilters());
            }
            catch (Throwable e)
            {
                e.printStackTrace(Jaguar.log);
                return e.getClass().getName();
            }
            break;
        case 4:
            try
            {
                impl.pushStockEvent(StockEventHelper.read(in));
            }
            catch (Throwable e)
            {
                e.printStackTrace(Jaguar.log);
                return e.getClass().getName();
            }
            break;
        case 5:
            try
            {
                // The event id comes off the request stream first; the event the servant returns
                // for it is then written to the reply.
                StockEventHelper.write(out, impl.pullStockEvent(in.read_long()));
            }
            catch (Throwable e)
            {
                e.printStackTrace(Jaguar.log);
                return e.getClass().getName();
            }
            break;
        }
        return null;
    }
}
