/*
 * Client-side proxy that sends each StockManager operation to a remote object as a named request.
 * Methods that take an argument write it to the request's output stream before invoking, and
 * methods with a result read it from the input stream afterwards. All six methods share one retry
 * loop: a TRANSIENT failure gets a brand-new request, for at most ten attempts, and a
 * UserException becomes UNKNOWN carrying the original type. Requests are always closed in finally,
 * so each attempt releases its own request before the next begins.
 */
package com.sybase.jaguar.sample.events;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA.UserException;
import com.sybase.CORBA._Request;

import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.UNKNOWN;

/**
 *    IDL Interface Definition:
 *
 *        interface StockManager
 *        {
 *            int newStockEventId(void);
 *
 *            void addStockFilter(StockFilter filter);
 *
 *            void removeStockFilter(StockFilter filter);
 *
 *            StockFilter[] listStockFilters(void);
 *
 *            void pushStockEvent(StockEvent event);
 *
 *            StockEvent pullStockEvent(int eventId);
 *        };
 *
 */
class _st_StockManager extends ObjectRef implements StockManager
{
    /* constructor */
    _st_StockManager(ObjectRef obj) 
    {
        // The repository id passed to the base class ties the wrapped reference to this interface.
        super("IDL:EventSamples/StockManager:1.0", obj);
    }

    /*
     * Object method: int newStockEventId(void);
     * Transient failures are retried, giving up on the 10th attempt.
     */
    public int newStockEventId()
    {
        // Attempt counter starting at 1; the loop ends only through the return in the try or a
        // throw.
        for (int i = 1; ; i++)
        {
            // Null until __request succeeds, so finally can tell whether there is anything to
            // close.
            _Request r0 = null;
            try
            {
                r0 = __request("newStockEventId");
                r0.invoke();
                return r0.getInputStream().read_long();
            }
            catch (TRANSIENT e)
            {
                // With i below 10 the loop repeats; for example a failure on attempt 3 leads to
                // attempt 4, and only attempt 10 gives up.
                if (i == 10)
                {
                    throw e;
                }
            }
            catch (UserException e)
            {
                // No user exceptions are declared for this interface, so any that arrives is
                // wrapped as UNKNOWN with its type and ends the retries at once.
                throw new UNKNOWN(e.type);
            }
            finally
            {
                // Closing here covers success, a final failure and every retry, so each attempt
                // releases its request.
                if (r0 != null) r0.close();
            }
        }
    }

    /*
     * Object method: void addStockFilter(StockFilter filter);
     */
    public void addStockFilter(StockFilter arg_filter)
    {
        for (int i = 1; ; i++)
        {
            _Request r0 = null;
            try
            {
                r0 = __request("addStockFilter");
                // The filter is marshalled before invoke; a retry builds a new request and writes
                // the filter again.
                StockFilterHelper.write(r0.getOutputStream(), arg_filter);
                r0.invoke();
                return;
            }
            catch (TRANSIENT e)
            {
                if (i == 10)
                {
                    throw e;
                }
            }
            catch (UserException e)
            {
                throw new UNKNOWN(e.type);
            }
            finally
            {
                if (r0 != null) r0.close();
            }
        }
    }

    /*
     * Object method: void removeStockFilter(StockFilter filter);
     */
    public void removeStockFilter(StockFilter arg_filter)
    {
        for (int i = 1; ; i++)
        {
            _Request r0 = null;
            try
            {
                r0 = __request("removeStockFilter");
                // Uses the same marshalling as addStockFilter, so the server receives the filter
                // to remove in the same form it was added.
                StockFilterHelper.write(r0.getOutputStream(), arg_filter);
                r0.invoke();
                return;
            }
            catch (TRANSIENT e)
            {
                if (i == 10)
                {
                    throw e;
                }
            }
            catch (UserException e)
            {
                throw new UNKNOWN(e.type);
            }
            finally
            {
                if (r0 != null) r0.close();
            }
        }
    }

    /*
     * Object method: StockFilter[] listStockFilters(void);
     */
    public StockFilter[] listStockFilters()
    {
        for (int i = 1; ; i++)
        {
            _Request r0 = null;
            try
            {
                r0 = __request("listStockFilters");
                r0.invoke();
                // The whole array is unmarshalled while the request is still open, before finally
                // closes it.
                return StockFiltersHelper.read(r0.getInputStream());
            }
            catch (TRANSIENT e)
            {
                if (i == 10)
                {
                    throw e;
                }
            }
            catch (UserException e)
            {
                throw new UNKNOWN(e.type);
            }
            finally
            {
                if (r0 != null) r0.close();
            }
        }
    }

    /*
     * Object method: void pushStockEvent(StockEvent event);
     */
    public void pushStockEvent(StockEvent arg_event)
    {
        for (int i = 1; ; i++)
        {
            _Request r0 = null;
            try
            {
                r0 = __request("pushStockEvent");
                // The event is written onto the request before invoke, and again on every retry.
                StockEventHelper.write(r0.getOutputStream(), arg_event);
                r0.invoke();
                return;
            }
            catch (TRANSIENT e)
            {
                if (i == 10)
                {
                    throw e;
                }
            }
            catch (UserException e)
            {
                throw new UNKNOWN(e.type);
            }
            finally
            {
                if (r0 != null) r0.close();
            }
        }
    }

    /*
     * Object method: StockEvent pullStockEvent(int eventId);
     */
    public StockEvent pullStockEvent(int arg_eventId)
    {
        for (int i = 1; ; i++)
        {
            _Request r0 = null;
            try
            {
                r0 = __request("pullStockEvent");
                // The event id travels as a 32-bit CORBA long and is the only argument written.
                r0.getOutputStream().write_long(arg_eventId);
                r0.invoke();
                // The reply is read inside the try, so a TRANSIENT raised while reading it is
                // retried like a failed invoke.
                return StockEventHelper.read(r0.getInputStream());
            }
            catch (TRANSIENT e)
            {
                if (i == 10)
                {
                    throw e;
                }
            }
            catch (UserException e)
            {
                throw new UNKNOWN(e.type);
            }
            finally
            {
                if (r0 != null) r0.close();
            }
        }
    }
}
