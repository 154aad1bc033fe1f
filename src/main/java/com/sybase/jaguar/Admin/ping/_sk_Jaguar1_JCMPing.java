/*
 * Dispatches remote calls for the ping component. invoke looks up the operation name in the static
 * _methods table to get a case index, reads the arguments from _in, calls jcmPingImpl.ping on the
 * object made by create, and writes the results to _out. It returns null on success; otherwise it
 * returns a string naming the failure: BAD_OPERATION for an unknown name, the class name of a
 * CORBA SystemException, or "?" for any other exception.
 */
package com.sybase.jaguar.Admin.ping;

import com.sybase.jaguar.util.IntegerHolder;
import com.sybase.jaguar.util.StringHolder;

import java.util.Hashtable;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class _sk_Jaguar1_JCMPing 
{
    private static Hashtable _methods = new Hashtable(2);  // change this # when new methods are added

    static
    {
        _methods.put("ping", new Integer(0));
    }

    public static Object create()  throws Exception
    {
        return new jcmPingImpl();
    }    
 
    public static String invoke(Object object, String method, InputStream _in, OutputStream _out) 
    {
        jcmPingImpl _object = (jcmPingImpl) object;
 
        Integer o = (Integer) _methods.get(method);
        if (o == null)
            return "org.omg.CORBA.BAD_OPERATION";
 
        switch (o.intValue())
        {
            case 0: // ping
                try
                {
                    // The read order user, password, address, status, message must match the order
                    // the caller wrote them, since the stream carries no field names.
                    String user = _in.read_string();
                    String password = _in.read_string();
                    String address = _in.read_string();
                    IntegerHolder status = new IntegerHolder();
                    // status and message are in-out: their incoming values are read before the
                    // call, and the values ping leaves in the holders are written back afterwards
                    // in the same order.
                    status.value = _in.read_long();
                    StringHolder message = new StringHolder();
                    message.value = _in.read_string();
                    _object.ping(user, password, address, status, message);
                    _out.write_long(status.value);
                    _out.write_string(message.value);
                }
                catch (SystemException ex)
                {
                    return ex.getClass().getName();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    return "?";
                }
                break;
        } // end switch
        return null;
     } // end invoke()
 
} // end of class
