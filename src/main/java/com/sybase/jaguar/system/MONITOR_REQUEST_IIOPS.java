/*
 * Exposes one compile-time short constant, MONITOR_REQUEST_IIOPS.value, equal to 140.
 */
package com.sybase.jaguar.system;

public interface MONITOR_REQUEST_IIOPS {
    final static short value = (short)140;
}
