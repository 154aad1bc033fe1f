/*
 * Exposes one compile-time short constant, MONITOR_SESSION_IIOPS.value, equal to 164.
 */
package com.sybase.jaguar.system;

public interface MONITOR_SESSION_IIOPS {
    final static short value = (short)164;
}
