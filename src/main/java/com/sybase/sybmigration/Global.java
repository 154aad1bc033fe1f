/*
 * Holds the tool's process-wide static state: numeric codes for answers, task states, modes,
 * reports, debug levels and message severities; paths built from the SYBASE and SYBASE_ASE system
 * properties; source and target server settings; and the shared modules and forms that the rest of
 * the code reaches through these fields. The static block reads the package implementation
 * version, and each new instance recomputes IFILE and LOG_DIR from the platform and properties.
 * clear() closes both server connections and resets the session-level fields for a fresh start.
 */
package com.sybase.sybmigration;

import com.sybase.ddlgen.SyInterfacesDriver;

import java.util.ArrayList;

/**
 * THIS CLASS WHERE GLOBALS ARE DECLARED:
 *  1. ASE and OCS related info 
 *  2. defined Constants used throughout MT
 *  3. parameters from the command line and defaults
 *  4. commonly used modules/objects 
 */
public final class Global {

  //defined constants
  static int      MTRUNID               = 0;
  static final int  YES                 = 1;
  static final int  NO                  = 2;
  static final int  UNDECIDED           = 0;

  static final int  TRUE                = 1;
  static final int  FALSE               = 0;

  /**
   * Task state codes; doMigration methods return FAIL or SUCCESS from this set, and FAIL being
   * negative keeps it apart from the non-negative progress states.
   */
  static final int  FAIL                = -1;
  static final int  INITIAL             = 0;
  static final int  IN_PROGRESS         = 1;
  static final int  SUCCESS             = 2;

  static final int  VALIDATED           = 3;

  /**
   * Mode starts at UNKNOWN_MODE and clear() puts it back there.
   */
  static final int  UNKNOWN_MODE        = 0;
  static final int  SETUP_MODE          = 1;
  static final int  MIGRATION_MODE      = 2;
  static final int  VALIDATION_MODE     = 3;
  static final int  REPORT_MODE         = 4;

  static final int  ALL_REPORT          = 0;
  static final int  STATUS_REPORT       = 1;
  static final int  SPACE_EST_REPORT    = 2;
  static final int  REPLICATION_REPORT  = 3;

  static final int  FAILED_RETRY_CNT_THRESHOLD  = 10;

  /**
   * Debug levels rise with the amount of output; DebugLevel starts at DEFAULT_DEBUG_LEVEL, which
   * is 2.
   */
  static final int  SILENT              = 0;
  static final int  TERSE               = 1;
  static final int  DEFAULT_DEBUG_LEVEL = 2;  // default
  static final int  VERBOSE             = 3;  // extended messages
  static final int  CHATTY             = 4;  // debug messages and internal trace

  /**
   * Severity codes line up with SEVERITY_MSG positions: ERROR_MSG 2 matches "ERROR" and DEBUG_MSG
   * 4 matches "DEBUG", while INFO_MSG 0 gets no label.
   */
  static final int  INFO_MSG            = 0;
  static final int  WARNING_MSG         = 1;
  static final int  ERROR_MSG           = 2;
  static final int  TRACE_MSG           = 3;
  static final int  DEBUG_MSG           = 4;

  static final String[] SEVERITY_MSG    = {"","WARNING","ERROR","TRACEPRINT","DEBUG"};
  static final String MSG_SEPARATOR     = "|";
  static final String REPOSITORY_DB     = "sybmigratedb";
  static final String REMOTE_SERVER_PREFIX = "mtrs$";
  static final String PROXY_TABLE_PREFIX = "mtpt$";
  static final String PROXY_DATABASE_PREFIX = "mtpdb$";
  /**
   * Taken from the running JVM, so path separators and line ends follow the host platform.
   */
  static final String FILESEPARATOR     = System.getProperty("file.separator");
  static final String NEWLINE           = System.getProperty("line.separator");
  static final String UNIX_NEWLINE      = "\n";
  /**
   * An unset property yields an empty string, which is what the constructor's length checks test
   * for.
   */
  static final String SYBASE            = System.getProperty("SYBASE", "");
  static final String SYBASE_ASE        = System.getProperty("SYBASE_ASE", "");
  static final String SYBASE_OCS        = System.getProperty("SYBASE_OCS", "");
  static final String MASTER_DB         = "master";
  static final String DEFAULT_DEV       = "default";
  static final String DEFAULT_COPY_THREAD = "5";
  static final String DEFAULT_INDEX_THREAD  = "1";

  static final String URL_STRING        = "jdbc:sybase:Tds:";

  /**
   * The constructor picks the sql.ini path only when the lower-cased name starts with "window".
   */
  static final String OS         = System.getProperty("os.name");
  // the minimum version that we are going to be able to handle
  static final String MIN_ASE_VERSION = "12.5.0.1";

  static String   VERSION               = "";

  static boolean  REMOTE_REPOSITORY    = false;
  static int      Mode                  = UNKNOWN_MODE;
  static boolean  Force                  = false;
  static int      InitialRepositorySizeInMb=5;
  static int DebugLevel = DEFAULT_DEBUG_LEVEL;

