/*
 * Wraps one path's run in a MigrationToolThread whose doWork chooses validation or migration from
 * the global mode and stores any failure instead of throwing it. Once the thread has ended,
 * isSuccessful and getException report how the run went.
 */
package com.sybase.sybmigration;

/**
 * Runs the migration or validation (by Global.Mode) of one path of the resource file, so that
 * the caller can watch it; keeps the error that stopped it.
 */
public class MigrationControllerThread extends MigrationToolThread
{
    private final MigrationPath path;
    private MigrationException exception;

    public MigrationControllerThread(MigrationPath path, int pathIndex)
    {
        super("CONTROLLER" + pathIndex, 0);
        this.path = path;
    }

    public void doWork()
    {
        try
        {
            if (Global.Mode == Global.VALIDATION_MODE)
                path.doValidation();
            else
                path.doMigration();
        } catch (MigrationException e)
        {
            exception = e;
        } catch (RuntimeException e)
        {
            // Runtime errors are wrapped as well, so the caller sees every failure through
            // getException.
            exception = new MigrationException(e);
        }
    }

    public boolean isSuccessful()
    {
        return exception == null;
    }

    public MigrationException getException()
    {
        return exception;
    }
}
