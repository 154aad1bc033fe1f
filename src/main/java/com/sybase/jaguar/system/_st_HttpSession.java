/*
 * Client-side stub that forwards each HttpSession call to a remote object as a named request on
 * the ObjectRef base. Every method builds the request, writes any arguments, invokes it, reads the
 * reply and closes the request in a finally block. A TRANSIENT failure is retried up to ten
 * attempts in total and then rethrown. User exceptions the method does not declare become UNKNOWN
 * carrying the exception's type id.
 */
package com.sybase.jaguar.system;

import com.sybase.CORBA._Request;

import org.omg.CORBA.portable.OutputStream;

class _st_HttpSession extends com.sybase.CORBA.ObjectRef
	implements HttpSession {
	/**
	 * Passes the repository id that names the remote interface, together with the wrapped
	 * reference, to the base class.
	 */
	_st_HttpSession(com.sybase.CORBA.ObjectRef ref) {
		super("IDL:Jaguar/HttpSession:1.0", ref);
	}

	public void setSessionState(CtsComponents.Property[] p) {
	    // The counter starts at 1, so attempt ten is the last; for example, nine TRANSIENT
	    // failures followed by a success still return normally.
	    for (int loop = 1;; loop++) {
		_Request req = null;
		try {
		    //add the parameter to the request body
		    req = __request("setSessionState");
		    OutputStream o_stream = req.getOutputStream();
		    CtsComponents.PropertiesHelper.write(o_stream, p);
		    req.invoke();
		    return;
		} catch (org.omg.CORBA.TRANSIENT ex) {
		    //retry until the loop count reaches 10
		    if (loop == 10)
			throw ex;
		    else
			continue;
		} catch (com.sybase.CORBA.UserException ex) {
		    throw new org.omg.CORBA.UNKNOWN(ex.type);
		} finally {
		    // This runs on return and on throw alike, so each attempt's request is closed before
		    // the next retry; req stays null if __request itself threw.
		    if (req != null) {
			req.close();
		    }
		}
	    }
	}

	public CtsComponents.Property[]
	    getSessionState() {
		for (int loop = 1;; loop++) {
		    _Request req = null;
		    try {
			req = __request("getSessionState");
			req.invoke();
			return CtsComponents.PropertiesHelper.read(req.getInputStream());
		    } catch (org.omg.CORBA.TRANSIENT ex) {
			//retry until the loop count reaches 10
			if (loop == 10)
			    throw ex;
			else
			    continue;
		    } catch (com.sybase.CORBA.UserException ex) {
			throw new org.omg.CORBA.UNKNOWN(ex.type);
		    } finally {
			if (req != null) {
			    req.close();
			}
		    }
		}
	    }

	public void remove()
	    throws
		CtsComponents.RemoveException {
	    for (int loop = 1;; loop++) {
		_Request req = null;
		try {
		    req = __request("remove");
		    req.invoke();
		    return;
		} catch (org.omg.CORBA.TRANSIENT ex) {
		    //retry until the loop count reaches 10
		    if (loop == 10)
			throw ex;
		    else
			continue;
		} catch (com.sybase.CORBA.UserException ex) {
		    if (ex.type.equals("IDL:CtsComponents/RemoveException:1.0"))
			throw CtsComponents.RemoveExceptionHelper.read(ex.input);
		    else
			throw new org.omg.CORBA.UNKNOWN(ex.type);
		} finally {
		    if (req != null) {
			req.close();
		    }
		}
	    }
	}

	public String
	    getPrimaryKey() {
		for (int loop = 1;; loop++) {
		    _Request req = null;
		    try {
			req = __request("getPrimaryKey");
			req.invoke();
			// The reply is a binary value decoded by ObjectVal.readObject and cast to String, the
			// reverse of how create and findByPrimaryKey encode the key.
			return (String)com.sybase.CORBA.ObjectVal.readObject(BCD.BinaryHelper.read(req.getInputStream()));
		    } catch (org.omg.CORBA.TRANSIENT ex) {
			//retry until the loop count reaches 10
			if (loop == 10)
			    throw ex;
			else
			    continue;
		    } catch (com.sybase.CORBA.UserException ex) {
			throw new org.omg.CORBA.UNKNOWN(ex.type);
		    } finally {
			if (req != null) {
			    req.close();
			}
		    }
		}
	    }

}
