/*
 * Copies server-wide security and configuration rows from the source server's master database into
 * the target's, one sub-task per table or row class, and checks each copy afterwards. doMigration
 * and doValidation read the task's name, match it against the subTasks labels and call the
 * matching copy or validate method. Each dispatched copy method refuses to run unless the target
 * holds only its default rows for that table. It then creates, if absent, a proxy table in the
 * source's tempdb that points at the target's table, inserts the source rows through it and drops
 * it. Each dispatched validate method runs one count query, with the filter its copy used, on both
 * servers and compares the two results.
 */
package com.sybase.sybmigration;

import java.sql.SQLException;
import java.util.ArrayList;

public class SrvInfoMigrationTask extends MigrationTask
{
    /**
     * Connection helpers for the source and target servers. As instance field initializers they
     * take whatever Global.SrcAseUtils and Global.TgtAseUtils hold when this object is
     * constructed, so a later change to Global does not reach an existing task.
     */
    AseUtils sAse = Global.SrcAseUtils;
    AseUtils tAse = Global.TgtAseUtils;

    /**
     * Sub-task labels, indexed by the int constants below. Each label is what getName() must
     * return for that sub-task, and both dispatch methods compare it with String.equals, so the
     * match is exact and case-sensitive. Adding a sub-task means appending a label here, adding a
     * constant equal to its position, and adding a branch in both doMigration and doValidation.
     */
    static final String[] subTasks = 
    {
        "Remote Servers",           //0
        "Logins",                   //1
        "Login Attributes",         //2
        "Server Roles",             //3
        "Login Roles",              //4
        "Role Attributes",          //5
        "Users",                    //6
        "Alternate Users",          //7
        "Roles",                    //8
        "Permissions",              //9
        "Remote Logins",            //10
        "Extern Login Attributes",  //11
        "Timer",                    //12
        "Resource Limits",          //13
        "Display Level Attributes", //14
        "User Messages",            //15
        "Java Classes",             //16
        "Java Jars",                //17
    };
    
    /**
     * Returns the label array itself rather than a copy, so callers see exactly the entries the
     * dispatch compares against; writing into the returned array would change which names the
     * dispatch accepts.
     */
    public  static String[] getTaskNames()
    {
        return subTasks;
    }
    
    /**
     * Positions in subTasks: each value must equal the index of its label, for example LOGINS = 1
     * selects "Logins". Both dispatch methods read labels only through these constants, so
     * reordering the array without renumbering would send a name to another table's copy or
     * validate method.
     */
    public static final int REMOTE_SERVERS          = 0;
    public static final int LOGINS                  = 1;
    public static final int LOGIN_ATTRIBUTES        = 2;
    public static final int SERVER_ROLES            = 3;
    public static final int LOGIN_ROLES             = 4;
    public static final int ROLE_ATTRIBUTES         = 5;
    public static final int USERS                   = 6;
    public static final int ALTERNATE_USERS         = 7;
    public static final int ROLES                   = 8;
    public static final int PERMISSIONS             = 9;
    public static final int REMOTE_LOGINS           = 10;
    public static final int EXTERN_LOGIN_ATTRIBUTES = 11;
    public static final int TIMER                   = 12;
    public static final int RESOURCE_LIMITS         = 13;
    public static final int DISPLAY_LEVEL_ATTRIBUTES= 14;
    public static final int USER_MESSAGES           = 15;
    public static final int XTYPES                  = 16;
    public static final int JARS                    = 17;

    /**
     * The name must match one of the subTasks labels, otherwise doMigration logs
     * ERR_INVALID_SRV_INFO_TASK and returns -1 while doValidation throws. The fixed code "SVR" and
     * the two nulls are passed to MigrationTask as they are.
     */
    public SrvInfoMigrationTask(MigrationSession session, String name)
        throws MigrationException
    {
        super(session, "SVR", null, null, name);
    }

    /**
     * Passes the same fixed "SVR" code and two nulls as the constructor, with the new name on
     * which the later dispatch depends.
     */
    public void setTaskInfo(MigrationSession session, String name)
        throws MigrationException
    {
        super.setTaskInfo(session, "SVR", null, null, name);
    }
    
    /*
     * Execute this migration task. Failures are reported and -1 is returned.
     *
     * @return result - the outcome of the migration task.
     */
    protected int doMigration()
    {
        // Starts at -1 so that a path which never reaches a copy method, such as the unknown-name
        // branch, reports failure; a completed copy replaces it with that method's return value,
        // which is 2 for every dispatched copy method.
        int result = -1;
        String subTaskName = getName();
        boolean success = false;
        
        // Both connections are switched to master before any sub-task runs, because some
        // statements name tables without a database prefix (the sysservers lookups in the
        // external-login methods, the sysusermessages queries) and would otherwise resolve against
        // whatever database each connection last used.
        sAse.useDb("master");
        tAse.useDb("master");
        
        try
        {
            // System-table updates are enabled on the target before dispatch, because every copy
            // writes into the target's master system tables. If this throws, the error is logged
            // with the target URL and the method returns -1 at once, before the try whose finally
            // would reset the option, so nothing is reset that was never set.
            success = tAse.setAllowUpdates(true);
        }
        catch (SQLException e)
        {
            Global.MsgWriter.writeLn(2, "ERR_SET_ALLOW_UPDATES", e, Global.TgtSrvURL);
            return -1;
        }
        
        try
        {
            // Exactly one branch can match because all labels are different; the order of the
            // tests therefore does not matter, but each label must appear in exactly one branch.
            if (subTaskName.equals(subTasks[REMOTE_SERVERS]))
            {
                result = copySysservers();
            }
            else if (subTaskName.equals(subTasks[LOGINS]))
            {
                result = copySyslogins();
            }
            else if (subTaskName.equals(subTasks[LOGIN_ATTRIBUTES]))    //sysattributes (class=14, login)
            {
                result = copyLoginSysattributes();
            }
            else if (subTaskName.equals(subTasks[SERVER_ROLES]))
            {
                result = copySyssrvroles();
            }
            else if (subTaskName.equals(subTasks[LOGIN_ROLES]))         //sysloginroles
            {
                result = copySysloginroles();
            }
            else if (subTaskName.equals(subTasks[ROLE_ATTRIBUTES]))     //sysattributes (class=14, role)
            {
                result = copyRoleSysattributes();
            }
            else if (subTaskName.equals(subTasks[USERS]))               //sysusers
            {
                result = copySysusers();
            }
            else if (subTaskName.equals(subTasks[ALTERNATE_USERS]))     //sysalternates
            {
                result = copySysalternates();
            }
            else if (subTaskName.equals(subTasks[ROLES]))
            {
                result = copySysroles();
            }
            else if (subTaskName.equals(subTasks[PERMISSIONS]))         //sysprotects
            {
                result = copySysprotects();
            }
            else if (subTaskName.equals(subTasks[REMOTE_LOGINS]))       //sysremotelogins
            {
                result = copySysremotelogins();
            }
            else if (subTaskName.equals(subTasks[EXTERN_LOGIN_ATTRIBUTES]))  //sysattributes (class=9, EL)
            {
                result = copyExternLoginSysattributes();
            }
            else if (subTaskName.equals(subTasks[TIMER]))
            {
                result = copySystimeranges();
            }
            else if (subTaskName.equals(subTasks[RESOURCE_LIMITS]))
            {
                result = copySysresourcelimits();
            }
            else if (subTaskName.equals(subTasks[DISPLAY_LEVEL_ATTRIBUTES]))  //sysattributes (class=4, L, attribute = 0)
            {
                result = copyDisplayLevelSysattributes();
            }
            else if (subTaskName.equals(subTasks[USER_MESSAGES]))
            {
                result = copySysusermessages();
            }
            else if (subTaskName.equals(subTasks[XTYPES]))
            {
                result = copySysxtypes();
            }
            else if (subTaskName.equals(subTasks[JARS]))
            {
                result = copySysjars();
            }
            else
            {
                /**
                 * Theoretically, this may never happen.
                 */
                Global.MsgWriter.writeLn(2, "ERR_INVALID_SRV_INFO_TASK", subTaskName);
                // An unknown name is only logged here and yields -1, whereas doValidation throws
                // for the same case.
                result = -1;
            }
        }
        catch (MigrationException e)
        {
            // Copy methods wrap SQL errors in MigrationException, so every database failure of a
            // sub-task ends up here, is logged and becomes -1 instead of reaching the caller.
            Global.MsgWriter.writeLn(e);
            result = -1;
        }
        finally 
        {
            // The option is reset only when setAllowUpdates(true) returned true; a call that
            // returned false is not followed by a reset. The reset runs whether the copy
            // succeeded, failed or threw, and a reset failure is only logged at level 1 and does
            // not change result.
            if (success)
            {
                try
                {
                    tAse.setAllowUpdates(false);
                }
                catch (SQLException e)
                {
                    Global.MsgWriter.writeLn(1, "ERR_CLEAR_ALLOW_UPDATES", Global.TgtSrvURL);
                }
            }
        }
        
        return result;
    }
    
