/*
 * Copies per-database system catalog rows (users, aliases, roles, permissions, user messages, Java
 * classes and jars, and several sysattributes classes) from a source server to a target server,
 * and checks each copy by comparing row counts. The task's name picks one entry of subTasks, and
 * doMigration and doValidation dispatch on it to a matching copy or validate routine. Most copies
 * go through copySystable. It checks that the target holds no matching rows, creates a proxy table
 * on the source server that points at the target table, inserts the filtered source rows through
 * it, and then drops it. The sysattributes and message routines build their own proxies and remap
 * database or language ids. Every routine relies on the database names and proxy prefix set by
 * initialize, and on one shared scratch buffer.
 */
package com.sybase.sybmigration;

import java.sql.SQLException;
import java.util.ArrayList;

public class DbInfoMigrationTask extends MigrationTask {

    /**
     * Server helpers are read from Global when the instance is built. Copy statements run on sAse,
     * because the proxy tables live on the source server, and tAse is used for checks and settings
     * on the target.
     */
    protected AseUtils sAse = Global.SrcAseUtils;
    protected AseUtils tAse = Global.TgtAseUtils;
    protected String sdb = null;
    protected String tdb = null;
    /**
     * Database on the source server that holds the proxy tables. In copySystable's non-error mode
     * it is also the insert destination.
     */
    protected String pdb = null;
    /**
     * Prefix shared by every proxy table name. Each routine appends "$" plus the task id, so
     * concurrent tasks get distinct proxies.
     */
    protected String ptblPrefix = null;

    /**
     * Display names for the sub-tasks, indexed by the constants below. doMigration and
     * doValidation match the task name against these exact strings.
     */
    protected static String[] subTasks = {
            /* 0 */ "Users",
            /* 1 */ "Alternate Users",
            /* 2 */ "Roles",
            /* 3 */ "Role Attributes",
            /* 4 */ "Permissions",
            /* 5 */ "User Messages",
            /* 6 */ "Java Classes",
            /* 7 */ "Java Jars",
            /* 8 */ "Lock Promotion Attributes",
            /* 9 */ "Suspect Granularity Attributes",
            /* 10 */ "Replication Attributes",
    };

    /**
     * System table names indexed by the same constants, used by copySystable and validateSystable.
     */
    protected static String[] sysTables = {
            /* 0 */ "sysusers",
            /* 1 */ "sysalternates",
            /* 2 */ "sysroles",
            /* 3 */ "sysattributes",
            /* 4 */ "sysprotects",
            /* 5 */ "sysusermessages",
            /* 6 */ "sysxtypes",
            /* 7 */ "sysjars",
            /* 8 */ "sysattributes",
            /* 9 */ "sysattributes",
    };

    /**
     * Select lists for the insert into the target, which has no column list, so each entry must
     * follow the target table's column order. Entries 3, 8 and 9 place NULL in two positions, so
     * those columns are not carried over from the source.
     */
    protected static String[] colLists = {
            /* 0 */ " * ",
            /* 1 */ " * ",
            /* 2 */ " * ",
            /* 3 */ " class, attribute, object_type, object_cinfo, object, " +
                    " object_info1,  object_info2, object_info3, " +
                    "int_value,  char_value,  NULL, NULL, comments ",
            /* 4 */ " * ",
            /* 5 */ " * ",
            /* 6 */ " * ",
            /* 7 */ " * ",
            /* 8 */ " class, attribute, object_type, object_cinfo, object, " +
                    " object_info1,  object_info2, object_info3, " +
                    "int_value,  char_value,  NULL, NULL, comments ",
            /* 9 */ " class, attribute, object_type, object_cinfo, object, " +
                    " object_info1,  object_info2, object_info3, " +
                    "int_value,  char_value,  NULL, NULL, comments ",
    };

    /**
     * Where clauses shared by the freshness check, the insert and both validation counts, so all
     * of them see the same row set. Entries cover indices 0 to 7, the only ones copySystable and
     * validateSystable receive from this class. Any non-empty entry starts with a space so it can
     * be appended directly after the table name.
     */
    protected static String[] filterConditions = {
            /* 0 */ " where uid >= 2 and name != 'probe' and " +
                    "name not in  (select name from master.dbo.syssrvroles)",
            /* 1 */ "",
            /* 2 */ " where id > 31",
            /* 3 */ " where class = 14 and object_type = 'PS' and " +
                    "object_cinfo = 'role'  and object > 31 ",
            /* 4 */ " where action in (233, 222, 236, 198, 207, 228, 235) ",
            /* 5 */ "",
            /* 6 */ "",
            /* 7 */ "",
    };

