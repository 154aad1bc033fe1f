/*
 * Client proxy for a remote ArrayDef object: each operation or attribute accessor sends a request
 * named after it, with attribute reads and writes named _get_ and _set_, then decodes the reply.
 * Every method shares one loop. A user exception is reported as UNKNOWN carrying its type, a
 * TRANSIENT failure is retried until the tenth one is rethrown, and any other exception propagates
 * at once. The request is closed after every attempt.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

class _st_ArrayDef extends ObjectRef implements ArrayDef {

    /**
     * Binds the given reference to the ArrayDef repository id so requests go to the same target.
     */
    _st_ArrayDef(ObjectRef ref) {
	super("IDL:omg.org/CORBA/ArrayDef:1.0", ref);
    }

    public DefinitionKind def_kind() {
        // Counts TRANSIENT failures across attempts; it lives outside the loop so retries do not
        // reset it, which caps the calls at ten attempts.
        int _mexc = 0;
        while (true) {
	    // Declared per attempt and null until __request succeeds, so the finally block closes only
	    // a request that was actually created.
	    _Request _request = null;
            try {
                _request = __request("_get_def_kind");
                _request.invoke();
                DefinitionKind __result = DefinitionKindHelper.read(_request.getInputStream());
	        return __result;
            } catch (com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
            } catch (TRANSIENT ex) {
                // give up after the tenth transient failure
                _mexc++;
                if (_mexc == 10)
                    throw ex;
            } finally {
                // Runs on return as well as before a retry, so each attempt's request is closed
                // once.
                if (_request != null) _request.close();
            }
        }
    }
    public void destroy() {
        int _mexc = 0;
        while (true) {
	    _Request _request = null;
            try {
                // destroy sends no arguments and reads no result; success means invoke returned
                // without an exception.
                _request = __request("destroy");
                _request.invoke();
	        return;
            } catch (com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
            } catch (TRANSIENT ex) {
                // give up after the tenth transient failure
                _mexc++;
                if (_mexc == 10)
                    throw ex;
            } finally {
                if (_request != null) _request.close();
            }
        }
    }

    public TypeCode type() {
        int _mexc = 0;
        while (true) {
	    _Request _request = null;
            try {
                _request = __request("_get_type");
                _request.invoke();
                // The TypeCode is decoded straight from the reply stream, with no helper involved.
                TypeCode __result = _request.getInputStream().read_TypeCode();
	        return __result;
            } catch (com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
            } catch (TRANSIENT ex) {
                // give up after the tenth transient failure
                _mexc++;
                if (_mexc == 10)
                    throw ex;
            } finally {
                if (_request != null) _request.close();
            }
        }
    }


    public int length() {
        int _mexc = 0;
        while (true) {
	    _Request _request = null;
            try {
                _request = __request("_get_length");
                _request.invoke();
                // The length travels as a ulong, so a value above 2^31-1 would appear negative
                // here.
                int __result = _request.getInputStream().read_ulong();
	        return __result;
            } catch (com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
            } catch (TRANSIENT ex) {
                // give up after the tenth transient failure
                _mexc++;
                if (_mexc == 10)
                    throw ex;
            } finally {
                if (_request != null) _request.close();
            }
        }
    }

    public void length(int arg) {
        int _mexc = 0;
        while (true) {
	    _Request _request = null;
            try {
                _request = __request("_set_length");
		// Arguments must be written to the request's output stream before invoke, which sends
		// them.
		_request.getOutputStream().write_ulong(arg);
                _request.invoke();
	        return;
            } catch (com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
            } catch (TRANSIENT ex) {
                // give up after the tenth transient failure
                _mexc++;
                if (_mexc == 10)
                    throw ex;
            } finally {
                if (_request != null) _request.close();
            }
        }
    }

    public TypeCode element_type() {
        int _mexc = 0;
        while (true) {
	    _Request _request = null;
            try {
                _request = __request("_get_element_type");
                _request.invoke();
                // element_type returns the TypeCode, while element_type_def below returns the
                // IDLType object that describes it.
                TypeCode __result = _request.getInputStream().read_TypeCode();
	        return __result;
            } catch (com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
            } catch (TRANSIENT ex) {
                // give up after the tenth transient failure
                _mexc++;
                if (_mexc == 10)
                    throw ex;
            } finally {
                if (_request != null) _request.close();
            }
        }
    }

    public IDLType element_type_def() {
        int _mexc = 0;
        while (true) {
	    _Request _request = null;
            try {
                _request = __request("_get_element_type_def");
                _request.invoke();
                IDLType __result = IDLTypeHelper.read(_request.getInputStream());
	        return __result;
            } catch (com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
            } catch (TRANSIENT ex) {
                // give up after the tenth transient failure
                _mexc++;
                if (_mexc == 10)
                    throw ex;
            } finally {
                if (_request != null) _request.close();
            }
        }
    }


    public void element_type_def(IDLType arg) {
        int _mexc = 0;
        while (true) {
	    _Request _request = null;
            try {
                _request = __request("_set_element_type_def");
		// The new element type is marshalled as an object reference by IDLTypeHelper before the
		// call.
		IDLTypeHelper.write(_request.getOutputStream(), arg);
                _request.invoke();
	        return;
            } catch (com.sybase.CORBA.UserException ex) {
		throw new org.omg.CORBA.UNKNOWN(ex.type);
            } catch (TRANSIENT ex) {
                // give up after the tenth transient failure
                _mexc++;
                if (_mexc == 10)
                    throw ex;
            } finally {
                if (_request != null) _request.close();
            }
        }
    }

}
