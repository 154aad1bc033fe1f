/*
 * Exposes one compile-time short constant, MONITOR_COMPONENT_ROLLBACK.value, equal to 20.
 */
package com.sybase.jaguar.system;

public interface MONITOR_COMPONENT_ROLLBACK {
    final static short value = (short)20;
}
