/*
 * Exposes one compile-time short constant, MONITOR_SESSION_TDSS.value, equal to 172.
 */
package com.sybase.jaguar.system;

public interface MONITOR_SESSION_TDSS {
    final static short value = (short)172;
}
