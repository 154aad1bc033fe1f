/*
 * Keeps the migration repository, a database reached through one AseUtils connection that records
 * sessions, migration paths, the source and target databases each path claims, and one row per
 * migration task with its selected, done and status flags. The constructor connects, detects an
 * existing repository and draws a run id; createRepository and useDevice build and grow the
 * database, recordSessionInfo and recordMigrationTask write rows, and the remaining methods flip
 * task flags, read status back or build listings joined to the source catalog. Every method
 * composes its Transact-SQL in a per-thread StringBuffer from getBuf. Most multi-statement updates
 * run as one batch that checks @@rowcount and answers with select 0 or select 1. Listings and
 * validation run on the source server through proxy tables that expose the target's sysusers and
 * syssegments and, for a remote repository, the mt_tasks table.
 */
package com.sybase.sybmigration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One instance owns the repository connection rAse; the two existence flags decide whether the
 * write and id-generating methods act at all, so they must be correct before genRunId runs in the
 * constructor.
 */
public class MigrationRepository
{
    /**
     * Column positions in the rows returned by getObjectList: name, status, owner and message come
     * first for every type, and index rows then carry the table name at 4 and the size in KB at 5.
     */
    public static final int NAME_IDX        = 0;
    public static final int STATUS_IDX      = 1;
    public static final int OWNER_IDX       = 2;
    public static final int MESSAGE_IDX     = 3;
    public static final int TABLE_IDX       = 4;
    /**
     * Table and data rows (types U and DAT) reuse positions 4 and 5 for the data task's status and
     * message and put the data size in KB at 6, so which constants apply depends on the object
     * type queried.
     */
    public static final int DATA_STATUS_IDX = 4;
    public static final int DATA_MESSAGE_IDX = 5;
    public static final int INDEX_SIZE_IDX  = 5;
    public static final int DATA_SIZE_IDX   = 6;

    /**
     * Column positions in the rows of getStatusList: the task type, then the counts of selected,
     * succeeded, failed, pending and in-progress tasks for that type.
     */
    public static final int TYPE_IDX        = 0;
    public static final int SELECTED_IDX    = 1;
    public static final int SUCCESS_IDX     = 2;
    public static final int FAIL_IDX        = 3;
    public static final int PENDING_IDX     = 4;
    public static final int IN_PROGRESS_IDX = 5;

    /**
     * Repository bytes assumed per task by estimateRequiredSpace.
     */
    private static final int REPBYTES_PER_TASK = 160;

    /**
     * Both queries end with 'path_id = ', so getStatusList must append a path id right after them,
     * before any further condition or grouping.
     */
    private static final String MIGRATION_STATUS_QUERY;
    private static final String VALIDATION_STATUS_QUERY;

    static
    {
        // Per task type of one path, counts the selected tasks and, by correlated subqueries on
        // the same type, those done with status 2 (success), done with status at most -1 (fail),
        // not done with status other than 1 (pending) and not done with status 1 (in progress);
        // the last two split the not-done tasks between them.
        StringBuffer buf = new StringBuffer();
        buf.append("select type, selected = count(*), " +
                   "success = (select count(*) from mt_tasks i " +
                   "where i.path_id = o.path_id and i.type = o.type and " +
                   "selected = 1 and done = 1 and status = ")
           .append(2)
           .append("), fail = (select count(*) from mt_tasks i " +
                   "where i.path_id = o.path_id and i.type = o.type and " +
                   "selected = 1 and done = 1 and status <= ")
           .append(-1)
           .append("), pending = (select  count(*) from mt_tasks i " +
                   "where i.path_id = o.path_id and i.type = o.type and " +
                   "selected = 1 and done = 0 and status != ")
           .append(1)
           .append("), in_progress = (select " +
                   "count(*) from mt_tasks i where i.path_id = o.path_id and " +
                   "i.type = o.type and selected = 1 and done = 0 " +
                   "and status = ")
           .append(1)
           .append(") from mt_tasks o where selected = 1 and path_id = ");
        MIGRATION_STATUS_QUERY = buf.toString();

        // Same shape for validation, except that success means done with status 3 and fail means
        // done with status exactly -2; the buffer is emptied first so the migration text is not
        // carried over.
        buf.setLength(0);
        buf.append("select type, selected = count(*), " +
                   "success = (select count(*) from mt_tasks i " +
                   "where i.path_id = o.path_id and i.type = o.type and " +
                   "selected = 1 and done = 1 and status = ")
           .append(3)
           .append("), fail = (select count(*) from mt_tasks i " +
                   "where i.path_id = o.path_id and i.type = o.type and " +
                   "selected = 1 and done = 1 and status = ")
           .append(-2)
           .append("), pending = (select  count(*) from mt_tasks i " +
                   "where i.path_id = o.path_id and i.type = o.type and " +
                   "selected = 1 and done = 0 and status != ")
           .append(1)
           .append("), in_progress = (select " +
                   "count(*) from mt_tasks i where i.path_id = o.path_id and " +
                   "i.type = o.type and selected = 1 and done = 0 " +
                   "and status = ")
           .append(1)
           .append(") from mt_tasks o where selected = 1 and path_id = ");
        VALIDATION_STATUS_QUERY = buf.toString();
    }

    /**
     * Holds one StringBuffer per thread so that concurrent callers never share a buffer; getBuf
     * hands it out.
     */
    private ThreadLocal bufHolder;

    /**
     * Returns this thread's buffer emptied, creating it with room for 100 characters on first use.
     * Because every SQL-building method calls this, a method must turn its text into a String
     * before calling another such method, or the text is wiped.
     */
    protected StringBuffer getBuf()
    {
        StringBuffer buf = (StringBuffer)bufHolder.get();
        if(buf == null)
        {
            buf = new StringBuffer(100);
            bufHolder.set(buf);
        }
        else
        {
            buf.setLength(0);
        }
        return buf;
    }

    /**
     * Doubles single quotes so a value can sit inside a quoted SQL literal, e.g. a'b becomes a''b;
     * null stays null and is then appended as the text null.
     */
    private static String escapeQuotes(String s)
    {
        return s == null ? null : s.replace("'", "''");
    }

    private String dbname;
    private String hostPort;
    private String login;
    private String password;

    /**
     * repositoryDbExists means the database is there; repositoryExists additionally means its
     * tables were installed and a run id could be drawn. createRepository, useDevice, genRunId and
     * getNextId check these flags.
     */
    private boolean repositoryExists;
    private boolean repositoryDbExists;

    /**
     * Connection to the repository server through which every repository query and update runs;
     * statements issued on the source server use Global.SrcAseUtils instead.
     */
    private AseUtils rAse;

    /**
     * Reads the repository install script from the class path, one line at a time, into this
     * thread's buffer and returns it as one string ending in an extra newline, ready for
     * DDLHelper.getBatches to split.
     */
    private String getRepScript()
        throws IOException
    {
        // The relative name is looked up next to this class's package, under its sql folder.
        BufferedReader rdr = new BufferedReader(new InputStreamReader(
            getClass().getResourceAsStream("sql/" +
            Global.RepositoryScriptFile)));
        StringBuffer buf = getBuf();

        String line = rdr.readLine();
        while(line != null)
        {
                buf.append(line).append("\n");
                line = rdr.readLine();
        }
        buf.append("\n");

        String stmt = buf.toString();
        buf.setLength(0);
        return stmt;
    }

    /**
     *  Get min size required to create the repository database.
     *
     *  @return min size required to create the repository database.
     */
    public int getMinRepositoryDbSizeInMb()
    {
        // Any SQLException is swallowed and reported as 0 MB, so callers cannot tell a failed
        // lookup from a zero minimum.
        try
        {
            return rAse.getMinDbSizeInMb();
        }
        catch(SQLException e)
        {
        }
        return 0;
    }

    /**
     *  Create the repository database on the specified device.
     *
     *  @return an empty device list.
     */
    public String createRepository(String device)
        throws MigrationException
    {
        // Fails at once if the repository is already complete. Otherwise the steps run in order:
        // create and switch to the database when it is missing, drop the guest user, set database
        // options, install the threshold procedure, then run the install script batch by batch.
        // Only database creation and the script are fatal; the middle steps are reported and
        // skipped.
        if(repositoryExists)
        {
            throw new MigrationException("ERR_REPOSITORY_EXISTS", dbname);
        }

        String devlist = "";

        StringBuffer buf = getBuf();

        // Skipped when the constructor or an earlier call already found or created the database,
        // so a retry after a script failure goes straight to the later steps. E.g. device d1 and
        // an initial size of 20 give create database <dbname> on d1 = 20.
        if(!repositoryDbExists)
        {
            // create the repository
            buf.append("create database ").append(dbname).append(" on ");
            buf.append(device).append(" = ").append(
                Global.InitialRepositorySizeInMb);

            try
            {
                rAse.exec(buf.toString(), 1);
                buf.setLength(0);
                buf.append("use ").append(dbname);
                // The new database becomes current so the following drop, option and script
                // statements apply to it.
                rAse.exec(buf.toString(), 1);
            }
            catch(SQLException e)
            {
                throw new MigrationException("ERR_CREATE_REPOSITORY", e,
                                             dbname, hostPort);
            }

            repositoryDbExists = true;
        }

        // Error code 17232 from sp_dropuser passes silently; any other failure is reported and
        // creation carries on.
        try
        {
            rAse.exec("exec sp_dropuser 'guest'");
        }
        catch(SQLException e)
        {
            if(e.getErrorCode() != 17232)
            {
                Global.MsgWriter.writeLn(1,
                                     "ERR_DROP_GUEST_FROM_REPOSITORY", e,
                                     dbname);
            }
            // else ignore
        }

        // Both options are switched on together in one call; a failure is only reported.
        String[] options = { "select into", "trunc log" };

        try
        {
            rAse.setDbOption(dbname, options, true);
        }
        catch(SQLException e)
        {
            Global.MsgWriter.writeLn(1,
                                     "ERR_SET_DBOPTION", e,
                                     AseUtils.getCommaSeparatedList(options),
                                     dbname);
        }

        try
        {
            rAse.installThresholdProc(dbname);
        }
        catch(SQLException e)
        {
            Global.MsgWriter.writeLn(1,
                                     "ERR_INSTALL_THRESHOLD_PROC", e,
                                     dbname);
        }

        String[] stmts = null;
        try
        {
            // The script is split into batches and each is run in order; the first failing batch
            // aborts with ERR_INSTALL_REPOSITORY, leaving repositoryExists false while
            // repositoryDbExists stays true.
            stmts = DDLHelper.getBatches(getRepScript());
        }
        catch(IOException e)
        {
            throw new MigrationException("ERR_GET_REPSCRIPT", e);
        }

        // A null batch array is treated as an empty script and raises its own error.
        if(stmts == null)
        {
            throw new MigrationException("ERR_EMPTY_REPSCRIPT");
        }

        for(int i = 0, s = stmts.length; i < s; i++)
        {
            try
            {
                rAse.exec(stmts[i]);
            }
            catch(SQLException e)
            {
                throw new MigrationException("ERR_INSTALL_REPOSITORY", e,
                                             dbname);
            }
        }

        // Set only after every batch ran, so isRepositoryExists reports true only for a fully
        // installed repository.
        repositoryExists = true;

        return devlist;
    }

    /**
     * Connects, marks the repository present when AseUtils reports a successful database
     * initialisation, stores the credentials, then draws the run id into Global.MTRUNID. The
     * thread-local holder must exist and the flags must be set before genRunId, which uses both; a
     * run id of 0 turns repositoryExists back to false.
     */
    public MigrationRepository(String hp, String l, String pwd, String dbn)
        throws MigrationException
    {
        bufHolder = new ThreadLocal();

        rAse = new AseUtils(hp, l, pwd, dbn);

        if(rAse.isInitDbSuccessful())
        {
            repositoryDbExists = true;
            repositoryExists = true;
        }

        dbname = dbn;
        hostPort = hp;
        login = l;
        password = pwd;

        Global.MTRUNID = genRunId();
        // genRunId returns 0 both when no repository was found and when the counter update failed.
        if(Global.MTRUNID == 0)
        {
            repositoryExists = false;
        }
    }

