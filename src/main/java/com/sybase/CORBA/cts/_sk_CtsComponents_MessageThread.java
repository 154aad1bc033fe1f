/*
 * Server-side dispatcher for a message thread component with two operations. invoke looks up the
 * operation name, reads any arguments, calls MessageThreadImpl and returns null, a thrown class
 * name, or the BAD_OPERATION name.
 */
package com.sybase.CORBA.cts;

import com.sybase.jaguar.server.Jaguar;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class _sk_CtsComponents_MessageThread {
    /**
     * Two entries, "init" and "run", map to cases 0 and 1. Capacity 4 holds them without
     * rehashing.
     */
    private static Hashtable _methods = new Hashtable(4);
    
    static {
        _methods.put("init",new Integer(0));
        _methods.put("run",new Integer(1));
    }
    
    public static Object create() throws Exception {
        return new MessageThreadImpl();
    }
    
    public static String invoke(Object servant,String op,InputStream in,OutputStream out) {
        MessageThreadImpl svt = (MessageThreadImpl)servant;
        Integer o = (Integer)_methods.get(op);
        if (o == null)
            return "org.omg.CORBA.BAD_OPERATION";
        switch (o.intValue()) {
        case 0:
            try {
                // init reads two strings in order, and run reads nothing. Neither writes to out.
                String p0 = in.read_string();
                String p1 = in.read_string();
                svt.init(p0,p1);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 1:
            try {
                svt.run();
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        default:
            break;
        }
        return null;
    }
}
