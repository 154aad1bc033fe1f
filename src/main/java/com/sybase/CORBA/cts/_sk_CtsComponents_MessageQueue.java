/*
 * Server-side dispatcher for the message queue component. invoke maps the operation name to a case
 * number through a static table, reads the arguments from the CORBA input stream in wire order,
 * calls the MessageQueueImpl method and writes any result to the output stream. It reports the
 * outcome as a returned string and does not throw: null on success, the exception class name on
 * failure, or the BAD_OPERATION name for an unknown operation.
 */
package com.sybase.CORBA.cts;

import BCD.BinaryHelper;

import CtsComponents.Message;
import CtsComponents.MessageKey;
import CtsComponents.MessageKeyHelper;
import CtsComponents.MessageSeqHelper;
import CtsComponents.ObjectContextHelper;

import com.sybase.jaguar.server.Jaguar;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class _sk_CtsComponents_MessageQueue {
    /**
     * Maps each operation name to its switch case. The static initializer fills it and invoke only
     * reads it. Capacity 20 holds the 10 entries under Hashtable's default 0.75 load factor
     * without rehashing.
     */
    private static Hashtable _methods = new Hashtable(20);
    
    static {
        _methods.put("setObjectContext",new Integer(0));
        _methods.put("ctsCreate",new Integer(1));
        _methods.put("ctsPostCreate",new Integer(2));
        _methods.put("bind",new Integer(3));
        _methods.put("done",new Integer(4));
        _methods.put("acknowledge",new Integer(5));
        _methods.put("close",new Integer(6));
        _methods.put("list",new Integer(7));
        _methods.put("receive",new Integer(8));
        _methods.put("recover",new Integer(9));
    }
    
    public static Object create() throws Exception {
        return new MessageQueueImpl();
    }
    
    public static String invoke(Object servant,String op,InputStream in,OutputStream out) {
        // The cast is outside every try block, so a servant of another class throws
        // ClassCastException to the caller instead of being returned as a class name.
        MessageQueueImpl svt = (MessageQueueImpl)servant;
        Integer o = (Integer)_methods.get(op);
        // Lookup is an exact, case-sensitive match, so a name such as "Receive" gets the
        // BAD_OPERATION name and neither stream is touched.
        if (o == null)
            return "org.omg.CORBA.BAD_OPERATION";
        switch (o.intValue()) {
        case 0:
            try {
                svt.setObjectContext(ObjectContextHelper.read(in));
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 1:
            try {
                // Arguments must be read in exactly the order and types the caller wrote them, or
                // every later read misparses the stream.
                String p0 = in.read_string();
                int p1 = in.read_long();
                byte p2[] = BinaryHelper.read(in);
                MessageQueueKey result = svt.ctsCreate(p0,p1,p2);
                MessageQueueKeyHelper.write(out,result);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 2:
            try {
                String p0 = in.read_string();
                int p1 = in.read_long();
                byte p2[] = BinaryHelper.read(in);
                svt.ctsPostCreate(p0,p1,p2);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 3:
            try {
                svt.bind();
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 4:
            try {
                boolean p0 = in.read_boolean();
                svt.done(p0);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 5:
            try {
                MessageKey p0 = MessageKeyHelper.read(in);
                svt.acknowledge(p0);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 6:
            try {
                svt.close();
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 7:
            try {
                String p0 = in.read_string();
                MessageKey p1 = MessageKeyHelper.read(in);
                int p2 = in.read_long();
                Message result[] = svt.list(p0,p1,p2);
                MessageSeqHelper.write(out,result);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 8:
            try {
                int p0 = in.read_long();
                int p1 = in.read_long();
                Message result[] = svt.receive(p0,p1);
                MessageSeqHelper.write(out,result);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 9:
            try {
                svt.recover();
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        // Every table value has a case. This branch runs only if an entry is added without one,
        // and it then reports success without calling the servant.
        default:
            break;
        }
        return null;
    }
}