    /*
     * Perform the task: migration check to see whether migration is successful.
     *
     * @return boolean - true if migration is successful; false otherwise.
     */
    protected boolean doValidation()
        throws MigrationException
    {
        // Every branch below either overwrites this with a validate method's answer or throws, so
        // the false default is never returned unchanged.
        boolean result = false;
        String subTaskName = getName();
        // As in doMigration, master must be current because the external-login validation queries
        // sysservers without a database prefix.
        sAse.useDb("master");
        tAse.useDb("master");
        
        // Mirrors the doMigration dispatch branch for branch, so a sub-task added there needs a
        // validate branch here as well, or its validation throws ERR_INVALID_SRV_INFO_TASK.
        if (subTaskName.equals(subTasks[REMOTE_SERVERS]))
        {
            result = validateSysservers();
        }
        else if (subTaskName.equals(subTasks[LOGINS]))
        {
            result = validateSyslogins();
        }
        else if (subTaskName.equals(subTasks[LOGIN_ATTRIBUTES]))    //sysattributes (class=14, login)
        {
            result = validateLoginSysattributes();
        }
        else if (subTaskName.equals(subTasks[SERVER_ROLES]))
        {
            result = validateSyssrvroles();
        }
        else if (subTaskName.equals(subTasks[LOGIN_ROLES]))         //sysloginroles
        {
            result = validateSysloginroles();
        }
        else if (subTaskName.equals(subTasks[ROLE_ATTRIBUTES]))     //sysattributes (class=14, role)
        {
            result = validateRoleSysattributes();
        }
        else if (subTaskName.equals(subTasks[USERS]))
        {
            result = validateSysusers();
        }
        else if (subTaskName.equals(subTasks[ALTERNATE_USERS]))     //sysalternates
        {
            result = validateSysalternates();
        }
        else if (subTaskName.equals(subTasks[ROLES]))
        {
            result = validateSysroles();
        }
        else if (subTaskName.equals(subTasks[PERMISSIONS]))         //sysprotects
        {
            result = validateSysprotects();
        }
        else if (subTaskName.equals(subTasks[REMOTE_LOGINS]))       //sysremotelogins
        {
            result = validateSysremotelogins();
        }
        else if (subTaskName.equals(subTasks[EXTERN_LOGIN_ATTRIBUTES]))  //sysattributes (class=9, EL)
        {
            result = validateExternLoginSysattributes();
        }
        else if (subTaskName.equals(subTasks[TIMER]))
        {
            result = validateSystimeranges();
        }
        else if (subTaskName.equals(subTasks[RESOURCE_LIMITS]))
        {
            result = validateSysresourcelimits();
        }
        else if (subTaskName.equals(subTasks[DISPLAY_LEVEL_ATTRIBUTES]))  //sysattributes (class=4, L, attribute = 0)
        {
            result = validateDisplayLevelSysattributes();
        }
        else if (subTaskName.equals(subTasks[USER_MESSAGES]))
        {
            result = validateSysusermessages();
        }
		else if (subTaskName.equals(subTasks[XTYPES]))
        {
            result = validateSysxtypes();
        }
		else if (subTaskName.equals(subTasks[JARS]))
        {
            result = validateSysjars();
        }
        else
        {
            /**
             * Theoretically, this may never happen.
             */
            throw new MigrationException("ERR_INVALID_SRV_INFO_TASK", subTaskName);
        }

        return result;
    }
    
    
    //sysservers 
    //Copies the source entries except the local server (srvid 0),
    //the migrated remote servers ('mtrs$%') and the target server itself.
    private int copySysservers() 
        throws MigrationException
    {
        StringBuffer sb = new StringBuffer();
        String sql = null;
        String res = null;
        String proxyTblRemote = null;
        
        try
        {
            //Check to make sure that the sysservers in target is empty.
            sql = new StringBuffer("select count(*) from master.dbo.sysservers ")
                      .append("where srvid != 0 ")
                      .append("and srvname not in ('")
                      .append(Global.TgtSrvName).append("', ")
                      .append("'SYB_BACKUP', 'SYB_EJB') ")
                      .append("and srvname not like '%_XP'").toString();
            // The freshness check counts target servers other than srvid 0, the target's own name,
            // SYB_BACKUP, SYB_EJB and names matched by like '%_XP', where _ is a one-character
            // wildcard. The count comes back as a String, so the test is a text compare with "0";
            // any other value aborts with ERR_COPY_ABORT_SYSTABLE_NOT_FRESH before anything is
            // written.
            res = tAse.exec(sql);
            if (!res.equals("0"))
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH", 
                                   "sysservers", "master", name);
            
            // If the proxy table does not exist for sysservers, create and use it; otherwise use it directly.
            proxyTblRemote = new StringBuffer("mtpt$$").append(taskId).toString();
            // The proxy name is "mtpt$$" followed by taskId, so it depends only on taskId and not
            // on the table being copied; the same name appears in every copy method here except
            // the user-messages copy. If a tempdb object with that name already exists on the
            // source, it is reused without being recreated.
            sql = new StringBuffer("select name from tempdb..sysobjects ")
                      .append("where name = '").append(proxyTblRemote).append("'").toString();
            res = sAse.exec(sql);
            
            // An empty result means no such object; the create then makes a table in the source's
            // tempdb whose rows are the target's master.dbo.sysservers, reached through the remote
            // server entry Global.TgtRemoteSrvName, so later inserts into it write to the target.
            if (res.length() == 0)
            {
                sql = new StringBuffer("create proxy_table tempdb..")
                                  .append(proxyTblRemote)
                                  .append(" at '")
                                  .append(Global.TgtRemoteSrvName).append(".")
                                  .append("master.dbo.sysservers'").toString();
                res = sAse.exec(sql);
            }
        }
        catch (SQLException e)
        {
            // Errors from the check or the proxy setup are wrapped and thrown here; the cleanup
            // finally below belongs only to the second try, so a proxy created before a failure on
            // this path is not dropped.
            throw new MigrationException(e);
        }
        
        try
        {
            // This is the only copy that runs inside an explicit transaction on the source, opened
            // with exec(sql, 1) and marked with setInTran(true), which is cleared again after the
            // commit.
            sql = "\nbegin tran\n";
            sAse.exec(sql, 1);
            sAse.setInTran(true);
            
            //Copy the sysservers source data to the temp proxy table       
            sb.setLength(0);
            // One batch works through the proxy in two steps. It first deletes every target row
            // except srvid 0, including entries the freshness check allowed, such as SYB_BACKUP.
            // It then inserts every source row except srvid 0, names starting with mtrs$ and the
            // target's own name. Example: source rows {0 local, 1 SYB_BACKUP, 2 REMOTE1, 3 mtrs$x}
            // leave the target with its own srvid 0 row plus SYB_BACKUP and REMOTE1 as they are on
            // the source.
            sb.append(new StringBuffer("delete tempdb..")
                          .append(proxyTblRemote).toString())
              .append(" where srvid != 0 ")
              .append(" insert tempdb..").append(proxyTblRemote)
              .append(" select * from master.dbo.sysservers ")
              .append(" where srvid != 0 and srvname not like 'mtrs$%' ")
              .append(" and srvname != '").append(Global.TgtSrvName).append("'");
            sql = sb.toString();
            sAse.exec(sql, 1);
            
            // Commit and setInTran(false) are reached only after the batch succeeded; on an
            // SQLException the catch below rolls back instead.
            sql = "\ncommit tran\n";
            sAse.exec(sql, 1);
            sAse.setInTran(false);
        }
        catch (SQLException e)
        {           
            // A failure of the rollback itself is swallowed, so the MigrationException that is
            // thrown carries the first SQL error rather than the rollback's.
            try
            {
                //Rollback the transaction
                sql = "\nrollback tran\n";
                sAse.exec(sql, 1);
            }
            catch (SQLException se)
            {
                ; // ignore, the original error is reported
            }

            throw new MigrationException(e);
        }
        finally
        {
            //To free the unused proxy table if the temp table is exclusively used by this subtask.
            try
            {
                // The drop runs on success and on failure of the transaction, so the proxy name is
                // free for the next sub-task; any error from the drop is ignored.
                sql = new StringBuffer("drop table tempdb..").append(proxyTblRemote).toString();
                sAse.exec(sql);
            }
            catch (SQLException t)
            {
                ; // ignore
            }
        }
        
