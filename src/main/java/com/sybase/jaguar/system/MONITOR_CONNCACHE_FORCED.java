/*
 * Exposes one compile-time short constant, MONITOR_CONNCACHE_FORCED.value, equal to 32.
 */
package com.sybase.jaguar.system;

public interface MONITOR_CONNCACHE_FORCED {
    final static short value = (short)32;
}
