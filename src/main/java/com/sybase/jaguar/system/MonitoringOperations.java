/*
 * Declares monitor, which maps short keys to doubles, and getServerInfo, which returns strings.
 */
package com.sybase.jaguar.system;

public interface MonitoringOperations {

    public double[] monitor(java.lang.String server, java.lang.String name, short[] which);

    public java.lang.String[] getServerInfo(short[] which);
}