        // Reached only after the commit and the drop attempt; doMigration passes the 2 on as its
        // result.
        return 2;
    }
    
    //to check: source and target should have the same number of servers,
    //          not counting the migrated remote servers
    private boolean validateSysservers()
        throws MigrationException
    {
        boolean result = false;
        String sql = null;
        String valCond = null;
        String srcRes = null;
        String trgRes = null;
        
        try
        {
            //Add addition condition to exclude the migrated remote servers from these tables.
            valCond = new StringBuffer("select count(*) from master.dbo.sysservers ")
                          .append(" where srvname not like 'mtrs$%'").toString();
            // The same query runs on both servers and counts every row whose name does not start
            // with mtrs$. The local srvid 0 row is counted on each side. The copy excluded srvid 0
            // and the target's own name, but those rows are not excluded from this count.
            sql =  new StringBuffer(valCond).toString();
            srcRes = sAse.exec(sql);
            sql =  new StringBuffer(valCond).toString();
            trgRes = tAse.exec(sql);
            
            // Counts come back as strings and are compared as text, e.g. "12" against "12" passes
            // and "12" against "11" fails; only the number of rows is compared, not their
            // contents.
            if (srcRes.equals(trgRes))
                result = true;
            else
                result = false;
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return result;
    }
    

    //syslogins
    private int copySyslogins()
        throws MigrationException
    {
        String sql = null;
        String res = null;
        String proxyTblRemote = null;
        
        try
        {
            //Be sure that the syslogins in target is empty.
            sql = new StringBuffer("select count(*) from master.dbo.syslogins ")
                      .append("where name not in ")
                      .append(" ('sa','probe', 'mon_user') ").toString();  
            // Only the logins sa, probe and mon_user may already exist on the target; any other
            // login aborts the copy before the proxy is created.
            res = tAse.exec(sql);
            if (!res.equals("0"))
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH", 
                                             "syslogins", "master", name);
            
            // If the proxy table does not exist for syslogins, create and use it; otherwise use it directly.
            proxyTblRemote = new StringBuffer("mtpt$$").append(taskId).toString();
            sql = new StringBuffer("select name from tempdb..sysobjects ")
                      .append("where name = '").append(proxyTblRemote).append("'").toString();
            res = sAse.exec(sql);
                          
            if (res.length() == 0)
            {
                sAse.exec(sql);
                sql = sql = new StringBuffer("create proxy_table tempdb..")
                                  .append(proxyTblRemote)
                                  .append(" at '")
                                  .append(Global.TgtRemoteSrvName).append(".")
                                  .append("master.dbo.syslogins'").toString();
                res = sAse.exec(sql);
            }
            
            //Copy the source data to the target through the proxy table.
            sql = new StringBuffer("insert tempdb..").append(proxyTblRemote)
                 .append(" select * from master.dbo.syslogins ")
                 .append(" where name not in (select name from tempdb..")
                 .append(proxyTblRemote).append(") ")
				 .toString();
            // Source logins whose name already appears in the target's syslogins are skipped, so
            // the three logins the check accepted are not inserted again. Example: the source has
            // sa, probe, joe and ann and the target has sa and probe; the insert adds joe and ann
            // only. The name subquery reads the target through the same proxy.
            res = sAse.exec(sql);
            
            //Free the proxy table.
            sql = new StringBuffer("drop table tempdb..").append(proxyTblRemote).toString();
            // The drop runs only after the insert succeeded; an SQLException at any earlier step
            // skips it and leaves the proxy in tempdb, where the next existence check under the
            // same name finds it and reuses it.
            sAse.exec(sql);
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return 2;
    }
    
    //to check: target syslogins content should be identical with source, except 'sa's and 'probe's and 'mon_user's
    private boolean validateSyslogins()
        throws MigrationException
    {
        boolean result = false;
        String sql = null;
        String valCond = null;
        String srcRes = null;
        String trgRes = null;
        
        try
        {
            //Add addition condition to exclude sa and probe and mon_user from these tables.
            valCond = new StringBuffer("select count(*) from master.dbo.syslogins ")
                              .append(" where name not in ") 
                              .append("('sa', 'probe', 'mon_user') ")
                              .toString();
            // Counts logins other than sa, probe and mon_user on each server; equal counts are
            // taken as success, but logins that differ only in content are not detected.
            sql =  new StringBuffer(valCond).toString();
            srcRes = sAse.exec(sql);
            sql =  new StringBuffer(valCond).toString();
            trgRes = tAse.exec(sql);
            
            if (srcRes.equals(trgRes))
                result = true;
            else
                result = false;
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return result;
    }
    
    
    //sysloginroles
    private int copySysloginroles()
        throws MigrationException
    {
        String sql = null;
        String res = null;
        String proxyTblRemote = null;
        
        try
        {
            //Be sure that the sysloginroles in target is empty.
            sql = new StringBuffer("select count(*) from master.dbo.sysloginroles ")
                      .append("where not (suid = 1 and (srid <= 3 or srid = 8))").toString();
            // The only rows allowed to exist already are those of suid 1 whose srid is 3 or lower,
            // or exactly 8; any other target row aborts the copy.
            res = tAse.exec(sql);
            if (!res.equals("0"))
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH", 
                                             "sysloginroles", "master", name);  
            
            // If the proxy table does not exist for sysloginroles, create and use it; otherwise use it directly.
            proxyTblRemote = new StringBuffer("mtpt$$").append(taskId).toString();
            sql = new StringBuffer("select name from tempdb..sysobjects ")
                      .append("where name = '").append(proxyTblRemote).append("'").toString();
            res = sAse.exec(sql);
                              
            if (res.length() == 0)
            {
                sql = sql = new StringBuffer("create proxy_table tempdb..")
                                  .append(proxyTblRemote)
                                  .append(" at '")
                                  .append(Global.TgtRemoteSrvName).append(".")
                                  .append("master.dbo.sysloginroles'").toString();
                res = sAse.exec(sql);
            }
            
            //Copy the source data to the target through the proxy table
            sql = new StringBuffer("insert tempdb..").append(proxyTblRemote)
               .append(" select * from master.dbo.sysloginroles ")
               .append("where not (suid = 1 and (srid <= 3 or srid = 8)) ").toString();
            // The insert uses the same exclusion, so the suid 1 rows the target already has are
            // not inserted a second time. Everything else is copied with select *, which writes
            // the source columns in the target table's column order.
            res = sAse.exec(sql);
            
            //Free the proxy table.
            sql = new StringBuffer("drop table tempdb..").append(proxyTblRemote).toString();
            sAse.exec(sql);
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        return 2;
    }
    
    //to check: source and target should be identical in sysloginroles, except for the pre-defined entries of suid 1
    private boolean validateSysloginroles()
        throws MigrationException
    {
        boolean result = false;
        String sql = null;
        String valCond = null;
        String srcRes = null;
        String trgRes = null;
        
        try
        {
            // Applies the copy's suid 1 exclusion on both servers, so the predefined rows are
            // counted on neither side.
            valCond = new StringBuffer("select count(*) from master.dbo.sysloginroles ")
                            .append("where not (suid = 1 and (srid <= 3 or srid = 8))")
                            .toString();
            sql =  new StringBuffer(valCond).toString();
            srcRes = sAse.exec(sql);
            sql =  new StringBuffer(valCond).toString();
            trgRes = tAse.exec(sql);
            
            if (srcRes.equals(trgRes))
                result = true;
            else
                result = false;
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return result;
    }
    
    
    //syssrvroles
    private int copySyssrvroles()
        throws MigrationException
    {
        String sql = null;
        String res = null;
        String proxyTblRemote = null;
        
        try
        {
            //Be sure that the srvroles  in target is empty.
            sql = new StringBuffer("select count(*) from master.dbo.syssrvroles ")
                      .append("where srid > 31").toString();  
            // Roles with srid 31 or lower may already exist on each server; only a role with a
            // higher srid on the target aborts the copy.
            res = tAse.exec(sql);
            if (!res.equals("0"))
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH", 
                                             "syssrvroles", "master", name);
            
            // If the proxy table does not exist for syssrvroles, create and use it; otherwise use it directly.
            proxyTblRemote = new StringBuffer("mtpt$$").append(taskId).toString();
            sql = new StringBuffer("select name from tempdb..sysobjects ")
                      .append("where name = '").append(proxyTblRemote).append("'").toString();
            res = sAse.exec(sql);
                        
            if (res.length() == 0)
            {
                sql = sql = new StringBuffer("create proxy_table tempdb..")
                                  .append(proxyTblRemote)
                                  .append(" at '")
                                  .append(Global.TgtRemoteSrvName).append(".")
                                  .append("master.dbo.syssrvroles'").toString();
                res = sAse.exec(sql);
            }
            
            //Copy the source data to the target through the proxy table
            sql = new StringBuffer("insert tempdb..").append(proxyTblRemote)
              .append(" select * from master.dbo.syssrvroles ")
              .append("where srid > 31").toString();
            // Copies the srid > 31 range with select *, so each copied role keeps its source srid
            // on the target.
            res = sAse.exec(sql);
            
            //Free the proxy table.
            sql = new StringBuffer("drop table tempdb..").append(proxyTblRemote).toString();
            sAse.exec(sql);
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        return 2;
    }
    
    //to check: source and target should be identical in srvroles, 
    //          except for the system roles (srid <= 31)
    private boolean validateSyssrvroles()
        throws MigrationException
    {
        boolean result = false;
        String sql = null;
        String valCond = null;
        String srcRes = null;
        String trgRes = null;
        
        try
        {
            // The count covers only srid > 31, so roles at 31 or below may differ between the
            // servers without failing the check.
            valCond = new StringBuffer("select count(*) from master.dbo.syssrvroles ")
                            .append("where srid > 31").toString();
            sql =  new StringBuffer(valCond).toString();
            srcRes = sAse.exec(sql);
            sql =  new StringBuffer(valCond).toString();
            trgRes = tAse.exec(sql);
            
            if (srcRes.equals(trgRes))
                result = true;
            else
                result = false;
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return result;
    }
    
    
    //sysusers
    private int copySysusers()
        throws MigrationException
    {
        String sql = null;
        String res = null;
        String proxyTblRemote = null;
        
        try
        {
            //Be sure that the sysusers in target is empty.
            sql = new StringBuffer("select count(*) from master.dbo.sysusers ")
                      .append(" where uid >= 3 "
                                  + "and name != 'probe' "
                                  + "and name not in "
                                  + " (select name from master.dbo.syssrvroles)") 
                      .toString();  
            // The target may already hold users with uid below 3, a user named probe and users
            // named after server roles. The role names come from the target's own syssrvroles,
            // because this subquery runs on the target.
            res = tAse.exec(sql);
            if (!res.equals("0"))
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH", "sysusers",
                                             "master", name);      
                                             
            // If the proxy table does not exist for sysusers, create and use it; otherwise use it directly.
            proxyTblRemote = new StringBuffer("mtpt$$").append(taskId).toString();
            sql = new StringBuffer("select name from tempdb..sysobjects ")
                      .append("where name = '").append(proxyTblRemote).append("'").toString();
            res = sAse.exec(sql);
                          
            if (res.length() == 0)
            {
                sql = sql = new StringBuffer("create proxy_table tempdb..")
                                  .append(proxyTblRemote)
                                  .append(" at '")
                                  .append(Global.TgtRemoteSrvName).append(".")
                                  .append("master.dbo.sysusers'").toString();
                res = sAse.exec(sql);
            }
            
            //Copy the source data to the target through the proxy table
            sql = new StringBuffer("insert tempdb..").append(proxyTblRemote)
                           .append(" select * from master.dbo.sysusers ")
                           .append("where name not in ")
                           .append(" (select name from tempdb..")
                           .append(proxyTblRemote).append(") ").toString();
            // Unlike the check, the insert filters on the name alone: every source user whose name
            // is not already in the target's sysusers is copied, whatever its uid. Example: the
            // target holds guest and probe, the source holds guest, probe and ann, so only ann is
            // inserted.
            res = sAse.exec(sql);
            
            //Free the proxy table.
            sql = new StringBuffer("drop table tempdb..").append(proxyTblRemote).toString();
            sAse.exec(sql);
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        return 2;
    }
    
    //to check: source and target should have the same number of users,
    //          not counting uid < 3, 'probe' and names of server roles
    private boolean validateSysusers()
        throws MigrationException
    {
        boolean result = false;
        String sql = null;
        String valCond = null;
        String srcRes = null;
        String trgRes = null;
        
        try
        {
            // Uses the check's filter; each server excludes names taken from its own syssrvroles,
            // since the subquery runs where the count runs.
            valCond = new StringBuffer("select count(*) from master.dbo.sysusers ")
                            .append(" where uid >= 3"
                                        +" and name != 'probe'"
                                        +" and name not in "
                                        +" (select name from master.dbo.syssrvroles)")
                            .toString();
            sql =  new StringBuffer(valCond).toString();
            srcRes = sAse.exec(sql);
            sql =  new StringBuffer(valCond).toString();
            trgRes = tAse.exec(sql);
            
            if (srcRes.equals(trgRes))
                result = true;
            else
                result = false;
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return result;
    }
    
    //sysalternates
    private int copySysalternates()
        throws MigrationException
    {
        String sql = null;
        String res = null;
        String proxyTblRemote = null;
        
        try
        {
            //Be sure that the sysalternates in target is empty.
            sql = new StringBuffer("select count(*) from master.dbo.sysalternates")
                       .toString();  
            // sysalternates must be completely empty on the target, because the insert below
            // copies every source row with no filter.
            res = tAse.exec(sql);
            if (!res.equals("0"))
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH", "sysalternates", 
                                             "master", name);
            
            // If the proxy table does not exist for sysalternates, create and use it; otherwise use it directly.
            proxyTblRemote = new StringBuffer("mtpt$$").append(taskId).toString();
            sql = new StringBuffer("select name from tempdb..sysobjects ")
                      .append("where name = '").append(proxyTblRemote).append("'").toString();
            res = sAse.exec(sql);
                                  
            if (res.length() == 0)
            {
                sql = sql = new StringBuffer("create proxy_table tempdb..")
                                  .append(proxyTblRemote)
                                  .append(" at '")
                                  .append(Global.TgtRemoteSrvName).append(".")
                                  .append("master.dbo.sysalternates'").toString();
                res = sAse.exec(sql);
            }
            
            //Copy the source data to the target through the proxy table
            sql = new StringBuffer("insert tempdb..").append(proxyTblRemote)
                             .append(" select * from master.dbo.sysalternates ")
                             .toString();
            // No where clause: the whole source table goes to the target with select *, in the
            // target table's column order.
            res = sAse.exec(sql);
            
            //Free the proxy table.
            sql = new StringBuffer("drop table tempdb..").append(proxyTblRemote).toString();
            sAse.exec(sql);
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        return 2;
    }
    
    //to check: source and target should be identical in sysalternates
    //          i.e., no added, no dropped
    private boolean validateSysalternates()
        throws MigrationException
    {
        boolean result = false;
        String sql = null;
        String valCond = null;
        String srcRes = null;
        String trgRes = null;
        
        try
        {
            // Counts whole tables on both sides, matching the unfiltered copy.
            valCond = new StringBuffer("select count(*) from master.dbo.sysalternates").toString();
            sql =  new StringBuffer(valCond).toString();
            srcRes = sAse.exec(sql);
            sql =  new StringBuffer(valCond).toString();
            trgRes = tAse.exec(sql);
            
            if (srcRes.equals(trgRes))
                result = true;
            else
                result = false;
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return result;
    }
    
    //sysroles
    private int copySysroles()
        throws MigrationException
    {
        String sql = null;
        String res = null;
        String proxyTblRemote = null;
        
        try
        {
            //Be sure that the sysroles in target is empty.
            sql = new StringBuffer("select count(*) from master.dbo.sysroles where id > 31 ").toString();  
            // Only rows with id above 31 count as already migrated; lower ids may exist on the
            // target.
            res = tAse.exec(sql);
            if (!res.equals("0"))
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH", "sysroles",
                                             "master", name);
            
            // If the proxy table does not exist for sysroles, create and use it; otherwise use it directly.
            proxyTblRemote = new StringBuffer("mtpt$$").append(taskId).toString();
            sql = new StringBuffer("select name from tempdb..sysobjects ")
                      .append("where name = '").append(proxyTblRemote).append("'").toString();
            res = sAse.exec(sql);
                                  
            if (res.length() == 0)
            {
                sql = sql = new StringBuffer("create proxy_table tempdb..")
                                  .append(proxyTblRemote)
                                  .append(" at '")
                                  .append(Global.TgtRemoteSrvName).append(".")
                                  .append("master.dbo.sysroles'").toString();
                res = sAse.exec(sql);
            }
            
            //Copy the source data to the target through the proxy table
            sql = new StringBuffer("insert tempdb..").append(proxyTblRemote)
                           .append(" select * from master.dbo.sysroles ")
                           .append("where id not in ")
                           .append("(select id from tempdb..")
                           .append(proxyTblRemote).append(") ").toString();
            // Source rows whose id already appears on the target are skipped, so rows with id 31
            // or below that both servers hold are not inserted twice. Rows above 31 are all
            // inserted, since the check found none of them on the target.
            res = sAse.exec(sql);
            
            //Free the proxy table.
            sql = new StringBuffer("drop table tempdb..").append(proxyTblRemote).toString();
            sAse.exec(sql);
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        return 2;
    }
    
    //to check: source and target should be identical in sysroles
    //          i.e., no added, no dropped
    private boolean validateSysroles()
        throws MigrationException
    {
        boolean result = false;
        String sql = null;
        String valCond = null;
        String srcRes = null;
        String trgRes = null;
        
        try
        {
            // Counts only ids above 31, the range the check required to be empty before the copy.
            valCond = new StringBuffer("select count(*) from master.dbo.sysroles where id  > 31 ").toString();
            sql =  new StringBuffer(valCond).toString();
            srcRes = sAse.exec(sql);
            sql =  new StringBuffer(valCond).toString();
            trgRes = tAse.exec(sql);
            
            if (srcRes.equals(trgRes))
                result = true;
            else
                result = false;
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return result;
    }
    
 
    //sysprotects
    private int copySysprotects()
        throws MigrationException
    {
        String sql = null;
        String res = null;
        String proxyTblRemote = null;
        
        try
        {
            //Be sure that the sysprotects in target is empty.
            sql = new StringBuffer("select count(*) from master.dbo.sysprotects ")
                       .append("where action in (203, 233, 222, 236, 198, 207, 228, 235)").toString();  
            // Only rows whose action value is in the listed set are checked and copied; the check
            // and the insert use the same eight values, and rows with any other action value are
            // left as they are on both servers.
            res = tAse.exec(sql);
            if (!res.equals("0"))
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH", "sysprotects",
                                             "master", name);
            
            // If the proxy table does not exist for sysprotects, create and use it; otherwise use it directly.
            proxyTblRemote = new StringBuffer("mtpt$$").append(taskId).toString();
            sql = new StringBuffer("select name from tempdb..sysobjects ")
                      .append("where name = '").append(proxyTblRemote).append("'").toString();
            res = sAse.exec(sql);
                                  
            if (res.length() == 0)
            {
                sql = sql = new StringBuffer("create proxy_table tempdb..")
                                  .append(proxyTblRemote)
                                  .append(" at '")
                                  .append(Global.TgtRemoteSrvName).append(".")
                                  .append("master.dbo.sysprotects'").toString();
                res = sAse.exec(sql);
            }
            
            //Copy the source data to the target through the proxy table
            sql = new StringBuffer("insert tempdb..").append(proxyTblRemote)
                            .append(" select * from master.dbo.sysprotects ")
                            .append("where action in (203, 233, 222, 236, 198, 207, 228, 235) ").toString();
            res = sAse.exec(sql);
            
            //Free the proxy table.
            sql = new StringBuffer("drop table tempdb..").append(proxyTblRemote).toString();
            sAse.exec(sql);
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        return 2;
    }
    
    //to check: source and target should be identical in sysprotects
    //          i.e., no added, no dropped
    private boolean validateSysprotects()
        throws MigrationException
    {
        boolean result = false;
        String sql = null;
        String valCond = null;
        String srcRes = null;
        String trgRes = null;
        
        try
        {
            valCond = new StringBuffer("select count(*) from master.dbo.sysprotects ")
                            .append("where action in (233, 222, 236, 198, 207, 228, 235)").toString();
            sql =  new StringBuffer(valCond).toString();
            srcRes = sAse.exec(sql);
            sql =  new StringBuffer(valCond).toString();
            trgRes = tAse.exec(sql);
            
            if (srcRes.equals(trgRes))
                result = true;
            else
                result = false;
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return result;
    }
    
    private int copyLoginSysattributes()
        throws MigrationException
    {
        String sql = null;
        String res = null;
        String proxyTblRemote = null;
        
        try
        {
            // Here the proxy is set up before the freshness check, so an abort on a non-empty
            // target leaves the proxy in tempdb, where a later existence check under the same name
            // finds and reuses it; the other sysattributes copies below follow the same order.
            proxyTblRemote = new StringBuffer("mtpt$$").append(taskId).toString();
            sql = new StringBuffer("select name from tempdb..sysobjects ")
                      .append("where name = '").append(proxyTblRemote).append("'").toString();
            res = sAse.exec(sql);
                                  
            if (res.length() == 0)
            {
                sql = sql = new StringBuffer("create proxy_table tempdb..")
                                  .append(proxyTblRemote)
                                  .append(" at '")
                                  .append(Global.TgtRemoteSrvName).append(".")
                                  .append("master.dbo.sysattributes'").toString();
                res = sAse.exec(sql);
            }
            
            //Be sure that the login attributes in target are empty.
            sql = new StringBuffer("select count(*) from master.dbo.sysattributes ")
                      .append(" where class = 14 and object_type = 'PS' ")
                      .append(" and object_cinfo = 'login'").toString();  
            // Target rows of class 14, object_type 'PS' and object_cinfo 'login' must be absent; a
            // single one aborts the copy.
            res = tAse.exec(sql);
            if (!res.equals("0"))
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH", "sysattributes",
                                             "master", name);
            
            //Copy the source data to the target through the proxy table
            sql = new StringBuffer("insert tempdb..").append(proxyTblRemote)
                            .append(" select class, attribute, object_type, object_cinfo, object,")
                            .append(" object_info1, object_info2, object_info3, int_value, ")
                            .append(" char_value, NULL, NULL, comments ")
                            .append(" from master.dbo.sysattributes ")
                            .append(" where class = 14 and object_type = 'PS' ")
                            .append(" and object_cinfo = 'login' ").toString();
            // The select list names the columns instead of using *. It puts NULL in the two
            // positions between char_value and comments, so those target columns get NULL rather
            // than the source values. The insert names no target columns, so the list must stay in
            // the target table's column order.
            res = sAse.exec(sql);
            
            //Free the proxy table.
            sql = new StringBuffer("drop table tempdb..").append(proxyTblRemote).toString();
            sAse.exec(sql);
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        return 2;
    }
    
    //to check: source and target should be identical in the login attributes of sysattributes
    //          i.e., no added, no dropped
    private boolean validateLoginSysattributes()
        throws MigrationException
    {
        boolean result = false;
        String sql = null;
        String valCond = null;
        String srcRes = null;
        String trgRes = null;
        
        try
        {
            // Counts the class 14 login rows that the copy selected.
            valCond = new StringBuffer("select count(*) from master.dbo.sysattributes ")
                            .append("where class = 14 and object_type = 'PS'")
                            .append(" and object_cinfo = 'login'").toString();
            sql =  new StringBuffer(valCond).toString();
            srcRes = sAse.exec(sql);
            sql =  new StringBuffer(valCond).toString();
            trgRes = tAse.exec(sql);
            
            if (srcRes.equals(trgRes))
                result = true;
            else
                result = false;
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return result;
    }
    
    private int copyRoleSysattributes()
        throws MigrationException
    {
        String sql = null;
        String res = null;
        String proxyTblRemote = null;
        
        try
        {
            proxyTblRemote = new StringBuffer("mtpt$$").append(taskId).toString();
            sql = new StringBuffer("select name from tempdb..sysobjects ")
                      .append("where name = '").append(proxyTblRemote).append("'").toString();
            res = sAse.exec(sql);
                                  
            if (res.length() == 0)
            {
                sql = sql = new StringBuffer("create proxy_table tempdb..")
                                  .append(proxyTblRemote)
                                  .append(" at '")
                                  .append(Global.TgtRemoteSrvName).append(".")
                                  .append("master.dbo.sysattributes'").toString();
                res = sAse.exec(sql);
            }
            
            //Be sure that the role attributes in target are empty.
            sql = new StringBuffer("select count(*) from master.dbo.sysattributes ")
                      .append("where class = 14 and object_type = 'PS'")
                      .append(" and object_cinfo = 'role'")
                      .append(" and object > 31").toString();  
            // Role attributes on objects 31 or below may already exist on the target; only rows
            // with object above 31 must be absent.
            res = tAse.exec(sql);
            if (!res.equals("0"))
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH", "sysattributes", 
                                   "master", name);
            
            //Copy the source data to the target through the proxy table
            sql = new StringBuffer("insert tempdb..").append(proxyTblRemote)
                            .append(" select class, attribute, object_type, ")
                            .append("object_cinfo, object, object_info1, object_info2, ")
                            .append("object_info3, int_value, char_value, NULL, NULL, comments ")
                            .append(" from master.dbo.sysattributes ")
                            .append("where class = 14 and object_type = 'PS' ")
                            .append(" and object_cinfo = 'role' and object > 31 ").toString();
            // Same explicit column list, with NULLs in the same two positions, as the
            // login-attribute copy, restricted to role rows with object above 31.
            res = sAse.exec(sql);
            
            //Free the proxy table.
            sql = new StringBuffer("drop table tempdb..").append(proxyTblRemote).toString();
            sAse.exec(sql);
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        return 2;
    }
    
    private boolean validateRoleSysattributes()
        throws MigrationException
    {
        boolean result = false;
        String sql = null;
        String valCond = null;
        String srcRes = null;
        String trgRes = null;
        
        try
        {
            // Counts the same object > 31 role rows on both servers.
            valCond = new StringBuffer("select count(*) from master.dbo.sysattributes ")
                            .append("where class = 14 and object_type = 'PS'")
                            .append(" and object_cinfo = 'role'")
                            .append(" and object > 31").toString();
            sql =  new StringBuffer(valCond).toString();
            srcRes = sAse.exec(sql);
            sql =  new StringBuffer(valCond).toString();
            trgRes = tAse.exec(sql);
            
            if (srcRes.equals(trgRes))
                result = true;
            else
                result = false;
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return result;
    }
    
    private int copyExternLoginSysattributes()
        throws MigrationException
    {
        String sql = null;
        String res = null;
        String proxyTblRemote = null;
        
        //The external login the source uses to reach the target is left out.
        String srcSrvId = null;
        // Each holds a single value read from the source and is concatenated into the check and
        // the insert below as raw, unquoted text.
        String srcSrvSuid = null;
        
        try
        {
            proxyTblRemote = new StringBuffer("mtpt$$").append(taskId).toString();
            sql = new StringBuffer("select name from tempdb..sysobjects ")
                      .append("where name = '").append(proxyTblRemote).append("'").toString();
            res = sAse.exec(sql);
                                  
            if (res.length() == 0)
            {
                sql = sql = new StringBuffer("create proxy_table tempdb..")
                                  .append(proxyTblRemote)
                                  .append(" at '")
                                  .append(Global.TgtRemoteSrvName).append(".")
                                  .append("master.dbo.sysattributes'").toString();
                res = sAse.exec(sql);
            }
            
            //find out the srvid of the target server on the source
            sql = new StringBuffer("select srvid from sysservers ")
                      .append("where srvname = '")
                      .append(Global.TgtRemoteSrvName)
                      .append("'").toString();
            // Reads the srvid under which the source knows the target server; the unqualified
            // sysservers resolves to master because doMigration switched the connection there.
            srcSrvId = sAse.exec(sql);
            
            //find out the suid 
            sql = new StringBuffer("select suid from master.dbo.syslogins ")
                      .append("where name = '")
                      .append(Global.TgtSrvLogin)
                      .append("'").toString();
            // Reads the suid of Global.TgtSrvLogin from the source's syslogins; together with the
            // srvid and the login name it identifies the one row to leave out.
            srcSrvSuid = sAse.exec(sql);
            
            //Be sure that the external login attributes in target are empty.
            sql = new StringBuffer("select count(*) from master.dbo.sysattributes ")
                      .append("where class = 9 and object_type = 'EL'")
                      .append(" and not (")
                      .append("object_info1 = ").append(srcSrvId)
                      .append(" and ")
                      .append("\t\tobject = ").append(srcSrvSuid)
                      .append(" and ")
                      .append("\t\tobject_cinfo = '").append(Global.TgtSrvLogin).append("') ")
                      .toString();
                                  
            // The target count covers class 9 'EL' rows except the one whose object_info1, object
            // and object_cinfo equal the srvid, the suid and Global.TgtSrvLogin. Both ids are
            // spliced in unquoted, so if a lookup returned an empty string the statement would be
            // malformed and the resulting SQLException would abort the copy.
            res = tAse.exec(sql);
            if (!res.equals("0"))
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH", "sysattributes", 
                    "master", name);
            
            //Copy the source data to the target through the proxy table
            sql = new StringBuffer("insert tempdb..").append(proxyTblRemote)
                      .append(" select * from ")
                      .append("master.dbo.sysattributes ")
                      .append("where class = 9 and object_type = 'EL'")
                      .append(" and not (")
                      .append("object_info1 = ").append(srcSrvId)
                      .append(" and ")
                      .append("\t\tobject = ").append(srcSrvSuid)
                      .append(" and ")
                      .append("\t\tobject_cinfo = '").append(Global.TgtSrvLogin).append("') ")
                      .toString();
            
            // The insert runs on the source with the same predicate and the same source-side ids
            // that the check used on the target, copying every other external-login row with
            // select *.
            res = sAse.exec(sql);
            
            //Free the proxy table.
            sql = new StringBuffer("drop table tempdb..").append(proxyTblRemote).toString();
            sAse.exec(sql);
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return 2;
    }
    
    private boolean validateExternLoginSysattributes()
        throws MigrationException
    {
        boolean result = false;
        String sql = null;
        String valCond = null;
        String srcRes = null;
        String trgRes = null;
        String srcSrvId = null;
        String srcSrvSuid = null;
        
        try
        {
            //find out the srvid of the target server on the source
            valCond = new StringBuffer("select srvid from sysservers ")
                      .append("where srvname = '")
                      .append(Global.TgtRemoteSrvName)
                      .append("'").toString();
            sql = valCond;
            // The ids come from the source only; the predicate built from them is then counted on
            // both servers, so the target row is filtered by the source's srvid and suid.
            srcSrvId = sAse.exec(sql);
            
            //find out the suid 
            valCond = new StringBuffer("select suid from master.dbo.syslogins ")
                      .append("where name = '")
                      .append(Global.TgtSrvLogin)
                      .append("'").toString();
            sql = valCond;
            srcSrvSuid = sAse.exec(sql);
            
            valCond = new StringBuffer("select count(*) from master.dbo.sysattributes ")
                      .append("where class = 9 and object_type = 'EL'")
                      .append(" and not (")
                      .append("object_info1 = ").append(srcSrvId)
                      .append(" and ")
                      .append("\t\tobject = ").append(srcSrvSuid)
                      .append(" and ")
                      .append("\t\tobject_cinfo = '").append(Global.TgtSrvLogin).append("') ")
                      .toString();
            
            sql =  new StringBuffer(valCond).toString();
            srcRes = sAse.exec(sql);
            sql =  new StringBuffer(valCond).toString();
            trgRes = tAse.exec(sql);
            
            if (srcRes.equals(trgRes))
                result = true;
            else
                result = false;
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return result;
    }
    
    private int copyDisplayLevelSysattributes()
        throws MigrationException
    {
        String sql = null;
        String res = null;
        String proxyTblRemote = null;
        
        try
        {
            proxyTblRemote = new StringBuffer("mtpt$$").append(taskId).toString();
            sql = new StringBuffer("select name from tempdb..sysobjects ")
                      .append("where name = '").append(proxyTblRemote).append("'").toString();
            res = sAse.exec(sql);
                          
            if (res.length() == 0)
            {
                sql = sql = new StringBuffer("create proxy_table tempdb..")
                                  .append(proxyTblRemote)
                                  .append(" at '")
                                  .append(Global.TgtRemoteSrvName).append(".")
                                  .append("master.dbo.sysattributes'").toString();
                res = sAse.exec(sql);
            }
            
            sql = new StringBuffer("select count(*) from master.dbo.sysattributes ")
                      .append("where class = 4 and object_type = 'L'")
                      .append(" and attribute = 0").toString();
            // Target rows of class 4, object_type 'L' and attribute 0 must be absent; as in the
            // other sysattributes copies, the proxy already exists when this check can abort.
            res = tAse.exec(sql);
            if (!res.equals("0"))
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH", "sysattributes", 
                                   "master", name);
            
            //Copy the source data to the target through the proxy table
            sql = new StringBuffer("insert tempdb..").append(proxyTblRemote)
                      .append(" select class, attribute, object_type, ")
                      .append("object_cinfo, object, object_info1, object_info2, ")
                      .append("object_info3, int_value, char_value, NULL, NULL, comments ")
                      .append(" from master.dbo.sysattributes ")
                      .append("where class = 4 and object_type = 'L'")
                      .append(" and attribute = 0 ")
                      .toString();
            
            // Same explicit column list with NULL in the same two positions as the other
            // sysattributes copies, restricted to the class 4 rows the check counted.
            res = sAse.exec(sql);
            
            //Free the proxy table.
            sql = new StringBuffer("drop table tempdb..").append(proxyTblRemote).toString();
            sAse.exec(sql);
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return 2;
    }
    
    private boolean validateDisplayLevelSysattributes()
        throws MigrationException
    {
        boolean result = false;
        String sql = null;
        String valCond = null;
        String srcRes = null;
        String trgRes = null;
        
        try
        {
            valCond = new StringBuffer("select count(*) from master.dbo.sysattributes ")
                            .append("where class = 4 and object_type = 'L'")
                            .append(" and attribute = 0").toString();
            sql =  new StringBuffer(valCond).toString();
            srcRes = sAse.exec(sql);
            sql =  new StringBuffer(valCond).toString();
            trgRes = tAse.exec(sql);
            
            if (srcRes.equals(trgRes))
                result = true;
            else
                result = false;
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return result;
    }
    
    private int copySysremotelogins()
        throws MigrationException
    {
        String sql = null;
        String res = null;
        String proxyTblRemote = null;
        
        try
        {
            //Be sure that the sysremotelogins in target is empty.
            sql = new StringBuffer("select count(*) from master.dbo.sysremotelogins")
                       .toString();  
            // sysremotelogins must be completely empty on the target, because every source row is
            // copied with no filter.
            res = tAse.exec(sql);
            if (!res.equals("0"))
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH", "sysremotelogins", 
                                             "master", name);
                                             
            // If the proxy table does not exist for sysremotelogins, create and use it; otherwise use it directly.
            proxyTblRemote = new StringBuffer("mtpt$$").append(taskId).toString();
            sql = new StringBuffer("select name from tempdb..sysobjects ")
                      .append("where name = '").append(proxyTblRemote).append("'").toString();
            res = sAse.exec(sql);
                                  
            if (res.length() == 0)
            {
                sql = sql = new StringBuffer("create proxy_table tempdb..")
                                  .append(proxyTblRemote)
                                  .append(" at '")
                                  .append(Global.TgtRemoteSrvName).append(".")
                                  .append("master.dbo.sysremotelogins'").toString();
                res = sAse.exec(sql);
            }
            
            //Copy the source data to the target through the proxy table
            sql = new StringBuffer("insert tempdb..").append(proxyTblRemote)
                       .append(" select * from master.dbo.sysremotelogins ")
                       .toString();
            res = sAse.exec(sql);
            
            //Free the proxy table.
            sql = new StringBuffer("drop table tempdb..").append(proxyTblRemote).toString();
            sAse.exec(sql);
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return 2;
    }
    
    private boolean validateSysremotelogins()
        throws MigrationException
    {
        boolean result = false;
        String sql = null;
        String valCond = null;
        String srcRes = null;
        String trgRes = null;
        
        try
        {
            // Counts whole tables, matching the unfiltered copy.
            valCond = new StringBuffer("select count(*) from master.dbo.sysremotelogins").toString();
            sql =  new StringBuffer(valCond).toString();
            srcRes = sAse.exec(sql);
            sql =  new StringBuffer(valCond).toString();
            trgRes = tAse.exec(sql);
            
            if (srcRes.equals(trgRes))
                result = true;
            else
                result = false;
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return result;
    }
    
    private int copySyslanguages()
        throws MigrationException
    {
        return 2;
    }
    
    private boolean validateSyslanguages()
        throws MigrationException
    {
        return true;
    }
    
    private int copySysmessages()
        throws MigrationException
    {
        return 2;
    }
    
    private boolean validateSysmessages()
        throws MigrationException
    {
        return true;
    }
    
    private int copySystimeranges()
        throws MigrationException
    {
        String sql = null;
        String res = null;
        String proxyTblRemote = null;
        
        try
        {
            //Be sure that the systimeranges in target is empty.
            sql = new StringBuffer("select count(*) from master.dbo.systimeranges ")
                      .append("where id != 1").toString();  
            // The row with id 1 is left to each server: it is ignored by the check and excluded
            // from the insert, so only the other time ranges are copied.
            res = tAse.exec(sql);
            if (!res.equals("0"))
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH", "systimeranges", 
                    "master", name);
            
            // If the proxy table does not exist for systimeranges, create and use it; otherwise use it directly.
            proxyTblRemote = new StringBuffer("mtpt$$").append(taskId).toString();
            sql = new StringBuffer("select name from tempdb..sysobjects ")
                      .append("where name = '").append(proxyTblRemote).append("'").toString();
            res = sAse.exec(sql);
                          
            if (res.length() == 0)
            {
                sql = sql = new StringBuffer("create proxy_table tempdb..")
                                  .append(proxyTblRemote)
                                  .append(" at '")
                                  .append(Global.TgtRemoteSrvName).append(".")
                                  .append("master.dbo.systimeranges'").toString();
                res = sAse.exec(sql);
            }
            
            //Copy the source data to the target through the proxy table
            sql = new StringBuffer("insert tempdb..").append(proxyTblRemote)
                      .append(" select * from master.dbo.systimeranges where id != 1 ")
                      .toString();
            res = sAse.exec(sql);
            
            //Free the proxy table.
            sql = new StringBuffer("drop table tempdb..").append(proxyTblRemote).toString();
            sAse.exec(sql);
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return 2;
    }
    
    private boolean validateSystimeranges()
        throws MigrationException
    {
        boolean result = false;
        String sql = null;
        String valCond = null;
        String srcRes = null;
        String trgRes = null;
        
        try
        {
            // Counts only rows with id other than 1 on each side, matching the copy's filter.
            valCond = new StringBuffer("select count(*) from master.dbo.systimeranges where id != 1").toString();
            sql =  new StringBuffer(valCond).toString();
            srcRes = sAse.exec(sql);
            sql =  new StringBuffer(valCond).toString();
            trgRes = tAse.exec(sql);
            
            if (srcRes.equals(trgRes))
                result = true;
            else
                result = false;
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return result;
    }
    
    private int copySysresourcelimits()
        throws MigrationException
    {
        String sql = null;
        String res = null;
        String proxyTblRemote = null;
        
        try
        {
            //Be sure that the sysresourcelimits in target is empty.
            sql = new StringBuffer("select count(*) from master.dbo.sysresourcelimits")
                        .toString();  
            // sysresourcelimits must be completely empty on the target, because the whole source
            // table is copied.
            res = tAse.exec(sql);
            if (!res.equals("0"))
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH", "sysresourcelimits", 
                    "master", name);
            
            // If the proxy table does not exist for sysresourcelimits, create and use it; 
            // otherwise use it directly.
            proxyTblRemote = new StringBuffer("mtpt$$").append(taskId).toString();
            sql = new StringBuffer("select name from tempdb..sysobjects ")
                      .append("where name = '").append(proxyTblRemote).append("'").toString();
            res = sAse.exec(sql);
                             
            if (res.length() == 0)
            {
                sql = sql = new StringBuffer("create proxy_table tempdb..")
                                  .append(proxyTblRemote)
                                  .append(" at '")
                                  .append(Global.TgtRemoteSrvName).append(".")
                                  .append("master.dbo.sysresourcelimits'").toString();
                res = sAse.exec(sql);
            }
            
            //Copy the source data to the target through the proxy table
            sql = new StringBuffer("insert tempdb..").append(proxyTblRemote)
                       .append(" select * from master.dbo.sysresourcelimits ")
                       .toString();
            res = sAse.exec(sql);
            
            //Free the proxy table.
            sql = new StringBuffer("drop table tempdb..").append(proxyTblRemote).toString();
            sAse.exec(sql);
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return 2;
    }
    
    private boolean validateSysresourcelimits()
        throws MigrationException
    {
        boolean result = false;
        String sql = null;
        String valCond = null;
        String srcRes = null;
        String trgRes = null;
        
        try
        {
            // Counts whole tables, matching the unfiltered copy.
            valCond = new StringBuffer("select count(*) from master.dbo.sysresourcelimits").toString();
            sql =  new StringBuffer(valCond).toString();
            srcRes = sAse.exec(sql);
            sql =  new StringBuffer(valCond).toString();
            trgRes = tAse.exec(sql);
            
            if (srcRes.equals(trgRes))
                result = true;
            else
                result = false;
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return result;
    }
    
    protected int copySysusermessages()
        throws MigrationException
    {
        String res = null;
        ArrayList missingLangs = null;
        String sql = null, srcDb = null, tgtDb = null;
        String langTmpTbl = null;
        String msgTmpTbl = null;
        StringBuffer SB = new StringBuffer();
        
        try
        {
            // The values useDb returns are kept and passed back to useDb in the finally, so both
            // connections end this method with the same useDb calls however it exits. Master is
            // needed because sysusermessages is named without a prefix below.
            srcDb = sAse.useDb("master");
            tgtDb = tAse.useDb("master");
            
            //Be sure that the sysusermessages in target is empty.
            sql = new StringBuffer("select count(*) from sysusermessages")
                      .toString();  
            // No user message may exist on the target at all.
            res = tAse.exec(sql);
            if (!res.equals("0"))
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH", "sysusermessages", 
                    "master", name);
            
            // If the proxy table does not exist for syslanguages, create and use it; otherwise use it directly.
            langTmpTbl = new StringBuffer("mtpt$_lang_$").append(taskId).toString();
            sql = new StringBuffer("select name from tempdb..sysobjects ")
                      .append("where name = '").append(langTmpTbl).append("'").toString();
            res = sAse.exec(sql);
                             
            if (res.length() == 0)
            {
                sql = sql = new StringBuffer("create proxy_table tempdb..")
                                  .append(langTmpTbl)
                                  .append(" at '")
                                  .append(Global.TgtRemoteSrvName)
                                  .append(".master.dbo.syslanguages'")
                                  .toString();
                res = sAse.exec(sql);
            }
            
            // If the proxy table does not exist for sysusermessages, create and use it; otherwise use it directly.
            msgTmpTbl = new StringBuffer("mtpt$_msg_$").append(taskId).toString();
            sql = new StringBuffer("select name from tempdb..sysobjects ")
                      .append("where name = '").append(msgTmpTbl).append("'").toString();
            res = sAse.exec(sql);
                                 
            if (res.length() == 0)
            {
                sql = sql = new StringBuffer("create proxy_table tempdb..")
                                  .append(msgTmpTbl)
                                  .append(" at '")
                                  .append(Global.TgtRemoteSrvName)
                                  .append(".master.dbo.sysusermessages'")
                                  .toString();
                res = sAse.exec(sql);
            }
            
            //Languages used by the messages that are missing on the target
            sql = new StringBuffer("select name from master.dbo.syslanguages ")
                        .append(" where langid in ")
                        .append("\t\t(select distinct(langid) from sysusermessages ")
                        .append("\t\t\twhere langid != null) ")
                        .append(" and name not in ")
                        .append("\t\t(select name from tempdb..")
                        .append(langTmpTbl)
                        .append(")")
                        .toString();
            
            // exec with 1 returns the rows as an ArrayList whose elements are row lists, element 0
            // of each being a language name. The query lists languages used by source messages
            // whose name is absent from the target's syslanguages, joined by name because ids may
            // differ.
            missingLangs = sAse.exec(sql, 1);
            // If any such language exists nothing is copied, since those messages could not be
            // given a target langid; the names are joined with ", " and passed in a
            // MigrationException.
            if (missingLangs.size() != 0)
            {
                SB.setLength(0);
                
                for (int i = 0; i < missingLangs.size(); i++)
                {
                    SB.append(new StringBuffer(((ArrayList) missingLangs.get(i)).get(0) + ", ").toString());
                }
                
                String errLang = SB.toString().trim();
                // The trailing separator is removed in two steps. Example: rows french and german
                // build "french, german, ", trim() gives "french, german," and dropping the last
                // character gives "french, german".
                errLang = errLang.substring(0, errLang.length() - 1);
                
                throw new MigrationException("ERR_SKIP_MSG_MISSING_LANG", errLang);
            }
            else
            {
                //The language ids may differ between source and target,
                //so they are mapped through the language names.
                SB.setLength(0);
                // One batch holds both inserts inside a transaction the batch ends itself. Rows
                // matched by langid = null are copied unchanged. The rest take the target's langid
                // for the same language name, found by joining the source syslanguages with the
                // target's through the proxy. Example: a source message with langid 2, which the
                // source names french, is inserted with langid 5 if the target's french has langid
                // 5.
                SB.append("\nbegin tran\n")
                  .append("insert tempdb..").append(msgTmpTbl)
                  .append(" select * from sysusermessages ")
                  .append("where langid = null ");
                SB.append("insert tempdb..").append(msgTmpTbl)
                  .append(" select m.error, m.uid, m.description, langid=pl.langid, m.dlevel ")
                  .append(" from sysusermessages m, master.dbo.syslanguages l, tempdb..")
                  .append(langTmpTbl)
                  .append(" pl where l.name=pl.name and m.langid=l.langid ");
                // @@transtate is read after both inserts: 0 commits, any other value rolls back,
                // so a failed insert does not leave only part of the messages on the target.
                SB.append(" if (@@transtate = 0) commit tran else rollback tran ");
                sql = SB.toString();
            }
            
            // Reached only on the else path, because the missing-language branch throws; the batch
            // is sent through the single-string form of exec.
            sAse.exec(sql);
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        finally
        {//The proxy tables are exclusive to current subtask.
            //To free the unused proxy table if the temp table is exclusively used by this subtask.
            sql = new StringBuffer("drop table tempdb..").append(msgTmpTbl).toString();
            // Both proxies are dropped on every exit, each in its own try, so a failed first drop
            // does not skip the second; errors from either drop are ignored.
            try
            {
                sAse.exec(sql);
            }
            catch (SQLException th)
            {
                ; // ignore
            }
            
            sql = new StringBuffer("drop table tempdb..").append(langTmpTbl).toString();
            try
            {
                sAse.exec(sql);
            }
            catch (SQLException th)
            {
                ; // ignore
            }
            
            // Hands back to useDb the values recorded at the start of this method; this runs after
            // the drops, whether the copy succeeded or threw.
            sAse.useDb(srcDb);
            tAse.useDb(tgtDb);
        }
        
        return 2;
    }
    
    protected boolean validateSysusermessages()
        throws MigrationException
    {
        boolean result = false;
        String sql = null;
        String valCond = null;
        String srcRes = null;
        String trgRes = null;
        
        try
        {
            // Counts whole tables; a message copied with a remapped langid still counts once on
            // each side.
            valCond = new StringBuffer("select count(*) from master.dbo.sysusermessages")
                            .toString();
            sql =  new StringBuffer(valCond).toString();
            srcRes = sAse.exec(sql);
            sql =  new StringBuffer(valCond).toString();
            trgRes = tAse.exec(sql);
            
            if (srcRes.equals(trgRes))
                result = true;
            else
                result = false;
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return result;
    }
    
    private int copySysxtypes()
        throws MigrationException
    {
        String sql = null;
        String res = null;
        String proxyTblRemote = null;
        
        try
        {
            //Be sure that the sysxtypes in target is empty.
            sql = new StringBuffer("select count(*) from master.dbo.sysxtypes").toString();  
            // sysxtypes must be completely empty on the target, because every source row is copied
            // with select *.
            res = tAse.exec(sql);
            if (!res.equals("0"))
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH", "sysxtypes", 
                                             "master", name);
            
            // If the proxy table does not exist for sysxtypes, create and use it; otherwise use it directly.
            proxyTblRemote = new StringBuffer("mtpt$$").append(taskId).toString();
            sql = new StringBuffer("select name from tempdb..sysobjects ")
                      .append("where name = '").append(proxyTblRemote).append("'").toString();
            res = sAse.exec(sql);
                                  
            if (res.length() == 0)
            {
                sql = sql = new StringBuffer("create proxy_table tempdb..")
                                  .append(proxyTblRemote)
                                  .append(" at '")
                                  .append(Global.TgtRemoteSrvName)
                                  .append(".master.dbo.sysxtypes'")
                                  .toString();
                res = sAse.exec(sql);
            }
            
            //Copy the source data to the target through the proxy table
            sql = new StringBuffer("insert tempdb..").append(proxyTblRemote)
                           .append(" select * from master.dbo.sysxtypes ")
                           .toString();
            res = sAse.exec(sql);
            
            //Free the proxy table.
            sql = new StringBuffer("drop table tempdb..").append(proxyTblRemote).toString();
            sAse.exec(sql);
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return 2;
    }
    
    protected boolean validateSysxtypes()
        throws MigrationException
    {
        boolean result = false;
        String sql = null;
        String valCond = null;
        String srcRes = null;
        String trgRes = null;
        
        try
        {
            // Counts whole tables, matching the unfiltered copy.
            valCond = new StringBuffer("select count(*) from master.dbo.sysxtypes").toString();
            sql =  new StringBuffer(valCond).toString();
            srcRes = sAse.exec(sql);
            sql =  new StringBuffer(valCond).toString();
            trgRes = tAse.exec(sql);
            
            if (srcRes.equals(trgRes))
                result = true;
            else
                result = false;
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return result;
    }
	
	private int copySysjars()
        throws MigrationException
    {
        String sql = null;
        String res = null;
        String proxyTblRemote = null;
        
        try
        {
            //Be sure that the sysjars in target is empty.
            sql = new StringBuffer("select count(*) from master.dbo.sysjars").toString();  
            // sysjars must be completely empty on the target, because every source row is copied
            // with select *.
            res = tAse.exec(sql);
            if (!res.equals("0"))
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH", "sysjars", 
                                             "master", name);
            
            // If the proxy table does not exist for sysjars, create and use it; otherwise use it directly.
            proxyTblRemote = new StringBuffer("mtpt$$").append(taskId).toString();
            sql = new StringBuffer("select name from tempdb..sysobjects ")
                      .append("where name = '").append(proxyTblRemote).append("'").toString();
            res = sAse.exec(sql);
                                  
            if (res.length() == 0)
            {
                sql = sql = new StringBuffer("create proxy_table tempdb..")
                                  .append(proxyTblRemote)
                                  .append(" at '")
                                  .append(Global.TgtRemoteSrvName)
                                  .append(".master.dbo.sysjars'")
                                  .toString();
                res = sAse.exec(sql);
            }
            
            //Copy the source data to the target through the proxy table
            sql = new StringBuffer("insert tempdb..").append(proxyTblRemote)
                           .append(" select * from master.dbo.sysjars ")
                           .toString();
            res = sAse.exec(sql);
            
            //Free the proxy table.
            sql = new StringBuffer("drop table tempdb..").append(proxyTblRemote).toString();
            sAse.exec(sql);
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return 2;
    }
    
    protected boolean validateSysjars()
        throws MigrationException
    {
        boolean result = false;
        String sql = null;
        String valCond = null;
        String srcRes = null;
        String trgRes = null;
        
        try
        {
            // Counts whole tables, matching the unfiltered copy; as in every validate method,
            // equal counts are the only condition for success.
            valCond = new StringBuffer("select count(*) from master.dbo.sysjars").toString();
            sql =  new StringBuffer(valCond).toString();
            srcRes = sAse.exec(sql);
            sql =  new StringBuffer(valCond).toString();
            trgRes = tAse.exec(sql);
            
            if (srcRes.equals(trgRes))
                result = true;
            else
                result = false;
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        
        return result;
    }
}
