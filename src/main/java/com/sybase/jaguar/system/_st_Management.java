/*
 * Client-side CORBA stub that forwards each call of the Management interface to a remote object as
 * a named request made through the ObjectRef base class. Every method follows one pattern: get a
 * request for its operation name, write any arguments in parameter order, invoke, then read the
 * reply if there is one. A TRANSIENT system exception starts a fresh attempt, up to ten in total,
 * while a UserException is rethrown as UNKNOWN. Each attempt's request is closed in a finally
 * block whether the attempt succeeds or fails. The methods share no state beyond the reference
 * given to the constructor.
 */
package com.sybase.jaguar.system;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

import org.omg.CORBA.portable.OutputStream;

/**
 * Package-private, so only code in this package can create the stub; callers use it through the
 * Management interface it implements.
 */
class _st_Management
    extends
        com.sybase.CORBA.ObjectRef
    implements
        com.sybase.jaguar.system.Management
{

    /**
     * Wraps an existing object reference and passes it to the base together with the IDL
     * repository ID string; the stub has no fields of its own, so all requests go through the
     * base.
     */
    _st_Management (ObjectRef ref)
    {
	super ("IDL:Jaguar/Management:1.0", ref);
    }

    /**
     * Sends operation "getenv" with one string argument and returns the string read from the
     * reply.
     */
    public java.lang.String getenv(
	java.lang.String s
    )
    {
        // Attempts run from 1 to 10. A TRANSIENT on attempts 1 through 9 is swallowed and the loop
        // starts again, while a TRANSIENT on attempt 10 propagates, so the operation is sent at
        // most ten times.
        for (int i = 1; i<= 10; i++)
        {
            // Reset to null at the start of each attempt so the finally block closes only a
            // request this attempt actually obtained; if __request itself throws, nothing is
            // closed.
            _Request _request = null;
            try
	    {
                // A new request is built on every attempt, so the arguments are written again each
                // time instead of reusing the stream from a failed attempt.
                _request = (_Request)
                    __request(
			"getenv"
                    );  
                OutputStream _out = _request.getOutputStream();
                // Arguments must be written before invoke and in the operation's parameter order,
                // because the receiver unmarshals them by position.
                _out.write_string( s );
                _request.invoke();
                // The reply is read after invoke and still inside try, so the result is taken out
                // before the finally block closes the request.
                org.omg.CORBA.portable.InputStream _in = _request.getInputStream();
                return _in.read_string();
            }
            catch(org.omg.CORBA.TRANSIENT e)
            {
		// On attempts below 10 the catch block ends without throwing, and the loop goes on to the
		// next attempt.
		if (i==10)
		{
                    throw e;
		}
            }
            catch(com.sybase.CORBA.UserException _x)
	    {
                // A user exception from the request layer becomes the CORBA system exception
                // UNKNOWN, which carries the exception's type field; the throw leaves the loop, so
                // this case is never retried.
                throw new org.omg.CORBA.UNKNOWN(_x.type);
            }
            finally
            {
                // Runs on success, on rethrow and before the next retry, so each attempt's request
                // is closed exactly once.
                if(_request != null) 
                    _request.close(); 
            }
        }
	// No path reaches this line, because every final attempt either returns or throws; it is here
	// only because the compiler requires a return after the loop.
	return null;
    }

    /**
     * Sends two strings as operation "memory" and reads no reply; the method returns as soon as
     * invoke completes.
     */
    public void memory(
	java.lang.String s,
	java.lang.String s2
    )
    {
        for (int i = 1; i<= 10; i++)
        {
            _Request _request = null;
            try
	    {
                _request = (_Request)
                    __request(
			"memory"
                    );  
                OutputStream _out = _request.getOutputStream();
                // s is written before s2; swapping these two lines changes which value the server
                // receives in each parameter.
                _out.write_string( s );
                _out.write_string( s2 );
                _request.invoke();
                return;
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
    }

    /**
     * Sends two strings as operation "control" and returns the integer reply.
     */
    public int control(
	java.lang.String s,
	java.lang.String s2
    )
    {
        for (int i = 1; i<= 10; i++)
        {
            _Request _request = null;
            try
	    {
                _request = (_Request)
                    __request(
			"control"
                    );  
                OutputStream _out = _request.getOutputStream();
                _out.write_string( s );
                _out.write_string( s2 );
                _request.invoke();
                org.omg.CORBA.portable.InputStream _in = _request.getInputStream();
                // read_long decodes a 32-bit IDL long, which maps to a Java int.
                return _in.read_long();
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
	// Unreachable for the same reason as the return in getenv; 0 only satisfies the compiler.
	return 0;
    }

    /**
     * Same two-string, no-reply shape as memory, under operation name "refresh".
     */
    public void refresh(
	java.lang.String s,
	java.lang.String s2
    )
    {
        for (int i = 1; i<= 10; i++)
        {
            _Request _request = null;
            try
	    {
                _request = (_Request)
                    __request(
			"refresh"
                    );  
                OutputStream _out = _request.getOutputStream();
                _out.write_string( s );
                _out.write_string( s2 );
                _request.invoke();
                return;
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
    }

    /**
     * Operation "restart" takes no arguments, so no output stream is requested before invoke.
     */
    public void restart()
    {
        for (int i = 1; i<= 10; i++)
        {
            _Request _request = null;
            try
	    {
                _request = (_Request)
                    __request(
			"restart"
                    );  
                // A TRANSIENT here leads to a whole new request on the next attempt, so the
                // operation can be sent up to ten times.
                _request.invoke();
                return;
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
    }

    /**
     * Call to operation "shutdown" with no arguments and no reply, retried on TRANSIENT like the
     * other methods.
     */
    public void shutdown()
    {
        for (int i = 1; i<= 10; i++)
        {
            _Request _request = null;
            try
	    {
                _request = (_Request)
                    __request(
			"shutdown"
                    );  
                _request.invoke();
                return;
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
    }

    /**
     * Sends no arguments and returns the string read from the reply of operation "getServer".
     */
    public java.lang.String getServer()
    {
        for (int i = 1; i<= 10; i++)
        {
            _Request _request = null;
            try
	    {
                _request = (_Request)
                    __request(
			"getServer"
                    );  
                _request.invoke();
                org.omg.CORBA.portable.InputStream _in = _request.getInputStream();
                return _in.read_string();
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
	// Unreachable return needed only for compilation, as in getenv.
	return null;
    }

    /**
     * Same shape as getServer, for operation "getStatus".
     */
    public java.lang.String getStatus()
    {
        for (int i = 1; i<= 10; i++)
        {
            _Request _request = null;
            try
	    {
                _request = (_Request)
                    __request(
			"getStatus"
                    );  
                _request.invoke();
                org.omg.CORBA.portable.InputStream _in = _request.getInputStream();
                return _in.read_string();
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

    /**
     * Sends operation "setReady" with no arguments and reads no reply.
     */
    public void setReady()
    {
        for (int i = 1; i<= 10; i++)
        {
            _Request _request = null;
            try
	    {
                _request = (_Request)
                    __request(
			"setReady"
                    );  
                _request.invoke();
                return;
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
    }

    /**
     * Sends one string as operation "setAdmin"; nothing is read back.
     */
    public void setAdmin(
	java.lang.String s
    )
    {
        for (int i = 1; i<= 10; i++)
        {
            _Request _request = null;
            try
	    {
                _request = (_Request)
                    __request(
			"setAdmin"
                    );  
                OutputStream _out = _request.getOutputStream();
                _out.write_string( s );
                _request.invoke();
                return;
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
    }

    /**
     * Sends one string as operation "checkFeatureLicensed" and returns the IDL long reply as an
     * int.
     */
    public int checkFeatureLicensed(
	java.lang.String s
    )
    {
        for (int i = 1; i<= 10; i++)
        {
            _Request _request = null;
            try
	    {
                _request = (_Request)
                    __request(
			"checkFeatureLicensed"
                    );  
                OutputStream _out = _request.getOutputStream();
                _out.write_string( s );
                _request.invoke();
                org.omg.CORBA.portable.InputStream _in = _request.getInputStream();
                return _in.read_long();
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
	// Unreachable default, present only so the method compiles.
	return 0;
    }

    /**
     * Sends a string followed by an object reference as operation "start"; the two writes follow
     * the parameter order.
     */
    public void start(
	java.lang.String s,
	org.omg.CORBA.Object p
    )
    {
        for (int i = 1; i<= 10; i++)
        {
            _Request _request = null;
            try
	    {
                _request = (_Request)
                    __request(
			"start"
                    );  
                OutputStream _out = _request.getOutputStream();
                _out.write_string( s );
                // write_Object marshals p as a CORBA object reference.
                _out.write_Object( p );
                _request.invoke();
                return;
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
    }

    /**
     * Operation "getServerVersion" takes no arguments; its string reply is returned.
     */
    public java.lang.String getServerVersion()
    {
        for (int i = 1; i<= 10; i++)
        {
            _Request _request = null;
            try
	    {
                _request = (_Request)
                    __request(
			"getServerVersion"
                    );  
                _request.invoke();
                org.omg.CORBA.portable.InputStream _in = _request.getInputStream();
                return _in.read_string();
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
	// Unreachable; the ten attempts always end in a return or a throw.
	return null;
    }

}
