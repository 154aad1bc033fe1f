/*
 * Exposes one compile-time short constant, MONITOR_PROCESS_TIME.value, equal to 124.
 */
package com.sybase.jaguar.system;

public interface MONITOR_PROCESS_TIME {
    final static short value = (short)124;
}