    /**
     * Indexes into subTasks, sysTables, colLists and filterConditions; all four arrays must stay
     * aligned with them.
     */
    public static final int USERS = 0;
    public static final int ALIASES = 1;
    public static final int ROLES = 2;
    public static final int ROLE_ATTRIBUTES = 3;
    public static final int PERMISSIONS = 4;
    public static final int USER_MESSAGES = 5;
    public static final int XTYPES = 6;
    public static final int JARS = 7;
    public static final int LOCK_PROMOTE_ATTRIBUTES = 8;
    public static final int SUSPECT_ATTRIBUTES = 9;
    public static final int REPLICATION_ATTRIBUTES = 10;

    /**
     * Scratch buffer reused by nearly every method. Each build starts with setLength(0), so a
     * finished command must be taken out with toString before the next one starts.
     */
    protected StringBuffer buf = new StringBuffer();

    public DbInfoMigrationTask(Object parent, String name)
            throws MigrationException {
        super(parent, "DB", null, null, name);
        initialize(parent);
    }

    /**
     * A MigrationPath parent supplies the source, target and proxy databases. A MigrationSession
     * parent uses master on both sides, with proxies in tempdb. Any other parent leaves the three
     * names null. The prefix is rebuilt last because it depends on pdb.
     */
    private void initialize(Object parent) {
        if (parent instanceof MigrationPath) {
            MigrationPath path = (MigrationPath) parent;
            sdb = path.getSrcDb();
            tdb = path.getTgtDb();
            pdb = path.getPdbName();
        } else if (parent instanceof MigrationSession) {
            sdb = "master";
            tdb = "master";
            pdb = "tempdb";
        }
        setPtblPrefix();
    }

    /**
     * Re-targets a reused task instance. initialize runs again so the database names and proxy
     * prefix follow the new parent.
     */
    public void setTaskInfo(Object parent, String name)
            throws MigrationException {
        super.setTaskInfo(parent, "DB", null, null, name);
        initialize(parent);
    }

    /**
     * Builds "<pdb>..mtpt$" using the database..object form with the owner left out. For pdb
     * tempdb and task id 7, copySystable's proxy becomes tempdb..mtpt$$7.
     */
    protected void setPtblPrefix() {
        buf.setLength(0);
        buf.append(pdb).append(".").append(".").append("mtpt$");
        ptblPrefix = buf.toString();
    }

    /**
     * Returns the static array itself; callers must not modify it, because the dispatch methods
     * compare against its contents.
     */
    public static String[] getTaskNames() {
        return subTasks;
    }

    /**
     * Turns on allow-updates on the target for the whole sub-task, since the copies write into
     * system tables there. It returns -1 at once if that fails. Otherwise it returns the
     * sub-task's code: 2 on completion, or -1 for an unknown name or a MigrationException, which
     * is logged rather than rethrown.
     */
    protected int doMigration() {
        int x = 2;
        boolean saveAllowUpdates = false;

        try {
            saveAllowUpdates = tAse.setAllowUpdates(true);
        } catch (SQLException e) {
            Global.MsgWriter.writeLn(2,
                    "ERR_SET_ALLOW_UPDATES", e, Global.TgtSrvURL);
            return -1;

        }
        try {

            if (name.equals(subTasks[USERS])) {
                x = copySysusers();

            } else if (name.equals(subTasks[ALIASES])) {
                x = copySysalternates();

            } else if (name.equals(subTasks[ROLES])) {
                x = copySysroles();

            } else if (name.equals(subTasks[PERMISSIONS])) {
                x = copySysprotects();

            } else if (name.equals(subTasks[ROLE_ATTRIBUTES])) {
                x = copyRoleSysattributes();

            } else if (name.equals(subTasks[USER_MESSAGES])) {
                x = copySysusermessages();

            } else if (name.equals(subTasks[XTYPES])) {
                x = copySysxtypes();

            } else if (name.equals(subTasks[JARS])) {
                x = copySysjars();

            } else if (name.equals(subTasks[LOCK_PROMOTE_ATTRIBUTES])) {
                x = copyLockPromoteAttributes();

            } else if (name.equals(subTasks[SUSPECT_ATTRIBUTES])) {
                x = copySuspectAttributes();

            } else if (name.equals(subTasks[REPLICATION_ATTRIBUTES])) {
                x = copyReplicationAttributes();

            } else {
                Global.MsgWriter.writeLn(2,
                        "ERR_INVALID_DB_INFO_TASK", name);
                x = -1;
            }

        } catch (MigrationException e) {
            Global.MsgWriter.writeLn(2, e);
            x = -1;

        } finally {
            // Clears the setting only when the earlier call returned true. A failure here is
            // logged at level 1 and does not change the result.
            if (saveAllowUpdates) {
                try {
                    tAse.setAllowUpdates(false);
                } catch (SQLException e) {
                    Global.MsgWriter.writeLn(1,
                            "MSG_CLEAR_ALLOW_UPDATES", e, Global.TgtSrvURL);
                }
            }

        }

        return x;
    }

