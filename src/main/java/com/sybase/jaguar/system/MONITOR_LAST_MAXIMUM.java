/*
 * Exposes one compile-time short constant, MONITOR_LAST_MAXIMUM.value, equal to 1.
 */
package com.sybase.jaguar.system;

public interface MONITOR_LAST_MAXIMUM {
    final static short value = (short)1;
}
