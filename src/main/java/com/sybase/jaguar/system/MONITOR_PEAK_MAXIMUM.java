/*
 * Exposes one compile-time short constant, MONITOR_PEAK_MAXIMUM.value, equal to 2.
 */
package com.sybase.jaguar.system;

public interface MONITOR_PEAK_MAXIMUM {
    final static short value = (short)2;
}
