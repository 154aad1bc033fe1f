/*
 * Migrates one schema object: it fetches the object's DDL from the source database, splits it into
 * batches and runs them on the target connection as the object's owner. doMigration drives this.
 * It switches the target to the target database and owner, checks that the dependencies exist
 * there, calls the overridable getDDLs, runs each batch through execSchemaMigrationSql, and then
 * copies the concrete id from source to target. The inherited status field decides which stages
 * run. cmdType is shared: doMigration sets it for each batch before execSchemaMigrationSql reads
 * it to decide which errors to ignore. A full run returns 2.
 */
package com.sybase.sybmigration;

import java.sql.SQLException;
import java.util.ArrayList;

public class SchemaMigrationTask extends MigrationTask
{
  /**
   * Filled by getDDLs during doMigration; null before that.
   */
  protected String[] ddlSqls;
  /**
   * Command type of the batch being executed, or -1 before any batch has been read.
   */
  protected int      cmdType;

  /**
   * True only while the batch taken as the object's own main batch is running.
   */
  protected boolean  isMainBatch;

  public SchemaMigrationTask(MigrationPath path, String type, String owner, 
                             String table, String name)
    throws MigrationException
  {
    super(path, type, owner, table, name);
    ddlSqls = null;
    cmdType = -1;

    // The owner is checked after super runs, so an empty owner fails construction with
    // ERR_NULL_OWNER.
    if (owner == null  ||  owner.length() == 0)
    {
      throw new MigrationException("ERR_NULL_OWNER");
    }
  }

  public void setTaskInfo(MigrationPath path, String type, String owner, 
                          String table, String name)
    throws MigrationException
  {
    // The check comes before delegation, so an empty owner leaves the previous task info
    // unchanged.
    if (owner == null  ||  owner.length() == 0)
    {
      throw new MigrationException("ERR_NULL_OWNER");
    }

    super.setTaskInfo(path, type, owner, table, name);
  }

  protected void execSchemaMigrationSql(String sql)
    throws MigrationException
  {
    try
    {
      Global.TgtAseUtils.exec(sql);
    }
    catch (SQLException exc)
    {
      // The error code is captured before the rollback attempt, which could raise its own
      // exception.
      int errNum = exc.getErrorCode();
      try 
      {
            // ----- Roll back the current transaction -----

        Global.TgtAseUtils.exec("\nrollback tran\n");
      }
      catch (Exception exc1)
      {
        ;
      }

            // ----- Handle error conditions -----
            // These server errors are ignored
      if (errNum == 9137 
          ||  errNum == 17962 
          ||  (cmdType == 17 
               &&  errNum == 17753)
          ||  errNum == 2007)
      {
        return;
      }
      
            // Bind cache errors are only reported
      if (cmdType == 25)
      {
        Global.MsgWriter.writeLn(PopUpDialog.WARNING, "ERR_BINDCACHE", exc, sql);
        return;
      }

      // Any other error is logged at debug level 3 with its SQL and thrown with the task key.
      Global.MsgWriter.debugWriteLn(3, "ERR_SQL", sql);
      throw new MigrationException("ERR_EXEC_SQL", exc, getKey());
    }
  }

