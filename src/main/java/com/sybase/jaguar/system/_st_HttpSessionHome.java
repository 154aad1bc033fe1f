/*
 * Client stub for the home interface that creates or looks up HttpSession objects remotely, using
 * the same retry, close and exception-mapping pattern as the session stub. Both methods encode the
 * String key with ObjectVal.writeObject, write it as binary and read back a session reference
 * through HttpSessionHelper.
 */
package com.sybase.jaguar.system;

import com.sybase.CORBA._Request;

import org.omg.CORBA.portable.OutputStream;

class _st_HttpSessionHome extends com.sybase.CORBA.ObjectRef
	implements HttpSessionHome {
	_st_HttpSessionHome(com.sybase.CORBA.ObjectRef ref) {
		super("IDL:Jaguar/HttpSessionHome:1.0", ref);
	}

	public HttpSession create(String p)
	    throws
		CtsComponents.CreateException {
	    for (int loop = 1;; loop++) {
		_Request req = null;
		try {
		    //add the parameter to the request body
		    req = __request("create");
		    OutputStream o_stream = req.getOutputStream();
		    // The key goes out as an encoded binary value rather than a plain CORBA string, the
		    // same form that getPrimaryKey decodes.
		    BCD.BinaryHelper.write(o_stream, com.sybase.CORBA.ObjectVal.writeObject(p));
		    req.invoke();
		    return HttpSessionHelper.read(req.getInputStream());
		} catch (org.omg.CORBA.TRANSIENT ex) {
		    //retry until the loop count reaches 10
		    if (loop == 10)
			throw ex;
		    else
			continue;
		} catch (com.sybase.CORBA.UserException ex) {
		    // Only the declared CreateException is unmarshalled from the reply and rethrown as
		    // itself; any other user exception type becomes UNKNOWN.
		    if (ex.type.equals("IDL:CtsComponents/CreateException:1.0"))
			throw CtsComponents.CreateExceptionHelper.read(ex.input);
		    else
			throw new org.omg.CORBA.UNKNOWN(ex.type);
		} finally {
		    if (req != null) {
			req.close();
		    }
		}
	    }
	}

	public HttpSession findByPrimaryKey(String p)
	    throws
		CtsComponents.FinderException {
	    for (int loop = 1;; loop++) {
		_Request req = null;
		try {
		    //add the parameter to the request body
		    req = __request("findByPrimaryKey");
		    OutputStream o_stream = req.getOutputStream();
		    BCD.BinaryHelper.write(o_stream, com.sybase.CORBA.ObjectVal.writeObject(p));
		    req.invoke();
		    return HttpSessionHelper.read(req.getInputStream());
		} catch (org.omg.CORBA.TRANSIENT ex) {
		    //retry until the loop count reaches 10
		    if (loop == 10)
			throw ex;
		    else
			continue;
		} catch (com.sybase.CORBA.UserException ex) {
		    // Same mapping as in create, but for FinderException.
		    if (ex.type.equals("IDL:CtsComponents/FinderException:1.0"))
			throw CtsComponents.FinderExceptionHelper.read(ex.input);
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
