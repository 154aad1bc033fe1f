/*
 * Migrates one index of a table as a schema task of type "I" that needs a non-empty table name.
 * Before the usual schema migration it aborts when the table's "U" task has failed or its "DAT"
 * task is pending or has failed. For command type 28, when the stored data task has status 2 or 3,
 * it adds sorted_data to the statement and falls back to the plain statement on server error 1530.
 * Constraint indexes take their DDL from the "KC" constraint DDL. compareTo orders indexes of one
 * path by data-task position, then clustered last, then name.
 */
package com.sybase.sybmigration;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Represents an index migration.
 * <p>
 * @see MigrationTask
 * @see SchemaMigrationTask
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class IndexMigrationTask extends SchemaMigrationTask implements Comparable {
    // Cached answer of isConstraint, meaningful only once isConstraintSet is true.
    protected boolean isConstraint;
    protected boolean isConstraintSet;

	/**
	 * Constructor.
	 *
	 * @param migrationPath the <code>MigrationPath</code> instance this task
	 * 							belongs to (e.g. a database migration)
	 * @param owner the owner user name of the object associated with this task
	 * @param table the table name of the object associated with this task
	 * @param name the name of the object associated with this task
	 */
	public IndexMigrationTask(MigrationPath migrationPath, String owner, String table, String name) throws MigrationException
	{
		// The table check runs after super because the constructor must call super first; a null
		// or empty table still fails with ERR_NULL_TABLE.
		super(migrationPath, "I", owner, table, name);
        if (table == null || table.length() == 0) throw new MigrationException("ERR_NULL_TABLE");

	}

	public void setTaskInfo(MigrationPath migrationPath, String owner, String table, String name) throws MigrationException
	{
        // Here the check runs before super, so a bad table name leaves the task info as it was.
        if (table == null || table.length() == 0) throw new MigrationException("ERR_NULL_TABLE");
        super.setTaskInfo(migrationPath, "I", owner, table, name);
    }

    // Queries the source only until it first succeeds; an SQLException leaves isConstraintSet
    // false, so the next call asks again.
    public boolean isConstraint() throws SQLException
    {
        if (isConstraintSet) return isConstraint;
        isConstraint = Global.SrcAseUtils.isIndexConstraint(path.getSrcDb(), owner, table, name, true);
        isConstraintSet = true;
        return isConstraint;
    }

    // Not cached: every call queries the source, and compareTo can call it many times during a
    // sort.
    public boolean isClustered() throws SQLException
    {
        return Global.SrcAseUtils.isIndexClustered(path.getSrcDb(), owner, table, name);
    }

    // Returns -1 without creating the index when a table prerequisite is not met. The checks run
    // in order, so a failed "U" task is reported before any data-task state, and the schema
    // migration runs only after all of them pass.
    protected int doMigration()
    {
        try
        {
            if (path.isMigrationTaskSelectedAndFailed("U", owner, null, table, -3))
            {
                // abort if user data failed
                Global.MsgWriter.writeLn(1, "ERR_IDX_ABORT_TABLE_FAILED",
                        table, path.getSrcDb(), getKey());
                return -1;
            }
            if (path.isMigrationTaskSelectedAndPending("DAT", owner, null, table))
            {
                // abort if data migration is still pending
                Global.MsgWriter.writeLn(1, "ERR_IDX_ABORT_DATA_PENDING",
                        table, path.getSrcDb(), getKey());
                return -1;
            }
            else if (path.isMigrationTaskSelectedAndFailed("DAT", owner, null, table))
            {
                // abort if data migration failed
                Global.MsgWriter.writeLn(1, "ERR_IDX_ABORT_DATA_FAILED",
                        table, path.getSrcDb(), getKey());
                return -1;
            }
        }
        catch (MigrationException e)
        {
            // A failure while checking the prerequisite tasks is logged and also aborts with -1.
            Global.MsgWriter.writeLn(1, "ERR_CHECK_TABLE_N_DATA",
                    e, getKey());
            return -1;
        }

        return super.doMigration();
    }

    // True only when the target database has an index with this owner, table and name; SQL errors
    // become ERR_VALIDATION with the path name.
    protected boolean doValidation() throws MigrationException
	{
		try
		{
            if (Global.TgtAseUtils.isIndexExists(path.getTgtDb(), owner, table, name))
                return true;
            else
                return false;
        }
        catch (SQLException e)
        {
        	throw new MigrationException("ERR_VALIDATION", e, getKey(), path.getPathName());
        }
    }

    // For command type 28, unless trace flag 2 is set, tries to create the index with sorted_data.
    // This happens when the index name passes isValidName or is wrapped in double quotes, and the
    // table's stored data task has status 2 or 3. Every other case runs the statement unchanged
    // through the superclass.
    protected void execSchemaMigrationSql(String sql) throws MigrationException
    {
        int irc = 0;

        if (cmdType == 28 && ! Trace.isSet(2))
        {
            // Build the index with the sorted_data option
            // if the table data has already been migrated.
            boolean disableIndex = false;

            boolean catalogSystemTable = false;

            try {
                // An SQLException counts as not valid; the quoted-name test below can still select
                // the sorted_data path.
                catalogSystemTable = Global.SrcAseUtils.isValidName(name);
            } catch (SQLException ignore1) {}

            if (catalogSystemTable || (name.startsWith("\"") && name.endsWith("\"")))
            {
                MigrationTask dataTask = MigrationPath.
                        getMigrationTask(path, "DAT", owner, null, table);
                // Reloads the data task from the repository; a null task id means no stored task,
                // so the plain statement is used.
                Global.Repository.retrieveMigrationTask(dataTask, path.getPathId());
                if (dataTask.getTaskId() != null)
                {
                    int dataTaskStatus = dataTask.getStatus();
                    if (dataTaskStatus == 2
                            || dataTaskStatus == 3)
                    {
                        disableIndex = true;
                    }
                }
            }
            if (disableIndex)
            {
                String ddl = new String(sql).trim();
                String ddlSuffix = null;
                int withPos = -1;
                int onPos = -1;
                int parenPos = -1;

                // Positions found in this lowercased copy are applied to ddl, which relies on both
                // being the same trimmed text with equal length.
                String ddlLc = sql.toLowerCase().trim();

                // A statement ending in ")" has no trailing on clause or with list after the
                // column list, so the suffix is appended at the end.
                if (ddlLc.endsWith(")"))
                {
                    // no on clause
                    withPos = onPos = -1;
                }
                else
                {
                    int parenPos1 = ddlLc.length()-1;

                    // A trailing quoted name is taken as an on clause: onPos becomes the last "on"
                    // before the index that AseUtils.getOpeningQuoteStrIdx returns for that final
                    // quote.
                    if (ddlLc.endsWith("\"") || ddlLc.endsWith("'"))
                    {
                        onPos = ddlLc.lastIndexOf("on",
                                AseUtils.getOpeningQuoteStrIdx(ddlLc, ddlLc.substring(parenPos1), parenPos1));
                    }
                    if (onPos != -1)
                        // upto the on clause at the end
                        parenPos1 = onPos;

                    // Searching only up to onPos keeps a with list that sits before the on clause.
                    withPos = ddlLc.lastIndexOf("with", parenPos1);

                    if (withPos != -1 && ddlLc.lastIndexOf(")", parenPos1) > withPos)
                    {
                        // "with" word is in a parenthesis
                        withPos = -1;
                    }

                }

                // Example: "create index ix on t(c) with fillfactor = 50" has a with after the
                // last ")", so " , sorted_data " is appended. "create index ix on t(c) on 'seg1'"
                // has no with, so " with sorted_data " is inserted before the final on.
                if (withPos == -1)
                    ddlSuffix = " with sorted_data ";
                else
                    ddlSuffix = " , sorted_data ";

                if (onPos == -1)
                    ddl = ddl + ddlSuffix;
                else
                    // insert "with sorted_data" before 'on' clause
                    ddl = ddl.substring(0, onPos) + ddlSuffix + ddl.substring(onPos);

                try
                {
                   Global.TgtAseUtils.exec(ddl);
                }
                catch (SQLException e)
                {
                    // error 1530 is tolerated
                    irc = e.getErrorCode();
                    // Any other SQL error is logged with the statement and aborts with
                    // ERR_EXEC_SQL.
                    if (irc != 1530)
                    {
                        Global.MsgWriter.debugWriteLn(3,
                                "ERR_SQL", ddl);
                        throw new MigrationException("ERR_EXEC_SQL", e, getKey());
                    }
                }
                // Success leaves irc at 0 and returns here. After error 1530 the plain statement
                // runs below, unless trace flag 1 is set; in that case the method returns without
                // creating the index.
                if (irc != 1530 || Trace.isSet(1))
                {
                    return;
                }

                // on error 1530, create the index without sorted_data
            }
        }

        // do normal index creation
        super.execSchemaMigrationSql(sql);
    }

    public String getSrcQualifiedTableName()
    {
        return getQualifiedTableName(path.getSrcDb());
    }

    public String getTgtQualifiedTableName()
    {
        return getQualifiedTableName(path.getTgtDb());
    }

    public String getQualifiedTableName(String db)
    {
        return AseUtils.getQualifiedName(db, owner, table, true);
    }

    // The index depends only on its table, so this checks that the table exists in the target
    // database.
    protected boolean isDependExists() throws SQLException
    {
    	if (Global.TgtAseUtils.isObjectExists(path.getTgtDb(), owner, table))
    		return true;
    	else
    		return false;
    }

    // An SQLException while deciding whether the index is a constraint becomes ERR_IS_IDX_CNSTR,
    // naming the source database.
    protected void getDDLs() throws MigrationException
    {
        try
        {
            if (! isConstraint()) {
                super.getDDLs();
                return;
            }
        } catch (SQLException e)
        {
            throw new MigrationException("ERR_IS_IDX_CNSTR",e,getKey(),path.getSrcDb());
        }

        // constraint indexes are migrated through the key constraint DDL
        ddlSqls = DDLHelper.getBatches(Global.
                SrcDDLHelper.getDDL(path.getSrcDb(), "KC",
                getQualifiedName(null, false)));
    }

	// Orders indexes of one migration path: indexes on different tables by the position of their
	// "DAT" tasks in the path's task list, and indexes on the same table with clustered last, then
	// by name. A task whose path is null or has a different path id throws ClassCastException.
	public int compareTo(Object o) {

		IndexMigrationTask imt = (IndexMigrationTask) o;

		if (imt.path == null || imt.path.getPathId() != this.path.getPathId())
		{
			throw new ClassCastException(Global.Msg.
					getMsg("ERR_TASKS_NOT_COMPARABLE", this, imt));
		}

		if (!this.table.equals(imt.table))
		{
            // sort by data positions if tables are different
            Global.MsgWriter.debugWriteLnRaw(4,
                    "Index compareTo: check data task positions ");

            int thisDataPos = -1;
            int thatDataPos = -1;

            // One dataTask object is looked up for this table and then re-pointed at the other
            // table by setMigrationTask, so both positions come from indexOf on the same list. A
            // missing list, a task not in the list, or a MigrationException leaves the position at
            // -1.
            ArrayList dataTasks = path.getTasks("DAT");
            if (dataTasks != null)
            {

                Object   srcTask = null;
                DataMigrationTask dataTask = null;
                try {
                    dataTask = (DataMigrationTask) MigrationPath.getMigrationTask(path,
                            "DAT", this.owner, null, this.table);

                    // positions are looked up by equality with the tasks in the list
                    thisDataPos = dataTasks.indexOf(dataTask);

                    MigrationPath.setMigrationTask(dataTask, path,
                            "DAT", imt.owner, null, imt.table);

                    thatDataPos = dataTasks.indexOf(dataTask);
                } catch (MigrationException e) {}
            }

            Global.MsgWriter.debugWriteLnRaw(4,
                    "Index compareTo: got data task positions ");

            // sort by data positions
            if (thisDataPos != thatDataPos) {
                // Example: positions 2 and 5 give -3, so this index sorts first; a table without a
                // data task (-1) sorts before any table that has one.
                return (thisDataPos - thatDataPos);
            }
            // if data positions are equal or data not found then sort by name
            else
            {
                // Equal positions, including both -1, fall back to table-name order.
                return this.table.compareTo(imt.table);
            }
		}

		boolean thisClusteredIdx = false;
        boolean thatClusteredIdx = false;

        try {
           // A clustered index returns 1 at once, whether or not the other index is clustered too,
           // so it comes after the nonclustered indexes of its table. An SQLException falls
           // through to name order.
           thisClusteredIdx = this.isClustered();
           // a clustered index sorts after the other index
           if (thisClusteredIdx) return 1;

           thatClusteredIdx = imt.isClustered();
           if (thatClusteredIdx) return -1;
        } catch (SQLException ignore) {}

        // if neither is clustered, then sort by name
        return this.name.compareTo(imt.name);

	}

}