    /**
     * Does nothing when no connection object was made.
     */
    public void closeConnection()
    {
        if(rAse != null)
        {
            rAse.closeConnection();
        }
    }

    public boolean isRepositoryExists()
    {
        return repositoryExists;
    }

    /**
     * Delegates to AseUtils.addUser for the repository database; any SQLException goes to the
     * caller.
     */
    public boolean addUser(String uname)
        throws SQLException
    {
        return rAse.addUser(dbname, uname);
    }

    public String getDbName()
    {
        return dbname;
    }

    public String getHostPort()
    {
        return hostPort;
    }

    /**
     * Returns 0 when the size query fails as well as for a real size of 0.
     */
    public int getRepositorySizeInMb()
    {
        int size = 0;
        try
        {
            size = rAse.getDbSizeInMb(dbname);
        }
        catch(SQLException e)
        {
        }

        return size;
    }

    /**
     *  Estimates the repository space required to support a
     *  migration of the source user database.
     *
     *  @return estimated repository space required to support the
     *          migration, in MBytes.
     */
    public int estimateRequiredSpace(String srcDbName)
        throws SQLException
    {
        // Sums, in the source database's catalog, the objects that are neither system nor user
        // tables, the sysindexes rows with id above 100 and the user types with usertype above
        // 100, plus 100, as an estimate of the task count; the assignments return no rows, so only
        // the final select produces a result.
        StringBuffer buf = getBuf();

        buf.append("declare @cnt int \n");
        buf.append("select @cnt = count(*) from ").append(srcDbName);
        buf.append(".dbo.sysobjects where type not in ('S','U') \n");
        // add the UDDs, indices and constraints to get an estimate of the
        // number of tasks
        buf.append("select @cnt = @cnt + count(*) from ").append(srcDbName);
        buf.append(".dbo.sysindexes where id > 100 \n");
        buf.append("select @cnt = @cnt + count(*) from ").append(srcDbName);
        buf.append(".dbo.systypes where usertype > 100 \n");
        buf.append("select @cnt + 100");

        ArrayList l = null;
        l = rAse.exec(buf.toString(), 1);
        // The single row holds the count in its first column.
        int ntasks = ((Integer)((ArrayList)l.get(0)).get(0)).intValue();
        // Integer math rounds down before adding 1, so the result is at least 1 MB; e.g. 100000
        // tasks give 100000 * 160 = 16000000 bytes, 16000000 / 1048576 = 15, and 1 + 15 = 16 MB.
        int requiredSpace = 1 + ntasks * REPBYTES_PER_TASK / (1024 * 1024);

        return requiredSpace;
    }

    /**
     *  Extends the repository database onto the given device and
     *  marks the device as used.
     */
    public void useDevice(String device, int sizeMb)
        throws MigrationException
    {
        // Needs a complete repository. The alter database runs from master and the previous
        // database is restored in finally whether or not it succeeded; afterwards the matching
        // unused mt_repositorydevices row of the current session is marked used.
        BigDecimal sessionId = Global.Session.getSessionId();
        StringBuffer buf = getBuf();

        if(!repositoryExists)
        {
            throw new MigrationException("ERR_NO_REPOSITORY");
        }

        // useDb returns the database that was current, which the finally block puts back.
        String prevdb = rAse.useDb("master");

        buf.append("alter database ").append(dbname).append(" on ");
        buf.append(device).append(" = ").append(sizeMb);
        String udevstmt = buf.toString();

        try
        {
            rAse.exec(udevstmt, 1);
        }
        catch(SQLException e)
        {
            throw new MigrationException("ERR_USE_DEVICE", e, device,
                                         String.valueOf(sizeMb));
        }
        finally
        {
            rAse.useDb(prevdb);
        }

        buf.setLength(0);
        // Marks only rows that match the session, the device name and the size exactly and are
        // still unused, which is the pending row recordSessionInfo inserts for an extension.
        buf.append("update mt_repositorydevices set used = 1 where session_id =")
        .append(sessionId)
        .append(" and device = '").append(escapeQuotes(device)).append("' and size_mb = ")
        .append(sizeMb).append(" and used = 0");
        String updatestmt = buf.toString();

        try
        {
            rAse.exec(updatestmt, 1);
        }
        catch(SQLException e)
        {
            // The database has already grown at this point, so a failed bookkeeping update is only
            // reported, together with the statement text, and not thrown.
            Global.MsgWriter.writeLn(1, "ERR_SQL_USERTODO", e,
                                     hostPort, dbname, updatestmt);
        }
    }

    /**
     * Increments the MTRUNID counter in mt_control and returns its new value in one transaction;
     * returns 0 when the repository is absent or the batch fails, after a best-effort rollback.
     */
    private int genRunId()
    {
        if(!repositoryExists)
        {
            return 0;
        }

        StringBuffer buf = getBuf();

        buf.append("\nbegin tran\n");
        // If no counter row was updated, one is inserted with value 1 and 1 is selected; otherwise
        // the incremented value is selected, e.g. a stored 4 becomes 5 and 5 is returned.
        buf.append("update mt_control set intVal = intVal + 1 where code = 'MTRUNID' ")
        .append("if (@@rowcount != 1 ) ")
        .append("begin ")
        .append(" insert into mt_control(code, intVal) ")
        .append(" values('MTRUNID', 1) select 1 \n end \n else \n")
        .append(" select intVal from mt_control where code = 'MTRUNID' \n");
        buf.append("\ncommit tran\n");

        ArrayList l = null;
        try
        {
            l = rAse.exec(buf.toString(), 1);
        }
        catch(SQLException e)
        {
            try
            {
                // Errors from the rollback itself are ignored; the caller only sees the 0.
                rAse.exec("\nrollback tran\n");
            }
            catch(Exception e2)
            {
            }
            return 0;
        }

        // The value selected by the batch is the first column of the first row.
        return ((Integer)((ArrayList)l.get(0)).get(0)).intValue();
    }

    public String getNextId()
    {
        String nextId = "0";
        if(repositoryExists)
        {
            try
            {
                ArrayList l = null;
                l = rAse.exec("insert into mt_id values() " +
                              "delete mt_id " +
                              "select @@identity",
                              1);
                // The identity arrives as a BigDecimal and its toString form is returned.
                nextId = ((BigDecimal)((ArrayList)l.get(0)).get(0)).toString();
            }
            catch(SQLException e)
            {
                Global.MsgWriter.writeLn(1,
                                         "ERR_GEN_NEXT_ID", e);
                nextId = "0";
            }

        }
        return nextId;
    }

    public boolean setSetupModeForSession(BigDecimal sessionId,
                                          boolean setupmode)
        throws MigrationException
    {
        if(sessionId == null)    // nothing selected
        {
            return true;         // nothing to do and nothing failed.
        }
        StringBuffer buf = getBuf();

        buf.append("update mt_sessions set ");
        if(setupmode)
        {
            buf.append(" selected = 1 where selected = 0 and ");
        }
        else
        {
            buf.append(" selected = 0 where ");
        }
        buf.append("  session_id = ").append(sessionId)
           .append("\nselect @@rowcount");

        String rc = null;
        try
        {
            rc = rAse.exec(buf.toString()).trim();
        }
        catch(SQLException e)
        {
            throw new MigrationException("ERR_SET_SETUPMODE", e, sessionId);
        }

        // Any count other than 0 is success; in setup mode 0 means the session was already
        // selected or does not exist, and when leaving it 0 means no such session.
        if(!rc.equals("0"))
        {
            return true;
        }

        return false;
    }

    /**
     * Sets or clears the selected flag of the mt_dbs rows for the path's source database on the
     * source server and its target database on the target server, in one transaction. Each update
     * must touch exactly one row, otherwise the transaction is rolled back and the batch selects
     * 0; after both succeed it commits and selects 1.
     */
    public boolean setPathSelectedForMigration(MigrationPath path,
                                               boolean selected,
                                               boolean force)
        throws MigrationException
    {
        if(path == null)
        {
            return false;
        }

        StringBuffer buf = getBuf();

        buf.append("\nbegin tran\n");
        if(selected)
        {
            buf.append("update mt_dbs set selected = 1 where server = '")
                .append(escapeQuotes(Global.Session.getSrcHostPort())).append("' and db = '")
                .append(escapeQuotes(path.getSrcDb())).append("'");
            // Without force only an unselected row is claimed, so a database already selected for
            // another path yields 0 rows and the whole selection is undone; with force the row is
            // claimed even if already selected.
            if(!force)
            {
                buf.append(" and selected = 0 ");
            }

            // The target update sits in the else branch, so it runs only after the source row was
            // changed.
            buf.append("\nif (@@rowcount != 1) begin rollback tran ")
               .append("select 0 end ")
               .append("  else \n begin \n ")
               .append("update mt_dbs set selected = 1 ")
               .append(" where server = '")
               .append(escapeQuotes(Global.Session.getTgtHostPort())).append("' and db = '")
               .append(escapeQuotes(path.getTgtDb())).append("'");
            if(!force)
            {
                buf.append(" and selected = 0 ");
            }

            buf.append("\nif (@@rowcount != 1) begin rollback tran ")
               .append("select 0 end ")
               .append(" else begin commit tran select 1 end \n end \n");
        }
        else
        {
            // Deselecting has no already-selected guard, so it succeeds whenever both mt_dbs rows
            // exist exactly once.
            buf.append("update mt_dbs set selected = 0 where server = '")
                .append(escapeQuotes(Global.Session.getSrcHostPort())).append("' and db = '")
                .append(escapeQuotes(path.getSrcDb())).append("'");

            buf.append("\nif (@@rowcount != 1) begin rollback tran ")
               .append("select 0 end ")
               .append("  else \n begin \n ")
               .append("update mt_dbs set selected = 0 ")
               .append(" where server = '")
               .append(escapeQuotes(Global.Session.getTgtHostPort())).append("' and db = '")
               .append(escapeQuotes(path.getTgtDb())).append("'");

            buf.append("\nif (@@rowcount != 1) begin rollback tran ")
               .append("select 0 end ")
               .append(" else begin commit tran select 1 end \n end \n");
        }

        String rc = null;
        try
        {
            rc = rAse.exec(buf.toString());
        }
        catch(SQLException e)
        {
            // If the batch itself fails, a rollback is attempted in case the transaction is still
            // open, and its own errors are ignored.
            try
            {
                rAse.exec("\nrollback tran\n");
            }
            catch(Exception e2)
            {
            }
            throw new MigrationException("ERR_SET_SELECTED_FOR_PATH", e,
                                         path.getPathName());
        }

        // The batch text is 0 after a rolled-back selection and 1 after a commit.
        if(rc.equals("0"))
        {
            return false;
        }

        return true;
    }

    /**
     * Writes the session's server-info migration status into mt_sessions and does nothing for a
     * session without an id; the returned text is not inspected.
     */
    public void setServerInfoMigrationStatusForSession(
        MigrationSession session)
        throws MigrationException
    {
        BigDecimal sessionId = session.getSessionId();

        if(sessionId == null)
        {
            return;
        }

        StringBuffer buf = getBuf();

        int status = session.getServerInfoMigrationStatus();
        buf.append("update mt_sessions set status = ").append(status)
        .append(" where session_id = ").append(sessionId).append("\n");

        String sql = buf.toString();
        try
        {
            rAse.exec(sql).trim();
        }
        catch(SQLException e)
        {
            // The error names the status by its description from MigrationTask.getStatusDesc.
            throw new MigrationException("ERR_SET_SRVINFO_MIGSTATUS", e,
                                         sessionId,
                                         MigrationTask.getStatusDesc(status));
        }
    }

