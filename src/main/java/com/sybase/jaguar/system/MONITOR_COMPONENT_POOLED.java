/*
 * Exposes one compile-time short constant, MONITOR_COMPONENT_POOLED.value, equal to 12.
 */
package com.sybase.jaguar.system;

public interface MONITOR_COMPONENT_POOLED {
    final static short value = (short)12;
}