  protected int doMigration()
  {
    String objectName = name;
    int status = 2;
    boolean mainBatchDone = false;
    String currentDb = null;
    
    // For type "P", a ";n" suffix is dropped from the name used in the concrete-id step; for
    // example, "proc;2" becomes "proc".
    if (type.equals("P"))
    {
      int idx = name.lastIndexOf(";");
      if (idx != -1)
      {
        objectName = name.substring(0, idx);
      }
    }
    
    // When this.status is below -6, every stage is skipped and the initial 2 is returned.
    if (this.status < -6)
    {
      return status;
    }
    
    Global.MsgWriter.debugWriteLnRaw(4, 
                                     "Entered doMigration");
    
        // ----- Here starts the function body -----
    
    if (this.status >= -3)
    {
      // The previous database is kept so that it can be restored if switching to the owner fails.
      currentDb = Global.TgtAseUtils.useDb(path.getTgtDb());
      Global.TgtAseUtils.setCurDb(path.getTgtDb());

      if (!Global.TgtAseUtils.setCurUser(owner))
      {
        int lastStatus = -1;
        // The failure result is -1 for a status of -1 or higher; a lower status such as -2 is
        // returned as it is.
        if (this.status >= -1)
        {
          lastStatus = -1;
        }
        else
        {
          lastStatus = this.status;
        }

        Global.TgtAseUtils.setCurDb(null);
        if (currentDb != null)
        {
          Global.TgtAseUtils.useDb(currentDb);
        }
        
        return lastStatus;
      }
      
          // Check for the dependencies of the object
      
      Global.MsgWriter.debugWriteLnRaw(4, 
                                       "check Depends exist");
      try
      {
        // A missing dependency aborts with -1 before any DDL runs, after the user and database
        // context is reset.
        if (!isDependExists())
        {
          Global.TgtAseUtils.setCurUser(null);
          Global.TgtAseUtils.setCurDb(null);
          return -1;
        }
      }
      catch (SQLException exc1)
      {
        Global.MsgWriter.writeLn(PopUpDialog.ERROR, "ERR_DEPENDENCY_CHECK", 
                                 exc1, getKey());
        Global.TgtAseUtils.setCurUser(null);
        Global.TgtAseUtils.setCurDb(null);
        return -1;
      }

          // ----- Get the DDL SQL -----

      Global.MsgWriter.debugWriteLnRaw(4, 
                                       "getDDLs");
      try 
      {
        getDDLs();
      }
      catch (MigrationException exc1)
      {
        Global.MsgWriter.writeLn(PopUpDialog.ERROR, "ERR_GET_DDL", 
                                 exc1, getKey());
        Global.TgtAseUtils.setCurUser(null);
        Global.TgtAseUtils.setCurDb(null);
        return -1;
      }
      
          // ----- Traversing the DDL SQLs -----

      int len = ddlSqls.length;
      String sqlsConcat = "";
      ArrayList argList = new ArrayList();

      for (int i = 0; i < len; i++)
      {
        Global.MsgWriter.debugWriteLnRaw(4, 
                                         "oneSQL");

        String oneSQL = ddlSqls[i];

        // argList is emptied so that getFirstCommandType fills it fresh for each batch. Its first
        // element is compared with name.
        argList.clear();
        cmdType = DDLHelper.getFirstCommandType(oneSQL, argList);

            // Command types 9 and 10 are not executed
        if (cmdType == 10 || cmdType == 9)
        {
          continue;
        }

        // Main-batch detection stops once one main batch has completed; later batches of that kind
        // run as ordinary ones.
        if (!mainBatchDone && DDLHelper.isMainBatch(cmdType, type))
        {
          // For example, with name "proc", a main batch whose first argument is "other" is skipped
          // and never executed.
          if (argList.size() > 0
              && !name.equals((String)(argList.get(0))))
          {
                // Note: the detected main batch must be the target!
            continue;
          }

          // With this.status below -1, the main batch is not run but counts as done. The following
          // batches then run under the after-main-batch error rules.
          if (this.status < -1)
          {
            mainBatchDone = true;
            continue;
          }
          isMainBatch = true;
        }

            // ----- Execute the SQL -----

        Global.MsgWriter.debugWriteLnRaw(4, 
                                         "execSQL");
        try
        {
          execSchemaMigrationSql(oneSQL);
        }
        catch (MigrationException exc) 
        {
          Global.MsgWriter.writeLn(exc);

          // After the main batch: a failed type-8 batch is logged and skipped, and any other
          // failure stops with -3.
          if (mainBatchDone)
          {
                // As long as the main object is created, no drop support!
                // Note: a failed grant/revoke is only reported here.
            if (cmdType == 8)
            {
              Global.MsgWriter.writeLn(0, "ERR_GRANT_REVOKE", oneSQL);
              continue;
            }

            status = -3;
            break;
          }

          // If the main batch itself fails, the result is -1.
          if (isMainBatch)
          {
            isMainBatch = false;
            status = -1;
            break;
          }

          // A failure before the main batch gives -1, unless this.status is below -1, in which
          // case that value is kept.
          if (this.status >= -1)
          {
            status = -1;
            break;
          }
          
          status = this.status;
          break;
        }
        
        // The main batch is marked done only after it runs without failure.
        if (isMainBatch)  // The main batch has been executed
        {             
          mainBatchDone = true;
          isMainBatch = false;
        }
      }
      
      // The context is reset on every path that leaves the loop, including the break paths.
      Global.TgtAseUtils.setCurUser(null);
      Global.TgtAseUtils.setCurDb(null);

          // ----- Non successful path. terminate -----
    
      if (status <= -1)
      {
        return status;
      }
    }
    
    // The concrete-id step runs only for schema types and only when this.status is at least -4.
    // Its failure sets -4, but the method still returns that value normally.
    if (isSchemaObject() && this.status >= -4)
    {
          // ----- Fix up concrete id -----

      Global.MsgWriter.debugWriteLnRaw(4, 
                                       "Fix concrete id");

      try
      {
        String oneID = Global.SrcAseUtils.getConcreteId(path.getSrcDb(), 
                                                        owner, objectName);
            // Restore the concrete id in target db
        Global.TgtAseUtils.setConcreteId(path.getTgtDb(), owner, objectName, oneID);
      }
      catch (SQLException exc) 
      {
        Global.MsgWriter.writeLn(PopUpDialog.ERROR, "ERR_CONCRETE_ID", 
                                 exc, getKey());
        status = -4;
      }
    }
    
    return status;
  }

