/*
 * Base of the tool's background threads: run calls the subclass's doWork on the new thread, and
 * isUsingMainConn reports the connection mode given at construction, where only mode 1 means the
 * main connection.
 */
package com.sybase.sybmigration;

/**
 * A thread of the tool's own work (logins, repository reads and writes, tasks); run calls doWork.
 * The windows' threads share the main connection of the servers' utilities, the task threads
 * each open their own.
 */
public abstract class MigrationToolThread extends Thread
{
    private final boolean usingMainConn;

    /** connMode 1: the thread uses the main connection. */
    public MigrationToolThread(String name, int connMode)
    {
        super(name);
        usingMainConn = connMode == 1;
    }

    public boolean isUsingMainConn()
    {
        return usingMainConn;
    }

    public void run()
    {
        doWork();
    }

    public abstract void doWork();
}
