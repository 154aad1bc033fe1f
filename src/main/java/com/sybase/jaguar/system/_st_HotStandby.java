/*
 * Client-side proxy for a remote HotStandby whose single operation sends a status integer over
 * CORBA, retrying on TRANSIENT up to ten attempts and turning server user exceptions into UNKNOWN.
 */
package com.sybase.jaguar.system;

class _st_HotStandby extends com.sybase.CORBA.ObjectRef implements com.sybase.jaguar.system.HotStandby {
    _st_HotStandby(com.sybase.CORBA.ObjectRef __orig) {
        super("IDL:Jaguar/HotStandby:1.0", __orig);
    }

    public @Override void idle(int status) {
        for (int __counter = 1;;) {
            com.sybase.CORBA._Request __r = null;
            try {
                __r = this.__request("idle");
                // The status is marshalled as a 32-bit CORBA long before invoke, and no reply
                // value is read.
                __r.getOutputStream().write_long(status);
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
