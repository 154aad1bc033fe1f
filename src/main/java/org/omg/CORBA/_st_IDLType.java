/*
 * Client-side proxy for a remote IDL type object. It offers the definition kind, the destroy
 * operation and the described TypeCode, each fetched by one named remote call. Each method retries
 * on TRANSIENT up to ten invocations, turns a user exception into UNKNOWN, and closes its request
 * in finally.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

class _st_IDLType extends ObjectRef implements IDLType {
    public DefinitionKind def_kind() {
        // Because the check is retry++ == 10, nine TRANSIENT failures are absorbed and the tenth
        // is rethrown.
        int retry = 1;

        while (true) {
            _Request _r = null;
            try {
                _r = this.__request("_get_def_kind");
                _r.invoke();
                return DefinitionKindHelper.read(_r.getInputStream());
            } catch (TRANSIENT transientEx) {
                if (retry++ == 10) {
                    throw transientEx;
                }
            } catch (com.sybase.CORBA.UserException userEx) {
                // Any user exception from this call becomes UNKNOWN that keeps the original type.
                throw new UNKNOWN(userEx.type);
            } finally {
                if (_r != null) {
                    _r.close();
                }

            }
        }
    }

    public void destroy() {
        int retry = 1;

        while (true) {
            _Request _r = null;
            try {
                _r = this.__request("destroy");
                // Destroy has no reply to read, so the method returns once invoke succeeds.
                _r.invoke();
                return;
            } catch (TRANSIENT transientEx) {
                if (retry++ == 10) {
                    throw transientEx;
                }
            } catch (com.sybase.CORBA.UserException userEx) {
                throw new UNKNOWN(userEx.type);
            } finally {
                if (_r != null) {
                    _r.close();
                }
            }
        }
    }

    public TypeCode type() {
        int retry = 1;

        while (true) {
            _Request _r = null;
            try {
                _r = this.__request("_get_type");
                _r.invoke();
                return _r.getInputStream().read_TypeCode();
            } catch (TRANSIENT transientEx) {
                if (retry++ == 10) {
                    throw transientEx;
                }
            } catch (com.sybase.CORBA.UserException userEx) {
                throw new UNKNOWN(userEx.type);
            } finally {
                if (_r != null) {
                    _r.close();
                }
            }
        }
    }

    _st_IDLType(ObjectRef o) {
        // The repository ID given to the superclass identifies the remote interface this proxy
        // speaks for.
        super("IDL:omg.org/CORBA/IDLType:1.0",o);
    }
}
