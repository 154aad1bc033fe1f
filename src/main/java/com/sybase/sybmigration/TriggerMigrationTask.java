package com.sybase.sybmigration;

import java.sql.SQLException;

/**
 * Migrates one trigger ("TR"). It refuses while its table's data or user index migration has
 * failed.
 */
public class TriggerMigrationTask
    extends SchemaMigrationTask
{
  public TriggerMigrationTask(MigrationPath path, String owner,
                              String name) throws MigrationException
  {
    super(path, "TR", owner, null, name);
  }

  public void setTaskInfo(MigrationPath path, String owner,
                          String name) throws MigrationException
  {
    super.setTaskInfo(path, "TR", owner, null, name);
  }

  protected int doMigration()
  {
    String parentTable = null;
    try
    {
      // Any SQL error while finding the trigger's table fails the task with -1, and no DDL runs.
      parentTable = Global.SrcAseUtils.getTableForTrigger(path.getSrcDb(),
          owner, name);
    }
    catch (SQLException e)
    {
      return -1;
    }
    try
    {
      // Check DAT
      if (path.isMigrationTaskSelectedAndFailed("DAT", owner, null,
                                                parentTable, -3))
        return -1; // Failed to migrate data. Migrating the trigger will cause problem.

      // Check U
      if (path.isMigrationTaskSelectedAndFailed("U", owner, null, parentTable))
        return -1; // User index is not migrated properly. Migrating the trigger will cause problem.

    }
    catch (MigrationException e1)
    {
      return -1;
    }
    return super.doMigration();
  }
}
