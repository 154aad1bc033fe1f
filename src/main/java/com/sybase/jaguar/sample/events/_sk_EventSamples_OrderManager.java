/*
 * Dispatches incoming OrderManager calls by operation name to an OrderManagerImpl servant. A
 * static table maps each name to a case number. invoke looks the name up, unmarshals any argument
 * from the request stream, calls the servant and marshals any result into the reply stream. It
 * returns null on success and an exception class name on failure instead of throwing.
 */
package com.sybase.jaguar.sample.events;

import com.sybase.jaguar.server.Jaguar;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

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
public abstract class _sk_EventSamples_OrderManager
{
    /* lookup table for the interface */
    private static Hashtable _methods = new Hashtable(10);

    static  {
        // Each number here is a case label in invoke's switch, so a new operation needs both a
        // table entry and a matching case; lookup is by the exact operation name.
        _methods.put("newOrderId", new Integer(0));
        _methods.put("pushOrder", new Integer(1));
        _methods.put("pullOrder", new Integer(2));
        _methods.put("pushOrderStatus", new Integer(3));
        _methods.put("pullOrderStatus", new Integer(4));
    }
    
    /* create a servant object */
    public static Object create(
        ) throws Exception
    {
        return new OrderManagerImpl();
    }

    /* object invocation */
    public static String invoke(
        Object servant,
        String opname, 
        InputStream in, 
        OutputStream out)
    {
        // The cast sits outside every try, so a servant of another type throws ClassCastException
        // rather than returning a name.
        OrderManagerImpl impl = (OrderManagerImpl) servant;
        Integer key = (Integer) _methods.get(opname);
        // An unknown operation name is reported as the CORBA BAD_OPERATION exception name, before
        // either stream is touched.
        if (key == null)
        {
            return "org.omg.CORBA.BAD_OPERATION";
        }

        switch (key.intValue())
        {
        case 0:
            try
            {
                out.write_long(impl.newOrderId());
            }
            catch (Throwable e)
            {
                // Any Throwable, errors included, is logged here, and only its class name goes
                // back to the caller; the message stays in the log.
                e.printStackTrace(Jaguar.log);
                return e.getClass().getName();
            }
            break;
        case 1:
            try
            {
                impl.pushOrder(OrderHelper.read(in));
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
                OrderHelper.write(out, impl.pullOrder());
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
                impl.pushOrderStatus(OrderStatusHelper.read(in));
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
                // The order id is read from the request as a 32-bit CORBA long before the servant
                // runs, and the reply is written only if that call returns.
                OrderStatusHelper.write(out, impl.pullOrderStatus(in.read_long()));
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
