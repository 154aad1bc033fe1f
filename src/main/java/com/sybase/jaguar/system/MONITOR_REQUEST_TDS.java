/*
 * Exposes one compile-time short constant, MONITOR_REQUEST_TDS.value, equal to 144.
 */
package com.sybase.jaguar.system;

public interface MONITOR_REQUEST_TDS {
    final static short value = (short)144;
}
