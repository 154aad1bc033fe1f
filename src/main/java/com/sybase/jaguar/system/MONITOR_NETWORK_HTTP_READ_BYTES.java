/*
 * Exposes one compile-time short constant, MONITOR_NETWORK_HTTP_READ_BYTES.value, equal to 52.
 */
package com.sybase.jaguar.system;

public interface MONITOR_NETWORK_HTTP_READ_BYTES {
    final static short value = (short)52;
}
