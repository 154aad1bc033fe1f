/*
 * Serves remote calls for the student entity by name: invoke maps the operation name to a case
 * number through the static _methods table, reads arguments from the input stream, calls the
 * StudentEntityBean and writes any result to the output stream. The cases cover the entity
 * context, creation and post-creation with eight strings each, lookup by a string key, the load,
 * store, activation and removal callbacks, and seven string getters. Only CreateException,
 * FinderException and RemoveException are sent back as user exceptions; any other throwable is
 * logged to Jaguar.log and its class name returned, while null marks success.
 */
package com.sybase.jaguar.sample.svu;

import CtsComponents.ObjectContextHelper;

import com.sybase.CORBA.UserException;
import com.sybase.ejb.EntityContext;
import com.sybase.jaguar.server.Jaguar;

import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class _sk_SVU_StudentEntity {
    public static Object create() throws Exception {
        return new StudentEntityBean();
    }

    public static String invoke(Object object, String s, InputStream is, OutputStream os) {
        StudentEntityBean bean = (StudentEntityBean)object;
        Integer n = (Integer)_sk_SVU_StudentEntity._methods.get(s);
        if (n == null) {
            return "org.omg.CORBA.BAD_OPERATION";
        }
        switch (n) {
            case 0: {
                try {
                    // This is the only case that reads a context object instead of strings; the
                    // bean receives it wrapped in an EntityContext.
                    bean.setEntityContext(new EntityContext(ObjectContextHelper.read(is)));
                    break;
                }
                catch (Throwable t) {
                    t.printStackTrace(Jaguar.log);
                    return t.getClass().getName();
                }
            }
            case 1: {
                try {
                    // ejbCreate takes eight strings, read left to right in parameter order, and
                    // returns a string that is written back as the call's result.
                    os.write_string(bean.ejbCreate(is.read_string(), is.read_string(), is.read_string(), is.read_string(), is.read_string(), is.read_string(), is.read_string(), is.read_string()));
                    break;
                }
                catch (Throwable _jbe) {
                    if (_jbe instanceof CreateException) {
                        // The id and text are written only when UserException.ok(os) is true,
                        // while the returned string is built from the id either way.
                        if (UserException.ok(os)) {
                            os.write_string("IDL:CtsComponents/CreateException:1.0");
                            if (!(_jbe instanceof DuplicateKeyException)) {
                                os.write_string(_jbe.getMessage());
                            }
                            else {
                                // DuplicateKeyException extends CreateException, so a duplicate is
                                // reported under the CreateException id with the fixed text
                                // DUPLICATE_KEY in place of its message.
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
                    // ejbPostCreate reads the same eight strings in the same order as ejbCreate
                    // but writes nothing back, and none of its exceptions are sent as user
                    // exceptions.
                    bean.ejbPostCreate(is.read_string(), is.read_string(), is.read_string(), is.read_string(), is.read_string(), is.read_string(), is.read_string(), is.read_string());
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 3: {
                try {
                    // The finder reads one string key and writes back the string that
                    // ejbFindByPrimaryKey returns.
                    os.write_string(bean.ejbFindByPrimaryKey(is.read_string()));
                    break;
                }
                catch (Throwable _jbe) {
                    if (_jbe instanceof FinderException) {
                        if (UserException.ok(os)) {
                            os.write_string("IDL:CtsComponents/FinderException:1.0");
                            if (!(_jbe instanceof ObjectNotFoundException)) {
                                os.write_string(_jbe.getMessage());
                            }
                            else {
                                // ObjectNotFoundException extends FinderException, so a missing
                                // entity is sent as OBJECT_NOT_FOUND under the FinderException id
                                // rather than with its message.
                                os.write_string("OBJECT_NOT_FOUND");
                            }
                        }
                        return UserException.toString("IDL:CtsComponents/FinderException:1.0", _jbe);
                    }
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 4: {
                try {
                    // The callbacks in cases 4 to 9 take no arguments and write nothing; any
                    // failure except a RemoveException is logged and returned as its class name.
                    bean.ejbActivate();
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 5: {
                try {
                    bean.ejbLoad();
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 6: {
                try {
                    bean.ejbStore();
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 7: {
                try {
                    bean.ejbPassivate();
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 8: {
                try {
                    bean.ejbRemove();
                    break;
                }
                catch (Throwable _jbe) {
                    // RemoveException is the only throwable from ejbRemove sent as a user
                    // exception, always together with its message.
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
            case 9: {
                try {
                    bean.unsetEntityContext();
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 10: {
                try {
                    // Cases 10 to 16 take no arguments and each write the single string its getter
                    // returns.
                    os.write_string(bean.getFirstName());
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 11: {
                try {
                    os.write_string(bean.getLastName());
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 12: {
                try {
                    os.write_string(bean.getMajor());
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 13: {
                try {
                    os.write_string(bean.getAddress());
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 14: {
                try {
                    os.write_string(bean.getCity());
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 15: {
                try {
                    os.write_string(bean.getStateCode());
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
            case 16: {
                try {
                    os.write_string(bean.getZip());
                    break;
                }
                catch (Throwable _jbe) {
                    _jbe.printStackTrace(Jaguar.log);
                    return _jbe.getClass().getName();
                }
            }
        }
        // Each case either returns early on failure or breaks after writing, so reaching this line
        // means the call succeeded.
        return null;
    }
    
    /**
     * Initial capacity 34 with the default 0.75 load factor gives a threshold of 25, above the 17
     * names put here, so the table never rehashes.
     */
    private static Hashtable _methods = new Hashtable(34);
    
    static {
        _methods.put("setEntityContext", new Integer(0));
        _methods.put("ejbCreate", new Integer(1));
        _methods.put("ejbPostCreate", new Integer(2));
        _methods.put("ejbFindByPrimaryKey", new Integer(3));
        _methods.put("ejbActivate", new Integer(4));
        _methods.put("ejbLoad", new Integer(5));
        _methods.put("ejbStore", new Integer(6));
        _methods.put("ejbPassivate", new Integer(7));
        _methods.put("ejbRemove", new Integer(8));
        _methods.put("unsetEntityContext", new Integer(9));
        _methods.put("getFirstName", new Integer(10));
        _methods.put("getLastName", new Integer(11));
        _methods.put("getMajor", new Integer(12));
        _methods.put("getAddress", new Integer(13));
        _methods.put("getCity", new Integer(14));
        _methods.put("getStateCode", new Integer(15));
        _methods.put("getZip", new Integer(16));
    }
}
