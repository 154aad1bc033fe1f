package com.sybase.jaguar.jcm;

import java.util.Hashtable;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class _sk_Jaguar_JCM {
    /**
     * ImplOperational Hashtable
     */
    private static Hashtable _methods = new Hashtable(6);

    /**
     * Initialisation of the Operations hashtable
     */
    static {
        // Maps operation name to the case index used in invoke. These numbers must match its
        // switch labels.
        _methods.put("run", new Integer(0));
        _methods.put("start", new Integer(1));
        _methods.put("stop", new Integer(2));
    }

    /**
     * Static Operational convenience method
     *
     * @return Our newly created server instance
     */
    public static Object create() throws Exception {
        return new JCM();
    }

    /**
     * Our static input/output method
     *
     * @param _obj
     *            The Object on which we operate
     * @param _method
     *            The method we're requesting are we calling
     * @param _istream
     *            The Inputstream from the request
     * @param _ostream
     *            The Ouputstream for the reply
     * @return The fully qualified Exception name if one was raised by
     *         the method.
     */
    public static String invoke(Object _obj, String _method, InputStream _istream, OutputStream _ostream) {
        // A non-JCM _obj throws ClassCastException here. Only CORBA SystemException from the call
        // becomes a return value; other runtime exceptions propagate.
        JCM _self = (JCM) _obj;
        Integer _operation = (Integer) _methods.get(_method);
        // An unknown operation name returns an exception name rather than throwing.
        if (_operation == null)
            return "org.omg.CORBA.BAD_OPERATION"; // we don't know this one
        switch (_operation.intValue()) {
            case 0:
                try {
                    _self.run();
                } catch (SystemException _exception) {
                    return _exception.getClass().getName();
                }
                break;
            case 1:
                try {
                    _self.start();
                } catch (SystemException _exception) {
                    return _exception.getClass().getName();
                }
                break;
            case 2:
                try {
                    _self.stop();
                } catch (SystemException _exception) {
                    return _exception.getClass().getName();
                }
                break;
        }
        // Null means success; any other return value is the raised exception's class name.
        return null; // successful
    }

}
