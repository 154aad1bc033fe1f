/*
 * Migrates a schema object of type "UDD". Validation asks the target database whether an object
 * with this name already exists, and the DDL is read from the source database and split into
 * batches for the base task.
 */
package com.sybase.sybmigration;

import java.sql.SQLException;

public class UDDMigrationTask
    extends SchemaMigrationTask
{
  public UDDMigrationTask(MigrationPath path, String owner,
                              String name) throws MigrationException
  {
    super(path, "UDD", owner, null, name);
  }

  public void setTaskInfo(MigrationPath path, String owner,
                          String name) throws MigrationException
  {
    super.setTaskInfo(path, "UDD", owner, null, name);
  }

  protected boolean doValidation() throws MigrationException
  {
    try
    {
      if (Global.TgtAseUtils.isUDDExists(path.getTgtDb(), name))
        // the object already exists in the target database, no need to run the SQL
        return true;
      else
        return false;
    }
    catch (SQLException e)
    {
      // SQL failures surface as ERR_VALIDATION tagged with the task key and path name.
      throw new MigrationException("ERR_VALIDATION",e,getKey(), path.getPathName());
    }
  }

  protected void getDDLs() throws MigrationException
  {
    ddlSqls = DDLHelper.getBatches(Global.SrcDDLHelper.getDDL(path.getSrcDb(),type,name));
  }
}
