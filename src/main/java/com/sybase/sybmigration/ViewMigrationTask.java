/*
 * Schema migration task for type "V" objects, adding nothing beyond fixing the type code and
 * passing a null fourth argument.
 */
package com.sybase.sybmigration;

public class ViewMigrationTask
    extends SchemaMigrationTask
{
  public ViewMigrationTask(MigrationPath path, String owner,
                              String name) throws MigrationException
  {
    super(path, "V", owner, null, name);
  }

  public void setTaskInfo(MigrationPath path, String owner,
                          String name) throws MigrationException
  {
    super.setTaskInfo(path, "V", owner, null, name);
  }
}
