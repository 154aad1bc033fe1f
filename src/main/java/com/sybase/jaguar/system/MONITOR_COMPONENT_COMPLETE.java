/*
 * Exposes one compile-time short constant, MONITOR_COMPONENT_COMPLETE.value, equal to 16.
 */
package com.sybase.jaguar.system;

public interface MONITOR_COMPONENT_COMPLETE {
    final static short value = (short)16;
}
