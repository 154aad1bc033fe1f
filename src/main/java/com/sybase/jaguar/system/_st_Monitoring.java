/*
 * Client-side CORBA stub for the Monitoring interface, built on the ObjectRef request pattern.
 * Each call gets a request by operation name, writes its arguments in parameter order, invokes and
 * reads the reply. It retries up to ten times on TRANSIENT, turns a UserException into UNKNOWN and
 * closes every request in finally. Key arrays are written with MonitorKeysHelper, and replies are
 * read with MonitorDataHelper or ListHelper.
 */
package com.sybase.jaguar.system;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

import org.omg.CORBA.portable.OutputStream;

class _st_Monitoring
    extends
        com.sybase.CORBA.ObjectRef
    implements
        com.sybase.jaguar.system.Monitoring
{

    _st_Monitoring (ObjectRef ref)
    {
	super ("IDL:Jaguar/Monitoring:1.0", ref);
    }

    /**
     * Writes two strings and then the keys array, and returns the array of doubles decoded from
     * the reply.
     */
    public double[] monitor(
	java.lang.String s,
	java.lang.String s2,
	short[] keys
    )
    {
        for (int i = 1; i<= 10; i++)
        {
            _Request _request = null;
            try
	    {
                _request = (_Request)
                    __request(
			"monitor"
                    );  
                OutputStream _out = _request.getOutputStream();
                _out.write_string( s );
                _out.write_string( s2 );
                MonitorKeysHelper.write(_out, keys);
                _request.invoke();
                org.omg.CORBA.portable.InputStream _in = _request.getInputStream();
                // The reply is decoded inside try, before the finally block closes the request.
                return MonitorDataHelper.read(_in);
            }
            catch(org.omg.CORBA.TRANSIENT e)
            {
		if (i==10)
		{
                    throw e;
		}
            }
            catch(com.sybase.CORBA.UserException _x)
	    {
                throw new org.omg.CORBA.UNKNOWN(_x.type);
            }
            finally
            {
                if(_request != null) 
                    _request.close(); 
            }
        }
	// Unreachable; every final attempt returns or throws, and this line only satisfies the
	// compiler.
	return null;
    }

    /**
     * Sends only the keys array as operation "getServerInfo" and returns the string array that
     * ListHelper decodes from the reply.
     */
    public java.lang.String[] getServerInfo(
	short[] keys
    )
    {
        for (int i = 1; i<= 10; i++)
        {
            _Request _request = null;
            try
	    {
                _request = (_Request)
                    __request(
			"getServerInfo"
                    );  
                OutputStream _out = _request.getOutputStream();
                MonitorKeysHelper.write(_out, keys);
                _request.invoke();
                org.omg.CORBA.portable.InputStream _in = _request.getInputStream();
                return ListHelper.read(_in);
            }
            catch(org.omg.CORBA.TRANSIENT e)
            {
		if (i==10)
		{
                    throw e;
		}
            }
            catch(com.sybase.CORBA.UserException _x)
	    {
                throw new org.omg.CORBA.UNKNOWN(_x.type);
            }
            finally
            {
                if(_request != null) 
                    _request.close(); 
            }
        }
	return null;
    }

}
