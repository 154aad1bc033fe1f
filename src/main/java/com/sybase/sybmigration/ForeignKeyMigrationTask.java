package com.sybase.sybmigration;

import java.sql.SQLException;

/**
 * Handles schema level migration of each foreign key constraint, one constraint
 * at a time, from the source ASE to the target ASE.
 */
public class ForeignKeyMigrationTask extends SchemaMigrationTask {

  /**
   * Table that owns the constraint. It stays null until doMigration looks it up, and getDDLs
   * relies on it.
   */
  protected String             tbl = null;

  public ForeignKeyMigrationTask(MigrationPath path, String owner, String name) throws MigrationException {
    super(path,"RI",owner,null,name);
  }
  public void setTaskInfo(MigrationPath path, String owner, String name) throws MigrationException {
    super.setTaskInfo(path,"RI",owner,null,name);
  }


  /**
   * Fails the constraint when the migration task of its table has failed.
   */
  protected int doMigration() {
    if( tbl == null )
      try {
        tbl = Global.SrcAseUtils.
                     getTableForConstraint(path.getSrcDb(), owner, name);
      } catch( SQLException e ) {
        Global.MsgWriter.writeLn(1,
          "ERR_GET_TABLE_FOR_CNSTR", e, getKey());
        return Global.FAIL;
      }
    // The constraint fails without running its DDL when the "U" task of its table was selected and
    // failed.
    try {
      if( path.isMigrationTaskSelectedAndFailed(
            "U", owner, null, tbl, -3)
      ) return Global.FAIL;
    } catch( MigrationException e ) {
      Global.MsgWriter.writeLn(1,
        "ERR_IS_FAILED_TASK", e, getKey());
      return Global.FAIL;
    }
    return super.doMigration();
  }

  protected void getDDLs() throws MigrationException {
    // Needs tbl from doMigration; the key is owner.table.constraint, e.g. "dbo.orders.fk1".
    ddlSqls =
      DDLHelper.getBatches(
        Global.SrcDDLHelper.getDDL(path.getSrcDb(),"RI",
          owner+"."+tbl+"."+name));
  }

}
