/*
 * Holds one source-to-target pair's settings and its selected tasks, and runs those tasks through
 * the shared Global state: source and target utilities, repository, session and message writer.
 * Tasks are created by getMigrationTask; tasks keeps them in insertion order and taskKeys keys
 * them so duplicates are dropped. A run first does the database-information tasks when asked, then
 * each type of TASK_TYPES in turn on a fresh set of worker threads, waiting for them all before
 * the next type starts. getMigrationNotAllowedMessage shows what a run needs: a pathId from the
 * repository and an existing work database, created by doSetup after validateSetup has compared
 * its size with the estimate from setThreadsInfo.
 */
package com.sybase.sybmigration;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One migration path: a source database and the target database it is copied to, with the work
 * (proxy) database on the source that reaches the target, the thread settings and the tasks
 * selected for it. The tasks run type by type in the order of TASK_TYPES.
 */
public class MigrationPath
{
    /** Task types in the order they migrate: each may need the ones before it. */
    static final String[] TASK_TYPES = { "D", "R", "UDD", "U", "DAT", "I", "RI", "V", "P", "TR" };

    private String srcDb;
    private String tgtDb;
    /**
     * Work database name; by default the proxy prefix followed by the source database name.
     */
    private String pdbName;
    private String pdbDevice = Global.DEFAULT_DEV;
    private int copyThreads = Integer.parseInt(Global.DEFAULT_COPY_THREAD);
    private int idxThreads = Integer.parseInt(Global.DEFAULT_INDEX_THREAD);
    /**
     * Threads for every type except DAT and I; stays 1 until setWorkThreads gets a positive count.
     */
    private int workThreads = 1;
    /**
     * Set by setThreadsInfo from the source's minimum database size; validateSetup refuses a
     * pdbSizeInMb below it.
     */
    private int estPdbSizeInMb;
    private int pdbSizeInMb;
    private int estRepositorySizeInMb;
    /**
     * Repository id; null until the path is recorded, which blocks migration and makes the
     * additional repository estimate count in full.
     */
    private BigDecimal pathId;
    private boolean migrateDbInfo;
    private boolean selectedForMigration;

    /**
     * Insertion order is also the run order within a type; taskKeys maps each task's key to the
     * same object held here.
     */
    private ArrayList tasks = new ArrayList();
    private HashMap taskKeys = new HashMap();

    public MigrationPath(String srcDb, String tgtDb)
    {
        this.srcDb = srcDb;
        this.tgtDb = tgtDb;
        this.pdbName = Global.PROXY_DATABASE_PREFIX + srcDb;
    }

    /** A path as the repository keeps it. */
    public MigrationPath(String srcDb, String tgtDb, String pdbName, String pdbDevice,
                         int copyThreads, int idxThreads, int estPdbSizeInMb, int pdbSizeInMb,
                         int estRepositorySizeInMb, BigDecimal pathId)
    {
        this(srcDb, tgtDb);
        this.pdbName = pdbName;
        this.pdbDevice = pdbDevice;
        this.copyThreads = copyThreads;
        this.idxThreads = idxThreads;
        this.estPdbSizeInMb = estPdbSizeInMb;
        this.pdbSizeInMb = pdbSizeInMb;
        this.estRepositorySizeInMb = estRepositorySizeInMb;
        this.pathId = pathId;
    }

    public String getSrcDb() { return srcDb; }
    public String getTgtDb() { return tgtDb; }
    public BigDecimal getPathId() { return pathId; }
    /**
     * The session's key for this pair, used in every message about the path.
     */
    public String getPathName() { return MigrationSession.getPathKey(srcDb, tgtDb); }
    public String getPdbName() { return pdbName; }
    public String getPdbDevice() { return pdbDevice; }
    public int getPdbSizeInMb() { return pdbSizeInMb; }
    public int getEstPdbSizeInMb() { return estPdbSizeInMb; }
    public int getEstRepositorySizeInMb() { return estRepositorySizeInMb; }
    public int getCopyThreads() { return copyThreads; }
    public int getIdxThreads() { return idxThreads; }
    public boolean isMigrateDbInfo() { return migrateDbInfo; }
    /**
     * Returns the list itself, so a caller that changes it bypasses the duplicate check in
     * taskKeys.
     */
    public ArrayList getTasks() { return tasks; }
    public int getTaskCount() { return tasks.size(); }

