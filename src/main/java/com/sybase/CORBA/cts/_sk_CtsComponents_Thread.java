/*
 * Server-side dispatcher for a thread component with two operations, built like the message thread
 * skeleton. invoke resolves the name, reads the arguments, calls ThreadImpl and returns null, a
 * thrown class name, or the BAD_OPERATION name.
 */
package com.sybase.CORBA.cts;

import com.sybase.jaguar.server.Jaguar;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class _sk_CtsComponents_Thread {
    private static Hashtable _methods = new Hashtable(4);
    
    static {
        _methods.put("init",new Integer(0));
        _methods.put("run",new Integer(1));
    }
    
    public static Object create() throws Exception {
        return new ThreadImpl();
    }
    
    public static String invoke(Object servant,String op,InputStream in,OutputStream out) {
        ThreadImpl svt = (ThreadImpl)servant;
        Integer o = (Integer)_methods.get(op);
        if (o == null)
            return "org.omg.CORBA.BAD_OPERATION";
        switch (o.intValue()) {
        case 0:
            try {
                String p0 = in.read_string();
                // Unlike the message thread skeleton, the second init argument here is an object
                // reference read with read_Object, not a string.
                org.omg.CORBA.Object p1 = in.read_Object();
                svt.init(p0,p1);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 1:
            try {
                // run takes no arguments and writes nothing, so only the returned null signals
                // that it finished.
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
