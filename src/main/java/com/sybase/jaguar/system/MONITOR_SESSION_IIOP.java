/*
 * Exposes one compile-time short constant, MONITOR_SESSION_IIOP.value, equal to 160.
 */
package com.sybase.jaguar.system;

public interface MONITOR_SESSION_IIOP {
    final static short value = (short)160;
}
