/*
 * Exposes one compile-time short constant, MONITOR_COMPONENT_INVOKE.value, equal to 4.
 */
package com.sybase.jaguar.system;

public interface MONITOR_COMPONENT_INVOKE {
    final static short value = (short)4;
}