    /**
     * Saves a session and its paths. A new session is inserted first in its own batch whose begin
     * tran stays open, so its identity can be read and stored on the session; a second batch in
     * the same transaction then rewrites the pending repository device and inserts or updates
     * paths, and a separate commit follows. An existing session does all of this in one batch, and
     * any failure rolls back and throws ERR_RECORD_SESSION.
     */
    public void recordSessionInfo(MigrationSession session)
        throws MigrationException
    {
        if(session == null)
        {
            return;
        }

        BigDecimal sessionId = session.getSessionId();
        StringBuffer buf = getBuf();
        ArrayList l = null;

        if(sessionId == null)
        {
            // The new row starts selected (1); the transaction opened here is not committed by
            // this batch.
            buf.append("\nbegin tran\n")
               .append("insert into mt_sessions(src_server, tgt_server, ")
               .append(" migrate_server_info, selected) values('")
               .append(escapeQuotes(session.getSrcHostPort()))
               .append("', '").append(escapeQuotes(session.getTgtHostPort()))
               .append("', ").append(session.getMigrateServerInfo())
               .append(",1)\nselect @@identity\n");

            try
            {
                l = rAse.exec(buf.toString(), 1);
            }
            catch(SQLException e)
            {
                try
                {
                    rAse.exec("\nrollback tran\n");
                }
                catch(Exception e2)
                {
                }
                throw new MigrationException("ERR_RECORD_SESSION", e,
                                             session.getSrcHostPort(),
                                             session.getTgtHostPort());
            }

            // Marks rAse as being inside a transaction, which the commit or rollback below clears
            // again.
            rAse.setInTran(true);

            try
            {
                // @@identity is read from the last row the batch returned; a missing or
                // wrong-typed value rolls the insert back.
                sessionId = (BigDecimal)((ArrayList)l.get(l.size() - 1)).
                            get(0);
            }
            catch(Exception e)
            {
                try
                {
                    rAse.exec("\nrollback tran\n");
                }
                catch(Exception e2)
                {
                }
                rAse.setInTran(false);
                throw new MigrationException("ERR_RECORD_SESSION", e,
                                             session.getSrcHostPort(),
                                             session.getTgtHostPort());
            }

            // The session object carries the new id from here on, even before the commit.
            session.setSessionId(sessionId);
            buf.setLength(0);
            // The follow-up batch starts afresh, so the buffer is cleared and the declare begins
            // the new text.
            buf.append("declare @sid numeric(10,0) ");
        }
        else
        {
            // For an existing session the transaction starts in this batch and only
            // migrate_server_info is refreshed on its row.
            buf.append("declare @sid numeric(10,0) ")
               .append("\nbegin tran\n")
               .append("\n update mt_sessions set migrate_server_info =")
               .append(session.getMigrateServerInfo())
               .append(" where session_id = ")
               .append(sessionId).append("\n");
        }

        // @sid holds the session id for the statements below; e.g. id 12 gives select @sid = 12.
        buf.append("select @sid = ").append(sessionId).append(" \n");
        // Unused device rows are always dropped, so at most the one row inserted next remains
        // pending; rows already marked used by useDevice are kept.
        buf.append("delete mt_repositorydevices where session_id = @sid and " +
                   "used = 0\n");

        int repsize = session.getAdditionalRepositorySpaceInMb();
        // With no additional space requested (0 or less), no pending device row is left for the
        // session.
        if(repsize > 0)
        {
            buf.append("insert into mt_repositorydevices(session_id, ")
               .append(" device, size_mb) values(@sid, '")
               .append(escapeQuotes(session.getRepositoryDevice()))
               .append("', ").append(repsize).append(")\n");
        }

        MigrationPath[] paths = session.getPaths();
        MigrationPath p = null;
        String pdbname = null;
        BigDecimal pathId = null;

        int pcnt = paths.length;
        for(int i = 0; i < pcnt; i++)
        {
            p = paths[i];
            pdbname = p.getPdbName();

            pathId = p.getPathId();

            // A path without an id is new: it gets an mt_paths row with all its sizes and thread
            // limits plus one mt_dbs row each for its source and target database; the generated
            // path id is not read back here.
            if(pathId == null)
            {
                buf.append("insert into mt_paths(session_id, src_db, ")
                   .append("tgt_db, max_copy_threads, max_idx_threads, estsize_mb, ")
                   .append(" estrepsize_mb, pdb_device, size_mb, pdb_name) ")
                   .append(" values (@sid, '")
                   .append(escapeQuotes(p.getSrcDb())).append("', '")
                   .append(escapeQuotes(p.getTgtDb())).append("', ")
                   .append(p.getCopyThreads())
                   .append(", ").append(p.getIdxThreads())
                   .append(", ").append(p.getEstPdbSizeInMb())
                   .append(", ").append(p.getEstRepositorySizeInMb())
                   .append(", '").append(escapeQuotes(p.getPdbDevice())).append("', ")
                   .append(p.getPdbSizeInMb()).append(", '")
                   .append(escapeQuotes(pdbname)).append("')\n");
                buf.append("insert into mt_dbs(server,db) values ('")
                   .append(escapeQuotes(session.getSrcHostPort())).append("', '")
                   .append(escapeQuotes(p.getSrcDb())).append("') \n")
                   .append("insert into mt_dbs(server,db) values ('")
                   .append(escapeQuotes(session.getTgtHostPort())).append("', '")
                   .append(escapeQuotes(p.getTgtDb())).append("')\n");
            }
            else if(session.isPathSelected(p.getSrcDb(), p.getTgtDb()))
            {
                // Existing paths are rewritten only while the session reports them selected, and
                // their source, target and pdb name stay as stored.
                buf.append("update mt_paths set ")
                   .append("max_copy_threads = ").append(p.getCopyThreads())
                   .append(", max_idx_threads = ").append(p.getIdxThreads())
                   .append(", estsize_mb = ").append(p.getEstPdbSizeInMb())
                   .append(", estrepsize_mb = ").append(p.getEstRepositorySizeInMb())
                   .append(", pdb_device = '").append(escapeQuotes(p.getPdbDevice()))
                   .append("', size_mb = ").append(p.getPdbSizeInMb())
                   .append(" where path_id = ").append(p.getPathId())
                   .append("\n");
            }
        }

        try
        {
            // The collected statements run, then the transaction that began either in this batch
            // or in the earlier insert batch is committed by a separate call.
            l = rAse.exec(buf.toString(), 1);
            rAse.setInTran(true);
            rAse.exec("\ncommit tran\n");
            rAse.setInTran(false);
        }
        catch(SQLException e)
        {
            try
            {
                // The rollback also undoes the new session row when one was inserted above.
                rAse.exec("\nrollback tran\n");
            }
            catch(Exception e2)
            {
            }
            rAse.setInTran(false);
            throw new MigrationException("ERR_RECORD_SESSION", e,
                                         session.getSrcHostPort(),
                                         session.getTgtHostPort());
        }
    }

    /**
     * Looks up the session for the two servers and returns null when there is none. Otherwise one
     * batch returns, in order, the session's migrate_server_info and status, the spare repository
     * space and one row per path; these fill the map entries MigrateServerInfo,
     * ServerInfoMigrationStatus, SessionId, ExtraRepositorySpaceInMb and Paths, the last a list of
     * MigrationPath objects.
     */
    public HashMap retrieveSessionInfo(String srchp, String tgthp,
                                       String userId)
        throws MigrationException
    {
        BigDecimal sessionId = getSessionId(srchp, tgthp);

        if(sessionId == null)
        {
            return null;
        }

        int rdevsize = 0;

        StringBuffer buf = getBuf();

        ArrayList l = null;

        buf.append("declare @sid numeric(10,0) select @sid =")
        .append(sessionId)
        .append(" select migrate_server_info, status from mt_sessions where")
        .append(" session_id = @sid");
        // Spare space is the MB on used repository devices minus the estimated repository MB of
        // all the session's paths, each sum counting 0 when empty; e.g. devices of 200 and 100 MB
        // against estimates of 120 and 50 give 300 - 170 = 130, and the result can be negative.
        buf.append(" select (select isnull(sum(size_mb),0) from mt_repositorydevices ")
        .append(" where used = 1 and session_id = @sid) - ")
        .append(" (select isnull(sum(estrepsize_mb),0) from mt_paths ")
        .append(" where session_id = @sid)\n");
        buf.append("select src_db, tgt_db, max_copy_threads, max_idx_threads, ")
        .append(" estsize_mb, estrepsize_mb, pdb_device, size_mb, path_id, ")
        .append(" pdb_name, status, allocdev, allocrep from mt_paths ")
        .append(" where session_id = @sid");

        // When setup mode is not allowed, the path list is narrowed unless the login holds sa_role
        // on both source and target.
        if(!Global.Session.isSetupModeAllowed())
        {
            // lock down for DBAs to do only their own databases
            boolean srcisSa = false;
            boolean tgtisSa = false;
            try
            {
                srcisSa = Global.SrcAseUtils.hasRole("sa_role");
                tgtisSa = Global.TgtAseUtils.hasRole("sa_role");
            }
            catch(SQLException e)
            {
                // A failed role check is only reported; the flag not yet read stays false, so the
                // restriction applies.
                Global.MsgWriter.writeLn(1,
                                         "ERR_CHECK_HAS_ROLE", "sa_role");
            }

            if((!srcisSa) || (!tgtisSa))
            {
                // Only paths whose target database is owned by userId on the target server are
                // kept.
                buf.append(" and tgt_db in ('");
                String[] dbs = null;

                try
                {
                    dbs = Global.TgtAseUtils.getDbsOwnedBy(userId);
                }
                catch(SQLException e)
                {
                    throw new MigrationException("ERR_GET_DBSOWNEDBY", e, userId);
                }

                // Each name is trimmed, escaped and followed by a separator, and the list is
                // closed with an empty literal; e.g. owned databases a and b give tgt_db in ('a',
                // 'b', ''), and no owned databases give tgt_db in ('').
                for(String db : dbs)
                {
                    buf.append(escapeQuotes(db.trim())).append("', '");
                }

                buf.append("')\n");
            }
        }

        String qry = buf.toString();
        try
        {
            l = rAse.exec(qry, 1);
        }
        catch(SQLException e)
        {
            throw new MigrationException("ERR_RETRIEVE_SESSION", e, srchp,
                                         tgthp, sessionId);
        }

        HashMap sinfo = new HashMap();
        // Row 0 is the session row; its two integer columns are unboxed directly.
        ArrayList sdet = (ArrayList)l.get(0);
        int migServerInfo = ((Integer)(sdet.get(0))).intValue();
        int srvInfoMigStatus = ((Integer)(sdet.get(1))).intValue();

        sinfo.put("MigrateServerInfo", Integer.valueOf(migServerInfo));
        sinfo.put("ServerInfoMigrationStatus", Integer.valueOf(srvInfoMigStatus));
        sinfo.put("SessionId", sessionId);

        // Row 1 holds the single value of the spare-space select.
        rdevsize = ((Integer)((ArrayList)l.get(1)).get(0)).intValue();

        sinfo.put("ExtraRepositorySpaceInMb", Integer.valueOf(rdevsize));

        int len = l.size();

        int ii = 2;
        ArrayList paths = new ArrayList();
        String srcdb;
        String tgtdb;
        String device;
        BigDecimal pathid;
        int cpdb = 0;
        int pstate = 0;
        int copyth = 0;
        int idxth = 0;
        int ssize = 0;
        int repssize = 0;
        int allocdev = 0;
        int allocrep = 0;
        MigrationPath path = null;
        String pdbname = null;

        // Rows from index 2 on are path rows in the column order of the third select; size_mb,
        // column 7, and path_id, column 8, go to the MigrationPath constructor as its eighth and
        // tenth arguments.
        while(ii < len)
        {
            sdet = (ArrayList)l.get(ii);
            srcdb = (String)sdet.get(0);
            tgtdb = (String)sdet.get(1);
            copyth = ((Integer)sdet.get(2)).intValue();
            idxth = ((Integer)sdet.get(3)).intValue();
            ssize = ((Integer)sdet.get(4)).intValue();
            repssize = ((Integer)sdet.get(5)).intValue();
            device = (String)sdet.get(6);
            cpdb = ((Integer)sdet.get(7)).intValue();
            pathid = (BigDecimal)sdet.get(8);
            pdbname = (String)sdet.get(9);
            pstate = ((Integer)sdet.get(10)).intValue();
            allocdev = ((Integer)sdet.get(11)).intValue();
            allocrep = ((Integer)sdet.get(12)).intValue();

            path = new MigrationPath(srcdb, tgtdb, pdbname, device, copyth,
                                     idxth, ssize, cpdb, repssize, pathid);
            paths.add(path);
            ii++;
        }

        sinfo.put("Paths", paths);

        return sinfo;
    }

