/*
 * Server-side dispatch for a thread manager: a method name and a CDR input stream come in, the
 * arguments are unmarshalled in the order each operation expects, and the call goes to a
 * ThreadManagerImpl. Results go to the output stream. The static name-to-index table, filled once
 * when the class loads, drives a switch in invoke. create supplies the servant that invoke later
 * receives as obj. invoke returns null on success, or otherwise a string naming the failure that
 * the caller can report.
 */
package com.sybase.CORBA.cts;

import com.sybase.jaguar.server.Jaguar;

import java.util.Hashtable;

public abstract class _sk_CtsComponents_ThreadManager
{
    // method index table
    private static Hashtable _methods = new Hashtable(16);
    static
    {
        _methods.put("start",                (Integer)(0));
        _methods.put("stop",                 (Integer)(1));
        _methods.put("suspend",              (Integer)(2));
        _methods.put("resume",               (Integer)(3));
        _methods.put("getRunInterval",       (Integer)(4));
        _methods.put("setRunInterval",       (Integer)(5));
        _methods.put("getThreadCount",       (Integer)(6));
        _methods.put("setThreadCount",       (Integer)(7));

    }
    /**
     * Builds a fresh ThreadManagerImpl servant; invoke casts its obj argument back to this type.
     */
    public static Object create() throws Exception
    {
        return new ThreadManagerImpl();
    }
    /**
     * The cast of obj runs outside every try block, so an obj that is not a ThreadManagerImpl
     * throws ClassCastException out of invoke instead of returning a name.
     */
    public static String invoke(Object obj, String method, org.omg.CORBA.portable.InputStream inBody, org.omg.CORBA.portable.OutputStream outBody)
    {
        ThreadManagerImpl target = (ThreadManagerImpl) obj;
        // locate the method.
        Integer idx = (Integer)_methods.get(method);
        // An unknown operation returns this standard CORBA exception name without touching inBody
        // or outBody.
        if (idx == null)
            return "org.omg.CORBA.BAD_OPERATION";
        switch (idx.intValue()) {
        case 0: {
            try {
                String tsArg0 = inBody.read_string();
                org.omg.CORBA.Object tsArg1 = inBody.read_Object();
                target.start(tsArg0,tsArg1);
            } catch (Throwable ex) {
                ex.printStackTrace(Jaguar.log);
                // Every case logs the failure to Jaguar.log and returns the thrown class name, so
                // the caller sees which exception ended the call rather than a stack trace.
                return ex.getClass().getName();
            }
            break;
        }
        case 1: {
            try {
                String tsArg0 = inBody.read_string();
                target.stop(tsArg0);
            } catch (Throwable ex) {
                ex.printStackTrace(Jaguar.log);
                return ex.getClass().getName();
            }
            break;
        }
        case 2: {
            try {
                String tsArg0 = inBody.read_string();
                target.suspend(tsArg0);
            } catch (Throwable ex) {
                ex.printStackTrace(Jaguar.log);
                return ex.getClass().getName();
            }
            break;
        }
        case 3: {
            try {
                String tsArg0 = inBody.read_string();
                target.resume(tsArg0);
            } catch (Throwable ex) {
                ex.printStackTrace(Jaguar.log);
                return ex.getClass().getName();
            }
            break;
        }
        case 4: {
            try {
                String tsArg0 = inBody.read_string();
                // Cases 4 to 7 call static methods on ThreadManagerImpl, so the cast target is not
                // used in these cases.
                int _result = ThreadManagerImpl.getRunInterval(tsArg0);
                // write_long writes a 32-bit IDL long, which matches the Java int result.
                outBody.write_long(_result);
            } catch (Throwable ex) {
                ex.printStackTrace(Jaguar.log);
                return ex.getClass().getName();
            }
            break;
        }
        case 5: {
            try {
                String tsArg0 = inBody.read_string();
                int tsArg1 = inBody.read_long();
                ThreadManagerImpl.setRunInterval(tsArg0,tsArg1);
            } catch (Throwable ex) {
                ex.printStackTrace(Jaguar.log);
                return ex.getClass().getName();
            }
            break;
        }
        case 6: {
            try {
                String tsArg0 = inBody.read_string();
                boolean tsArg1 = inBody.read_boolean();
                int _result = ThreadManagerImpl.getThreadCount(tsArg0,tsArg1);
                outBody.write_long(_result);
            } catch (Throwable ex) {
                ex.printStackTrace(Jaguar.log);
                return ex.getClass().getName();
            }
            break;
        }
        case 7: {
            try {
                String tsArg0 = inBody.read_string();
                int tsArg1 = inBody.read_long();
                ThreadManagerImpl.setThreadCount(tsArg0,tsArg1);
            } catch (Throwable ex) {
                ex.printStackTrace(Jaguar.log);
                return ex.getClass().getName();
            }
            break;
        }
        }
        // Reaching here means the case completed, and null signals success to the caller.
        return null;
    }

}
