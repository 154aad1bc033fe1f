package com.sybase.sybmigration;

import java.sql.SQLException;

/**
 * Handles data movement for each table from the source ASE to an empty
 * table in the target ASE.
 */
public class DataMigrationTask extends MigrationTask {

  public DataMigrationTask(MigrationPath path, String owner, String name) throws MigrationException {
    super(path,"DAT",owner,null,name);
  }
  public void setTaskInfo(MigrationPath path, String owner, String name) throws MigrationException {
    super.setTaskInfo(path,"DAT",owner,null,name);
  }


  /**
   * This method uses the proxy table approach for the data movement.
   */
  protected int doMigration() {
    StringBuffer            sb = null;
    StringBuffer            insert_sb = new StringBuffer();
    StringBuffer            drop_sb = new StringBuffer();
    // The proxy table lives in the proxy database and is named per task, e.g. pdb "p", owner
    // "dbo", taskId 7 gives "p.dbo.ptbl7", so tasks with different ids never share a proxy table.
    String                  tmpTblName = path.getPdbName()+"."+owner+".ptbl"+taskId;
    String                  srcFullName = getSrcQualifiedName();
    String                  tgtFullName = getTgtQualifiedName();
    int                     tgtRowCount, rowCount, srcParCnt, tgtParCnt;
    boolean                 success = false;
    AseUtils                srcAu = null;
    AseUtils                tgtAu = null;
    String                  indexName = null; // clustered index for paralleling
    String                  origDB = null;
                              

    srcAu = Global.SrcAseUtils;
    tgtAu = Global.TgtAseUtils;
    Global.MsgWriter.debugWriteLnRaw(4, "Entered doMigration");
    /* Do basic checks */
    try {
      //is it a proxy table in source?
	if( srcAu.isProxyTable(path.getSrcDb(),owner,name) ) {
		Global.MsgWriter.writeLn(0,
			"MSG_SKIP_DATA_COPY_FOR_PROXY", srcFullName);
		return Global.FAIL;
	}
      //does the target table exists?
      if( ! tgtAu.isObjectExists(path.getTgtDb(),owner,name) ) {
        Global.MsgWriter.writeLn(2,
          "ERR_COPY_ABORT_MISSING_TARGET_TABLE", tgtFullName);
        return Global.FAIL;
      }
      //is there any index (including primary key) or trigger enabled on the target table?
      if( tgtAu.isIndexExistsForTable(path.getTgtDb(),owner,name) ||
          tgtAu.isTriggerEnabledForTable(path.getTgtDb(),owner,name) ) {
        Global.MsgWriter.writeLn(2,
          "ERR_COPY_ABORT_INDEX_OR_TRIGGER", tgtFullName);
        return Global.FAIL;
      }
      //is target table empty?
      rowCount = tgtAu.getRowCount(tgtFullName);
      if( rowCount != 0 ) {
        Global.MsgWriter.writeLn(2,
          "ERR_COPY_ABORT_TABLE_NOT_EMPTY", tgtFullName);
        return Global.FAIL;
      }
      //has source table failed in previous attempts to move
      Global.MsgWriter.debugWriteLnRaw(4, "isMigrationTaskSelected* checks");
      if( path.isMigrationTaskSelectedAndFailed("U",owner,null,name,
                                                -3) ) {
        Global.MsgWriter.writeLn(2,
          "ERR_COPY_ABORT_TABLE_FAILED", srcFullName);
        return Global.FAIL;
      }
      //does the source table have access rules? throw warning
      if( srcAu.isTableWithAccessRule(path.getSrcDb(),owner,name) ) {
        Global.MsgWriter.writeLn(1,
          "MSG_SRC_TBL_HAS_ACCESS_RULES", srcFullName);
      }
      //is source table non-empty?
      rowCount = srcAu.getRowCount(srcFullName);
      if( rowCount == 0 ) {
        Global.MsgWriter.writeLn(1,
          "MSG_SRC_TBL_EMPTY", srcFullName);
        return Global.SUCCESS;
      }
      //is src and tgt partition count match?
      srcParCnt = srcAu.getPartitionCount(path.getSrcDb(),owner,name);
      tgtParCnt = tgtAu.getPartitionCount(path.getTgtDb(),owner,name);
      if( srcParCnt != tgtParCnt ) {
        Global.MsgWriter.writeLn(2,
          "ERR_COPY_ABORT_DIFF_PARTITION_CNT", 
          new String[] {srcFullName,tgtFullName,srcParCnt+"",tgtParCnt+""});
        return Global.FAIL;
      }
      //does the source table have "xtype" columns? if so,
      //alternate data types needs to be set up
      if( srcAu.isTableWithXtypeColumn(path.getSrcDb(),owner,name) &&
          ! srcAu.isDbWithXtype(path.getPdbName()) ) {
        //proxy database does not support "xtype"
        Global.MsgWriter.writeLn(2,
          "ERR_COPY_ABORT_MISSING_ADT", srcFullName);
        return Global.FAIL;
      }
    } catch( Exception e ) {
      Global.MsgWriter.writeLn(2,
        "ERR_PRE_COPY_CHECKS", e, srcFullName);
      return Global.FAIL;
    }
      
    //get clustered index name
    try {
      indexName = srcAu.getClusteredIndexName(path.getSrcDb(), owner, name);
    } catch( Exception e ) {
      indexName = null;
    }
    if( indexName != null ) {
      boolean rc = false;
      try {
        rc = srcAu.isValidName(indexName);
      } catch( SQLException e ) {
        rc = false;
      }
      // A name that fails isValidName is kept only when wrapped in double quotes; otherwise the
      // copy runs with no index clause.
      if( ! rc ) {
        //not a valid name, keep it only if it is a quoted identifier
        if( !( indexName.startsWith("\"") && indexName.endsWith("\"") ) )
          indexName = null;
      }
    }
    //get table's column name list
    //and construct the data copy statement
    sb = new StringBuffer();
    insert_sb = new StringBuffer();
    drop_sb = new StringBuffer();
    String columns;
    try {
	    // the column list needs to exclude auto identity columns
	    if(srcAu.isTableWithAutoIdentity(path.getSrcDb(),owner,name)) {
		    // get the column names
		    columns = srcAu.getColNames(path.getSrcDb(), owner, name);
	    } else {
		    // get the entire row
		    columns = "*";
	    }
	    // These statements are queued in insert_sb and drop_sb and run just before and after the
	    // copy.
	    if(srcAu.isTableWithIdentity(path.getSrcDb(),owner,name)) {
		    // enable identity insert on the proxy table for the copy
		    insert_sb.append(" set identity_insert ").append(tmpTblName).append(" on ");
		    drop_sb.append(" set identity_insert ").append(tmpTblName).append(" off ");
	    }
	    // Example: columns "*", srcParCnt 4 and index "ci" give " select *  into existing table
	    // p.dbo.ptbl7 from <src> (parallel 4 index ci)".
	    sb.append(" select ")
		    .append(columns)
		    .append("  into existing table ").append(tmpTblName)
		    .append(" from ").append(srcFullName)
		    .append(" (parallel ").append(srcParCnt) 
		    .append(indexName == null ? "" : " index "+indexName).append(")");
    } catch( SQLException e ) {
      Global.MsgWriter.writeLn(2,
        "ERR_PREPARE_COPY_SQL", e, srcFullName);
      return Global.FAIL;
    }

    // The session moves to the proxy database; origDB holds the database to switch back to at the
    // end.
    origDB = srcAu.useDb(path.getPdbName());

    //drop and recreate the proxy table in the proxy db
    String dropSql = " drop table " + tmpTblName;
    try {
        // Dropping first clears a proxy left by an earlier run, so the create below does not fail
        // on an existing name. Errors here are ignored because the table may not exist.
        srcAu.exec(dropSql);
    }
    catch (SQLException se) {
	// the proxy table may not exist yet
    }
      
    // now create the proxy table
    Global.MsgWriter.debugWriteLnRaw(4, "create proxy and do data migration");
    // The proxy table maps onto the target table through remote server TgtRemoteSrvName, so the
    // select into it writes rows to the target.
    String createSql = new StringBuffer(" create proxy_table ").append(tmpTblName)
	    .append(" at ")
	    .append("'").append(Global.TgtRemoteSrvName).append(".").append(tgtFullName).append("' ")
	    .toString();
    try {
	    srcAu.exec(createSql);
    } catch (SQLException se) {
      Global.MsgWriter.writeLn(2, "ERR_CR_PROXY_TABLE", se, tmpTblName, srcFullName);
      return Global.FAIL;
    }

    // finally the thing to run
    String sql = sb.toString();

    // quoted identifiers in the copy statement need quoted_identifier on
    if (sql.indexOf("\"") != -1) {
	    insert_sb.append(" set quoted_identifier on ");
	    drop_sb.append(" set quoted_identifier off ");
    }

    // close the target connection before copying
    tgtAu.closeConnection();
    //copy the data
    try {
      Global.MsgWriter.debugWriteLnRaw(4, "data copy cmd:"+sql+":");
      String qry = insert_sb.toString().trim()  ;	
      if (qry.length()>0) {
            srcAu.exec(qry, 1);
      }
      srcAu.exec(sql);
      qry = drop_sb.toString().trim() ;	
      if (qry.length()>0) {
            srcAu.exec(qry , 1);
      }
      success = true;
    } catch (SQLException se) {
      Global.MsgWriter.writeLn(2, "ERR_COPY", se, srcFullName);
    }
    Global.MsgWriter.debugWriteLnRaw(4, "validate copy");
    //validate data copy
    if( success ) {
      try {
        // Compares against the source count taken during the pre-checks; rows added to or removed
        // from the source since then show up as a mismatch.
        tgtRowCount = tgtAu.getRowCount(tgtFullName);
        if( tgtRowCount != rowCount ) {
          success = false;
          Global.MsgWriter.writeLn(2, "ERR_DIFF_ROWCOUNT",
            srcFullName, rowCount+"", tgtRowCount+"");
        }
      } catch( SQLException e ) {
        success = false;
        Global.MsgWriter.writeLn(2, "ERR_COPY_VALIDATION",
          e, srcFullName);
      }
    }
    //cleanup
    if( ! success ) {
      try {
        tgtAu.emptyTable(path.getTgtDb(),owner,name);
      } catch( SQLException e ) {
        Global.MsgWriter.writeLn(2, "ERR_EMPTY_TABLE",
          e, tgtFullName);
      }
    }
    // With trace flag 3 set, a failed copy keeps the proxy table and logs its name; otherwise the
    // proxy table is dropped.
    if( ! success && Trace.isSet(3) ) {
      Global.MsgWriter.writeLnToLog(0,
        "MSG_SKIP_DROP_PROXY", tmpTblName);
    } else {
      try {
	srcAu.exec(dropSql);
      } catch (SQLException se) {
        Global.MsgWriter.writeLn(2, "ERR_DROP_PROXY_TABLE", se, tmpTblName);
      }
    }
    try {
      // setuser with no name returns to the session's own identity; a failure here does not change
      // the result.
      srcAu.exec("setuser");
    } catch( SQLException se ) {
        /* ignored */
    }
    if( origDB != null )
      srcAu.useDb(origDB);
    Global.MsgWriter.debugWriteLnRaw(4, "return from doMigration");
    if (!success) return Global.FAIL;
    return Global.SUCCESS;
  }

  /**
   * True when source and target row counts are equal; a SQL error is thrown as a
   * MigrationException.
   */
  protected boolean doValidation() throws MigrationException {
    int    rowCount, tgtRowCount;

    rowCount = tgtRowCount = 0;
    try {
      rowCount = Global.SrcAseUtils.getRowCount(getSrcQualifiedName());
      tgtRowCount = Global.TgtAseUtils.getRowCount(getTgtQualifiedName());
    } catch( SQLException e ) {
      throw new MigrationException("ERR_GET_ROWCOUNT",e,getSrcQualifiedName());
    }
    return (rowCount == tgtRowCount);
  }

}
