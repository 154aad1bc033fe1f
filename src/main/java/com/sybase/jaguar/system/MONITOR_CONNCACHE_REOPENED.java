/*
 * Exposes one compile-time short constant, MONITOR_CONNCACHE_REOPENED.value, equal to 176.
 */
package com.sybase.jaguar.system;

public interface MONITOR_CONNCACHE_REOPENED {
    final static short value = (short)176;
}
