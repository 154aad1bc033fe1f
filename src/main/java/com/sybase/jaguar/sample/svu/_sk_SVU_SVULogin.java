/*
 * Dispatches a remote call on the login component to an SVULoginImpl: invoke turns the operation
 * name into a case number through the static _methods table, reads the arguments from the input
 * stream, calls the implementation and writes its result to the output stream. The returned string
 * reports the outcome: null for success, an empty string when a DatabaseError was written as a
 * user exception, the BAD_OPERATION name for an unknown operation, and otherwise the thrown
 * class's name after its stack trace is logged.
 */
package com.sybase.jaguar.sample.svu;

import com.sybase.jaguar.server.Jaguar;
import com.sybase.jaguar.server.ResultSetWriter;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class _sk_SVU_SVULogin {
    public static Object create() throws Exception {
        return new SVULoginImpl();
    }

    public static String invoke(Object object, String s, InputStream is, OutputStream os) {
        SVULoginImpl impl = (SVULoginImpl)object;
        Integer n = (Integer)_sk_SVU_SVULogin._methods.get(s);
        if (n == null) {
            return "org.omg.CORBA.BAD_OPERATION";
        }
        switch (n) {
            case 0: {
                try {
                    os.write_boolean(impl.isLogin(is.read_string()));
                    break;
                }
                catch (DatabaseError dbe) {
                    // The exception's repository id goes into the stream ahead of its fields, and
                    // the empty return tells the caller a user exception rather than a result is
                    // waiting there.
                    os.write_string("IDL:SVU/DatabaseError:1.0");
                    DatabaseErrorHelper.write(os, dbe);
                    return "";
                }
                catch (Throwable t) {
                    t.printStackTrace(Jaguar.log);
                    return t.getClass().getName();
                }
            }
            case 1: {
                try {
                    // Java evaluates arguments left to right, so the eight read_string calls take
                    // the strings from the stream in parameter order; reordering them would shift
                    // every argument.
                    os.write_boolean(impl.addLogin(is.read_string(), is.read_string(), is.read_string(), is.read_string(), is.read_string(), is.read_string(), is.read_string(), is.read_string()));
                    break;
                }
                catch (DatabaseError dbe) {
                    os.write_string("IDL:SVU/DatabaseError:1.0");
                    DatabaseErrorHelper.write(os, dbe);
                    return "";
                }
                catch (Throwable t) {
                    t.printStackTrace(Jaguar.log);
                    return t.getClass().getName();
                }
            }
            case 2: {
                try {
                    ResultSetWriter.write(os, impl.getUserInfo(is.read_string()));
                    break;
                }
                catch (DatabaseError dbe) {
                    os.write_string("IDL:SVU/DatabaseError:1.0");
                    DatabaseErrorHelper.write(os, dbe);
                    return "";
                }
                catch (Throwable t) {
                    t.printStackTrace(Jaguar.log);
                    return t.getClass().getName();
                }
            }
        }
        return null;
    }
    
    /**
     * Filled once by the static block; holding three names, it stays well under the resize
     * threshold of its initial capacity of 6.
     */
    private static Hashtable _methods = new Hashtable(6);
    
    static {
        _methods.put("isLogin", new Integer(0));
        _methods.put("addLogin", new Integer(1));
        _methods.put("getUserInfo", new Integer(2));
    }
}
