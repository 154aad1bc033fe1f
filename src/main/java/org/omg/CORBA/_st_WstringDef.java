/*
 * Client stub that forwards each WstringDef attribute read, attribute write and destroy call to a
 * remote object as a request named after the operation. Every method follows one pattern: build
 * the request, marshal any argument, invoke, then unmarshal the result. A TRANSIENT failure is
 * retried, and the request is closed after each attempt.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

class _st_WstringDef extends ObjectRef implements WstringDef {
    /**
     * Binds the stub to an existing object reference under the WstringDef repository id.
     */
    _st_WstringDef(ObjectRef _obj) {
	super("IDL:omg.org/CORBA/WstringDef:1.0",_obj);
    }
    public DefinitionKind def_kind()
    {
	_Request __r = null;
	// The counter starts at 1, so a TRANSIENT failure is retried until the tenth attempt fails,
	// and that failure is rethrown.
	for (int i = 1;;i++) try {
	    __r = __request("_get_def_kind");
	    __r.invoke();
	    org.omg.CORBA.DefinitionKind ret;
	    ret = DefinitionKindHelper.read(__r.getInputStream());
	    return ret;
	} catch(org.omg.CORBA.TRANSIENT ex) {
	    if(i == 10) throw ex;
	} catch(com.sybase.CORBA.UserException ex) {
	    // A user exception reaching this stub is reported as UNKNOWN carrying the exception's
	    // type.
	    throw new org.omg.CORBA.UNKNOWN(ex.type);
	} finally {
	    // Closing in finally releases the request on success, on each retried failure and on a
	    // thrown exception alike.
	    if(__r != null) __r.close();
	}
    }

    public void destroy()
    {
	_Request __r = null;
	for (int i = 1;;i++) try {
	    __r = __request("destroy");
	    __r.invoke();
	    return;
	} catch(org.omg.CORBA.TRANSIENT ex) {
	    if(i == 10) throw ex;
	} catch(com.sybase.CORBA.UserException ex) {
	    throw new org.omg.CORBA.UNKNOWN(ex.type);
	} finally {
	    if(__r != null) __r.close();
	}
    }


    public TypeCode type()
    {
	_Request __r = null;
	for (int i = 1;;i++) try {
	    __r = __request("_get_type");
	    __r.invoke();
	    org.omg.CORBA.TypeCode ret;
	    ret = __r.getInputStream().read_TypeCode();
	    return ret;
	} catch(org.omg.CORBA.TRANSIENT ex) {
	    if(i == 10) throw ex;
	} catch(com.sybase.CORBA.UserException ex) {
	    throw new org.omg.CORBA.UNKNOWN(ex.type);
	} finally {
	    if(__r != null) __r.close();
	}
    }

    public int bound()
    {
	_Request __r = null;
	for (int i = 1;;i++) try {
	    __r = __request("_get_bound");
	    __r.invoke();
	    int ret;
	    ret = __r.getInputStream().read_ulong();
	    return ret;
	} catch(org.omg.CORBA.TRANSIENT ex) {
	    if(i == 10) throw ex;
	} catch(com.sybase.CORBA.UserException ex) {
	    throw new org.omg.CORBA.UNKNOWN(ex.type);
	} finally {
	    if(__r != null) __r.close();
	}
    }

    public void bound(int arg)
    {
	_Request __r = null;
	for (int i = 1;;i++) try {
	    __r = __request("_set_bound");
	    // The new bound goes onto the request's output stream before invoke sends it.
	    __r.getOutputStream().write_ulong(arg);
	    __r.invoke();
	    return;
	} catch(org.omg.CORBA.TRANSIENT ex) {
	    if(i == 10) throw ex;
	} catch(com.sybase.CORBA.UserException ex) {
	    throw new org.omg.CORBA.UNKNOWN(ex.type);
	} finally {
	    if(__r != null) __r.close();
	}
    }

}
