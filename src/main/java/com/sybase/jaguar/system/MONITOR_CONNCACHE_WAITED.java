/*
 * Exposes one compile-time short constant, MONITOR_CONNCACHE_WAITED.value, equal to 48.
 */
package com.sybase.jaguar.system;

public interface MONITOR_CONNCACHE_WAITED {
    final static short value = (short)48;
}
