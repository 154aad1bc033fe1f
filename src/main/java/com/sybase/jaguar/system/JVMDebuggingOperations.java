/*
 * One operation that answers a string or raises JDebugException instead.
 */
package com.sybase.jaguar.system;

/**
 * Operations of the interface IDL:Jaguar/JVMDebugging:1.0.
 */
public interface JVMDebuggingOperations {

    public String getPassword() throws JDebugException;
}
