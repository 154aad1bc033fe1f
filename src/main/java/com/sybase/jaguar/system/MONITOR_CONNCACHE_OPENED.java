/*
 * Exposes one compile-time short constant, MONITOR_CONNCACHE_OPENED.value, equal to 44.
 */
package com.sybase.jaguar.system;

public interface MONITOR_CONNCACHE_OPENED {
    final static short value = (short)44;
}
