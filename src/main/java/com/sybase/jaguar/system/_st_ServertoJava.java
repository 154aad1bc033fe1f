/*
 * Client-side stub that carries each ServertoJava call to a remote object as a named request on
 * the Sybase CORBA request layer. Each method writes its arguments onto the request's output
 * stream in a fixed order, invokes it, and reads any results back from the input stream in the
 * order the reply holds them. Each method runs the same loop: a failed attempt is rebuilt from
 * scratch and resent, and every request is closed in a finally block whether the attempt returns,
 * retries or throws. The constructor binds the stub to the repository id
 * "IDL:Jaguar/ServertoJava:1.0" and an existing object reference.
 */
package com.sybase.jaguar.system;

/**
 * Keeps no fields of its own, so every result a method returns comes from the server's reply to
 * that single call and nothing is cached between calls.
 */
class _st_ServertoJava extends com.sybase.CORBA.ObjectRef
    implements ServertoJava {


//------------------------------------------------------------------------------
//
// FUNCTION : _st_ServertoJava::JCMReleaseConn
//
// DESCRIPTION : every call below is retried on TRANSIENT, at most 10 attempts
//               in all; user exceptions are reported as UNKNOWN.
//
//------------------------------------------------------------------------------
    public void JCMReleaseConn(String rIOR, String moduleName) 
    {
	// Counts attempts starting at 1. On a TRANSIENT in attempt 1, the check compares 1 with 10 and
	// then bumps the count to 2. Attempt 10 compares 10 with 10 and rethrows, so there are ten
	// sends in all and nine retries.
	int iRetry = 1;
	for(;;) {
	    // Declared inside the loop and set to null first, so the finally block closes only the
	    // request built in this pass. If __request itself throws, nothing is closed.
	    com.sybase.CORBA._Request   _orb_request = null;
	    try {
		// A new request is built on every pass, because the one from the previous pass was already
		// closed in finally.
		_orb_request = __request("JCMReleaseConn");
		org.omg.CORBA.portable.OutputStream _orb_request_out = _orb_request.getOutputStream();
                // The order of writes must match the order in which the server reads the
                // arguments: rIOR first, then moduleName. Swapping them would send each value in
                // the other's slot.
                _orb_request_out.write_string(rIOR);
                _orb_request_out.write_string(moduleName);
		_orb_request.invoke();
		// Leaves the loop only after invoke returns without an exception. The finally block still
		// runs on the way out and closes the request.
		break;
	    } catch(org.omg.CORBA.TRANSIENT trans) {
		// Post-increment means the comparison uses the count before it is bumped. Any other system
		// exception is not caught here, so it propagates at once without a retry.
		if (iRetry++ == 10)
		    throw trans;
	    } catch(com.sybase.CORBA.UserException ex) {
		// A user exception is never retried. Only its type is passed into the UNKNOWN, so the
		// caller sees a system exception, not the user exception itself.
		throw new org.omg.CORBA.UNKNOWN(ex.type);
	    } finally {
		// Runs on break, return and throw, and also before the next pass after a swallowed
		// TRANSIENT. Without it, each retried attempt would leave its request open.
		if (_orb_request != null)
		    _orb_request.close();
	    }
	}
    }

    
//------------------------------------------------------------------------------
//
// FUNCTION : _st_ServertoJava::JJDBCBeginTransaction
//
//------------------------------------------------------------------------------
    public void JJDBCBeginTransaction(String rIOR, String moduleName)
    {
	int iRetry = 1;
	for(;;) {
	    com.sybase.CORBA._Request   _orb_request = null;
	    try {
		// Same argument order and retry rules as the connection-release call. Only the operation
		// name sent to the server differs.
		_orb_request = __request("JJDBCBeginTransaction");
		org.omg.CORBA.portable.OutputStream _orb_request_out = _orb_request.getOutputStream();
                _orb_request_out.write_string(rIOR);
                _orb_request_out.write_string(moduleName);
		_orb_request.invoke();
		break;
	    } catch(org.omg.CORBA.TRANSIENT trans) {
		if (iRetry++ == 10)
		    throw trans;
	    } catch(com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
	    } finally {
		if (_orb_request != null)
		    _orb_request.close();
	    }
	}
    }


//------------------------------------------------------------------------------
//
// FUNCTION : _st_ServertoJava::JJDBCCommitTransaction
//
//------------------------------------------------------------------------------
    public void JJDBCCommitTransaction(String rIOR, String moduleName)
    {
	int iRetry = 1;
	for(;;) {
	    com.sybase.CORBA._Request   _orb_request = null;
	    try {
		// Sends the commit under its own operation name. A TRANSIENT here causes the whole request
		// to be resent, up to the ten-attempt limit.
		_orb_request = __request("JJDBCCommitTransaction");
		org.omg.CORBA.portable.OutputStream _orb_request_out = _orb_request.getOutputStream();
                _orb_request_out.write_string(rIOR);
                _orb_request_out.write_string(moduleName);
		_orb_request.invoke();
		break;
	    } catch(org.omg.CORBA.TRANSIENT trans) {
		if (iRetry++ == 10)
		    throw trans;
	    } catch(com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
	    } finally {
		if (_orb_request != null)
		    _orb_request.close();
	    }
	}
    }


//------------------------------------------------------------------------------
//
// FUNCTION : _st_ServertoJava::JJDBCRollbackTransaction
//
//------------------------------------------------------------------------------
    public void JJDBCRollbackTransaction( String rIOR, String moduleName )
    {
	int iRetry = 1;
	for(;;) {
	    com.sybase.CORBA._Request   _orb_request = null;
	    try {
		// Rollback follows the same marshalling as begin and commit: two strings, no reply values
		// read.
		_orb_request = __request("JJDBCRollbackTransaction");
		org.omg.CORBA.portable.OutputStream _orb_request_out = _orb_request.getOutputStream();
                _orb_request_out.write_string(rIOR);
                _orb_request_out.write_string(moduleName);
		_orb_request.invoke();
		break;
	    } catch(org.omg.CORBA.TRANSIENT trans) {
		if (iRetry++ == 10)
		    throw trans;
	    } catch(com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
	    } finally {
		if (_orb_request != null)
		    _orb_request.close();
	    }
	}
    }


//------------------------------------------------------------------------------
//
// FUNCTION : _st_ServertoJava::JCMgetCounter
//
//------------------------------------------------------------------------------
    public int JCMgetCounter(String szName,
                             short  whichCounter)
    {
	int iRetry = 1;
	for(;;) {
	    
	    com.sybase.CORBA._Request   _orb_request = null;
	    try {
		_orb_request = __request("JCMgetCounter");
		org.omg.CORBA.portable.OutputStream _orb_request_out = _orb_request.getOutputStream();
                _orb_request_out.write_string(szName);
                // whichCounter is written as a 16-bit CORBA short right after the name string. The
                // server must read it in that position and width.
                _orb_request_out.write_short(whichCounter);
		_orb_request.invoke();
                
                // The reply's CORBA long maps to a 32-bit Java int. The value is read inside the
                // try, so it is fully read before finally closes the request and before the method
                // returns.
                return _orb_request.getInputStream().read_long();
                
	    } catch(org.omg.CORBA.TRANSIENT trans) {
		if (iRetry++ == 10)
		    throw trans;
	    } catch(com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
	    } finally {
		if (_orb_request != null)
		    _orb_request.close();
	    }
	}
    }


//------------------------------------------------------------------------------
//
// FUNCTION :  _st_ServertoJava::JCMrefresh
//
//------------------------------------------------------------------------------
    public int JCMrefresh(String moduleName)
    {
	int iRetry = 1;
	for(;;) {
	    com.sybase.CORBA._Request   _orb_request = null;
	    try {
		// Takes only the module name. The int result is read straight from the reply stream.
		_orb_request = __request("JCMrefresh");
		org.omg.CORBA.portable.OutputStream _orb_request_out = _orb_request.getOutputStream();
                _orb_request_out.write_string(moduleName);
		_orb_request.invoke();

                return _orb_request.getInputStream().read_long();
	    } catch(org.omg.CORBA.TRANSIENT trans) {
		if (iRetry++ == 10)
		    throw trans;
	    } catch(com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
	    } finally {
		if (_orb_request != null)
		    _orb_request.close();
	    }
	}
    }


//-------------------------------------------------------------------------------
//
// FUNCTION : _st_ServertoJava::runGC
//
//-------------------------------------------------------------------------------
    public void runGC()
    {
	int iRetry = 1;
	for(;;) {

	    com.sybase.CORBA._Request   _orb_request = null;
	    try {
		// With no arguments, the output stream is never fetched; the request goes out with just
		// its operation name.
		_orb_request = __request("runGC");
		_orb_request.invoke();
		break;
	    } catch(org.omg.CORBA.TRANSIENT trans) {
		if (iRetry++ == 10)
		    throw trans;
	    } catch(com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
	    } finally {
		if (_orb_request != null)
		    _orb_request.close();
	    }
	}
    }


//-------------------------------------------------------------------------------
//
// FUNCTION : _st_ServertoJava::runSessionInvalidator
//
//-------------------------------------------------------------------------------
    public void runSessionInvalidator()
    {
	int iRetry = 1;
	for(;;) {

	    com.sybase.CORBA._Request   _orb_request = null;
	    try {
		// Like runGC, it has no arguments and no reply data. Success is known only from invoke
		// returning without an exception.
		_orb_request = __request("runSessionInvalidator");
		_orb_request.invoke();
		break;
	    } catch(org.omg.CORBA.TRANSIENT trans) {
		if (iRetry++ == 10)
		    throw trans;
	    } catch(com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
	    } finally {
		if (_orb_request != null)
		    _orb_request.close();
	    }
	}
    }


//-------------------------------------------------------------------------------
//
// FUNCTION : _st_ServertoJava::getFreeMem
//
//-------------------------------------------------------------------------------
    public int getFreeMem() 
    {
	int iRetry = 1;
	for(;;) {
	    
	    com.sybase.CORBA._Request   _orb_request = null;
	    try {
		_orb_request = __request("getFreeMem");
		// Nothing is written before invoke. The single 32-bit value read from the reply is the
		// whole result.
		_orb_request.invoke();

                return _orb_request.getInputStream().read_long();

	    } catch(org.omg.CORBA.TRANSIENT trans) {
		if (iRetry++ == 10)
		    throw trans;
	    } catch(com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
	    } finally {
		if (_orb_request != null)
		    _orb_request.close();
	    }
	}
    }


//-------------------------------------------------------------------------------
//
// FUNCTION : _st_ServertoJava::getTotalMem
//
//-------------------------------------------------------------------------------
    public int getTotalMem()
    {
	
	int iRetry = 1;
	for(;;) {

	    com.sybase.CORBA._Request   _orb_request = null;
	    try {
		// Shares the shape of getFreeMem: no arguments and one 32-bit long read back as an int.
		_orb_request = __request("getTotalMem");
		_orb_request.invoke();

                return _orb_request.getInputStream().read_long();
	    } catch(org.omg.CORBA.TRANSIENT trans) {
		if (iRetry++ == 10)
		    throw trans;
	    } catch(com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
	    } finally {
		if (_orb_request != null)
		    _orb_request.close();
	    }
	}
    }


//-------------------------------------------------------------------------------
//
// FUNCTION : _st_ServertoJava::JJDBCGetHDBC
//
//-------------------------------------------------------------------------------
    public int JJDBCGetHDBC(String moduleName, String connRef)
    {
	
	int iRetry = 1;
	for(;;) {

	    com.sybase.CORBA._Request   _orb_request = null;
	    try {
		_orb_request = __request("JJDBCGetHDBC");
		org.omg.CORBA.portable.OutputStream _orb_request_out = _orb_request.getOutputStream();
                // moduleName is written before connRef, the same order the isolation-method calls
                // use. The returned int is read from the reply unchanged.
                _orb_request_out.write_string(moduleName);
                _orb_request_out.write_string(connRef);
		_orb_request.invoke();

                return _orb_request.getInputStream().read_long();
	    } catch(org.omg.CORBA.TRANSIENT trans) {
		if (iRetry++ == 10)
		    throw trans;
	    } catch(com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
	    } finally {
		if (_orb_request != null)
		    _orb_request.close();
	    }
	}
    }


//-------------------------------------------------------------------------------
//
// FUNCTION : _st_ServertoJava::JJDBCSetConnIsolationMethod
//
//-------------------------------------------------------------------------------
    public void JJDBCSetConnIsolationMethod(String moduleName, 
                                            String connRef,
                                            int    iIsolationMethod)
    {
	int iRetry = 1;
	for(;;) {
	    
	    com.sybase.CORBA._Request   _orb_request = null;
	    try {
		_orb_request = __request("JJDBCSetConnIsolationMethod");
		org.omg.CORBA.portable.OutputStream _orb_request_out = _orb_request.getOutputStream();
                _orb_request_out.write_string(moduleName);
                _orb_request_out.write_string(connRef);
                // The isolation method goes out as a 32-bit CORBA long after the two strings. This
                // call reads no reply data.
                _orb_request_out.write_long(iIsolationMethod);
		_orb_request.invoke();
		break;
	    } catch(org.omg.CORBA.TRANSIENT trans) {
		if (iRetry++ == 10)
		    throw trans;
	    } catch(com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
	    } finally {
		if (_orb_request != null)
		    _orb_request.close();
	    }
	}
    }
    
    
//-------------------------------------------------------------------------------
//
// FUNCTION : _st_ServertoJava::JJDBCGetJIField
//
//-------------------------------------------------------------------------------
    public int JJDBCGetJIField(String connRef) 
    {
	int iRetry = 1;
	for(;;) {

        com.sybase.CORBA._Request   _orb_request = null;
	    try {
		_orb_request = __request("JJDBCGetJIField");
		org.omg.CORBA.portable.OutputStream _orb_request_out = _orb_request.getOutputStream();
                // Only the connection reference is sent, unlike the sibling calls that also pass a
                // module name.
                _orb_request_out.write_string(connRef);
		_orb_request.invoke();

                return _orb_request.getInputStream().read_long();
                
	    } catch(org.omg.CORBA.TRANSIENT trans) {
		if (iRetry++ == 10)
		    throw trans;
	    } catch(com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
	    } finally {
		if (_orb_request != null)
		    _orb_request.close();
	    }
	}
    }


//-------------------------------------------------------------------------------
//
// FUNCTION : _st_ServertoJava::JJDBCGetConnIsolationMethod
//
//-------------------------------------------------------------------------------
    public int JJDBCGetConnIsolationMethod(String moduleName, String connRef)
    {
	int iRetry = 1;
	for(;;) {

	    com.sybase.CORBA._Request   _orb_request = null;
	    try {
		_orb_request = __request("JJDBCGetConnIsolationMethod");
		org.omg.CORBA.portable.OutputStream _orb_request_out = _orb_request.getOutputStream();
                _orb_request_out.write_string(moduleName);
                _orb_request_out.write_string(connRef);
		_orb_request.invoke();

                // This getter sends the same two strings in the same order as the setter above,
                // and reads the result back as an int.
                return _orb_request.getInputStream().read_long();
                
	    } catch(org.omg.CORBA.TRANSIENT trans) {
		if (iRetry++ == 10)
		    throw trans;
	    } catch(com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
	    } finally {
		if (_orb_request != null)
		    _orb_request.close();
	    }
	}
    }

    
//-------------------------------------------------------------------------------
//
// FUNCTION : _st_ServertoJava::JCMgetXAResourceNames
//
//-------------------------------------------------------------------------------
    public String[] JCMgetXAResourceNames()
    {
	int iRetry = 1;
	for(;;) {

	    com.sybase.CORBA._Request   _orb_request = null;
	    try {
		// No arguments are sent. The reply is a sequence that ListHelper decodes into the returned
		// String array.
		_orb_request = __request("JCMgetXAResourceNames");
		_orb_request.invoke();

                // Decoding happens before finally closes the request, so the array is complete
                // when the method returns.
                return ListHelper.read(_orb_request.getInputStream());

	    } catch(org.omg.CORBA.TRANSIENT trans) {
		if (iRetry++ == 10)
		    throw trans;
	    } catch(com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
	    } finally {
		if (_orb_request != null)
		    _orb_request.close();
	    }
	}
    }


//-------------------------------------------------------------------------------
//
// FUNCTION : _st_ServertoJava::callJTASwitch
//
//-------------------------------------------------------------------------------
    public void callJTASwitch( short opIndex,
                               int entryPoint,
                               xid    xid,
                               int    timeout,
                               String moduleName,
                               org.omg.CORBA.IntHolder ecode, 
                               com.sybase.jaguar.system.xidseqHolder robid_list )
    {
	// Results come back through the two holder arguments rather than a return value. Both holders
	// must be non-null, since their value fields are assigned after invoke.
	int iRetry = 1;
	for(;;) {

	    com.sybase.CORBA._Request   _orb_request = null;
	    try {
		_orb_request = __request("callJTASwitch");
		org.omg.CORBA.portable.OutputStream _orb_request_out = _orb_request.getOutputStream();
                // Marshalling order is opIndex as a short, entryPoint as a long, the xid through
                // xidHelper, timeout as a long, then moduleName. The server must read them in
                // exactly this sequence.
                _orb_request_out.write_short(opIndex);
                _orb_request_out.write_long(entryPoint);
                xidHelper.write(_orb_request_out, xid);
                _orb_request_out.write_long(timeout);
                _orb_request_out.write_string(moduleName);
		_orb_request.invoke();
                // The reply is read in order: the int error code first, then the xid sequence.
                // Each holder is assigned only after invoke has returned, so it is written only
                // once the reply has arrived.
                org.omg.CORBA.portable.InputStream _o = _orb_request.getInputStream();
                ecode.value = _o.read_long();
                robid_list.value = xidseqHelper.read(_o);
		break;
	    } catch(org.omg.CORBA.TRANSIENT trans) {
		if (iRetry++ == 10)
		    throw trans;
	    } catch(com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
	    } finally {
		if (_orb_request != null)
		    _orb_request.close();
	    }
	}
    }


//-------------------------------------------------------------------------------
//
// FUNCTION : _st_ServertoJava::getHostIP
//
//-------------------------------------------------------------------------------
    public String getHostIP(String hostName)
    {
	int iRetry = 1;
	for(;;) {

	    com.sybase.CORBA._Request   _orb_request = null;
	    try {
		// The host name is sent as a string. The reply string from the server is returned as is.
		_orb_request = __request("getHostIP");
		org.omg.CORBA.portable.OutputStream _orb_request_out = _orb_request.getOutputStream();
                _orb_request_out.write_string(hostName);
		_orb_request.invoke();

                return _orb_request.getInputStream().read_string();
	    } catch(org.omg.CORBA.TRANSIENT trans) {
		if (iRetry++ == 10)
		    throw trans;
	    } catch(com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
	    } finally {
		if (_orb_request != null)
		    _orb_request.close();
	    }
	}
    }

/**
 * Package-private, so only code in this package can build the stub. It passes the repository id
 * and the existing reference to ObjectRef, which every method above then uses to build its
 * requests.
 */
_st_ServertoJava(com.sybase.CORBA.ObjectRef _orb_obj) {
	super("IDL:Jaguar/ServertoJava:1.0", _orb_obj);
    }
}