    /** Space the repository still needs for this path: none once the path is recorded. */
    public int getEstAdditionalRepositorySizeInMb()
    {
        return pathId == null ? estRepositorySizeInMb : 0;
    }

    /** Source and target database, work database and its size, as the windows list a path. */
    public String[] getPathInfo()
    {
        return new String[] { srcDb, tgtDb, pdbName, pdbDevice, String.valueOf(pdbSizeInMb) };
    }

    /**
     * Sets the copy and index threads and estimates the space of the work database (the model
     * database's size) and of the repository; returns the threads in all, or -1 when a count is
     * below 1.
     */
    public int setThreadsInfo(int copyThreads, int idxThreads) throws SQLException
    {
        // A rejected count leaves the thread fields and the estimates unchanged.
        if (copyThreads < 1 || idxThreads < 1)
            return -1;
        this.copyThreads = copyThreads;
        this.idxThreads = idxThreads;
        // Both estimates query the server and the repository and may throw SQLException; the
        // thread fields are already updated by then.
        estPdbSizeInMb = Global.SrcAseUtils.getMinDbSizeInMb();
        estRepositorySizeInMb = Global.Repository.estimateRequiredSpace(srcDb);
        // For example, 4 copy threads and 2 index threads return 6.
        return copyThreads + idxThreads;
    }

    public void setWorkThreads(int workThreads)
    {
        // Zero or negative counts are ignored and the previous value stays.
        if (workThreads > 0)
            this.workThreads = workThreads;
    }

    public void setPdbDevice(String device, int sizeInMb)
    {
        // A null device falls back to the default device.
        pdbDevice = device == null ? Global.DEFAULT_DEV : device;
        pdbSizeInMb = sizeInMb;
    }

    /** True when the work database is on the source; a failing check is logged and gives false. */
    public boolean isPdbExists()
    {
        try
        {
            return Global.SrcAseUtils.isDbExists(pdbName);
        } catch (SQLException e)
        {
            // The failure is logged and the database is reported as absent, so
            // getMigrationNotAllowedMessage treats an unreachable server like a missing work
            // database.
            Global.MsgWriter.writeLn(1, "ERR_CHECK_WORKDB", e, pdbName);
            return false;
        }
    }

    /** Checks before the session is recorded: both databases there, the work database big enough. */
    public void validateSetup() throws MigrationException
    {
        try
        {
            // Checks the source database on the source server and the target database on the
            // target server; a failing query gives the same error with the SQLException chained.
            if (!Global.SrcAseUtils.isDbExists(srcDb) || !Global.TgtAseUtils.isDbExists(tgtDb))
                throw new MigrationException("ERR_INVALID_PATH", srcDb, tgtDb);
        } catch (SQLException e)
        {
            throw new MigrationException("ERR_INVALID_PATH", e, srcDb, tgtDb);
        }
        // If setThreadsInfo was never called, the estimate is 0 and any size passes.
        if (pdbSizeInMb < estPdbSizeInMb)
            throw new MigrationException("ERR_WORKDB_MIN_SIZE", getPathName(),
                                         String.valueOf(estPdbSizeInMb));
    }

    /** Creates the work database on the source; its proxy tables reach the target database. */
    public void doSetup() throws MigrationException
    {
        // The statement runs with master as the current database; the previous database is
        // restored in finally even when creation fails, unless it was null.
        String prevDb = Global.SrcAseUtils.useDb(Global.MASTER_DB);
        try
        {
            // For example, pdbName w_src, device dev1 and size 200 give "create database w_src on
            // dev1 = 200".
            Global.SrcAseUtils.exec(new StringBuffer("create database ").append(pdbName)
                .append(" on ").append(pdbDevice).append(" = ").append(pdbSizeInMb).toString(), 1);
        } catch (SQLException e)
        {
            throw new MigrationException("ERR_CREATE_WORKDB", e, pdbName, getPathName());
        } finally
        {
            if (prevDb != null)
                Global.SrcAseUtils.useDb(prevDb);
        }
    }

