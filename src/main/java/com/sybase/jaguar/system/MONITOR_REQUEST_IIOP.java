/*
 * Exposes one compile-time short constant, MONITOR_REQUEST_IIOP.value, equal to 136.
 */
package com.sybase.jaguar.system;

public interface MONITOR_REQUEST_IIOP {
    final static short value = (short)136;
}