  static {
	  // getPackage can return null and getImplementationVersion returns null when the manifest
	  // lacks the attribute; both cases fall through to the private-build label.
	  Package p = new Global().getClass().getPackage();
	  if(p != null)
		  VERSION = p.getImplementationVersion();
	  if(VERSION == null ||
		  VERSION.length() == 0)
		  VERSION = "*******  Private Build  *******";
  }

  /**
   * With SYBASE "/sy" and SYBASE_ASE "ASE" on a Unix host these give "/sy/interfaces" and
   * "/sy/ASE/init/logs".
   */
  static String   IFILE = new StringBuffer(SYBASE).append(FILESEPARATOR).
                            append("interfaces").toString();
  static String   LOG_DIR = new StringBuffer(SYBASE).append(FILESEPARATOR).
                            append(SYBASE_ASE).append(FILESEPARATOR).
                            append("init").append(FILESEPARATOR).
                            append("logs").toString();
  static String RepositoryScriptFile = "installrepository.sql";
  static String   ResourceFile = "";
  static String   LogFile = "";
  static String   IFile = "";
  /**
   * Report types to produce; the default holds only ALL_REPORT.
   */
  static int[]    Reports               = {ALL_REPORT};
  static String   TemplateFile          = "";


  //environment, ASE, OCS, JRE
  static String   ClientCharset = "iso_1";
  static String   ClientLanguage = null;

  //DB connections
  static AseUtils SrcAseUtils = null;
  /**
   * Shared by every task through these fields; clear() closes both connections and nulls them.
   */
  static AseUtils TgtAseUtils = null;

  static String   SrcSrvURL = "";
  static String   TgtSrvURL = "";
  static String   SrcSrvName = null;
  static String   TgtSrvName = null;
  static String   SrcSrvLogin = "";
  static String   TgtSrvLogin = "";
  static String   SrcSrvPassword = "";
  static String   TgtSrvPassword = "";
  static String   SrcSrvNetName = null;
  static String   TgtSrvNetName = null;

  //remote server name used in create proxy_table for data movement
  static String   TgtRemoteSrvName = null;

  //remote server name used in replication
  static String   RepRemoteSrvName = null;

  //run time status
  static SyInterfacesDriver InterfaceDriver = null;
  static Message  Msg = null;
  static Message  Sql = null;

  //module objects
  static MessageWriter MsgWriter = null;
  static MigrationRepository Repository = null;
  static MigrationSession Session = null;

  static DDLHelper SrcDDLHelper = null;

  static String LastError = null;

  static ArrayList TraceFlags = new ArrayList();

  static LoginForm SignInForm = null;
  static ModeSelectForm ModeForm = null;
  static SetupPathForm PathForm = null;
  static SetupDeviceForm DeviceForm = null;
  static SetupProgressForm SProgressForm = null;
  static ProgressForm MProgressForm = null;
  static StatusForm StatusForm = null;
  static ObjectSelectForm ObjectForm = null;

  /**
   * Cases: both properties empty gives IFILE "" and LOG_DIR "."; SYBASE set on a host whose name
   * starts with "window", for example SYBASE "C:\sy", gives "C:\sy\ini\sql.ini".
   */
  public Global() {
    // When SYBASE is empty but SYBASE_ASE is set, neither field is touched and both keep their
    // current values.
    if( SYBASE.length() == 0 ) {
      if( SYBASE_ASE.length() == 0 ) {
        IFILE = "";
        LOG_DIR = ".";
      }
    } else {
      if( OS.toLowerCase().indexOf("window") == 0 ) {
        IFILE = new StringBuffer(SYBASE).append(FILESEPARATOR).append("ini").
                  append(FILESEPARATOR).append("sql.ini").toString();
      } else {
        IFILE = new StringBuffer(SYBASE).append(FILESEPARATOR).
                  append("interfaces").toString();
      }
      //LOG_DIR dir is ${SYBASE}/${SYBASE_ASE}/init/logs
      if( SYBASE_ASE.length() == 0 ) {
        LOG_DIR = new StringBuffer(SYBASE).append(FILESEPARATOR).
                  append("init").append(FILESEPARATOR).append("logs").toString();
      } else {
        LOG_DIR = new StringBuffer(SYBASE).append(FILESEPARATOR).
                  append(SYBASE_ASE).append(FILESEPARATOR).append("init").
                  append(FILESEPARATOR).append("logs").toString();
      }
    }
  }

  /**
   * Each close has its own catch of Exception, so a null or failing source connection does not
   * stop the target close or the resets below.
   */
  public static final void clear() {
    try {
      SrcAseUtils.closeConnection();
    } catch( Exception e ) {
    }
    try {
      TgtAseUtils.closeConnection();
    } catch( Exception e ) {
    }
    SrcAseUtils = null;
    TgtAseUtils = null;
    Repository = null;
    Session = null;
    SrcDDLHelper = null;
    LastError = null;
    // SignInForm, SProgressForm, MProgressForm, TraceFlags, the server settings and DebugLevel are
    // not reset here.
    Mode = Global.UNKNOWN_MODE;
    ModeForm = null;
    PathForm = null;
    DeviceForm = null;
    ObjectForm = null;
    // StatusForm is hidden before being released so its window leaves the screen; the other forms
    // are only dereferenced.
    if( StatusForm != null ) {
      StatusForm.setVisible(false);
      StatusForm = null;
    }
  }

}
