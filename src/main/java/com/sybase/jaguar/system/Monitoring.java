/*
 * Combines the CORBA object reference type with the MonitoringOperations methods.
 */
package com.sybase.jaguar.system;

public interface Monitoring extends org.omg.CORBA.Object, MonitoringOperations {

}