    /**
     * Stores a path's task selection: returns false for a null path, a path without an id or one
     * with no tasks, and throws when the path row is missing or cannot be checked. Each task is
     * then inserted if it has no id or reselected otherwise, and finally the selection is
     * validated against the target.
     */
    public boolean recordMigrationSelection(MigrationPath path)
        throws MigrationException
    {
        if(path == null)
        {
            return false;
        }

        BigDecimal pathId = path.getPathId();
        int nTasks = path.getTaskCount();

        if((pathId == null) || (nTasks <= 0))
        {
            return false;
        }

        MigrationTask task = null;
        ArrayList tasks = path.getTasks();
        StringBuffer buf = getBuf();

        // The path must exist exactly once; any other count, including 0, raises ERR_NO_PATH.
        buf.append("select count(*) from mt_paths where path_id = ")
        .append(pathId);
        // Turned into a String now because the calls in the loop reuse this thread's buffer.
        String q = buf.toString();

        try
        {
            if(!rAse.exec(q).trim().equals("1"))
            {
                throw new MigrationException("ERR_NO_PATH", pathId,
                                             path.getSrcDb(), path.getTgtDb());
            }
        }
        catch(SQLException e)
        {
            throw new MigrationException("ERR_PATH_EXISTS_CHECK", e,
                                         path.getPathName());
        }

        for(int i = 0; i < nTasks; i++)
        {
            task = (MigrationTask)tasks.get(i);

            try
            {
                // New tasks get an insert, which also sets their task id; existing ones are forced
                // back to selected and not done, so a task that is already selected still counts
                // as success.
                if(task.getTaskId() == null)
                {
                    recordMigrationTask(task, pathId);
                }
                else if(!setSelectedForMigrationTask(task, true, true))
                {
                    // A task row that no longer exists makes the reselect return false; this is
                    // reported and the loop goes on.
                    Global.MsgWriter.writeLn(1,
                                             "MSG_CANT_SELECT_TASK_FOR_MIG",
                                             task);
                }
            }
            catch(MigrationException e)
            {
                throw e;
            }

            // Progress is reported at task 0, 50, 100 and so on, counting from zero, and once more
            // with the full count after the loop; e.g. 120 tasks give messages for 0, 50, 100 and
            // 120.
            if(i % 50 == 0)
            {
                Global.MsgWriter.writeLn(0,
                                         "MSG_SAVED_TASKS_TO_REPOSITORY",
                                         String.valueOf(i),
                                         String.valueOf(nTasks));
            }
        }
        Global.MsgWriter.writeLn(0,
                                 "MSG_SAVED_TASKS_TO_REPOSITORY",
                                 String.valueOf(nTasks), String.valueOf(nTasks));

        // Validation marks problem tasks in the repository but reports its own failures instead of
        // throwing, so true is returned either way.
        validateMigrationSelection(path);

        return true;
    }

    /**
     * Name under which the source server reaches mt_tasks, set once by initializeTasksNameOnSource
     * and reused by validation and listings; null until then.
     */
    private String tasksNameOnSource = null;
    /**
     * Proxy table in tempdb used when the repository lives on a remote server.
     */
    private final String proxyForTasksName = "tempdb..p$mt_tasks";

    /**
     * Both checks work on the source server and report failures through Global.MsgWriter rather
     * than throwing; the segment check is skipped if its proxy cannot be made, and the owner check
     * is skipped when the path migrates database info or its own proxy fails.
     */
    private void validateMigrationSelection(MigrationPath path)
    {
        // Tag the selected migration tasks (status -1, done 1) whose
        // segments are defined on the source but not on the target,
        // and, unless database info is migrated, those whose owners
        // are missing on the target.
        String pdbname = path.getPdbName();
        String pathName = path.getPathName();
        BigDecimal pathId = path.getPathId();
        StringBuffer buf = getBuf();
        // Proxy names live in the path's pdb database under the default owner; e.g. pdb pdb1 and
        // remote server TGT give pdb1..mtpt$TGT$syssegments and pdb1..mtpt$TGT$sysusers.
        buf.append(pdbname).append(".").append(".")
            .append("mtpt$").append(Global.TgtRemoteSrvName);
        String proxyPrefix = buf.toString();
        String proxyTable = new StringBuffer(proxyPrefix).append("$").
                            append("syssegments").toString();
        String proxyUsers = new StringBuffer(proxyPrefix).append("$").
                            append("sysusers").toString();
        String remoteName = null;
        String remoteUsers = null;
        boolean failed = false;
        // Proxy tables are looked up and created through the source server's connection, where the
        // later updates also run.
        AseUtils tgtAse = Global.SrcAseUtils;

        Global.MsgWriter.writeLn(0,
                                 "MSG_VALIDATE_MIGRATION_SELECTION", pathName);
        try
        {
            // An existing proxy is reused as it is; only a missing one is created, pointing at the
            // target database's syssegments on the remote server.
            if(!tgtAse.isObjectExists(proxyTable))
            {
                // proxy does not exist, create it.
                buf.setLength(0);
                buf.append(Global.TgtRemoteSrvName).append(".")
                   .append(path.getTgtDb())
                   .append(".dbo.syssegments");
                remoteName = buf.toString();

                buf.setLength(0);
                buf.append("create proxy_table ").append(proxyTable)
                   .append(" at '").append(escapeQuotes(remoteName))
                   .append("'");
                tgtAse.exec(buf.toString(), 1);
            }
        }
        catch(SQLException e)
        {
            Global.MsgWriter.writeLn(1,
                                     "ERR_CR_PROXY_TO_CATALOG", e,
                                     proxyTable, remoteName);
            failed = true;
        }

        if(!failed)
        {
            // The mt_tasks name is resolved lazily; if that fails the segment check is skipped
            // with a message and the owner check below tries again.
            if(tasksNameOnSource == null)
            {
                try
                {
                    initializeTasksNameOnSource();
                }
                catch(MigrationException e)
                {
                    Global.MsgWriter.writeLn(1,
                                         "ERR_SKIP_SEGMENT_VALIDATION", e,
                                         pathName);
                }
            }

            if(tasksNameOnSource != null)
            {
                // The source database becomes current so the unqualified dbo.sysindexes and
                // dbo.syssegments in the update read the source catalog; finally restores the
                // previous one.
                String prevdb = Global.SrcAseUtils.useDb(path.getSrcDb());

                buf.setLength(0);
                // Marks as done with status -1 the selected tasks of this path that are tables
                // (type U, matched through their rows with indid 0 or 255) or indexes (type I,
                // matched on table and index name) placed on a segment whose name the target
                // lacks. Index names are wrapped in double quotes when status2 bit 2 is set and
                // valid_name rejects them, so they compare equal to quoted task names.
                buf.append("update ").append(tasksNameOnSource)
                   .append(" set done = 1, status = ")
                   .append(-1)
                   .append(" from ")
                   .append(tasksNameOnSource)
                   .append(" t, dbo.sysindexes i, dbo.syssegments s ")
                   .append(" where  t.path_id = ")
                   .append(pathId)
                   .append(" and i.segment = s.segment ")
                   .append("and t.selected = 1 and ")
                   .append(" s.name not in (select name from ")
                   .append(proxyTable)
                   .append(") and (")
                   .append("(i.id = object_id(t.owner +'.'+ t.name) ")
                   .append(" and i.indid in (0,255)")
                   .append(" and t.type = '")
                   .append("U")
                   .append("') or (i.id = object_id(t.owner +'.'+ t.table_name) ")
                   .append(" and case ")
                   .append(" when ((i.status2 & 2 != 0) and valid_name(i.name) = 0) then ")
                   .append(" '\"' + i.name  + '\"' else i.name end  = t.name ")
                   .append(" and t.type = '")
                   .append("I")
                   .append("' ) )");

                try
                {
                    Global.SrcAseUtils.exec(buf.toString(), 1);
                }
                catch(SQLException e)
                {
                    Global.MsgWriter.writeLn(1,
                                         "ERR_SEGMENT_VALIDATION", e,
                                         pathName);
                }
                finally
                {
                    Global.SrcAseUtils.useDb(prevdb);
                }
            }
        }

        // Owner validation runs only when the path does not migrate database info; failed is reset
        // so a segment-proxy failure does not block it.
        if(!path.isMigrateDbInfo())
        {
            failed = false;
            try
            {
                // As for segments, the sysusers proxy is made only when absent.
                if(!tgtAse.isObjectExists(proxyUsers))
                {
                    // proxy does not exist, create it.
                    buf.setLength(0);
                    buf.append(Global.TgtRemoteSrvName).append(".")
                    .append(path.getTgtDb())
                    .append(".dbo.sysusers");
                    remoteUsers = buf.toString();

                    buf.setLength(0);
                    buf.append("create proxy_table ").append(proxyUsers)
                    .append(" at '").append(escapeQuotes(remoteUsers))
                    .append("'");
                    tgtAse.exec(buf.toString(), 1);
                }
            }
            catch(SQLException e)
            {
                Global.MsgWriter.writeLn(1,
                                    "ERR_CR_PROXY_TO_CATALOG", e,
                                     proxyUsers, remoteUsers);
                failed = true;
            }

            // Resolving the mt_tasks name is retried here in case the segment step skipped it or
            // failed before reaching it.
            if(!failed && tasksNameOnSource == null)
            {
                try
                {
                    initializeTasksNameOnSource();
                }
                catch(MigrationException e)
                {
                    Global.MsgWriter.writeLn(1,
                                         "ERR_OWNER_VALIDATION", e,
                                         pathName);
                    failed = true;
                }
            }

            if(!failed)
            {
                buf.setLength(0);
                // Marks as done with status -1 every selected task of the path whose owner is not
                // a user of the target database; both table names are fully qualified, so the
                // current database does not matter.
                buf.append("update ").append(tasksNameOnSource)
                .append(" set done = 1, status = ")
                .append(-1)
                .append(" where owner not in (select name from ")
                .append(proxyUsers)
                .append(") and selected = 1 and path_id = ")
                .append(pathId);

                try
                {
                    Global.SrcAseUtils.exec(buf.toString(), 1);
                }
                catch(SQLException e)
                {
                    Global.MsgWriter.writeLn(1,
                                         "ERR_OWNER_VALIDATION", e,
                                         pathName);
                }
            }
        }
    }

