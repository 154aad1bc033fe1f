/*
 * Exposes one compile-time short constant, MONITOR_CONNCACHE_CLOSED.value, equal to 28.
 */
package com.sybase.jaguar.system;

public interface MONITOR_CONNCACHE_CLOSED {
    final static short value = (short)28;
}
