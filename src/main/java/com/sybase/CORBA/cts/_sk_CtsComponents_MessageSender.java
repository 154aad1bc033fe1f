/*
 * Server-side dispatcher for the message sender component, built like the other skeletons. invoke
 * resolves the operation name through a static table, reads the arguments, calls MessageSenderImpl
 * and returns null, a thrown class name, or the BAD_OPERATION name.
 */
package com.sybase.CORBA.cts;

import CtsComponents.Message;
import CtsComponents.MessageHelper;
import CtsComponents.ObjectContextHelper;

import com.sybase.jaguar.server.Jaguar;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class _sk_CtsComponents_MessageSender {
    /**
     * Four operations map to cases 0 to 3. Capacity 8 holds them without rehashing.
     */
    private static Hashtable _methods = new Hashtable(8);
    
    static {
        _methods.put("setObjectContext",new Integer(0));
        _methods.put("ctsCreate",new Integer(1));
        _methods.put("done",new Integer(2));
        _methods.put("send",new Integer(3));
    }
    
    public static Object create() throws Exception {
        return new MessageSenderImpl();
    }
    
    public static String invoke(Object servant,String op,InputStream in,OutputStream out) {
        MessageSenderImpl svt = (MessageSenderImpl)servant;
        Integer o = (Integer)_methods.get(op);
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
                svt.ctsCreate();
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 2:
            try {
                boolean p0 = in.read_boolean();
                svt.done(p0);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 3:
            try {
                // send reads the destination string before the message. This matches the caller's
                // marshalling order.
                String p0 = in.read_string();
                Message p1 = MessageHelper.read(in);
                svt.send(p0,p1);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        default:
            break;
        }
        // None of these four operations writes anything to out, so success is signalled only by
        // this null.
        return null;
    }
}