    /** The target database gets the owner that the source database has. */
    public void fixDbOwner() throws MigrationException
    {
        try
        {
            String owner = Global.SrcAseUtils.getDbOwner(srcDb);
            // Nothing changes when the source owner is unknown or already matches the target's
            // owner.
            if (owner != null && !owner.equals(Global.TgtAseUtils.getDbOwner(tgtDb)))
                Global.TgtAseUtils.changeDbOwner(tgtDb, owner);
        } catch (SQLException e)
        {
            throw new MigrationException("ERR_FIX_DBOWNER", e, tgtDb);
        }
    }

    /** Back to the state of a path with no selection. */
    public void reset()
    {
        // Both collections are cleared together so that they stay in step; the repository is not
        // contacted.
        tasks.clear();
        taskKeys.clear();
        migrateDbInfo = false;
        selectedForMigration = false;
    }

    /** Why this path can't migrate now, or null when it can. */
    public String getMigrationNotAllowedMessage()
    {
        // Checked in order, so a missing repository record is reported before a missing work
        // database.
        if (pathId == null)
            return Global.Msg.getMsg("ERR_PATH_NOT_SETUP", getPathName());
        if (!isPdbExists())
            return Global.Msg.getMsg("ERR_NO_WORKDB", pdbName, getPathName());
        return null;
    }

    public boolean setSelectedForMigration(boolean selected) throws MigrationException
    {
        return setSelectedForMigration(selected, false);
    }

    public boolean setSelectedForMigration(boolean selected, boolean force)
        throws MigrationException
    {
        // The repository decides first; when it refuses, the local flag keeps its old value and
        // false is returned.
        if (!Global.Repository.setPathSelectedForMigration(this, selected, force))
            return false;
        selectedForMigration = selected;
        return true;
    }

    /** Database-level information migrates only with server information migrated or allowed. */
    public boolean setMigrateDbInfo(boolean migrate)
    {
        // While the session's server-information setting is 2, only false can be set; turning the
        // flag off is always accepted.
        if (migrate && Global.Session.getMigrateServerInfo() == 2)
            return false;
        migrateDbInfo = migrate;
        return true;
    }

    // ---------------------------------------------------------------- tasks

    /** A new task of the class that does the given type. */
    public static MigrationTask getMigrationTask(MigrationPath path, String type, String owner,
                                                 String table, String name)
        throws MigrationException
    {
        if (type.equals("SVR"))
            return new SrvInfoMigrationTask(Global.Session, name);
        if (type.equals("DB"))
            return new DbInfoMigrationTask(path, name);
        if (type.equals("D"))
            return new DefaultMigrationTask(path, owner, name);
        if (type.equals("R"))
            return new RuleMigrationTask(path, owner, name);
        if (type.equals("UDD"))
            return new UDDMigrationTask(path, owner, name);
        if (type.equals("U"))
            return new TableMigrationTask(path, owner, name);
        if (type.equals("DAT"))
            return new DataMigrationTask(path, owner, name);
        if (type.equals("I"))
            return new IndexMigrationTask(path, owner, table, name);
        if (type.equals("RI"))
            return new ForeignKeyMigrationTask(path, owner, name);
        if (type.equals("V"))
            return new ViewMigrationTask(path, owner, name);
        if (type.equals("P"))
            return new SProcMigrationTask(path, owner, name);
        if (type.equals("TR"))
            return new TriggerMigrationTask(path, owner, name);
        throw new MigrationException("ERR_INVALID_OBJ_TYPE", type);
    }

    /** Points an existing task at another object of the same type. */
    public static void setMigrationTask(MigrationTask task, MigrationPath path, String type,
                                        String owner, String table, String name)
        throws MigrationException
    {
        // Server tasks are attached to the session and all others to the path, as in
        // getMigrationTask.
        task.setTaskInfo(type.equals("SVR") ? (Object)Global.Session : path, type, owner,
                         table, name);
    }

    /** The tasks of one type, in the order they were added. */
    public ArrayList getTasks(String type)
    {
        // Scans every task; for example, tasks added as D, U, D give both D tasks in that order
        // for type D.
        ArrayList l = new ArrayList();
        for (int i = 0; i < tasks.size(); i++)
            if (((MigrationTask)tasks.get(i)).getType().equals(type))
                l.add(tasks.get(i));
        return l;
    }

