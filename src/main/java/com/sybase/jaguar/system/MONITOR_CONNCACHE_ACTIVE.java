/*
 * Exposes one compile-time short constant, MONITOR_CONNCACHE_ACTIVE.value, equal to 24.
 */
package com.sybase.jaguar.system;

public interface MONITOR_CONNCACHE_ACTIVE {
    final static short value = (short)24;
}
