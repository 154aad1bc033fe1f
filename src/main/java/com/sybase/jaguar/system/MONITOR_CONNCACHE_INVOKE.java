/*
 * Exposes one compile-time short constant, MONITOR_CONNCACHE_INVOKE.value, equal to 36.
 */
package com.sybase.jaguar.system;

public interface MONITOR_CONNCACHE_INVOKE {
    final static short value = (short)36;
}
