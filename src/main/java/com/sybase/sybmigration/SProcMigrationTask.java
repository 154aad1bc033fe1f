/*
 * A schema migration task for type "P" objects, whose name may end in a ";n" group number.
 * doMigration first runs the superclass flow. When that returns 2 or 3 and this.status is at least
 * -7, it copies a mode value read from the source database onto the same procedure in the target;
 * a SQLException there makes the result -7. getDDLs is overridden so that the DDL lookup keeps the
 * ";n" suffix after the base name is qualified.
 */
package com.sybase.sybmigration;

import java.sql.SQLException;

public class SProcMigrationTask extends SchemaMigrationTask
{
  public SProcMigrationTask(MigrationPath path, String owner, String name) 
    throws MigrationException
  {
    super(path, "P", owner, null, name);
  }

  public void setTaskInfo(MigrationPath path, String owner, String name) 
    throws MigrationException
  {
    super.setTaskInfo(path, "P", 
                      owner, null, name);
  }

  protected int doMigration()
  {
    String objectName = name;
    int status = -1;
    
        // ----- Calling the superclass' main entry -----
    
    status = super.doMigration();
    // Any other result, for example -1 from a failed batch, is returned unchanged.
    if (status != 2  &&  status != 3)
    {
      return status;
    }
    
        // ----- Prepare for Procx mode -----

    if (this.status < -7)
    {
      return status;
    }

    // For example, "proc;2" becomes "proc", because the mode is read and set for the base name.
    int idx = name.lastIndexOf(";");
    if (idx != -1)
    {
      objectName = name.substring(0, idx);
    }
    
    try 
    {
      Global.TgtAseUtils.setProcxMode(path.getTgtDb(), owner, objectName, 
                                      Global.SrcAseUtils.getProcxMode(path.getSrcDb(), owner, 
                                                                      objectName));
    }
    catch (SQLException exc) 
    {
      Global.MsgWriter.writeLn(PopUpDialog.ERROR, 
                               "ERR_MIGRATE_PROCX_MODE", exc, getKey());
      status = -7;
    }

    return status;
  }

  protected void getDDLs()
    throws MigrationException
  {

    // When a non-negative number comes back, the suffix is cut off before qualifying and then
    // re-appended with that number. This way the qualifier sees only the base name.
    int index = AseUtils.getProcNumber(name, false);

    String oneName = null;

    if (index >= 0)
    {
      oneName = 
        AseUtils.getQualifiedName(null, owner, table, 
                                  name.substring(0, name.lastIndexOf(";")), false) 
        + ";" + index;
    }
    else
    {
      oneName = AseUtils.getQualifiedName(null, owner, table, name, false);
    }

    ddlSqls = DDLHelper.getBatches(Global.SrcDDLHelper.getDDL(path.getSrcDb(), 
                                                              "P", 
                                                              oneName));
  }
}
