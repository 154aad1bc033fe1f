/*
 * Exposes one compile-time short constant, MONITOR_NETWORK_TDS_WRITE_BYTES.value, equal to 104.
 */
package com.sybase.jaguar.system;

public interface MONITOR_NETWORK_TDS_WRITE_BYTES {
    final static short value = (short)104;
}