    /**
     * Adds a task for an object given as [owner.]name, or [owner.]table.index for an index; the
     * owner defaults to the current user of the source database.
     */
    public void addMigrationTask(String type, String objName) throws MigrationException
    {
        // Parts are read from the end, so extra leading parts are ignored; for an index, "o.t.i"
        // gives owner o, table t and name i, and "t.i" gives table t with no owner.
        ArrayList parts = AseUtils.getNameParts(objName.trim());
        String owner = null;
        String table = null;
        if (type.equals("I"))
        {
            // An index needs at least table.index.
            if (parts.size() < 2)
                throw new MigrationException("ERR_INVALID_OBJ_NAME", objName, type);
            table = (String)parts.get(parts.size() - 2);
            if (parts.size() > 2)
                owner = (String)parts.get(parts.size() - 3);
        } else if (parts.size() > 1)
            owner = (String)parts.get(parts.size() - 2);
        // A missing or empty owner becomes the current user in the source database; a failed
        // lookup stops the add.
        if (owner == null || owner.length() == 0)
        {
            try
            {
                owner = Global.SrcAseUtils.getCurUserNameInDb(srcDb);
            } catch (SQLException e)
            {
                throw new MigrationException("ERR_GET_CURUSER", e, srcDb);
            }
        }
        // Added without recording and with no known status.
        addMigrationTask(type, owner, table, (String)parts.get(parts.size() - 1), false, -1);
    }

    /**
     * Adds a task unless the path has it; with record, the task goes to the repository at once. A
     * status other than -1 is the task's known status.
     */
    public void addMigrationTask(String type, String owner, String table, String name,
                                 boolean record, int status)
        throws MigrationException
    {
        // The task is built first to get its key; a duplicate is dropped silently, and the earlier
        // task keeps its status.
        MigrationTask task = getMigrationTask(this, type, owner, table, name);
        if (taskKeys.containsKey(task.getKey()))
            return;
        if (status != -1)
            task.setStatus(status);
        tasks.add(task);
        taskKeys.put(task.getKey(), task);
        // With no pathId the task stays local even when record is asked for.
        if (record && pathId != null)
            Global.Repository.recordMigrationTask(task, pathId);
    }

    /** Adds every object of the type that the source database holds. */
    public void addAllMigrationTasks(String type) throws MigrationException
    {
        StringBuffer sql = new StringBuffer();
        // Catalog tables are qualified with the source database name, so the query does not depend
        // on the current database.
        String db = srcDb + "..";
        // Index rows give three columns (owner, table and index name), which
        // addMigrationTaskFromSQL reads as owner, table and name.
        if (type.equals("I"))
            sql.append("select user_name(o.uid), o.name, i.name from ").append(db)
               .append("sysindexes i, ").append(db).append("sysobjects o where i.id = o.id")
               .append(" and o.type = 'U' and i.indid > 0 and i.indid < 255")
               .append(" order by o.name, i.indid");
        else if (type.equals("UDD"))
            sql.append("select user_name(uid), null, name from ").append(db)
               .append("systypes where usertype > 100");
        else
            sql.append("select user_name(uid), null, name from ").append(db)
               .append("sysobjects where type = '").append(type.equals("DAT") ? "U" : type)
               .append("' order by name");
        // UDD rows carry a null middle column, so the table argument is null; DAT selects objects
        // of type U, so a table gets both a U and a DAT task when both types are added.
        addMigrationTaskFromSQL(type, sql.toString());
    }

    /**
     * Adds the objects that a query selects: owner and name, or owner, table and name. A query
     * of one column gives names of objects of the current user.
     */
    public void addMigrationTaskFromSQL(String type, String sql) throws MigrationException
    {
        ArrayList rows;
        // The query runs in the source database, and the prior database is restored in finally
        // even when it fails.
        String prevDb = Global.SrcAseUtils.useDb(srcDb);
        try
        {
            rows = Global.SrcAseUtils.exec(sql, 1);
        } catch (SQLException e)
        {
            throw new MigrationException("ERR_GET_OBJECT_LIST", e, sql);
        } finally
        {
            if (prevDb != null)
                Global.SrcAseUtils.useDb(prevDb);
        }
        for (int i = 0; i < rows.size(); i++)
        {
            ArrayList row = (ArrayList)rows.get(i);
            // A one-column row goes through the name parser, so text such as "o.t" works; wider
            // rows take the owner first, the table second when there are three columns, and the
            // name last; for example, ("dbo", "t1", "ix1") gives owner dbo, table t1 and name ix1.
            if (row.size() == 1)
                addMigrationTask(type, String.valueOf(row.get(0)).trim());
            else
                addMigrationTask(type, trim(row.get(0)), row.size() > 2 ? trim(row.get(1)) : null,
                                 trim(row.get(row.size() - 1)), false, -1);
        }
    }

