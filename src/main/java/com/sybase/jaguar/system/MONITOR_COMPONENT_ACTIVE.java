/*
 * Exposes one compile-time short constant, MONITOR_COMPONENT_ACTIVE.value, equal to 8.
 */
package com.sybase.jaguar.system;

public interface MONITOR_COMPONENT_ACTIVE {
    final static short value = (short)8;
}
