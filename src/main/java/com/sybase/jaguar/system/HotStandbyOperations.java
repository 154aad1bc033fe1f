/*
 * One operation that sends a single int and returns nothing.
 */
package com.sybase.jaguar.system;

/**
 * Operations of the interface IDL:Jaguar/HotStandby:1.0.
 */
public interface HotStandbyOperations {

    public void idle(int status);
}
