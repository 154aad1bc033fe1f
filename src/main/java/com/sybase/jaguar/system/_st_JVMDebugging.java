/*
 * Client stub for one remote call that fetches a password string, retrying TRANSIENT failures up
 * to ten attempts and closing the request after each one.
 */
package com.sybase.jaguar.system;

import com.sybase.CORBA._Request;

class _st_JVMDebugging extends com.sybase.CORBA.ObjectRef
	implements JVMDebugging {
	_st_JVMDebugging(com.sybase.CORBA.ObjectRef ref) {
		super("IDL:Jaguar/JVMDebugging:1.0", ref);
	}

	public String
	    getPassword()
	    throws
		JDebugException {
	    for (int loop = 1;; loop++) {
		_Request req = null;
		try {
		    req = __request("getPassword");
		    req.invoke();
		    return req.getInputStream().read_string();
		} catch (org.omg.CORBA.TRANSIENT ex) {
		    //retry until the loop count reaches 10
		    if (loop == 10)
			throw ex;
		    else
			continue;
		} catch (com.sybase.CORBA.UserException ex) {
		    // A JDebugException from the server is unmarshalled and rethrown as declared; other
		    // user exceptions become UNKNOWN with their type id.
		    if (ex.type.equals("IDL:Jaguar/JDebugException:1.0"))
			throw JDebugExceptionHelper.read(ex.input);
		    else
			throw new org.omg.CORBA.UNKNOWN(ex.type);
		} finally {
		    if (req != null) {
			req.close();
		    }
		}
	    }
	}

}
