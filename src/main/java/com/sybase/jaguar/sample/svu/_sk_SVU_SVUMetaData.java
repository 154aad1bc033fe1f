/*
 * Routes remote calls by name to an SVUMetaDataBean, covering the container's lifecycle calls
 * (session context, create, activate, passivate, remove) and five query methods whose results are
 * written with ResultSetWriter. invoke maps the name to a case number through the static _methods
 * table, reads any argument from the input stream, calls the bean and writes the result. It
 * returns null on success, the BAD_OPERATION name for an unknown operation, a string from
 * UserException.toString for a CreateException or RemoveException, and otherwise the thrown
 * class's name after the stack trace goes to Jaguar.log.
 */
package com.sybase.jaguar.sample.svu;

import CtsComponents.ObjectContextHelper;

import com.sybase.CORBA.UserException;
import com.sybase.ejb.SessionContext;
import com.sybase.jaguar.server.Jaguar;
import com.sybase.jaguar.server.ResultSetWriter;

import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.RemoveException;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class _sk_SVU_SVUMetaData {
    public static Object create() throws Exception {
        return new SVUMetaDataBean();
    }

    public static String invoke(Object object, String s, InputStream is, OutputStream os) {
        SVUMetaDataBean bean = (SVUMetaDataBean)object;
        // The lookup gives null for any name not put in _methods by the static block, and this
        // check has to come before the switch, which unboxes n.
        Integer n = (Integer)_sk_SVU_SVUMetaData._methods.get(s);
        if (n == null) {
            return "org.omg.CORBA.BAD_OPERATION";
        }
        switch (n) {
            case 0: {
                try {
                    // The container context is read from the input stream and wrapped in a
                    // SessionContext before the bean gets it; nothing is written back on success.
                    bean.setSessionContext(new SessionContext(ObjectContextHelper.read(is)));
                    break;
                }
                catch (Throwable t) {
                    t.printStackTrace(Jaguar.log);
                    return t.getClass().getName();
                }
            }
            case 1: {
                try {
                    bean.ejbCreate();
                    break;
                }
                catch (Throwable _jbe) {
                    // Only CreateException is reported as a user exception; every other throwable
                    // falls through to the log and class-name return below.
                    if (_jbe instanceof CreateException) {
                        // The id and text are written only when UserException.ok(os) returns true,
                        // but the return string is built from the same id in both cases.
                        if (UserException.ok(os)) {
                            os.write_string("IDL:CtsComponents/CreateException:1.0");
                            // DuplicateKeyException is a subclass of CreateException, so it
                            // reaches this branch too, and it is sent as the fixed text
                            // DUPLICATE_KEY instead of its message.
                            if (!(_jbe instanceof DuplicateKeyException)) {
                                os.write_string(_jbe.getMessage());
                            }
                            else {
                                os.write_string("DUPLICATE_KEY");
                            }
                        }
                        return UserException.toString("IDL:CtsComponents/CreateException:1.0", _jbe);
                    }
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 2: {
                try {
                    bean.ejbActivate();
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 3: {
                try {
                    bean.ejbPassivate();
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 4: {
                try {
                    bean.ejbRemove();
                    break;
                }
                catch (Throwable _jbe) {
                    // RemoveException is handled like CreateException above, but has no subclass
                    // case and always sends its message.
                    if (_jbe instanceof RemoveException) {
                        if (UserException.ok(os)) {
                            os.write_string("IDL:CtsComponents/RemoveException:1.0");
                            os.write_string(_jbe.getMessage());
                        }
                        return UserException.toString("IDL:CtsComponents/RemoveException:1.0", _jbe);
                    }
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 5: {
                try {
                    // The query cases send no user exception; any failure, including one from
                    // ResultSetWriter.write, is logged and returned as a class name.
                    ResultSetWriter.write(os, bean.getMajors());
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 6: {
                try {
                    ResultSetWriter.write(os, bean.getAllCourses());
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 7: {
                try {
                    // getCoursesByMajor is the only query here that takes an argument, a single
                    // string read from the stream.
                    ResultSetWriter.write(os, bean.getCoursesByMajor(is.read_string()));
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 8: {
                try {
                    ResultSetWriter.write(os, bean.getInstructors());
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 9: {
                try {
                    ResultSetWriter.write(os, bean.getSemesters());
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
        }
        return null;
    }
    
    private static final String _RESET = "org.omg.CORBA.BAD_OPERATION";
    /**
     * Initial capacity 20 with the default load factor of 0.75 gives a threshold of 15, so the ten
     * names put here never force a rehash.
     */
    private static Hashtable _methods = new Hashtable(20);
    
    static {
        _methods.put("setSessionContext", new Integer(0));
        _methods.put("ejbCreate", new Integer(1));
        _methods.put("ejbActivate", new Integer(2));
        _methods.put("ejbPassivate", new Integer(3));
        _methods.put("ejbRemove", new Integer(4));
        _methods.put("getMajors", new Integer(5));
        _methods.put("getAllCourses", new Integer(6));
        _methods.put("getCoursesByMajor", new Integer(7));
        _methods.put("getInstructors", new Integer(8));
        _methods.put("getSemesters", new Integer(9));
    }
}
