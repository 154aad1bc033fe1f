/*
 * Exposes one compile-time short constant, MONITOR_SESSION_HTTP.value, equal to 152.
 */
package com.sybase.jaguar.system;

public interface MONITOR_SESSION_HTTP {
    final static short value = (short)152;
}
