/*
 * Client-side proxy that turns each OrderManager call into a named remote request on the
 * referenced object. Arguments are marshalled onto the request's output stream, the request is
 * invoked, and any result is unmarshalled from its input stream. Every method runs the same loop:
 * a TRANSIENT failure starts over with a fresh request, for at most ten attempts, while a
 * UserException is rethrown as UNKNOWN carrying the exception's type. Each request is closed in
 * finally, both before a retry and on return or throw.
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
 *        interface OrderManager
 *        {
 *            int newOrderId(void);
 *
 *            void pushOrder(Order order);
 *
 *            Order pullOrder(void);
 *
 *            void pushOrderStatus(OrderStatus status);
 *
 *            OrderStatus pullOrderStatus(int orderId);
 *        };
 *
 */
class _st_OrderManager extends ObjectRef implements OrderManager
{
    /* constructor */
    _st_OrderManager(ObjectRef obj) 
    {
        // The repository id string names the interface this proxy speaks for on the wrapped object
        // reference.
        super("IDL:EventSamples/OrderManager:1.0", obj);
    }

    /*
     * Object method: int newOrderId(void);
     * Transient failures are retried, giving up on the 10th attempt.
     */
    public int newOrderId()
    {
        // i counts attempts from 1, and the loop has no exit test; it ends only by returning a
        // result or throwing.
        for (int i = 1; ; i++)
        {
            // Reset to null on each pass so that finally closes only a request that __request
            // actually created.
            _Request r0 = null;
            try
            {
                r0 = __request("newOrderId");
                r0.invoke();
                return r0.getInputStream().read_long();
            }
            catch (TRANSIENT e)
            {
                // On attempts 1 through 9 the exception is dropped and the loop goes round again;
                // the tenth is rethrown, so at most ten invocations are made.
                if (i == 10)
                {
                    throw e;
                }
            }
            catch (UserException e)
            {
                // The interface declares no user exceptions, so any that arrives is turned into
                // the system exception UNKNOWN, keeping its type and ending the retries.
                throw new UNKNOWN(e.type);
            }
            finally
            {
                // Runs before every retry as well as on return or throw, so no attempt leaves its
                // request open.
                if (r0 != null) r0.close();
            }
        }
    }

    /*
     * Object method: void pushOrder(Order order);
     */
    public void pushOrder(Order arg_order)
    {
        for (int i = 1; ; i++)
        {
            _Request r0 = null;
            try
            {
                r0 = __request("pushOrder");
                // The order is marshalled before invoke, and on each retry it is written again
                // onto the new request.
                OrderHelper.write(r0.getOutputStream(), arg_order);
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
     * Object method: Order pullOrder(void);
     */
    public Order pullOrder()
    {
        for (int i = 1; ; i++)
        {
            _Request r0 = null;
            try
            {
                r0 = __request("pullOrder");
                r0.invoke();
                // The result is read inside the try, before finally closes the request.
                return OrderHelper.read(r0.getInputStream());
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
     * Object method: void pushOrderStatus(OrderStatus status);
     */
    public void pushOrderStatus(OrderStatus arg_status)
    {
        for (int i = 1; ; i++)
        {
            _Request r0 = null;
            try
            {
                r0 = __request("pushOrderStatus");
                OrderStatusHelper.write(r0.getOutputStream(), arg_status);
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
     * Object method: OrderStatus pullOrderStatus(int orderId);
     */
    public OrderStatus pullOrderStatus(int arg_orderId)
    {
        for (int i = 1; ; i++)
        {
            _Request r0 = null;
            try
            {
                r0 = __request("pullOrderStatus");
                // The order id goes out as a 32-bit CORBA long, which matches a Java int exactly.
                r0.getOutputStream().write_long(arg_orderId);
                r0.invoke();
                return OrderStatusHelper.read(r0.getInputStream());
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