    private static String trim(Object o)
    {
        // Keeps null as null, so a null table column stays absent instead of becoming the text
        // "null".
        return o == null ? null : o.toString().trim();
    }

    /** Each task in the repository: new ones recorded, known ones selected again. */
    public boolean recordMigrationSelection() throws MigrationException
    {
        for (int i = 0; i < tasks.size(); i++)
        {
            MigrationTask task = (MigrationTask)tasks.get(i);
            // Tasks without an id are first looked up in the repository under this path's id, and
            // then the whole selection is recorded.
            if (task.getTaskId() == null)
                Global.Repository.retrieveMigrationTask(task, pathId);
        }
        return Global.Repository.recordMigrationSelection(this);
    }

    /** The name of a task type, as the reports show it. */
    public String getMigrationTaskName(String type)
    {
        return Global.Msg.getMsg("TASK_NAME_" + type);
    }

    /** Records a task's new status, the task given by its object. */
    public void updateMigrationTaskStatus(String type, String owner, String table, String name,
                                          int status)
        throws MigrationException
    {
        // Looks the task up by the key of a throwaway instance; a task that this path lacks is
        // built fresh, so its status still reaches the repository.
        MigrationTask task = (MigrationTask)taskKeys.get(
            getMigrationTask(this, type, owner, table, name).getKey());
        // pathId is passed as it is, so a path that has not been recorded sends null.
        if (task == null)
            task = getMigrationTask(this, type, owner, table, name);
        task.setStatus(status);
        Global.Repository.updateMigrationTaskStatus(task, pathId, true);
    }

    /** True when the task of the object is selected here and has a status at or below failed. */
    public boolean isMigrationTaskSelectedAndFailed(String type, String owner, String table,
                                                    String name)
        throws MigrationException
    {
        return isMigrationTaskSelectedAndFailed(type, owner, table, name, Global.FAIL);
    }

    public boolean isMigrationTaskSelectedAndFailed(String type, String owner, String table,
                                                    String name, int failStatus)
        throws MigrationException
    {
        MigrationTask task = selectedTask(type, owner, table, name);
        // failStatus is the lower bound and FAIL the upper one; with the default, only a status
        // equal to FAIL matches.
        return task != null && task.getStatus() <= Global.FAIL && task.getStatus() >= failStatus;
    }

    /** True when the task of the object is selected here and has not run yet. */
    public boolean isMigrationTaskSelectedAndPending(String type, String owner, String table,
                                                     String name)
        throws MigrationException
    {
        MigrationTask task = selectedTask(type, owner, table, name);
        return task != null && (task.getStatus() == Global.INITIAL
                                || task.getStatus() == Global.IN_PROGRESS);
    }

    private MigrationTask selectedTask(String type, String owner, String table, String name)
        throws MigrationException
    {
        MigrationTask task = (MigrationTask)taskKeys.get(
            getMigrationTask(this, type, owner, table, name).getKey());
        // Only tasks known to the repository refresh their status; others report their local
        // status, and an object not selected here gives null.
        if (task != null && task.getTaskId() != null)
            Global.Repository.refreshMigrationTaskStatus(task);
        return task;
    }

    /**
     * True when a task of the status may be selected in the mode (null: the current mode):
     * migration takes the ones not migrated yet, validation the migrated ones.
     */
    public static boolean validateStatusForMode(Integer status, Integer mode)
    {
        int m = mode == null ? Global.Mode : mode.intValue();
        // A null status becomes 100 before the checks below.
        int s = status == null ? 100 : status.intValue();
        // Validation takes SUCCESS, VALIDATED and -2.
        if (m == Global.VALIDATION_MODE)
            return s == Global.SUCCESS || s == Global.VALIDATED || s == -2;
        // Migration takes every status except finished and running ones, so failed and initial
        // tasks run again, and -2 passes in both modes.
        return s != Global.SUCCESS && s != Global.VALIDATED && s != Global.IN_PROGRESS;
    }

