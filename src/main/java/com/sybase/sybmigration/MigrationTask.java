/*
 * Holds one migration task's identity and state and drives its run. migrate marks the task in
 * progress in the repository, then calls the subclass's doMigration or doValidation. It stores the
 * resulting status, marks the task done and logs the status text. The parent sets the task's
 * place: a MigrationPath gives it a path and its repository parent id, a MigrationSession gives it
 * that session, and anything else leaves it under Global.Session. The constructor and setTaskInfo
 * share init, so setTaskInfo can reset an object to describe another task, which clears its id,
 * status and counters.
 */
package com.sybase.sybmigration;

import java.math.BigDecimal;

/**
 * One unit of work of a migration: an object of a path (type, owner, table, name) or, for the
 * server-level tasks ("SVR"), of the session. The subclasses copy or check the object in
 * doMigration and doValidation; migrate runs one of them and records the outcome in the
 * repository.
 */
public abstract class MigrationTask
{
    protected MigrationPath path;
    protected MigrationSession session;
    protected String type;
    protected String owner;
    protected String table;
    protected String name;
    /**
     * Status codes seen here are the Global constants, -2 for a failed validation, 100 for not
     * selected, and any other negative value for failure; getStatusDesc maps each to its text.
     */
    protected int status = Global.INITIAL;
    protected BigDecimal taskId;
    protected int selected;
    protected int done;

    public MigrationTask(Object parent, String type, String owner, String table, String name)
        throws MigrationException
    {
        init(parent, type, owner, table, name);
    }

    public void setTaskInfo(Object parent, String type, String owner, String table, String name)
        throws MigrationException
    {
        init(parent, type, owner, table, name);
    }

    private void init(Object parent, String type, String owner, String table, String name)
        throws MigrationException
    {
        // owner and table may be null; only type and a non-empty name are required.
        if (type == null || name == null || name.length() == 0)
            throw new MigrationException("ERR_NULL_TASK_INFO", type, name);
        path = parent instanceof MigrationPath ? (MigrationPath)parent : null;
        // A path parent leaves session as Global.Session, so every task ends up with a session
        // unless Global.Session is null.
        session = parent instanceof MigrationSession ? (MigrationSession)parent : Global.Session;
        this.type = type;
        this.owner = owner;
        this.table = table;
        this.name = name;
        status = Global.INITIAL;
        taskId = null;
        selected = 0;
        done = 0;
    }

    /** Copies the object to the target; returns the new status. */
    protected abstract int doMigration();

    /** True when the object is on the target as it should be. */
    protected abstract boolean doValidation() throws MigrationException;

    /**
     * Runs the task in the given mode (Global.MIGRATION_MODE or Global.VALIDATION_MODE), records
     * its status in the repository and marks it done; returns the new status.
     */
    public int migrate(int mode) throws MigrationException
    {
        // The repository parent is the path's id when the task belongs to a path, else the
        // session's id, else null.
        BigDecimal parentId = path != null ? path.getPathId()
            : session != null ? session.getSessionId() : null;
        status = Global.IN_PROGRESS;
        // Recording IN_PROGRESS before the work starts lets progress views count the task as
        // running; if this update throws, the task is not run.
        Global.Repository.updateMigrationTaskStatus(this, parentId, true);
        if (mode == Global.VALIDATION_MODE)
        {
            try
            {
                status = doValidation() ? Global.VALIDATED : -2;
            } catch (MigrationException e)
            {
                // A validation that throws counts as failed (-2), like one that returns false, and
                // is logged at severity 2; exceptions from doMigration are not caught here.
                Global.MsgWriter.writeLn(2, e);
                status = -2;
            }
        } else
            status = doMigration();
        Global.Repository.updateMigrationTaskStatus(this, parentId, true);
        Global.Repository.setDoneForMigrationTask(this);
        // Negative statuses are logged at severity 2, all others at 0.
        Global.MsgWriter.writeLn(status < 0 ? 2 : 0, "MSG_TASK_STATUS", this,
                                 getStatusDesc(status));
        return status;
    }

    /** The text of a task status. */
    public static String getStatusDesc(int status)
    {
        String key;
        switch (status)
        {
        case Global.INITIAL: key = "STATUS_INITIAL"; break;
        case Global.IN_PROGRESS: key = "STATUS_IN_PROGRESS"; break;
        case Global.SUCCESS: key = "STATUS_SUCCESS"; break;
        case Global.VALIDATED: key = "STATUS_VALIDATED"; break;
        case -2: key = "STATUS_VALIDATION_FAILED"; break;
        case 100: key = "STATUS_NOT_SELECTED"; break;
        // Unlisted codes read as failed when negative, e.g. -1, and as unknown otherwise, e.g. 7.
        default: key = status < 0 ? "STATUS_FAILED" : "STATUS_UNKNOWN";
        }
        return Global.Msg.getMsg(key, String.valueOf(status));
    }

    public String getQualifiedName(String db, boolean quoted)
    {
        return AseUtils.getQualifiedName(db, owner, table, name, quoted);
    }

    public String getSrcQualifiedName()
    {
        // Without a path no database is passed, so the source and target names come out the same.
        return getQualifiedName(path == null ? null : path.getSrcDb(), false);
    }

    public String getTgtQualifiedName()
    {
        return getQualifiedName(path == null ? null : path.getTgtDb(), false);
    }

    /** Type and name of the task, e.g. "U dbo.orders"; unique within a path. */
    public String getKey()
    {
        return type + " " + getQualifiedName(null, false);
    }

    public String getType() { return type; }
    public String getOwner() { return owner; }
    public String getTable() { return table; }
    public String getName() { return name; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public BigDecimal getTaskId() { return taskId; }
    public void setTaskId(BigDecimal taskId) { this.taskId = taskId; }
    public void setSelected(int selected) { this.selected = selected; }
    public void setDone(int done) { this.done = done; }

    public String toString()
    {
        return path == null ? getKey() : getKey() + " (" + path.getPathName() + ")";
    }
}
