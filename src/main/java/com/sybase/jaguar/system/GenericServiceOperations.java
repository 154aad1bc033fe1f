/*
 * Three operations that take no arguments and return nothing, so no data passes either way.
 */
package com.sybase.jaguar.system;

/**
 * Operations of the interface IDL:Jaguar/GenericService:1.0: a service that the server starts,
 * runs and stops.
 */
public interface GenericServiceOperations {

    public void run();

    public void start();

    public void stop();
}