    /**
     * Inserts one task row and stores its new identity on the task; does nothing when the task or
     * the id is null. The id is a session id for server-info tasks (type SVR) and a path id for
     * all other types.
     */
    public void recordMigrationTask(MigrationTask task, BigDecimal pathId)
        throws MigrationException
    {
        if((task == null) || (pathId == null))
        {
            return;
        }

        ArrayList l = null;
        BigDecimal taskId;
        StringBuffer buf = getBuf();

        buf.append("\nbegin tran\n");
        buf.append("insert into mt_tasks(");

        String none = "null";
        String type = task.getType();
        String owner = task.getOwner();
        String table = task.getTable();
        String name = task.getName();
        // Owner and table are written as quoted, escaped literals, or as the bare word null when
        // absent; e.g. owner dbo gives 'dbo' and a null table gives null.
        String us = owner != null ? new StringBuffer("'").append(escapeQuotes(owner))
                    .append("'").toString() : none;
        String ts = table != null ? new StringBuffer("'").append(escapeQuotes(table))
                    .append("'").toString() : none;

        // The same number goes into session_id or path_id, never both, and the other column is
        // left out of the insert.
        if(type.equals("SVR"))
        {
            buf.append("session_id");
        }
        else
        {
            buf.append("path_id");
        }
        buf.append(", type, owner, table_name, name) values(")
        .append(pathId).append(", '").append(escapeQuotes(type)).append("', ")
        .append(us).append(", ").append(ts)
        .append(", '")
        .append(escapeQuotes(name))
        .append("') select @@identity \n");

        try
        {
            // The insert and select @@identity run in an open transaction that a second call
            // commits, with rAse flagged as in a transaction meanwhile; any failure rolls back and
            // throws ERR_RECORD_TASK.
            l = rAse.exec(buf.toString(), 1);
            rAse.setInTran(true);
            rAse.exec("\ncommit tran\n");
            rAse.setInTran(false);
        }
        catch(SQLException e)
        {
            try
            {
                rAse.exec("\nrollback tran\n");
            }
            catch(Exception e2)
            {
            }
            rAse.setInTran(false);
            throw new MigrationException("ERR_RECORD_TASK", e, task);
        }

        try
        {
            // The identity is the first column of the last row returned.
            taskId = (BigDecimal)((ArrayList)l.get(l.size() - 1)).get(0);
        }
        catch(Exception e)
        {
            throw new MigrationException("ERR_RECORD_TASK", e, task);
        }

        task.setTaskId(taskId);
    }

    /**
     * Writes the task's current status to its row, found by task id when known or otherwise by
     * type, name, table, owner and the session or path id. Returns false for a null task, when
     * neither id is known, or when the update did not hit exactly one row, in which case it is
     * rolled back.
     */
    public boolean updateMigrationTaskStatus(MigrationTask task,
                                             BigDecimal pathOrSessionId,
                                             boolean anyStatus)
        throws MigrationException
    {
        if(task == null)
        {
            return false;
        }

        BigDecimal taskId = task.getTaskId();
        if((taskId == null) && (pathOrSessionId == null))
        {
            return false;
        }

        StringBuffer buf = getBuf();

        buf.append("\nbegin tran\n");
        buf.append("update mt_tasks set status = ").append(task.getStatus());

        if(taskId != null)
        {
            buf.append(" where task_id = ").append(taskId);
        }
        else
        {
            // The natural-key lookup mirrors recordMigrationTask: server-info tasks (SVR) are
            // keyed by session with a null path, the rest by path with a null session.
            String none = "null";
            String type = task.getType();
            String owner = task.getOwner();
            String table = task.getTable();
            String name = task.getName();
            String us = owner != null ? new StringBuffer("'").append(escapeQuotes(owner))
                        .append("'").toString() : none;
            String ts = table != null ? new StringBuffer("'").append(escapeQuotes(table))
                        .append("'").toString() : none;

            // A null owner or table is written as the bare word null, so the comparison reads =
            // null.
            buf.append(" where type = '").append(escapeQuotes(type))
            .append("' and name = '").append(escapeQuotes(name))
            .append("' and table_name = ")
            .append(ts)
            .append(" and owner = ").append(us);
            if(type.equals("SVR"))
            {
                buf.append(" and path_id = null and session_id = ");
            }
            else
            {
                buf.append(" and session_id = null and path_id = ");
            }
            buf.append(pathOrSessionId);
        }

        // unless any status may be updated, only touch selected tasks
        // that are not done yet
        if(!anyStatus)
        {
            // With anyStatus false, a task that is already done or not selected is left untouched
            // and the call returns false.
            buf.append(" and selected = 1 and done = 0 ");
        }

        // Exactly one row must change; no match or several matches roll back and select 0, so
        // duplicates under the natural key make the update fail.
        buf.append("\n if (@@rowcount != 1) begin rollback tran ")
        .append("select 0 end ")
        .append(" else begin commit tran select 1 end \n");

        String rc = null;
        try
        {
            rc = rAse.exec(buf.toString());
        }
        catch(SQLException e)
        {
            try
            {
                rAse.exec("\nrollback tran\n");
            }
            catch(Exception e2)
            {
            }
            throw new MigrationException("ERR_UPDATE_TASK", e, task);
        }

        if(rc.equals("0"))
        {
            return false;
        }

        return true;
    }

    /**
     * Selecting through this overload only claims tasks that are not yet selected.
     */
    public boolean setSelectedForMigrationTask(MigrationTask task,
            boolean selected)
    throws MigrationException
    {
        return setSelectedForMigrationTask(task, selected, false);
    }

    /**
     * Selecting also clears done so the task will run again, and without compel only an unselected
     * task is claimed, so an already selected one returns false. Deselecting leaves done alone and
     * succeeds whenever the row exists. Returns false for a null task or one without id.
     */
    public boolean setSelectedForMigrationTask(MigrationTask task,
            boolean selected, boolean compel)
    throws MigrationException
    {
        if(task == null)
        {
            return false;
        }

        BigDecimal taskId = task.getTaskId();
        if(taskId == null)
        {
            return false;
        }

        StringBuffer buf = getBuf();

        buf.append("\nbegin tran\n");
        buf.append("\n update mt_tasks set ");
        if(selected)
        {
            buf.append(" selected = 1, done = 0 where ");
            if(!compel)
            {
                buf.append(" selected = 0 and ");
            }
        }
        else
        {
            buf.append(" selected = 0 where ");
        }

        buf.append(" task_id = ")
        .append(taskId)
        .append("\n if (@@rowcount != 1) begin rollback tran ")
        .append("select 0 end ")
        .append(" else begin commit tran select 1 end \n");

        String rc = null;
        try
        {
            rc = rAse.exec(buf.toString());
        }
        catch(SQLException e)
        {
            try
            {
                rAse.exec("\nrollback tran\n");
            }
            catch(Exception e2)
            {
            }
            throw new MigrationException("ERR_SET_SELECTED_TASK", e, task);
        }

        if(rc.equals("0"))
        {
            return false;
        }

        return true;
    }

    public boolean setDoneForMigrationTask(MigrationTask task)
    throws MigrationException
    {
        if(task == null)
        {
            return false;
        }

        BigDecimal taskId = task.getTaskId();
        if(taskId == null)
        {
            return false;
        }

        StringBuffer buf = getBuf();

        buf.append("\nbegin tran\n");
        buf.append("\n update mt_tasks set ");
        // Only a selected task can be marked done; an unselected or missing one is rolled back and
        // gives false.
        buf.append(" done = 1 where selected = 1 and task_id = ")
        .append(taskId)
        .append("\n if (@@rowcount != 1) begin rollback tran ")
        .append("select 0 end ")
        .append(" else begin commit tran select 1 end \n");

        String rc = null;
        try
        {
            rc = rAse.exec(buf.toString());
        }
        catch(SQLException e)
        {
            try
            {
                rAse.exec("\nrollback tran\n");
            }
            catch(Exception e2)
            {
            }
            throw new MigrationException("ERR_SET_DONE", e, task);
        }

        if(rc.equals("0"))
        {
            return false;
        }

        return true;
    }

    /**
     * Stores the task's status while clearing both selected and done, with no guard on their
     * current values; the row is found by task id or natural key as in updateMigrationTaskStatus
     * and must match exactly once.
     */
    public boolean updateMigrationTaskStatusAndClearSelected(
        MigrationTask task,
        BigDecimal pathOrSession)
    throws MigrationException
    {
        if(task == null)
        {
            return false;
        }

        BigDecimal taskId = task.getTaskId();
        if((taskId == null) && (pathOrSession == null))
        {
            return false;
        }

        StringBuffer buf = getBuf();

        buf.append("\nbegin tran\n");
        buf.append("update mt_tasks set status = ")
        .append(task.getStatus())
        .append(", selected = 0, done = 0 ");

        if(taskId != null)
        {
            buf.append(" where task_id = ").append(taskId);
        }
        else
        {
            String none = "null";
            String type = task.getType();
            String owner = task.getOwner();
            String table = task.getTable();
            String name = task.getName();
            String us = owner != null ? new StringBuffer("'").append(escapeQuotes(owner))
                        .append("'").toString() : none;
            String ts = table != null ? new StringBuffer("'").append(escapeQuotes(table))
                        .append("'").toString() : none;

            buf.append(" where type = '").append(escapeQuotes(type))
            .append("' and name = '").append(escapeQuotes(name))
            .append("' and table_name = ")
            .append(ts)
            .append(" and owner = ").append(us);
            if(type.equals("SVR"))
            {
                buf.append(" and path_id = null and session_id = ");
            }
            else
            {
                buf.append(" and session_id = null and path_id = ");
            }
            buf.append(pathOrSession);
        }

        buf.append("\n if (@@rowcount != 1) begin rollback tran ")
        .append("select 0 end ")
        .append(" else begin commit tran select 1 end \n");

        String rc = null;
        try
        {
            rc = rAse.exec(buf.toString());
        }
        catch(SQLException e)
        {
            try
            {
                rAse.exec("\nrollback tran\n");
            }
            catch(Exception e2)
            {
            }
            throw new MigrationException("ERR_UPDATE_TASK", e, task);
        }

        if(rc.equals("0"))
        {
            return false;
        }

        return true;
    }

    /**
     * Resets selected and done on every task row of the session in one statement, with no
     * transaction of its own and no row-count check; a null id does nothing.
     */
    public void clearSelectedTasksForSession(BigDecimal sessionId)
        throws MigrationException
    {
        if(sessionId == null)
        {
            return;
        }

        StringBuffer buf = getBuf();
        buf.append("update mt_tasks set selected = 0, done = 0 where ")
           .append("session_id = ").append(sessionId).append("\n");
        String q = buf.toString();
        try
        {
            rAse.exec(q, 1);
        }
        catch(SQLException e)
        {
            throw new MigrationException("ERR_CLEAR_SELECTED_FOR_SESSION", e, sessionId);
        }
    }

    /**
     * Same reset for every task row of a path; a null id does nothing.
     */
    public void clearSelectedTasksForPath(BigDecimal pathId)
        throws MigrationException
    {
        if(pathId == null)
        {
            return;
        }

        StringBuffer buf = getBuf();
        buf.append("update mt_tasks set selected = 0, done = 0 where ")
           .append("path_id = ").append(pathId).append("\n");
        String q = buf.toString();
        try
        {
            rAse.exec(q, 1);
        }
        catch(SQLException e)
        {
            throw new MigrationException("ERR_CLEAR_SELECTED_FOR_PATH", e, pathId);
        }
    }

