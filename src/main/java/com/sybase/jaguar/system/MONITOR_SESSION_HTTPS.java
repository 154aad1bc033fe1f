/*
 * Exposes one compile-time short constant, MONITOR_SESSION_HTTPS.value, equal to 156.
 */
package com.sybase.jaguar.system;

public interface MONITOR_SESSION_HTTPS {
    final static short value = (short)156;
}
