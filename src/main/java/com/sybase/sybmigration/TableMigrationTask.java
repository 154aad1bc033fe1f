/*
 * Specializes schema migration to one table: it passes the type code "U" to the parent, runs each
 * generated SQL statement on the target with error filtering, and adjusts a proxy-table setting
 * after migration.
 */
package com.sybase.sybmigration;

import java.sql.SQLException;

public class TableMigrationTask extends com.sybase.sybmigration.SchemaMigrationTask
{

	public TableMigrationTask(MigrationPath path, String owner, String tableName) throws MigrationException
	{
	    super(path, "U", owner, null, tableName);
    }

	public void setTaskInfo(MigrationPath path, String owner, String tableName)
	        throws MigrationException
	{
		super.setTaskInfo(path, "U", owner, null, tableName);
	}
	
	protected void execSchemaMigrationSql(String tsql) throws MigrationException
	{
	    // exec sql to target server
	    int errorcode = 0;
	    try
	    {
	    	Global.TgtAseUtils.exec(tsql);
	    } catch (SQLException sqlEx)
	    {
	        // After an SQL error a rollback is sent first, and any failure of that rollback is
	        // ignored. Codes in the list below are tolerated, either for any command or for the
	        // matching cmdType, and the method returns normally. For cmdType 25 the error is
	        // logged as ERR_BINDCACHE without throwing. Any other error is debug-logged and thrown
	        // as a MigrationException carrying the task key.
	        errorcode = sqlEx.getErrorCode();
	        
	        try
	        {
	        	Global.TgtAseUtils.exec("\nrollback tran\n");
	        } catch (Exception ex)
	        {
	        	// ignore all exception from rollback tran
	        }
	        
	        // errors that are tolerated for the given command type
	        if (errorcode == 9137 
	        		|| errorcode == 17962 
	        		|| ( this.cmdType == 3  && (errorcode == 1739 || errorcode ==1740 || errorcode == 1741) )
	        		|| ( this.cmdType == 23 && errorcode == 17741)
	        		|| ( this.cmdType == 24 && errorcode == 2615)
	        		|| ( this.cmdType == 22 && errorcode == 2615)
	        		|| ( this.cmdType == 14 && errorcode == 4953)
	        		|| ( this.cmdType == 17 && errorcode == 17753))
	        	return;
	        
	        // if error is binding cache
	        if (this.cmdType == 25)
	        {
	            Global.MsgWriter.writeLn(1,
	            		"ERR_BINDCACHE",
	            		sqlEx,
	            		tsql);
	        }
	        else
	        {
	        	Global.MsgWriter.debugWriteLn(3,
	        			"ERR_SQL", 
	        			tsql);
	        	
	        	throw new MigrationException("ERR_EXEC_SQL",sqlEx,this.getKey());
	        }
	    }
	}
    
    protected int doMigration()
    {
    	// The local status is the value returned, and it is separate from the field this.status
    	// tested below. For results 2 or 3, when the source table is a proxy table not marked as
    	// existing, the target copy is set with false. An SQLException from these calls changes
    	// the returned status to -7.
    	int status = super.doMigration();
    	
    	if (status == 2 
    			|| status == 3)
    	{
    		// modify existing proxy table property
    		if (this.status >= -7)
    		{
    		    try
    		    {
    		        if (Global.SrcAseUtils.isProxyTable(this.path.getSrcDb(),
    		        		this.owner, this.name) &&
    		        	!Global.SrcAseUtils.isExistingProxyTable(this.path.getSrcDb(),
    		        				this.owner,this.name))
    		        {
    		        	Global.TgtAseUtils.setExistingProxyTable(this.path.getTgtDb(),
    		        			this.owner,
    		        			this.name,
    		        			false);
    		        }
    		    } catch (SQLException sqle)
    		    {    		    	
    		    	status = -7;
    		    }
    		}
    	}
    	
    	return status;
    }
}
