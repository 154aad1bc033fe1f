/*
 * Client-side proxy for the base remote repository object, offering only the definition kind and
 * destroy. Both calls retry on TRANSIENT up to ten invocations, turn user exceptions into UNKNOWN
 * and close each request in finally.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

class _st_IRObject extends ObjectRef implements IRObject {
    public DefinitionKind def_kind() {
        int retry = 1;
        while (true) {
            _Request _r = null;
            try {
                _r = this.__request("_get_def_kind");
                _r.invoke();
                return DefinitionKindHelper.read(_r.getInputStream());
            } catch (TRANSIENT transientEx) {
                // The old counter value is tested, so the tenth consecutive TRANSIENT ends the
                // loop by rethrowing.
                if (retry++ == 10) {
                    throw transientEx;
                }
            } catch (com.sybase.CORBA.UserException userEx) {
                throw new UNKNOWN(userEx.type);
            } finally {
                if (_r != null) {
                    // The request is closed on every path, including before a retry starts.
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

    _st_IRObject(ObjectRef o) {
        super("IDL:omg.org/CORBA/IRObject:1.0",o);
    }
}
