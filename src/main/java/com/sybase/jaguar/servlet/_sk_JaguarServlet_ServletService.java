/*
 * Dispatches named remote calls to a ServletServiceImpl servant. A static table maps each
 * operation name to a case number. invoke looks the name up, reads the arguments in order from the
 * CORBA InputStream, calls the servant and writes any result to the OutputStream. A
 * RemoveException from ejbRemove or a JagServletException from the servlet operations is written
 * as a repository id and payload when UserException.ok(out) allows, and its description is
 * returned. Any other Throwable is logged to Jaguar.log and its class name returned, while null
 * signals success. create builds the servant object that invoke later casts back.
 */
package com.sybase.jaguar.servlet;

import CtsComponents.ObjectContextHelper;

import com.sybase.CORBA.UserException;
import com.sybase.ejb.SessionContext;
import com.sybase.jaguar.server.Jaguar;
import com.sybase.jaguar.servlet.ServletServicePackage.ServiceStatusHelper;

import java.util.Hashtable;

import javax.ejb.RemoveException;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Holds no per-instance state: the table and both methods are static, so one table serves every
 * servant.
 */
public abstract class _sk_JaguarServlet_ServletService
{
    /**
     * Maps operation name to the case label in invoke. Entries ending in "__webAppName" are
     * overloads that read one more string argument than the plain name, e.g. stopServlet reads
     * string, boolean, boolean while stopServlet__webAppName reads string, string, boolean,
     * boolean.
     */
    private static Hashtable _methods;
    private static final String _RESET = "org.omg.CORBA.BAD_OPERATION";
    
    static
    {
        // 19 entries in a table of capacity 38: with Hashtable's default load factor of 0.75 the
        // resize threshold is 28, so filling the table never triggers a rehash.
        _methods = new Hashtable(38);
        // Each Integer here must equal a case label in invoke's switch. Renumbering or adding an
        // operation means changing both places, or the name reaches no case and invoke returns
        // null without calling anything.
        _methods.put("setSessionContext", new Integer(0));
        _methods.put("ejbActivate", new Integer(1));
        _methods.put("ejbPassivate", new Integer(2));
        _methods.put("ejbRemove", new Integer(3));
        _methods.put("doService", new Integer(4));
        _methods.put("stopServlet", new Integer(5));
        _methods.put("stopServlet__webAppName", new Integer(6));
        _methods.put("startServlet", new Integer(7));
        _methods.put("startServlet__webAppName", new Integer(8));
        _methods.put("pingServlet", new Integer(9));
        _methods.put("refreshServletEngine", new Integer(10));
        _methods.put("refreshServlet", new Integer(11));
        _methods.put("refreshServlet__webAppName", new Integer(12));
        _methods.put("processErrorPage", new Integer(13));
        _methods.put("startWebAppServlets", new Integer(14));
        _methods.put("refreshRoles", new Integer(15));
        _methods.put("run", new Integer(16));
        _methods.put("start", new Integer(17));
        _methods.put("stop", new Integer(18));
    }
    
    /**
     * Each call returns a new ServletServiceImpl, so servants share no state through this method;
     * the object is meant to be passed back as invoke's servant argument.
     */
    public static Object create()
        throws Exception
    {
        return new ServletServiceImpl();
    }
    
