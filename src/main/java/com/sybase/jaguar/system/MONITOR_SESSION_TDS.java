/*
 * Exposes one compile-time short constant, MONITOR_SESSION_TDS.value, equal to 168.
 */
package com.sybase.jaguar.system;

public interface MONITOR_SESSION_TDS {
    final static short value = (short)168;
}