    /**
     * True when a selected row with the task's id exists; false for a null task, a task without
     * id, or a missing or unselected row.
     */
    public boolean isMigrationTaskSelected(MigrationTask task)
    throws MigrationException
    {
        ArrayList l = null;

        if(task == null)
        {
            return false;
        }

        BigDecimal taskId = task.getTaskId();
        if(taskId == null)
        {
            return false;
        }

        StringBuffer buf = getBuf();

        buf.append("select 1 from mt_tasks where selected = 1 and task_id =")
        .append(taskId)
        .append("\n");

        try
        {
            l = rAse.exec(buf.toString(), 1);
        }
        catch(SQLException e)
        {
            throw new MigrationException("ERR_IS_SELECTED_TASK", e, task);
        }

        if(l.size() > 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Answers false only for a row that is selected and not yet done; an unselected task, a
     * missing row, a null task and a task without id all count as done.
     */
    public boolean isMigrationTaskDone(MigrationTask task)
    throws MigrationException
    {
        ArrayList l = null;

        if(task == null)
        {
            return false;
        }

        BigDecimal taskId = task.getTaskId();
        if(taskId == null)
        {
            return false;
        }

        StringBuffer buf = getBuf();

        buf.append("select 1 from mt_tasks where selected = 1 and done = 0 " +
                   "and task_id =")
        .append(taskId)
        .append("\n");

        try
        {
            l = rAse.exec(buf.toString(), 1);
        }
        catch(SQLException e)
        {
            throw new MigrationException("ERR_IS_DONE_TASK", e, task);
        }

        if(l.size() > 0)
        {
            return false;
        }

        return true;
    }

    /**
     * Copies status and done from the repository onto the task; nothing changes when the task has
     * no id or the row is missing, and wrong column types are wrapped in ERR_REFRESH_TASK.
     */
    public void refreshMigrationTaskStatus(MigrationTask task)
    throws MigrationException
    {
        ArrayList l = null;

        if(task == null)
        {
            return;
        }

        BigDecimal taskId = task.getTaskId();
        if(taskId == null)
        {
            return;
        }

        StringBuffer buf = getBuf();

        buf.append("select status, done from mt_tasks where task_id =")
        .append(taskId)
        .append("\n");

        try
        {
            l = rAse.exec(buf.toString(), 1);
        }
        catch(SQLException e)
        {
            throw new MigrationException("ERR_REFRESH_TASK", e, task);
        }

        try
        {
            int len = l.size();
            if(len > 0)
            {
                // The last row returned is used.
                ArrayList sd = (ArrayList)l.get(len - 1);

                int status = ((Integer)sd.get(0)).intValue();
                int done = ((Integer)sd.get(1)).intValue();

                task.setStatus(status);
                task.setDone(done);
            }
        }
        catch(Exception e)
        {
            throw new MigrationException("ERR_REFRESH_TASK", e, task);
        }
    }

    /**
     * Finds a task row by natural key and copies its id, selected, status and done onto the task.
     * If no row matches, the task stays as it was; if several do, the last one returned wins.
     */
    public void retrieveMigrationTask(MigrationTask task,
                                      BigDecimal pathOrSessionId)
        throws MigrationException
    {
        ArrayList l = null;

        if(task == null)
        {
            return;
        }

        String none = "null";
        String type = task.getType();
        String owner = task.getOwner();
        String table = task.getTable();
        String name = task.getName();
        BigDecimal taskId = null;
        int selected = 0;
        int status = 0;
        int done = 0;

        String us = owner != null ? new StringBuffer("'").append(escapeQuotes(owner))
                    .append("'").toString() : none;
        String ts = table != null ? new StringBuffer("'").append(escapeQuotes(table))
                    .append("'").toString() : none;

        StringBuffer buf = getBuf();
        buf.append("select task_id, selected, status, done ")
        .append(" from mt_tasks where type = '").append(escapeQuotes(type))
        .append("' and name = '").append(escapeQuotes(name))
        .append("' and table_name = ")
        .append(ts)
        .append(" and owner = ").append(us);
        if(type.equals("SVR"))
        {
            buf.append(" and path_id = null and session_id = ");
        }
        else
        {
            buf.append(" and session_id = null and path_id = ");
        }
        buf.append(pathOrSessionId)
        .append("\n");

        try
        {
            l = rAse.exec(buf.toString(), 1);
        }
        catch(SQLException e)
        {
            throw new MigrationException("ERR_RETRIEVE_TASK", e, task);
        }

        try
        {
            int len = l.size();
            if(len > 0)
            {
                ArrayList sd = (ArrayList)l.get(len - 1);
                taskId = (BigDecimal)sd.get(0);
                selected = ((Integer)sd.get(1)).intValue();
                status = ((Integer)sd.get(2)).intValue();
                done = ((Integer)sd.get(3)).intValue();

                task.setTaskId(taskId);
                task.setSelected(selected);
                task.setStatus(status);
                task.setDone(done);
            }
        }
        catch(Exception e)
        {
            throw new MigrationException("ERR_RETRIEVE_TASK", e, task);
        }
    }

    /**
     * Sets tasksNameOnSource to the tempdb proxy for the repository's mt_tasks, reusing an
     * existing proxy and otherwise creating one on the source server; returns at once when the
     * name is already known.
     */
    private void makeProxyForTasks()
        throws SQLException
    {
        if(tasksNameOnSource != null)
        {
            return;
        }

        if(Global.SrcAseUtils.isObjectExists(proxyForTasksName))
        {
            tasksNameOnSource = proxyForTasksName;
            return;
        }

        StringBuffer buf = getBuf();

        // The proxy points at mt_tasks in the repository database on the server
        // Global.RepRemoteSrvName; e.g. server REP and database repdb give at
        // 'REP.repdb.dbo.mt_tasks'.
        buf.append("create proxy_table ").append(proxyForTasksName)
        .append(" at '").append(escapeQuotes(Global.RepRemoteSrvName)).append(".")
        .append(escapeQuotes(dbname)).append(".").append("dbo").append(".")
        .append("mt_tasks'");
        Global.SrcAseUtils.exec(buf.toString(), 1);

        tasksNameOnSource = proxyForTasksName;
    }

    /**
     * Resolves the name once per instance: with a remote repository through the tempdb proxy,
     * otherwise as <dbname>.dbo.mt_tasks named directly. Proxy failures become
     * ERR_MAKE_PROXY_TASKS.
     */
    private void initializeTasksNameOnSource()
    throws MigrationException
    {
        if(tasksNameOnSource != null) // already done
        {
            return;
        }

        if(Global.REMOTE_REPOSITORY)
        {
            try
            {
                makeProxyForTasks();
            }
            catch(SQLException e)
            {
                throw new MigrationException("ERR_MAKE_PROXY_TASKS", e,
                                             Global.SrcSrvNetName,
                                             Global.RepRemoteSrvName);
            }
        }
        else
        {
            tasksNameOnSource = new StringBuffer(String.valueOf(dbname))
                .append(".dbo.mt_tasks").toString();
        }
    }

    // these two for server info migration task list display
    public ArrayList getServerInfoTaskList(MigrationSession session)
        throws MigrationException
    {
        // Lists every server-info task name known to SrvInfoMigrationTask, in that class's order,
        // each paired with the status of the session's stored task of that name or 0 when none is
        // stored; a null session or session id throws.
        ArrayList l = null;

        if(session == null)
        {
            throw new MigrationException("ERR_NULL_SESSION");
        }

        BigDecimal sessionId = session.getSessionId();
        if(sessionId == null)
        {
            throw new MigrationException("ERR_NULL_SESSIONID");
        }

        StringBuffer buf = getBuf();

        buf.append("select name, status from mt_tasks ")
        .append("where path_id= null and session_id =").append(sessionId)
        .append(" and type = '").append("SVR")
        .append("'");

        try
        {
            l = rAse.exec(buf.toString(), 1);
        }
        catch(SQLException e)
        {
            throw new MigrationException("ERR_SELECT_SRVINFO_TASKS_N_STATUS",
                                         e, sessionId);
        }

        int l_size = 0;
        int ii = 0;
        if(l != null)
        {
            l_size = l.size();
        }
        ArrayList l_inner = null;
        String name_x = null;
        Integer status_x = null;
        HashMap statusByName = new HashMap();

        // Statuses are indexed by name; if a name occurs twice, the later row wins.
        while(ii < l_size)
        {
            l_inner = (ArrayList) l.get(ii);
            name_x = (String) l_inner.get(0);
            status_x =(Integer) l_inner.get(1);
            statusByName.put(name_x,status_x);
            ii++;
        }

        // Rows follow getTaskNames, not the repository, so names without a row still appear; e.g.
        // names A and B with only B stored at status 2 give [A, 0] and [B, 2].
        String[] names = SrvInfoMigrationTask.getTaskNames();
        int len = names.length;
        ArrayList result = new ArrayList();
        ArrayList taskRow;
        Integer null_status = new Integer(0);
        Integer status;
        for(int ij = 0;ij < len;ij++)
        {
            taskRow = new ArrayList();
            taskRow.add(names[ij]);
            status = (Integer) statusByName.get(names[ij]);
            if(status == null)
                taskRow.add(null_status);
            else
                taskRow.add(status);
            result.add(taskRow);
        }

        return result;
    }

    // these two for db info migration task list display
    public ArrayList getDbInfoTaskList(MigrationPath path)
        throws MigrationException
    {
        // Same listing for the database-info tasks of a path, keyed by path id and type DB, in the
        // order of DbInfoMigrationTask.getTaskNames.
        ArrayList l = null;

        if(path == null)
        {
            throw new MigrationException("ERR_NULL_PATH");
        }

        BigDecimal pathId = path.getPathId();
        if(pathId == null)
        {
            throw new MigrationException("ERR_NULL_PATHID");
        }

        StringBuffer buf = getBuf();

        buf.append("select name, status from mt_tasks ")
        .append("where session_id= null and path_id =").append(pathId)
        .append(" and type = '").append("DB")
        .append("'");


        try
        {
            l = rAse.exec(buf.toString(), 1);
        }
        catch(SQLException e)
        {
            throw new MigrationException("ERR_SELECT_DBINFO_TASKS_N_STATUS",
                                         e, path.getPathName());
        }

        int l_size = 0;
        int ii = 0;
        if(l != null)
        {
            l_size = l.size();
        }
        ArrayList l_inner = null;
        String name_x = null;
        Integer status_x = null;
        HashMap statusByName = new HashMap();

        while(ii < l_size)
        {
            l_inner = (ArrayList) l.get(ii);
            name_x = (String) l_inner.get(0);
            status_x =(Integer) l_inner.get(1);
            statusByName.put(name_x,status_x);
            ii++;
        }

        String[] names = DbInfoMigrationTask.getTaskNames();
        int len = names.length;
        ArrayList result = new ArrayList();
        ArrayList taskRow;
        Integer null_status = new Integer(0);
        Integer status;
        for(int ij = 0;ij < len;ij++)
        {
            taskRow = new ArrayList();
            taskRow.add(names[ij]);
            status = (Integer) statusByName.get(names[ij]);
            if(status == null)
                taskRow.add(null_status);
            else
                taskRow.add(status);
            result.add(taskRow);
        }

        return result;
    }

    // these two for the object list display
    public ArrayList getObjectList(MigrationPath path, String objtype,
                                   ArrayList userDbNames)
        throws MigrationException
    {
        // Returns the source database's objects of one type, each outer-joined to its task row for
        // this path to show status, owner and a message when the owner, or for tables and indexes
        // a segment, is missing on the target. Names in userDbNames restrict the list through a
        // temporary table. The query runs on the source server with the source database current,
        // and #temp is dropped afterwards in every case.
        if(path == null)
        {
            throw new MigrationException("ERR_NULL_PATH");
        }

        BigDecimal pathId = path.getPathId();
        if(pathId == null)
        {
            throw new MigrationException("ERR_NULL_PATHID");
        }

        StringBuffer buf = getBuf();
        String srcdb = path.getSrcDb();
        String tgtdb = path.getTgtDb();
        String pdbname = path.getPdbName();

        String segmentsProxy, segmentsRemote;
        String usersProxy, usersRemote;
        AseUtils ase = Global.SrcAseUtils;

        // Same proxy naming as validateMigrationSelection, built before the buffer is reused by
        // the calls below.
        buf.append(pdbname).append(".").append(".")
            .append("mtpt$").append(Global.TgtRemoteSrvName);
        String proxyPrefix = buf.toString();
        segmentsRemote = null;
        segmentsProxy = new StringBuffer(proxyPrefix).append("$").
                          append("syssegments").toString();
        usersRemote = null;
        usersProxy = new StringBuffer(proxyPrefix).append("$").
                         append("sysusers").toString();

        // initializeTasksNameOnSource() will make the proxy table
        // for mt_tasks.
        if(tasksNameOnSource == null)
        {
            // May create the mt_tasks proxy; unlike validation, a failure here is thrown.
            initializeTasksNameOnSource();
        }

        // create temporary proxy table first for sysusers
        try
        {
            // The sysusers proxy is needed by every query type for the owner message.
            if(!ase.isObjectExists(usersProxy))
            {
                buf.setLength(0);
                buf.append(Global.TgtRemoteSrvName).append(".")
                    .append(tgtdb).append(".dbo.sysusers");
                usersRemote = buf.toString();

                buf.setLength(0);
                buf.append("create proxy_table ").append(usersProxy)
                    .append(" at '").append(escapeQuotes(usersRemote)).append("'");
                ase.exec(buf.toString(), 1);
            }
        }
        catch(SQLException e)
        {
            throw new MigrationException("ERR_CR_PROXY_TO_CATALOG", e,
                                         usersProxy, usersRemote);
        }


        // Text placed after the tasks table in each FROM list: a single space normally, or a join
        // with #temp when names were given.
        String userdb_tab = " ";

        if(userDbNames != null && userDbNames.size() > 0)
        {
            userdb_tab = ", #temp tmp ";
            // create the temporary table for userdb names
            try
            {
                // select into with a false condition creates an empty #temp with the columns
                // owner, table_name and name.
                ase.exec("select 'owner'=user_name(uid), 'table_name'=" +
                    "name, " +
                                 "name into #temp from sysobjects where 1=0");
                int len = userDbNames.size();
                int ii = 0;

                String full_name = null;
                String obj_name = null;
                String owner = null;
                String tab_name = null;
                String curUser = null;

                try
                {
                    // Names given without an owner get the current user of the source database; if
                    // that is null, ERR_NULL_OWNER is thrown.
                    curUser = ase.getCurUserNameInDb(srcdb);
                }
                catch(SQLException e)
                {
                    throw new MigrationException("ERR_GET_CURUSER", e, srcdb);
                }

                // Index names carry a table part, which goes into table_name; AseUtils.getOwner is
                // called with true here and with false for other types.
                if(objtype.equals("I"))
                {
                    while(ii < len)
                    {
                        full_name = (String) userDbNames.get(ii);
                        tab_name = AseUtils.getTable(full_name);
                        obj_name = AseUtils.getName(full_name);
                        owner = AseUtils.getOwner(full_name, true);
                        if(owner.length() == 0) { owner = curUser;
                            if(owner == null)
                            {
                                throw new MigrationException("ERR_NULL_OWNER");
                            }
                        }
                        ase.exec(new StringBuffer("insert #temp values ('")
                                 .append(escapeQuotes(owner))
                                 .append("', '").append(escapeQuotes(tab_name))
                                 .append("', '").append(escapeQuotes(obj_name))
                                 .append("')").toString());
                        ii++;
                    }
                }
                else
                {
                    while(ii < len)
                    {
                        full_name = (String) userDbNames.get(ii);
                        obj_name = AseUtils.getName(full_name);
                        owner = AseUtils.getOwner(full_name, false);
                        if(owner.length() == 0) { owner = curUser;
                            if(owner == null)
                            {
                                throw new MigrationException("ERR_NULL_OWNER");
                            }
                        }
                        // Other objects get an empty table_name.
                        ase.exec(new StringBuffer(
                                 "insert #temp values ('").append(escapeQuotes(owner))
                                 .append("', '', '")
                                 .append(escapeQuotes(obj_name)).append("')").toString());
                        ii++;
                    }
                }
            }
            catch(SQLException e)
            {
                throw new MigrationException("ERR_SELECT_OBJECT_LIST", e,
                                             objtype);
            }
        }

        // Types D, R and V read sysobjects, skipping constraint objects, ids below 100 and objects
        // whose sysprocedures row with sequence 0 has status bit 4096 set.
        if(objtype.equals("D") ||
           objtype.equals("R") ||
           objtype.equals("V"))
        {
            buf.setLength(0);
            // *= is the Transact-SQL outer join, so objects without a task row for this path still
            // appear with a null status; names failing valid_name are compared in double quotes so
            // they match quoted task names.
            buf.append("select  s.name, t.status, owner = user_name(s.uid)")
                .append(", msg = case when (user_name(s.uid) in" +
                    " (select name from ").append(usersProxy)
                .append(") ) then null else '")
                .append("MSG_MISSING_OWNER_IN_TARGET")
                .append("' end from ").append(srcdb)
                .append(".dbo.sysobjects s,")
                .append(tasksNameOnSource).append(" t")
                .append(userdb_tab)
                .append("where s.type = '").append(objtype)
                .append("' and t.type = '")
                .append(objtype)
                .append("' and case when (valid_name(s.name) = 0) then ")
                .append(" '\"' + s.name  + '\"' else s.name end ")
                .append(" *= t.name ")
                .append("and user_name(s.uid) *= t.owner and ")
                .append(" t.table_name = null and t.path_id = ")
                .append(pathId)
                .append(" and s.id not in (select constrid from ")
                .append(srcdb).append(".dbo.sysconstraints) and s.id >= 100 ")
                .append(" and not exists (select 1 from ")
                .append(srcdb).append(".dbo.sysprocedures p where p.id = s.id and sequence = 0 ")
                .append("and status & 4096 != 0) ");
            if(userDbNames != null && userDbNames.size() > 0)
            {
                // With a name list, only objects whose owner and name appear in #temp are kept.
                buf.append(" and s.uid = user_id(tmp.owner) and s.name = tmp.name ");
            }
        }
        else if(objtype.equals("P"))
        {
            buf.setLength(0);
            // Procedures are joined with their sequence-0 sysprocedures rows; a name containing
            // ';' or belonging to a group with a number other than 1 is shown as name;number, so
            // each group member is listed and matched separately.
            buf.append("select  name = case when ((charindex(';',s.name) " +
                "!= 0) or ")
            .append(" exists (select 1 from sysprocedures ip " +
                "where ip.id = s.id ")
            .append(" and ip.sequence = 0 and ip.number != 1)) then ")
            .append(" s.name + ';'+convert(varchar, c.number)" +
                " else s.name end")
            .append(" , t.status, owner = user_name(s.uid), msg = case ")
            .append(" when (user_name(s.uid) in (select name from ")
            .append(usersProxy).append(") ) then null else '")
            .append("MSG_MISSING_OWNER_IN_TARGET")
            .append("' end from ").append(srcdb).append(".dbo.sysobjects s,")
            .append(srcdb).append(".dbo.sysprocedures c,")
            .append(tasksNameOnSource).append(" t")
            .append(userdb_tab)
            .append("where s.type = 'P' and t.type = 'P' and c.id = s.id ")
            .append("and (case when (valid_name(s.name) = 0) then ")
            .append("\t\t(case when ((charindex(';',s.name) != 0) or ")
            .append("        exists (select 1 from sysprocedures ip" +
                " where ip.id = s.id")
            .append(" and ip.sequence = 0 and ip.number != 1)) ")
            .append("\t\tthen '\"' + s.name + '\";'+convert(varchar, c.number) ")
            .append(" else '\"' + s.name + '\"' end) ")
            .append(" else (case when ((charindex(';',s.name) != 0) or ")
            .append("\t    exists (select 1 from sysprocedures ip where" +
                " ip.id = s.id ")
            .append(" and ip.sequence = 0 and ip.number != 1)) ")
            .append(" then s.name + ';'+convert(varchar, c.number)" +
                " else s.name end) ")
            .append(" end) *= t.name ")
            .append(" and user_name(s.uid) *= t.owner and c.sequence = 0 ")
            .append(" and t.table_name = null and t.path_id = ")
            .append(pathId).append(" and s.id >= 100 ");
            if(userDbNames != null && userDbNames.size() > 0)
            {
                buf.append(" and s.uid = user_id(tmp.owner) and s.name = tmp.name ");
            }
        }
        else if(objtype.equals("UDD"))
        {
            buf.setLength(0);
            // User types come from systypes with usertype above 100 and are compared without
            // quoting.
            buf.append("select  s.name, t.status, owner = user_name(s.uid)")
                .append(", msg = case when (user_name(s.uid) in" +
                    " (select name from ").append(usersProxy)
                .append(") ) then null else '")
                .append("MSG_MISSING_OWNER_IN_TARGET")
                .append("' end from ").append(srcdb)
                .append(".dbo.systypes s,")
                .append(tasksNameOnSource).append(" t")
                .append(userdb_tab)
                .append("where s.usertype > 100 ")
                .append(" and t.type = '")
                .append(objtype)
                .append("' and s.name *= t.name and user_name(s.uid) *= t.owner and ")
                .append(" t.table_name = null and t.path_id = ").append(pathId);
            if(userDbNames != null && userDbNames.size() > 0)
            {
                buf.append(" and s.uid = user_id(tmp.owner) and s.name = tmp.name ");
            }
        }
        else if(objtype.equals("RI"))
        {
            buf.setLength(0);
            // Constraints also return the name of their table through sysconstraints.
            buf.append("select  s.name, t.status, owner = user_name(s.uid)")
                .append(", msg = case when (user_name(s.uid) in" +
                    " (select name from ").append(usersProxy)
                .append(") ) then null else '")
                .append("MSG_MISSING_OWNER_IN_TARGET")
                .append("' end, object_name(c.tableid) from ").append(srcdb)
                .append(".dbo.sysobjects s, ")
                .append(srcdb).append(".dbo.sysconstraints c, ")
                .append(tasksNameOnSource).append(" t")
                .append(userdb_tab)
                .append("where s.id = c.constrid and s.type = '")
                .append(objtype)
                .append("' and t.type = '")
                .append(objtype)
                .append("' and case when (valid_name(s.name) = 0) then ")
                .append(" '\"' + s.name  + '\"' else s.name end ")
                .append(" *= t.name and user_name(s.uid) *= t.owner and ")
                .append(" t.table_name = null and t.path_id = ")
                .append(pathId).append(" and s.id >= 100");
            if(userDbNames != null && userDbNames.size() > 0)
            {
                buf.append(" and s.uid = user_id(tmp.owner) and s.name = tmp.name ");
            }
        }
        else if(objtype.equals("TR"))
        {
            buf.setLength(0);
            // Triggers also return object_name of sysobjects.deltrig as a fifth column.
            buf.append("select  s.name, t.status, owner = user_name(s.uid)")
                .append(", msg = case when (user_name(s.uid) in" +
                    " (select name from ").append(usersProxy)
                .append(") ) then null else '")
                .append("MSG_MISSING_OWNER_IN_TARGET")
                .append("' end, object_name(s.deltrig) from ").append(srcdb)
                .append(".dbo.sysobjects s,")
                .append(tasksNameOnSource).append(" t")
                .append(userdb_tab)
                .append("where s.type = '")
                .append(objtype)
                .append("' and t.type = '")
                .append(objtype)
                .append("' and case when (valid_name(s.name) = 0) then ")
                .append(" '\"' + s.name  + '\"' else s.name end ")
                .append(" *= t.name and user_name(s.uid) *= t.owner and ")
                .append(" t.table_name = null and t.path_id = ")
                .append(pathId).
                append(" and s.id >= 100");
            if(userDbNames != null && userDbNames.size() > 0)
            {
                buf.append(" and s.uid = user_id(tmp.owner) and s.name = tmp.name ");
            }
        }
        else
        {
            // Indexes, tables and data (I, U, DAT) also need the target's syssegments proxy,
            // created here when absent.
            try
            {
                // create temporary proxy table if needed
                if(!ase.isObjectExists(segmentsProxy))
                {
                    // proxy does not exist, create it.
                    buf.setLength(0);
                    buf.append(Global.TgtRemoteSrvName).append(".")
                        .append(tgtdb)
                        .append(".dbo.syssegments");
                    segmentsRemote = buf.toString();
                    buf.setLength(0);
                    buf.append("create proxy_table ").append(segmentsProxy)
                    .append(" at '").append(escapeQuotes(segmentsRemote)).append("'");
                    ase.exec(buf.toString(), 1);
                }
            }
            catch(SQLException e)
            {
                throw new MigrationException("ERR_CR_PROXY_TO_CATALOG", e,
                                             segmentsProxy, segmentsRemote);
            }

            buf.setLength(0);
            if(objtype.equals("I"))
            {
                // Index rows cover indid 1 to 254 of tables without sysstat2 bit 1024; the message
                // first checks the owner, then whether the index's segment name exists on the
                // target. index_size_kb multiplies used pages by @@maxpagesize and divides by
                // 1024, e.g. 10 pages of 4096 bytes give 40 KB.
                buf.append("select  i.name, t.status, owner = user_name(s.uid)")
                    .append(", msg = case when (user_name(s.uid) in" +
                        " (select name from ")
                    .append(usersProxy)
                    .append(") ) then ")
                    .append(" case when (s2.name in (select name from ")
                    .append(segmentsProxy)
                    .append(") ) then ")
                    .append(" null else '")
                    .append("MSG_MISSING_SEGMENT_IN_TARGET")
                    .append("' end else '")
                    .append("MSG_MISSING_OWNER_IN_TARGET")
                    .append("' end, table_name = ")
                    .append("s.name, index_size_kb = ")
                    .append("(select sum(used_pgs(id, doampg, ioampg))*")
                    .append("@@maxpagesize/1024 ")
                    .append(" from ").append(srcdb).append(".dbo.sysindexes ")
                    .append("where id = i.id and indid = i.indid) ")
                    .append("from ").append(srcdb).append(".dbo.sysobjects s, ")
                    .append(srcdb).append(".dbo.sysindexes i, ")
                    .append(srcdb).append(".dbo.syssegments s2, ")
                    .append(tasksNameOnSource).append(" t")
                    .append(userdb_tab)
                    .append("where s.id = i.id and i.indid between 1 and 254 ")
                    .append(" and i.segment = s2.segment ")
                    .append("and t.type = '")
                    .append(objtype)
                    .append("' and case ")
                    .append(" when ((i.status2 & 2 != 0) and valid_name(i.name) = 0) then ")
                    .append(" '\"' + i.name  + '\"' else i.name end  *= t.name ")
                    .append("and user_name(s.uid) *= t.owner and ")
                    .append("case when (valid_name(s.name) = 0) then ")
                    .append(" '\"' + s.name  + '\"' else s.name end ")
                    .append(" *= t.table_name and t.path_id = ").append(pathId)
                    .append(" and s.id >= 100 and s.sysstat2 & 1024 = 0");
                if(userDbNames != null && userDbNames.size() > 0)
                {
                    buf.append(" and s.uid = user_id(tmp.owner) and i.name = tmp.name ")
                       .append(" and s.name = tmp.table_name ");
                }
            }
            else if(objtype.equals("U") ||
                    objtype.equals("DAT"))
            {
                // Table rows join two task rows of the same table, t of the requested type and t2
                // of type DAT, so the data task's status sits beside the object's. The segment
                // message appears when any of the table's rows with indid 0 or 255 is on a segment
                // the target lacks, the data message when sysstat2 bit 1024 is set, and
                // data_size_kb sums used pages over indid 0, 1 and 255.
                buf.append("select  s.name, t.status, owner = user_name(s.uid)")
                    .append(", msg = case when (user_name(s.uid) in (select name from ")
                    .append(usersProxy).append(") ) then ")
                    .append(" case when ( (")
                    .append("select count(*) from ")
                    .append(srcdb).append(".dbo.sysindexes i,")
                    .append(srcdb).append(".dbo.syssegments s2 ")
                    .append(" where i.segment = s2.segment and i.id = s.id and ")
                    .append(" i.indid in (0,255) and s2.name not in ")
                    .append("(select name from ")
                    .append(segmentsProxy).append(")) = 0) then ")
                    .append(" null else '")
                    .append("MSG_MISSING_SEGMENT_IN_TARGET")
                    .append("' end else '")
                    .append("MSG_MISSING_OWNER_IN_TARGET")
                    .append("' end , data_status = t2.status, ")
                    .append("data_msg = case ")
                    .append(" when (s.sysstat2 & 1024 = 0) then null else '")
                    .append("MSG_NO_DATA_MIG_FOR_PROXY_TABLE")
                    .append("' end, data_size_kb = ")
                    .append("(select sum(used_pgs(id, doampg, ioampg))*")
                    .append("@@maxpagesize/1024 ")
                    .append(" from ").append(srcdb)
                    .append(".dbo.sysindexes where id = s.id and indid in (0,1,255)) ")
                    .append("from ").append(srcdb).append(".dbo.sysobjects s, ")
                    .append(tasksNameOnSource).append(" t, ")
                    .append(tasksNameOnSource).append(" t2")
                    .append(userdb_tab)
                    .append("where t.type = '")
                    .append(objtype)
                    .append("' and case when (valid_name(s.name) = 0) then ")
                    .append(" '\"' + s.name  + '\"' else s.name end ")
                    .append(" *= t.name and user_name(s.uid) *= t.owner and ")
                    .append(" t.table_name = null and t.path_id = ").append(pathId)
                    .append(" and t2.type = '")
                    .append("DAT")
                    .append("' and case when (valid_name(s.name) = 0) then ")
                    .append(" '\"' + s.name  + '\"' else s.name end ")
                    .append(" *= t2.name and user_name(s.uid) *= t2.owner and ")
                    .append(" t2.table_name = null and t2.path_id = ")
                    .append(pathId)
                    .append(" and s.id >= 100 and s.type = 'U'");
                if(userDbNames != null && userDbNames.size() > 0)
                {
                    buf.append(" and s.uid = user_id(tmp.owner) and s.name = tmp.name ");
                }
            }
            else
            {
                // Any other type string is rejected before a query runs.
                throw new MigrationException("ERR_INVALID_TYPE",objtype);
            }
        }

        // The source database is made current so the unqualified sysprocedures in the procedure
        // query and functions such as user_name, object_name and user_id refer to it; the previous
        // database is restored in finally.
        String prevdb = Global.SrcAseUtils.useDb(srcdb);
        ArrayList result = null;

        try
        {
            result = Global.SrcAseUtils.exec(buf.toString(), 1);
        }
        catch(SQLException e)
        {
            throw new MigrationException("ERR_SELECT_OBJECT_LIST",
                                         e, objtype);
        }
        finally
        {
            // delete the temp table first
            try
            {
                // Dropped even when no name list was given; the resulting error is ignored.
                Global.SrcAseUtils.exec("drop table #temp");
            }
            catch (SQLException e)
            {
            }
            Global.SrcAseUtils.useDb(prevdb);
        }
        return result;
    }

    // get summary info status for a particular task type
    public ArrayList getStatusList(MigrationPath path, String objtype)
        throws MigrationException
    {
        ArrayList l = null;

        if(path == null)
        {
            throw new MigrationException("ERR_NULL_PATH");
        }

        BigDecimal pathId = path.getPathId();
        if(pathId == null)
        {
            throw new MigrationException("ERR_NULL_PATHID");
        }

        StringBuffer buf = getBuf();
        // Mode 2 uses the migration counts and mode 3 the validation counts; any other mode throws
        // ERR_INVALID_OP_FOR_MODE.
        if(Global.Mode == 2)
        {
            buf.append(MIGRATION_STATUS_QUERY);
        }
        else if(Global.Mode == 3)
        {
            buf.append(VALIDATION_STATUS_QUERY);
        }
        else
        {
            throw new MigrationException("ERR_INVALID_OP_FOR_MODE",
                                         "getStatusList",
                                         String.valueOf(Global.Mode));
        }
        // The path id completes the where clause the static text left open; a type, when given,
        // narrows it further.
        buf.append(pathId);

        if(objtype != null)
        {
                buf.append(" and type = '")
                   .append(escapeQuotes(objtype)).append("'");
        }

        // Grouping by type gives one summary row per task type, read with TYPE_IDX to
        // IN_PROGRESS_IDX; e.g. objtype U yields at most one row.
        buf.append(" group by path_id, type order by path_id, type");

        try
        {
            l = rAse.exec(buf.toString(), 1);
        }
        catch(SQLException e)
        {
            throw new MigrationException("ERR_SELECT_STATUS_LIST", e,
                                         path.getPathName(), objtype);
        }

        return l;
    }

    /**
     *  Returns the id of the session between the given servers, or null
     *  if there is none.
     */
    public BigDecimal getSessionId(String srcHostPort, String tgtHostPort)
        throws MigrationException
    {
        // Matches the session by the exact source and target host:port strings.
        StringBuffer buf = getBuf();
        buf.append("select session_id from mt_sessions where ")
           .append("src_server = '").append(escapeQuotes(srcHostPort)).append("' and ")
           .append("tgt_server = '").append(escapeQuotes(tgtHostPort)).append("'");

        String q = buf.toString();
        ArrayList l = null;
        try
        {
            l = rAse.exec(q, 1);
        }
        catch(SQLException e)
        {
            throw new MigrationException("ERR_SELECT_SESSIONID", e,
                                         srcHostPort, tgtHostPort);
        }

        if(l.size() == 0)       // no such session
        {
            return null;
        }

        // With several matching rows, the first one returned is used.
        return (BigDecimal)((ArrayList)l.get(0)).get(0);
    }

    /**
     * Deletes the path's task rows and the path row in one transaction, then drops the path's pdb
     * database from master. A failed delete throws after a rollback attempt; a failed drop is only
     * reported, and the previous database is restored either way.
     */
    public void removePathFromRepository(MigrationPath path)
        throws MigrationException
    {
        if(path == null)
        {
            throw new MigrationException("ERR_NULL_PATH");
        }

        BigDecimal pathId = path.getPathId();
        if(pathId == null)
        {
            throw new MigrationException("ERR_NULL_PATHID");
        }

        String pdbname = path.getPdbName();

        StringBuffer buf = getBuf();

        // delete all related entries
        buf.append("\nbegin tran\n");
        // Tasks go first, in the same batch as the path row, so both disappear together on commit.
        buf.append("delete mt_tasks where path_id = ").append(pathId).append("\n");
        buf.append("delete mt_paths where path_id = ").append(pathId);
        buf.append("\ncommit tran\n");
        String qry = buf.toString();

        try
        {
            rAse.exec(qry, 1);
        }
        catch(SQLException e)
        {
            try
            {
                rAse.exec("\nrollback tran\n");
            }
            catch(Exception e2)
            {
            }
            throw new MigrationException("ERR_REMOVE_PATH", e, path.getPathName());
        }

        // drop the pdb
        String prevdb = rAse.useDb("master");
        buf.setLength(0);
        // The drop runs with master current, and the database previously in use is restored in
        // finally.
        buf.append("drop database ").append(pdbname);
        String q = buf.toString();

        try
        {
            rAse.exec(q, 1);
        }
        catch(SQLException e)
        {
            Global.MsgWriter.writeLn(1, "ERR_DROPDB", e, pdbname);
        }
        finally
        {
            rAse.useDb(prevdb);
        }
    }

    // The methods below are not implemented.

    public int getPathId(int sessionId, String srcDbName, String tgtDbName)
        throws MigrationException
    {
        // Returns 0 whatever the arguments.
        return 0;
    }

    public int getSrvMigrationTaskId(int sessionId, String taskObjectName)
        throws MigrationException
    {
        return 0;
    }

    public int getDbMigrationTaskId(int pathId, String taskObjectName)
        throws MigrationException
    {
        return 0;
    }

    public int getObjectMigrationTaskId(int pathId, String objType,
                                        String objName, String objOwner)
        throws MigrationException
    {
        return 0;
    }

    public int getIndexMigrationTaskId(int pathId, String objType,
                                       String tableName, String indexName,
                                       String indexOwner)
        throws MigrationException
    {
        return 0;
    }

    public MigrationTask getMigrationTask(int taskId)
    {
        // Returns null for every id, so callers must check the result.
        return null;
    }

    public int getMigrationStatus(int taskId)
        throws MigrationException
    {
        return 0;
    }

    public String[][] getMigrationTasksWithStatus(int taskType, int stat)
        throws MigrationException
    {
        return null;
    }

    public ArrayList getRelatedObjectList(MigrationPath path, String objtype,
                                   String objName, String objOwner,
                                   String tableName, String indexName)
        throws MigrationException
    {
        // Returns a fresh empty list on each call, never null.
        return new ArrayList();
    }
}