    /**
     * Dispatches on the task name like doMigration. An unknown name throws instead of returning
     * false.
     */
    protected boolean doValidation() throws MigrationException {
        boolean b;

        if (name.equals(subTasks[USERS])) {
            b = validateSysusers();

        } else if (name.equals(subTasks[ALIASES])) {
            b = validateSysalternates();

        } else if (name.equals(subTasks[ROLES])) {
            b = validateSysroles();

        } else if (name.equals(subTasks[PERMISSIONS])) {
            b = validateSysprotects();

        } else if (name.equals(subTasks[ROLE_ATTRIBUTES])) {
            b = validateRoleSysattributes();

        } else if (name.equals(subTasks[USER_MESSAGES])) {
            b = validateSysusermessages();

        } else if (name.equals(subTasks[XTYPES])) {
            b = validateSysxtypes();

        } else if (name.equals(subTasks[JARS])) {
            b = validateSysjars();

        } else if (name.equals(subTasks[LOCK_PROMOTE_ATTRIBUTES])) {
            b = validateLockPromoteAttributes();

        } else if (name.equals(subTasks[SUSPECT_ATTRIBUTES])) {
            b = validateSuspectAttributes();

        } else if (name.equals(subTasks[REPLICATION_ATTRIBUTES])) {
            b = validateReplicationAttributes();

        } else {
            throw new MigrationException("ERR_INVALID_DB_INFO_TASK", name);
        }

        return b;
    }

    public int copySystable(int sysTableID) throws MigrationException {
        return copySystable(sysTableID, true);
    }

