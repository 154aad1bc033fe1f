/*
 * A schema migration task fixed to type "R" with no table, passing owner and name straight to
 * SchemaMigrationTask.
 */
package com.sybase.sybmigration;

public class RuleMigrationTask extends SchemaMigrationTask
{
  public RuleMigrationTask(MigrationPath path, String owner, String name) 
    throws MigrationException
  {
    super(path, "R", owner, null, name);
  }

  public void setTaskInfo(MigrationPath path, String owner, String name) 
    throws MigrationException
  {
    super.setTaskInfo(path, "R", owner, null, name);
  }
}