    /**
     * Precondition: servant must be a ServletServiceImpl. The cast sits outside every try block,
     * so a wrong type throws ClassCastException to the caller instead of returning a string.
     */
    public static String invoke(final Object servant, final String method, final InputStream in, final OutputStream out) {
        final ServletServiceImpl impl = (ServletServiceImpl)servant;
        // An unknown name returns the BAD_OPERATION name at once, before anything is read from in
        // or written to out.
        final Integer integer = (Integer)_sk_JaguarServlet_ServletService._methods.get(method);
        if (integer == null) {
            return "org.omg.CORBA.BAD_OPERATION";
        }
        // The Integer is unboxed for the switch. Codes 0 through 18 each have a case, so every
        // name in the table reaches one. A successful case breaks out to the final return of null.
        switch (integer) {
            case 0: {
                try {
                    // The stream carries an ObjectContext, which is read and wrapped in a new
                    // SessionContext before being handed to the servant.
                    impl.setSessionContext(new SessionContext(ObjectContextHelper.read(in)));
                    break;
                }
                catch (Throwable err) {
                    // Shared fallback for undeclared failures: the stack trace goes to the server
                    // log and only the class name is returned, e.g. a NullPointerException yields
                    // "java.lang.NullPointerException". Nothing is written to out here.
                    err.printStackTrace(Jaguar.log);
                    return err.getClass().getName();
                }
            }
            case 1: {
                try {
                    impl.ejbActivate();
                    break;
                }
                catch (Throwable err) {
                    err.printStackTrace(Jaguar.log);
                    return err.getClass().getName();
                }
            }
            case 2: {
                try {
                    impl.ejbPassivate();
                    break;
                }
                catch (Throwable err) {
                    err.printStackTrace(Jaguar.log);
                    return err.getClass().getName();
                }
            }
            case 3: {
                try {
                    impl.ejbRemove();
                    break;
                }
                catch (Throwable err) {
                    // ejbRemove is the only lifecycle call whose failure is sent as a user
                    // exception. The repository id and the message go to out only when
                    // UserException.ok(out) permits, but the description is returned in either
                    // case.
                    if (err instanceof RemoveException) {
                        if (UserException.ok(out)) {
                            out.write_string("IDL:CtsComponents/RemoveException:1.0");
                            out.write_string(err.getMessage());
                        }
                        return UserException.toString("IDL:CtsComponents/RemoveException:1.0", err);
                    }
                    // Any other exception from ejbRemove falls through to the same logging path as
                    // the other cases.
                    err.printStackTrace(Jaguar.log);
                    return err.getClass().getName();
                }
            }
            case 4: {
                try {
                    // Reads one string argument and writes the returned ServiceStatus through its
                    // helper. The write happens only after doService returns, so an exception from
                    // doService leaves out without a result.
                    ServiceStatusHelper.write(out, impl.doService(in.read_string()));
                    break;
                }
                catch (JagServletException err2) {
                    if (UserException.ok(out)) {
                        out.write_string("IDL:JaguarServlet/JagServletException:1.0");
                        JagServletExceptionHelper.write(out, err2);
                    }
                    return UserException.toString("IDL:JaguarServlet/JagServletException:1.0", err2);
                }
                catch (Throwable err) {
                    err.printStackTrace(Jaguar.log);
                    return err.getClass().getName();
                }
            }
            case 5: {
                try {
                    // Java evaluates arguments left to right, so the reads happen in wire order:
                    // string, boolean, boolean. The int result goes out with write_long, which is
                    // the 32-bit CORBA long.
                    out.write_long(impl.stopServlet(in.read_string(), in.read_boolean(), in.read_boolean()));
                    break;
                }
                catch (JagServletException err2) {
                    if (UserException.ok(out)) {
                        out.write_string("IDL:JaguarServlet/JagServletException:1.0");
                        JagServletExceptionHelper.write(out, err2);
                    }
                    return UserException.toString("IDL:JaguarServlet/JagServletException:1.0", err2);
                }
                catch (Throwable err) {
                    err.printStackTrace(Jaguar.log);
                    return err.getClass().getName();
                }
            }
            case 6: {
                try {
                    // Same as the plain stopServlet but with a second string read before the two
                    // booleans. The order of the reads must match the order the client marshalled.
                    out.write_long(impl.stopServlet(in.read_string(), in.read_string(), in.read_boolean(), in.read_boolean()));
                    break;
                }
                catch (JagServletException err2) {
                    if (UserException.ok(out)) {
                        out.write_string("IDL:JaguarServlet/JagServletException:1.0");
                        JagServletExceptionHelper.write(out, err2);
                    }
                    return UserException.toString("IDL:JaguarServlet/JagServletException:1.0", err2);
                }
                catch (Throwable err) {
                    err.printStackTrace(Jaguar.log);
                    return err.getClass().getName();
                }
            }
            case 7: {
                try {
                    // Reads string then boolean and writes the int result.
                    out.write_long(impl.startServlet(in.read_string(), in.read_boolean()));
                    break;
                }
                catch (JagServletException err2) {
                    if (UserException.ok(out)) {
                        out.write_string("IDL:JaguarServlet/JagServletException:1.0");
                        JagServletExceptionHelper.write(out, err2);
                    }
                    return UserException.toString("IDL:JaguarServlet/JagServletException:1.0", err2);
                }
                catch (Throwable err) {
                    err.printStackTrace(Jaguar.log);
                    return err.getClass().getName();
                }
            }
            case 8: {
                try {
                    // Overload that reads two strings and then a boolean.
                    out.write_long(impl.startServlet(in.read_string(), in.read_string(), in.read_boolean()));
                    break;
                }
                catch (JagServletException err2) {
                    if (UserException.ok(out)) {
                        out.write_string("IDL:JaguarServlet/JagServletException:1.0");
                        JagServletExceptionHelper.write(out, err2);
                    }
                    return UserException.toString("IDL:JaguarServlet/JagServletException:1.0", err2);
                }
                catch (Throwable err) {
                    err.printStackTrace(Jaguar.log);
                    return err.getClass().getName();
                }
            }
            case 9: {
                try {
                    // Takes one string and returns an int status written as a CORBA long.
                    out.write_long(impl.pingServlet(in.read_string()));
                    break;
                }
                catch (JagServletException err2) {
                    if (UserException.ok(out)) {
                        out.write_string("IDL:JaguarServlet/JagServletException:1.0");
                        JagServletExceptionHelper.write(out, err2);
                    }
                    return UserException.toString("IDL:JaguarServlet/JagServletException:1.0", err2);
                }
                catch (Throwable err) {
                    err.printStackTrace(Jaguar.log);
                    return err.getClass().getName();
                }
            }
            case 10: {
                try {
                    // Reads two strings in sequence. Swapping the two reads would pass each value
                    // in the other's place, since both have the same type.
                    out.write_long(impl.refreshServletEngine(in.read_string(), in.read_string()));
                    break;
                }
                catch (JagServletException err2) {
                    if (UserException.ok(out)) {
                        out.write_string("IDL:JaguarServlet/JagServletException:1.0");
                        JagServletExceptionHelper.write(out, err2);
                    }
                    return UserException.toString("IDL:JaguarServlet/JagServletException:1.0", err2);
                }
                catch (Throwable err) {
                    err.printStackTrace(Jaguar.log);
                    return err.getClass().getName();
                }
            }
            case 11: {
                try {
                    // Reads string then boolean. The webAppName overload below reads one extra
                    // leading string.
                    out.write_long(impl.refreshServlet(in.read_string(), in.read_boolean()));
                    break;
                }
                catch (JagServletException err2) {
                    if (UserException.ok(out)) {
                        out.write_string("IDL:JaguarServlet/JagServletException:1.0");
                        JagServletExceptionHelper.write(out, err2);
                    }
                    return UserException.toString("IDL:JaguarServlet/JagServletException:1.0", err2);
                }
                catch (Throwable err) {
                    err.printStackTrace(Jaguar.log);
                    return err.getClass().getName();
                }
            }
            case 12: {
                try {
                    out.write_long(impl.refreshServlet(in.read_string(), in.read_string(), in.read_boolean()));
                    break;
                }
                catch (JagServletException err2) {
                    if (UserException.ok(out)) {
                        out.write_string("IDL:JaguarServlet/JagServletException:1.0");
                        JagServletExceptionHelper.write(out, err2);
                    }
                    return UserException.toString("IDL:JaguarServlet/JagServletException:1.0", err2);
                }
                catch (Throwable err) {
                    err.printStackTrace(Jaguar.log);
                    return err.getClass().getName();
                }
            }
            case 13: {
                try {
                    // read_long yields a Java int here, so the first argument is an int read
                    // before the string. The result is a boolean, not an int status.
                    out.write_boolean(impl.processErrorPage(in.read_long(), in.read_string()));
                    break;
                }
                catch (JagServletException err2) {
                    if (UserException.ok(out)) {
                        out.write_string("IDL:JaguarServlet/JagServletException:1.0");
                        JagServletExceptionHelper.write(out, err2);
                    }
                    return UserException.toString("IDL:JaguarServlet/JagServletException:1.0", err2);
                }
                catch (Throwable err) {
                    err.printStackTrace(Jaguar.log);
                    return err.getClass().getName();
                }
            }
            case 14: {
                try {
                    // Takes one string and writes the int result.
                    out.write_long(impl.startWebAppServlets(in.read_string()));
                    break;
                }
                catch (JagServletException err2) {
                    if (UserException.ok(out)) {
                        out.write_string("IDL:JaguarServlet/JagServletException:1.0");
                        JagServletExceptionHelper.write(out, err2);
                    }
                    return UserException.toString("IDL:JaguarServlet/JagServletException:1.0", err2);
                }
                catch (Throwable err) {
                    err.printStackTrace(Jaguar.log);
                    return err.getClass().getName();
                }
            }
            case 15: {
                try {
                    // Takes no arguments and writes no result. Unlike the servlet operations, its
                    // failures are not sent as JagServletException and only take the logging path.
                    impl.refreshRoles();
                    break;
                }
                catch (Throwable err) {
                    err.printStackTrace(Jaguar.log);
                    return err.getClass().getName();
                }
            }
            case 16: {
                try {
                    // run, start and stop read nothing and write nothing, so out stays empty on
                    // success.
                    impl.run();
                    break;
                }
                catch (Throwable err) {
                    err.printStackTrace(Jaguar.log);
                    return err.getClass().getName();
                }
            }
            case 17: {
                try {
                    impl.start();
                    break;
                }
                catch (Throwable err) {
                    err.printStackTrace(Jaguar.log);
                    return err.getClass().getName();
                }
            }
            case 18: {
                try {
                    impl.stop();
                    break;
                }
                catch (Throwable err) {
                    err.printStackTrace(Jaguar.log);
                    return err.getClass().getName();
                }
            }
        }
        // Reached only through a case's break, so null always means the servant call completed
        // without throwing.
        return null;
    }
}