    /**
     * With errorOnFresh true, rows go through a proxy to the target's tdb table, and a non-empty
     * target throws. With false, rows go straight into the same table in pdb on the source server,
     * with allow-updates set there, and a non-empty table only skips the copy with a return of 2.
     * Both modes return 2 when they finish and rethrow SQL errors as MigrationException.
     */
    public int copySystable(int sysTableID, boolean errorOnFresh)
            throws MigrationException {

        boolean saveAllowUpdates = false;

        String r = null;
        String proxyTableName = null;
        String src = null;
        String cmd = null;
        String columnList = null;
        String filterCondition = null;
        String tgtTable = null;
        AseUtils stgtAse = null;
        String targetDatabase = null;

        String sysTableName = sysTables[sysTableID];
        // Same name as tgtTable in the errorOnFresh branch, so the insert goes through this proxy.
        // The finally block drops it only in that mode.
        proxyTableName = ptblPrefix + "$" + taskId;

        columnList = colLists[sysTableID];
        filterCondition = filterConditions[sysTableID];

        buf.setLength(0);

        if (errorOnFresh) {
            targetDatabase = tdb;
            stgtAse = tAse;

            buf.append(ptblPrefix).append("$").append(taskId);
            tgtTable = buf.toString();

        } else {
            try {
                saveAllowUpdates = sAse.setAllowUpdates(true);
            } catch (SQLException e) {
                Global.MsgWriter.writeLn(2,
                        "ERR_SET_ALLOW_UPDATES", e, Global.SrcSrvURL);
                return -1;
            }

            targetDatabase = pdb;
            stgtAse = sAse;

            // This branch builds no proxy. The destination is the system table inside pdb on the
            // source server, so the insert stays local.
            buf.append(pdb).append(".").append("dbo").append(".").append(sysTableName);
            tgtTable = buf.toString();
        }

        try {
            buf.setLength(0);
            buf.append("select count(*) from ").append(targetDatabase).append(".dbo.").
                    append(sysTableName).append(" ").append(filterCondition);
            src = buf.toString();
            cmd = src;

            // The freshness count runs on the server that owns the destination, with the same
            // filter as the insert. The result is compared as text, so only the string "0" counts
            // as empty.
            r = stgtAse.exec(cmd);
            if (!r.equals("0")) {
                if (errorOnFresh) {
                    throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH",
                            sysTableName, targetDatabase, name);
                }
                return 2;
            }

            // An existing proxy of the same name is reused instead of created again. Either way it
            // is dropped in finally.
            if (errorOnFresh && !sAse.isObjectExists(proxyTableName)) {
                buf.setLength(0);
                buf.append("create proxy_table ").append(proxyTableName).
                        append(" at '").append(Global.TgtRemoteSrvName).append(".").
                        append(targetDatabase).append(".dbo.").append(sysTableName).append("'");

                cmd = buf.toString();
                sAse.exec(cmd, 1);
            }

            buf.setLength(0);
            // Reads the filtered rows from sdb on the source server. For USERS this inserts every
            // sysusers row with uid >= 2 that is neither probe nor a server role name.
            buf.append("insert ").append(tgtTable).append(" select ").
                    append(columnList).append(" from ").append(sdb).
                    append(".dbo.").append(sysTableName).append(filterCondition);
            cmd = buf.toString();

            sAse.exec(cmd, 1);

        } catch (SQLException e) {
            throw new MigrationException(e);

        } finally {

            // In errorOnFresh mode the proxy is dropped even after a failure, and a drop error is
            // only logged. In the other mode the source allow-updates setting is cleared only if
            // it was set here.
            if (errorOnFresh) {
                try {
                    buf.setLength(0);
                    buf.append("drop table ").append(proxyTableName);

                    cmd = buf.toString();
                    sAse.exec(cmd, 1);

                } catch (SQLException e) {
                    Global.MsgWriter.writeLn(1,
                            "ERR_DROP_PROXY_TABLE",
                            e, proxyTableName);
                }

            } else if (saveAllowUpdates) {
                try {
                    sAse.setAllowUpdates(false);
                } catch (SQLException e) {
                    Global.MsgWriter.writeLn(1,
                            "ERR_CLEAR_ALLOW_UPDATES", e, Global.SrcSrvURL);
                }
            }
        }