  protected boolean doValidation()
    throws MigrationException
  {
    try 
    {
      // Only schema types are checked, using the full name including any ";n" suffix. Other types
      // always give false.
      if (isSchemaObject(type)) 
      {
        if (Global.TgtAseUtils.isObjectExists(path.getTgtDb(), owner, name))
        {
          return true;
        }
        else
        {
          return false;
        }
      }
    }
    catch (SQLException exc) 
    {
      throw new MigrationException("ERR_VALIDATION", exc, getKey(), 
                                   path.getPathName());
    }
    return false;
  }

  protected void getDDLs()
    throws MigrationException
  {
    ddlSqls = DDLHelper.getBatches(Global.SrcDDLHelper.getDDL(path.getSrcDb(), 
                                                              type, 
                                                              getQualifiedName(null, 
                                                                               false)));
  }
  
  protected boolean isDependExists()
    throws SQLException
  {
    ArrayList dependObjects = null;
    ArrayList objInfo = null;
    int size = 0;
    String[] dependOwners = null;
    String[] dependNames = null;
    int procNumber = -1;

    String objectName = name;
    int idx = -1;

    // Dependencies are looked up only for types that isDependsInSysdepends accepts; all other
    // types pass.
    if (isDependsInSysdepends(type)) 
    {
      if (type.equals("P"))
      {
        idx = name.lastIndexOf(";");
        if (idx == -1)
        {
          // A name without a suffix counts as number 1. "proc;3" gives 3 and "proc". A non-numeric
          // suffix makes parseInt throw NumberFormatException.
          procNumber = 1;
        }
        else
        {
          procNumber = Integer.parseInt(name.substring(idx + 1));
          objectName = name.substring(0, idx);
        }
      }
      
      dependObjects = Global.SrcAseUtils.getDependObjects(path.getSrcDb(), owner, 
                                                          objectName, procNumber, true);

      // A null list means there is nothing to check, so the object passes.
      if (dependObjects == null) 
      {
        return true;
      }
        
      size = dependObjects.size();
      for (int i = 0; i < size; i++ ) 
      {
        // Each entry is a list holding the owner at index 0 and the name at index 1.
        objInfo = (ArrayList) dependObjects.get(i);
        
        dependOwners = new String[size];
        dependNames  = new String[size];
            
        dependOwners[i] = (String) objInfo.get(0);
        dependNames[i] = (String) objInfo.get(1);
            
            // See if the dependent objects are migrated
        
        if (!Global.TgtAseUtils.isObjectExists(path.getTgtDb(), 
                                               dependOwners[i],
                                               dependNames[i])) 
        {
              return false;
        }
      }
    }
    
    return true;
  }

  public boolean isSchemaObject()
  {
    return isSchemaObject(type);
  }

  public static boolean isSchemaObject(String type)
  {
        // ----- Verify the object type -----
    if (type.equals("D")  ||  type.equals("R")  ||  type.equals("U")  
        ||  type.equals("V")
        ||  type.equals("P")  ||  type.equals("RI")  ||  type.equals("TR")) 
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public static boolean isDependsInSysdepends(String type)
  {
        // ----- Verify the object type -----
    if (type.equals("V")  ||  type.equals("P")  ||  type.equals("TR"))
    {
      return true;
    }
    else
    {
      return false;
    }
  }
}
