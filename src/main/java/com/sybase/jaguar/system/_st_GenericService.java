/*
 * Client-side proxy for a remote GenericService that forwards its three argument-less operations
 * over CORBA. Each call builds a request named for its operation, invokes it with no arguments,
 * reads no result and closes the request afterwards. A TRANSIENT failure repeats the call up to
 * ten attempts in total, and a server user exception surfaces as CORBA UNKNOWN.
 */
package com.sybase.jaguar.system;

class _st_GenericService extends com.sybase.CORBA.ObjectRef implements com.sybase.jaguar.system.GenericService {
    /**
     * Binds the given reference to the GenericService repository ID.
     */
    _st_GenericService(com.sybase.CORBA.ObjectRef __orig) {
        super("IDL:Jaguar/GenericService:1.0", __orig);
    }

    public @Override void run() {
        for (int __counter = 1;;) {
            com.sybase.CORBA._Request __r = null;
            try {
                __r = this.__request("run");
                __r.invoke();
                return;
            } catch (org.omg.CORBA.TRANSIENT __ex) {
                // The tenth consecutive TRANSIENT failure is rethrown; earlier failures retry with
                // a newly built request.
                if (__counter == 10) {
                    throw __ex;
                }
                ++__counter;
            } catch (com.sybase.CORBA.UserException __ex2) {
                throw new org.omg.CORBA.UNKNOWN(__ex2.type);
            } finally {
                if (__r != null) {
                    __r.close();
                }
            }
        }
    }
    
    public @Override void start() {
        for (int __counter = 1;;) {
            com.sybase.CORBA._Request __r = null;
            try {
                __r = this.__request("start");
                __r.invoke();
                return;
            } catch (org.omg.CORBA.TRANSIENT __ex) {
                if (__counter == 10) {
                    throw __ex;
                }
                ++__counter;
            } catch (com.sybase.CORBA.UserException __ex2) {
                throw new org.omg.CORBA.UNKNOWN(__ex2.type);
            } finally {
                if (__r != null) {
                    __r.close();
                }
            }
        }
    }
    
    public @Override void stop() {
        for (int __counter = 1;;) {
            com.sybase.CORBA._Request __r = null;
            try {
                __r = this.__request("stop");
                // Only the request is sent and nothing is read back, so the return just ends the
                // attempt and finally closes it.
                __r.invoke();
                return;
            } catch (org.omg.CORBA.TRANSIENT __ex) {
                if (__counter == 10) {
                    throw __ex;
                }
                ++__counter;
            } catch (com.sybase.CORBA.UserException __ex2) {
                throw new org.omg.CORBA.UNKNOWN(__ex2.type);
            } finally {
                if (__r != null) {
                    __r.close();
                }
            }
        }
    }
}