        return 2;
    }

    /**
     * Counts the filtered rows in sdb on the source and tdb on the target and compares the two
     * results as strings. Equal counts return true, even when the row contents differ.
     */
    protected boolean validateSystable(int sysTableID) throws MigrationException {
        try {
            String sCount = null;
            String tCount = null;

            buf.setLength(0);
            buf.append("select count(*) from ").append(sdb).append(".dbo.").
                    append(sysTables[sysTableID]).append(" ").
                    append(filterConditions[sysTableID]);

            sCount = sAse.exec(buf.toString());

            buf.setLength(0);

            buf.append("select count(*) from ").append(tdb).append(".dbo.").
                    append(sysTables[sysTableID]).append(" ").
                    append(filterConditions[sysTableID]);
            tCount = tAse.exec(buf.toString());

            if (sCount.equals(tCount)) {
                return true;
            }

            return false;
        } catch (SQLException e) {
            throw new MigrationException(e);
        }
    }

    // sysusers validation

    protected int copySysusers() throws MigrationException {
        // Uses the two-argument form with errorOnFresh true, so a target that already holds
        // matching users aborts the sub-task.
        return copySystable(USERS);
    }

    protected boolean validateSysusers() throws MigrationException {
        return validateSystable(USERS);
    }

    // sysalternates validation

    protected int copySysalternates() throws MigrationException {
        return copySystable(ALIASES);
    }

    protected boolean validateSysalternates() throws MigrationException {
        return validateSystable(ALIASES);
    }

    // sysroles validation

    protected int copySysroles() throws MigrationException {
        return copySystable(ROLES);
    }

    protected boolean validateSysroles() throws MigrationException {
        return validateSystable(ROLES);
    }

    // sysprotects validation

    protected int copySysprotects() throws MigrationException {
        return copySystable(PERMISSIONS);
    }

    protected boolean validateSysprotects() throws MigrationException {
        return validateSystable(PERMISSIONS);
    }

    // sysattributes validation

    protected int copyRoleSysattributes() throws MigrationException {
        return copySystable(ROLE_ATTRIBUTES);
    }

    protected boolean validateRoleSysattributes() throws MigrationException {
        return validateSystable(ROLE_ATTRIBUTES);
    }

    // sysusermessages validation

    protected int copySysusermessages() throws MigrationException {
        // Language ids can differ between servers, so messages are matched on language name.
        // Source langids are mapped to target langids through a proxy onto the target's master
        // syslanguages, and messages are written through a second proxy onto the target's
        // sysusermessages.
        String cmd = null;
        String sosdb = null;
        String tosdb = null;
        String syslang = null;
        String sysmsg = null;
        ArrayList missingLangs = null;

        String proxyName = null;
        try {
            // Switches both connections to the migrated databases so the unqualified
            // sysusermessages below resolve there. The returned values are kept so finally can
            // switch back.
            sosdb = sAse.useDb(sdb);
            tosdb = tAse.useDb(tdb);
            String r = tAse.exec("select count(*) from sysusermessages");
            if (!r.equals("0")) {
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH",
                        "sysusermessages", tdb, name);
            }
            // The _lang_ and _msg_ infixes keep these two proxy names apart from each other and
            // from the other routines' proxies for the same task id.
            syslang = ptblPrefix + "_lang_" + "$" + taskId;
            if (!sAse.isObjectExists(syslang)) {
                cmd = "create proxy_table " + syslang +
                        " at '" + Global.TgtRemoteSrvName + ".master.dbo.syslanguages'";
                sAse.exec(cmd);
            }
            sysmsg = ptblPrefix + "_msg_" + "$" + taskId;
            if (!sAse.isObjectExists(sysmsg)) {
                cmd = "create proxy_table " + sysmsg +
                        " at '" + Global.TgtRemoteSrvName + "." + tdb + ".dbo.sysusermessages'";
                sAse.exec(cmd);
            }
            String sysLangName = syslang;
            String sysUserMessagesName = sysmsg;
            // Finds the names of languages used by source messages that the target server does not
            // define. Such messages could not be mapped, so the whole copy is refused.
            cmd = "select name from master.dbo.syslanguages " +
                    "where langid in " +
                    "\t\t(select distinct(langid) from sysusermessages " +
                    "\t\t\twhere langid != null) and " +
                    "name not in \t\t(select name from " + sysLangName + ")";
            missingLangs = sAse.exec(cmd, 1);
            if (missingLangs.size() != 0) {
                buf.setLength(0);
                for (int i = 0; i < missingLangs.size(); i++) {
                    String s = String.valueOf(((ArrayList) missingLangs.get(i)).get(0));
                    s = s + ", ";
                    buf.append(s);
                }
                // Each name is followed by ", ", so trim removes the trailing space and substring
                // drops the last comma. "a, b, " becomes "a, b," and then "a, b".
                String s = buf.toString().trim();
                s = s.substring(0, s.length() - 1);
                throw new MigrationException("ERR_SKIP_MSG_MISSING_LANG", s);
            }
            buf.setLength(0);
            // Messages with a null langid are copied unchanged. The rest are joined by language
            // name and inserted with the target's langid in place of the source one.
            buf.append("\nbegin tran\n").
                    append(" insert ").append(sysUserMessagesName).append(" select * from sysusermessages ").
                    append(" where langid = null ");
            buf.append("insert ").append(sysUserMessagesName).append(" select m.error, m.uid, m.description, langid=pl.langid, m.dlevel ").
                    append(" from sysusermessages m, master.dbo.syslanguages l, ").append(sysLangName).append(" pl where l.name=pl.name and m.langid=l.langid ");
            // Commits only if @@transtate is 0 after both inserts and rolls back otherwise, so the
            // two inserts take effect together or not at all.
            buf.append(" if (@@transtate = 0) commit tran else rollback tran ");
            cmd = buf.toString();
            sAse.exec(cmd);
        } catch (SQLException e) {
            throw new MigrationException(e);
        } finally {
            // Both proxies are dropped even after a failure, and drop errors are ignored. The
            // original databases are then restored on both connections.
            proxyName = "drop table " + sysmsg;
            try {
                sAse.exec(proxyName);
            } catch (SQLException e) {
            }
            proxyName = "drop table " + syslang;
            try {
                sAse.exec(proxyName);
            } catch (SQLException e) {
            }

            sAse.useDb(sosdb);
            tAse.useDb(tosdb);
        }
        return 2;
    }

    protected boolean validateSysusermessages() throws MigrationException {
        return validateSystable(USER_MESSAGES);
    }

    // sysjars validation

    protected int copySysjars() throws MigrationException {
        return copySystable(JARS);
    }

    protected boolean validateSysjars() throws MigrationException {
        return validateSystable(JARS);
    }

    // sysxtypes validation

    protected int copySysxtypes() throws MigrationException {
        return copySystable(XTYPES);
    }

    protected boolean validateSysxtypes() throws MigrationException {
        return validateSystable(XTYPES);
    }

    // Lock Promotion Attributes validation
    // not directly using sysattributes.object, because target database may vary

    protected int copyLockPromoteAttributes() throws MigrationException {
        // Copies the source database's class 5 database rows from the source master into the
        // target master. The object column is replaced with the target database's id, looked up on
        // the target.
        String r = null;
        String lptDbId = null;
        String proxyName = null;
        String cmd = null;
        try {

            // The proxy points at the target's master.dbo.sysattributes rather than the migrated
            // database, because these rows are kept in master.
            proxyName = ptblPrefix + "$" + taskId;

            if (!sAse.isObjectExists(proxyName)) {
                buf.setLength(0);
                buf.append("create proxy_table ").append(proxyName).
                        append(" at '").append(Global.TgtRemoteSrvName).
                        append(".master.dbo.sysattributes'");

                cmd = buf.toString();
                sAse.exec(cmd);
            }

            // The result is used as text in the SQL below. If tdb has id 9 on the target, the
            // freshness check and the inserted object column both use 9.
            cmd = "select db_id('" + tdb + "')";
            lptDbId = tAse.exec(cmd);
            cmd =
                    "select count(*) from master.dbo.sysattributes " +
                            "where class = 5 and " +
                            "object_type = 'D' and " +
                            "object = " + lptDbId;

            r = tAse.exec(cmd);
            // A non-zero count means the target database already has such attributes, and the copy
            // aborts before any insert. This path leaves the proxy in place, because the drop is
            // in the second try.
            if (!r.equals("0")) {
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH",
                        "sysattributes", "master", name);
            }

        } catch (SQLException e) {
            throw new MigrationException(e);
        }

        try {

            buf.setLength(0);
            // Source rows are chosen by db_id(sdb) on the source server. With source id 5 and
            // target id 9, rows with object 5 arrive with object 9.
            buf.append("insert ").append(proxyName).append(" " +
                    "select class, attribute, object_type, object_cinfo, ").
                    append(lptDbId).append(", object_info1, object_info2, object_info3,").
                    append("int_value, char_value, NULL, NULL, comments ").
                    append("from ").
                    append(" master.dbo.sysattributes ").
                    append("where class = 5 and " +
                    "object_type = 'D'").
                    append(" and object = db_id('").append(sdb).append("')");
            cmd = buf.toString();
            sAse.exec(cmd, 1); // cmd is executed through proxy table

        } catch (SQLException e) {
            throw new MigrationException(e);

        } finally {

            // proxy table is removed here after use

            try {
                buf.setLength(0);
                buf.append("drop table ").append(proxyName);
                cmd = buf.toString();
                sAse.exec(cmd, 1);
            } catch (SQLException e) {
            }

        }

        return 2;
    }

    /**
     * Runs the same class 5 count on each server, each against its own database's id, and compares
     * the two counts as strings.
     */
    private boolean validateLockPromoteAttributes()
            throws MigrationException {
        String sr = null;
        String tr = null;
        String cmd = null;
        try {
            cmd = "select count(*) from master.dbo.sysattributes where class = 5 and " +
                    "object_type = 'D' and " +
                    "object = db_id('";

            sr = sAse.exec(cmd + sdb + "')");
            tr = tAse.exec(cmd + tdb + "')");

            if (sr.equals(tr)) {
                return true;
            } else {
                return false;
            }
        } catch (SQLException e) {
            throw new MigrationException(e);
        }
    }

    // Suspect Granularity Attributes validation
    // not directly using sysattributes.object, because target database may vary

    protected int copySuspectAttributes() throws MigrationException {
        // Works like copyLockPromoteAttributes, but for class 10 rows limited to attributes 0 and
        // 1. The target's database id again replaces the object column.
        String r = null;
        String suspectDbId = null;
        String proxyName = null;
        String cmd = null;
        try {

            proxyName = ptblPrefix + "$" + taskId;

            if (!sAse.isObjectExists(proxyName)) {
                buf.setLength(0);
                buf.append("create proxy_table ").append(proxyName).
                        append(" at '").append(Global.TgtRemoteSrvName).
                        append(".master.dbo.sysattributes'");

                cmd = buf.toString();
                sAse.exec(cmd);
            }

            cmd = "select db_id('" + tdb + "')";
            suspectDbId = tAse.exec(cmd);
            // The freshness check uses the same attribute filter as the insert below, so other
            // class 10 rows for the database do not block the copy.
            cmd =
                    "select count(*) from master.dbo.sysattributes " +
                            "where class = 10 and " +
                            "object_type = 'D' and attribute in (0,1) " +
                            " and object = " + suspectDbId;

            r = tAse.exec(cmd);
            if (!r.equals("0")) {
                throw new MigrationException("ERR_COPY_ABORT_SYSTABLE_NOT_FRESH",
                        "sysattributes", "master", name);
            }

        } catch (SQLException e) {
            throw new MigrationException(e);
        }

        try {

            buf.setLength(0);
            // The attribute filter here has to match the freshness check above and
            // validateSuspectAttributes. Otherwise validation would compare different row sets.
            buf.append("insert ").append(proxyName).append(" " +
                    "select class, attribute, object_type, object_cinfo, ").
                    append(suspectDbId).append(", object_info1, object_info2, object_info3,").
                    append("int_value, char_value, NULL, NULL, comments ").
                    append("from ").
                    append(" master.dbo.sysattributes ").
                    append("where class = 10 and " +
                    "object_type = 'D'").
                    append(" and attribute in (0,1)").
                    append(" and object = db_id('").append(sdb).append("')");
            cmd = buf.toString();
            sAse.exec(cmd, 1); // cmd is executed through proxy table

        } catch (SQLException e) {
            throw new MigrationException(e);

        } finally {

            // proxy table is removed here after use

            try {
                buf.setLength(0);
                buf.append("drop table ").append(proxyName);
                cmd = buf.toString();
                sAse.exec(cmd, 1);
            } catch (SQLException e) {
            }

        }

        return 2;
    }

    /**
     * Compares the class 10 counts for attributes 0 and 1 on each server, each against its own
     * database id.
     */
    private boolean validateSuspectAttributes()
            throws MigrationException {
        String sr = null;
        String tr = null;
        String cmd = null;
        try {
            cmd = "select count(*) from master.dbo.sysattributes where class = 10 and " +
                    "object_type = 'D' and attribute in (0,1) " +
                    " and object = db_id('";

            sr = sAse.exec(cmd + sdb + "')");
            tr = tAse.exec(cmd + tdb + "')");

            if (sr.equals(tr)) {
                return true;
            } else {
                return false;
            }
        } catch (SQLException e) {
            throw new MigrationException(e);
        }
    }

    // Replication Attributes validation

    protected int copyReplicationAttributes() throws MigrationException {
        // Returns 2 without copying unless replication is enabled in the source database and all
        // three class 11 rows with attributes 0, 1 and 2 exist there. Otherwise it turns on
        // replication for the target database, replaces the target's class 11 rows with the
        // source's, and drops the proxy.
        int x = 2;
        String cmd = null;
        String sosdb = null;
        String tosdb = null;
        String srcon = null;
        try {
            srcon = "";
            sosdb = sAse.useDb(sdb);
            tosdb = tAse.useDb(tdb);

            // Runs in sdb after useDb above, so it checks replication for the source database
            // only.
            String r = sAse.exec("select is_rep_agent_enabled()");
            if (r.equals("0")) {
                return 2;
            }
            // The count must be exactly "3". Any other count skips the copy without an error.
            cmd = "select count(*) from sysattributes where class = 11 and (attribute = 0 or attribute = 1 or attribute = 2)";
            r = sAse.exec(cmd);
            if (!r.equals("3")) {
                return 2;
            }

            String proxyName = ptblPrefix + "$" + taskId;

            // An empty result means no object of that name exists in pdb, so the proxy is created.
            // Otherwise the existing one is reused.
            cmd = "select name from " + pdb + ".dbo.sysobjects where name = " + "'" + "mtpt$" + "$" + taskId + "'";
            r = sAse.exec(cmd);
            if (!r.toString().equals("")) {
            } else {
                cmd = "create proxy_table " + proxyName +
                        " at '" + Global.TgtRemoteSrvName + "." + tdb + ".dbo.sysattributes'";
                sAse.exec(cmd);
            }

            // The server-wide option is switched on only when the target database reports 0 here,
            // before the per-database configuration.
            r = tAse.exec("select is_rep_agent_enabled()");
            if (r.equals("0")) {
                cmd = "sp_configure 'enable rep agent threads', 1";
                tAse.exec(cmd);
            }

            try {
                // Any SQL error from this call is reported as replication already being enabled
                // for tdb, and the sub-task stops before touching sysattributes.
                cmd = "sp_config_rep_agent '" + tdb + "', 'enable', 'XXX', 'YYY', 'ZZZ'";
                tAse.exec(cmd);
            } catch (SQLException ucException) {
                throw new MigrationException("ERR_REP_AGENT_ALREADY_ENABLE", tdb, name);
            }

            // Existing class 11 rows on the target are deleted through the proxy first, so the
            // insert below replaces them rather than adding to them.
            cmd = "delete " + proxyName + " where class = 11";
            sAse.exec(cmd);

            cmd = "insert " + proxyName + " " +
                    "select * from " + sdb + ".dbo.sysattributes " +
                    "where class = 11";
            sAse.exec(cmd);

            // The proxy is dropped only on this success path. finally restores the original
            // databases only for connections that switched successfully.
            cmd = "drop table " + proxyName;
            sAse.exec(cmd);
        } catch (SQLException e) {
            throw new MigrationException(e);
        } finally {
            if (sosdb != null) {
                sAse.useDb(sosdb);
            }
            if (tosdb != null) {
                tAse.useDb(tosdb);
            }
        }
        return x;
    }

    /**
     * Mirrors the preconditions of copyReplicationAttributes. When the source qualifies for no
     * copy it returns true. Otherwise it compares the class 11 counts of sdb and tdb as strings.
     */
    protected boolean validateReplicationAttributes() throws MigrationException {
        String sosdb = null;
        String tosdb = null;
        String cmd = null;
        try {
            String srcon = "";

            sosdb = sAse.useDb(sdb);
            tosdb = tAse.useDb(tdb);
            boolean b = false;
            String r = sAse.exec("select is_rep_agent_enabled()");
            if (r.equals("0")) {
                return true;
            }
            cmd = "select count(*) from sysattributes where class = 11 and (attribute = 0 or attribute = 1 or attribute = 2)";
            r = sAse.exec(cmd);
            if (!r.equals("3")) {
                return true;
            }

            cmd = "select count(*) from " + sdb + ".dbo.sysattributes " +
                    "where class = 11";
            r = sAse.exec(cmd);
            cmd = "select count(*) from " + tdb + ".dbo.sysattributes " +
                    "where class = 11";
            String tr = tAse.exec(cmd);
            if (r.equals(tr)) {
                b = true;
            }
            return b;
        } catch (SQLException e) {
            throw new MigrationException(e);
        } finally {
            if (sosdb != null) {
                sAse.useDb(sosdb);
            }
            if (tosdb != null) {
                tAse.useDb(tosdb);
            }
        }
    }
}
