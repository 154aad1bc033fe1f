/*
 * Client-side proxy for a remote fixed-point type definition: each method names one remote
 * operation or attribute accessor, writes any argument into the request, invokes it and reads the
 * reply. Every method runs the same loop, in which a TRANSIENT failure starts a fresh request, up
 * to ten invocations in all, and a user exception is rethrown as UNKNOWN. Each attempt's request
 * is closed in finally before the next attempt begins.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

class _st_FixedDef extends ObjectRef implements FixedDef {
    public DefinitionKind def_kind() {
        // The counter is compared before it is incremented, so failures one to nine are swallowed
        // and the tenth TRANSIENT is rethrown; for example, the first failure sees 1 and leaves 2,
        // and the tenth sees 10 and throws.
        int retry = 1;
        while (true) {
            _Request _r = null;
            try {
                // A new request is built on every pass because the finally block has already
                // closed the previous one.
                _r = this.__request("_get_def_kind");
                _r.invoke();
                // The reply stream is read only after invoke returns, and the enum is decoded
                // through its helper rather than by reading a raw value.
                return DefinitionKindHelper.read(_r.getInputStream());
            } catch (TRANSIENT transientEx) {
                if (retry++ == 10) {
                    throw transientEx;
                }
            } catch (com.sybase.CORBA.UserException userEx) {
                // The user exception's type is carried into the UNKNOWN system exception, so
                // callers still see which exception the server raised.
                throw new UNKNOWN(userEx.type);
            } finally {
                // The request is null only if building it threw, and it is closed whether the
                // attempt returned, retried or threw.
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
                // Destroy has no reply to read, so success is just invoke returning without an
                // exception.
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
                // The type is decoded straight from the reply as a TypeCode, with no helper class.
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

    _st_FixedDef(ObjectRef o) {
        // The repository ID string is passed with the wrapped reference to the superclass, which
        // the inherited request building relies on.
        super("IDL:omg.org/CORBA/FixedDef:1.0",o);
    }

    public short digits() {
        int retry = 1;
        while (true) {
            _Request _r = null;
            try {
                _r = this.__request("_get_digits");
                _r.invoke();
                // The value arrives as an unsigned 16-bit integer but is returned as a signed Java
                // short, so wire values above 32767 come back negative.
                return _r.getInputStream().read_ushort();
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

    public void digits(short digits) {
        int retry = 1;
        while (true) {
            _Request _r = null;
            try {
                _r = this.__request("_set_digits");
                // The argument has to be written to the output stream before invoke, because
                // invoke sends what has been written so far.
                _r.getOutputStream().write_ushort(digits);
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

    public short scale() {
        int retry = 1;
        while (true) {
            _Request _r = null;
            try {
                _r = this.__request("_get_scale");
                _r.invoke();
                // Unlike digits, scale is read as a signed short, so negative scales come back
                // unchanged.
                return _r.getInputStream().read_short();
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

    public void scale(short scale) {
        int retry = 1;
        while (true) {
            _Request _r = null;
            try {
                _r = this.__request("_set_scale");
                // The value is written signed here, matching the signed read in the getter.
                _r.getOutputStream().write_short(scale);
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
}