    // ---------------------------------------------------------------- running

    public void doMigration() throws MigrationException
    {
        run(Global.MIGRATION_MODE);
    }

    public void doValidation() throws MigrationException
    {
        run(Global.VALIDATION_MODE);
    }

    /**
     * Runs the selected tasks type by type, each type on its threads (copy threads for data,
     * index threads for indexes, the work threads for the rest), and waits for them.
     */
    private void run(int mode) throws MigrationException
    {
        try
        {
            // An exception from runTypes still passes through the finally below.
            runTypes(mode);
        } finally
        {
            // the path is free for the next session
            if (selectedForMigration)
                setSelectedForMigration(false);
        }
    }

    private void runTypes(int mode) throws MigrationException
    {
        // Database-information tasks run first, on one thread, before any object type.
        if (migrateDbInfo)
            runTasks(dbInfoTasks(), mode, 1);
        // Types run strictly one after another: runTasks returns only after all its workers have
        // ended, and a failure stops the later types.
        for (int t = 0; t < TASK_TYPES.length; t++)
        {
            ArrayList l = getTasks(TASK_TYPES[t]);
            if (l.isEmpty())
                continue;
            int threads = TASK_TYPES[t].equals("DAT") ? copyThreads
                : TASK_TYPES[t].equals("I") ? idxThreads : workThreads;
            Global.MsgWriter.writeLn(0, mode == Global.VALIDATION_MODE ? "MSG_VALIDATE_TASKS"
                                     : "MSG_MIGRATE_TASKS", getMigrationTaskName(TASK_TYPES[t]),
                                     String.valueOf(l.size()), getPathName());
            runTasks(l, mode, threads);
        }
    }

    private ArrayList dbInfoTasks() throws MigrationException
    {
        ArrayList l = new ArrayList();
        String[] names = DbInfoMigrationTask.getTaskNames();
        for (int i = 0; i < names.length; i++)
        {
            // Each information task is looked up in the repository and recorded when new, so it
            // has an id before it runs.
            MigrationTask task = getMigrationTask(this, "DB", null, null, names[i]);
            Global.Repository.retrieveMigrationTask(task, pathId);
            if (task.getTaskId() == null)
                Global.Repository.recordMigrationTask(task, pathId);
            l.add(task);
        }
        return l;
    }

    private void runTasks(ArrayList l, int mode, int threads) throws MigrationException
    {
        final ArrayList queue = new ArrayList();
        final int runMode = mode;
        final MigrationException[] failure = new MigrationException[1];
        for (int i = 0; i < l.size(); i++)
        {
            MigrationTask task = (MigrationTask)l.get(i);
            // Tasks already done for this mode are skipped, so a rerun after a failure goes on
            // with the rest.
            if (validateStatusForMode(Integer.valueOf(task.getStatus()), Integer.valueOf(mode)))
                queue.add(task);
        }
        // Never more workers than queued tasks; for example, 4 threads and 2 tasks start 2, and an
        // empty queue starts none, so the method returns at once.
        MigrationToolThread[] workers = new MigrationToolThread[Math.min(threads, queue.size())];
        for (int i = 0; i < workers.length; i++)
        {
            workers[i] = new MigrationToolThread("TASK" + i, 0)
            {
                public void doWork()
                {
                    while (true)
                    {
                        MigrationTask task;
                        synchronized (queue)
                        {
                            // The queue lock guards taking tasks; after a failure no new task
                            // starts, but tasks already running finish.
                            if (queue.isEmpty() || failure[0] != null)
                                return;
                            task = (MigrationTask)queue.remove(0);
                        }
                        try
                        {
                            task.migrate(runMode);
                        } catch (MigrationException e)
                        {
                            // Only MigrationExceptions are kept; the workers see the failure when
                            // they next take a task and stop.
                            failure[0] = e;
                        }
                    }
                }
            };
            workers[i].start();
        }
        for (int i = 0; i < workers.length; i++)
        {
            try
            {
                // Joining every worker means no task of this type is still running when runTasks
                // returns.
                workers[i].join();
            } catch (InterruptedException e)
            {
                throw new MigrationException("ERR_INTERRUPTED", e, getPathName());
            }
        }
        // The stored failure is thrown on the caller's thread after all the joins.
        if (failure[0] != null)
            throw failure[0];
    }
}
