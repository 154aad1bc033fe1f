/*
 * Declares server control operations: read an environment value by name, act on a pid through
 * memory and control, refresh a target, restart, shut down, report server name, status and
 * version, set readiness and admin, check a feature licence, and start with an admin reference.
 */
package com.sybase.jaguar.system;

public interface ManagementOperations {

    public java.lang.String getenv(java.lang.String name);

    public void memory(java.lang.String pid, java.lang.String option);

    public int control(java.lang.String pid, java.lang.String action);

    public void refresh(java.lang.String target, java.lang.String basis);

    public void restart();

    public void shutdown();

    public java.lang.String getServer();

    public java.lang.String getStatus();

    public void setReady();

    public void setAdmin(java.lang.String admin);

    public int checkFeatureLicensed(java.lang.String feature);

    public void start(java.lang.String name, org.omg.CORBA.Object admin);

    public java.lang.String getServerVersion();
}
