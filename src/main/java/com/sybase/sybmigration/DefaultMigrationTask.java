package com.sybase.sybmigration;

/**
 * Handles default schema level migration of each default object, one default
 * at a time, from the source ASE to the target ASE.
 */
public class DefaultMigrationTask extends SchemaMigrationTask {

  /**
   * Type code "D"; all migration work is inherited from SchemaMigrationTask.
   */
  public DefaultMigrationTask(MigrationPath path, String owner, String name) throws MigrationException {
    super(path,"D",owner,null,name);
  }
  public void setTaskInfo(MigrationPath path, String owner, String name) throws MigrationException {
    super.setTaskInfo(path,"D",owner,null,name);
  }

}
