package com.sybase.sybmigration;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
* This class represents a migration session.
*/
public class MigrationSession
{
    // our repository session Id
    private BigDecimal sessionId = null;

    // srcHostPort, tgtHostPort, and srcLogin, and tgtLogin uniquely identify
    // a migration session.
    private String srcHostPort = null;
    private String tgtHostPort = null;
    private String srcLogin = "sa";
    private String tgtLogin = "sa";
    private String srcPasswd = "";
    private String tgtPasswd = "";

    // whether can and/or should migrate server-level information
    private boolean migrateServerInfoAllowed;
    private boolean allowedToSetMigrateServerInfo;
    private int migrateServerInfo;
    private int serverInfoMigrationStatus;

    // migration paths for this session. The key is "srcDb --> tgtDb"
    private HashMap paths = null;

    // selected migration paths.
    private ArrayList selectedPathKeys = new ArrayList();


    // repository related data
    private String repositoryDevice = null;
    private int estAdditionalRepositorySpaceInMb;
    private int additionalRepositorySpaceInMb;
    private int extraRepositorySpaceInMb;


    // setup mode related data
    private boolean setupModeAllowed;
    private boolean setupMode;
    private boolean setupModeNeeded;
    private String curSetupTask = "";

    // returns the path key "srcDb --> tgtDb" 
    public static String getPathKey(String srcDb, String tgtDb)
    {
        // String.valueOf and append both turn a null name into "null". For example, ("pubs2",
        // "pubs2") gives "pubs2 --> pubs2".
        return new StringBuffer(String.valueOf(srcDb)).append(" --> ").append(tgtDb).
                            toString();
    }


    /**
    * constructor
    * @param srcHostPort the network host and port for the source server
    * @param tgtHostPort the network host and port for the target server
    * @param srcLogin the login for the source server
    * @param srcPasswd the password for the source server
    * @param tgtLogin the login for the target server
    * @param tgtPasswd the password for the target server
    * @exception MigrationException thrown if encounters problems.
    */
    private MigrationSession(String srcHostPort,
                            String tgtHostPort,
                            String srcLogin,
                            String srcPasswd,
                            String tgtLogin,
                            String tgtPasswd)
                            throws MigrationException
    {
        this.srcHostPort = srcHostPort;
        this.tgtHostPort = tgtHostPort;
        this.srcLogin = srcLogin;
        this.tgtLogin = tgtLogin;
        this.srcPasswd = srcPasswd;
        this.tgtPasswd = tgtPasswd;
        paths = new HashMap();
    }


    /**
    * factory to construct a MigrationSession object
    * @param srcHostPort the network host and port for the source server
    * @param tgtHostPort the network host and port for the target server
    * @param srcLogin the login for the source server
    * @param srcPasswd the password for the source server
    * @param tgtLogin the login for the target server
    * @param tgtPasswd the password for the target server
    * @param mode the run mode (0 or 1 for setup, 4 for a connection check)
    * @exception MigrationException thrown if encounters problems.
    */
    public static MigrationSession getMigrationSession(String srcHostPort,
                            String tgtHostPort,
                            String srcLogin,
                            String srcPasswd,
                            String tgtLogin,
                            String tgtPasswd,
                            int mode)
                            throws MigrationException
    {
        // Delegates with resetRepository false and validateRemote true.
        return getMigrationSession(srcHostPort, tgtHostPort,
                                srcLogin, srcPasswd, tgtLogin, tgtPasswd,
                                mode, false, true);
    }

    /**
    * factory to construct a MigrationSession object
    * @param srcHostPort the network host and port for the source server
    * @param tgtHostPort the network host and port for the target server
    * @param srcLogin the login for the source server
    * @param srcPasswd the password for the source server
    * @param tgtLogin the login for the target server
    * @param tgtPasswd the password for the target server
    * @param mode the run mode (0 or 1 for setup, 4 for a connection check)
    * @param validateRemote whether or not validate the remote server
    * @exception MigrationException thrown if encounters problems.
    */
    public static MigrationSession getMigrationSession(String srcHostPort,
                            String tgtHostPort,
                            String srcLogin,
                            String srcPasswd,
                            String tgtLogin,
                            String tgtPasswd,
                            int mode,
                            boolean validateRemote)
                            throws MigrationException
    {
        // Delegates with resetRepository false.
        return getMigrationSession(srcHostPort, tgtHostPort,
                                srcLogin, srcPasswd, tgtLogin, tgtPasswd,
                                mode, false, validateRemote);
    }

    /**
    * factory to construct a MigrationSession object
    * @param srcHostPort the network host and port for the source server
    * @param tgtHostPort the network host and port for the target server
    * @param srcLogin the login for the source server
    * @param srcPasswd the password for the source server
    * @param tgtLogin the login for the target server
    * @param tgtPasswd the password for the target server
    * @param mode the run mode (0 or 1 for setup, 4 for a connection check)
    * @param resetRepository currently not used
    * @param validateRemote whether or not validate the remote server
    * @exception MigrationException thrown if encounters problems.
    */
    public static MigrationSession getMigrationSession(String srcHostPort,
                            String tgtHostPort,
                            String srcLogin,
                            String srcPasswd,
                            String tgtLogin,
                            String tgtPasswd,
                            int mode,
                            boolean resetRepository,
                            boolean validateRemote)
                            throws MigrationException
    {
        MigrationSession session = null;
        MigrationPath path = null;
        AseUtils srcUtils = null;
        AseUtils tgtUtils = null;
        HashMap sessionInfo = null;
        ArrayList pathsInfo = null;
        boolean saAccount = false;
        int size;
        String pathKey = null;
        boolean rc;
        String tgtDefaultLanguage = null;
        String srcDefaultLanguage = null;
        String tgtMajorVersionNumber = null;
        String srcMajorVersionNumber = null;
        String tgtLocalServerName = null;
        String tgtLocalServerNetName = null;
        String localServerName = null;
        String localServerNetName = null;

        // only 'sa' account can do interactive/non-interactive setup
        if (srcLogin.equals("sa") && tgtLogin.equals("sa"))
        {
            saAccount = true;
        }

        // Mode 1 needs sa on both servers. The error names the non-sa login, the source login
        // first. Both logins must be non-null here, or equals throws.
        if (mode == 1 && !saAccount)
        {
            String loginName = srcLogin;
            if (srcLogin.equals("sa"))
            {
                loginName = tgtLogin;
            }

            throw new MigrationException("ERR_NO_SETUP_PERMISSION", loginName);
        }

        // instantiate utils for src and tgt servers.
        srcUtils = new AseUtils(srcHostPort, srcLogin, srcPasswd);
        tgtUtils = new AseUtils(tgtHostPort, tgtLogin, tgtPasswd);
        // The globals are set before the repository is read and the session is built, because
        // later steps reach the servers and the session through Global.
        Global.SrcAseUtils = srcUtils;
        Global.TgtAseUtils = tgtUtils;

        // The repository lives on the source server and uses the source credentials.
        Global.Repository = new MigrationRepository(srcHostPort,
                                    srcLogin, srcPasswd, "sybmigratedb");

        // instantiate a MigrationSesjon object
        session = new MigrationSession(srcHostPort, tgtHostPort,
                                        srcLogin, srcPasswd,
                                        tgtLogin, tgtPasswd);
        session.setupModeAllowed = saAccount;
        Global.Session = session;

        // check whether or not the repository exist.
        // if yes, retrive all the session and migration info from the repository
        if (Global.Repository.isRepositoryExists())
        {
            // retrive all the session info
            // This includes MigrationPath and MigrationTask info.
            sessionInfo = Global.Repository.retrieveSessionInfo(
                                    srcHostPort, tgtHostPort, tgtLogin);

            if (sessionInfo != null)     // found session info
            {
                session.migrateServerInfo =
                    ((Integer)sessionInfo.get("MigrateServerInfo")).intValue();
                session.serverInfoMigrationStatus =
                    ((Integer)sessionInfo.get(
                        "ServerInfoMigrationStatus")).intValue();
                session.sessionId =
                    (BigDecimal)sessionInfo.get("SessionId");
                session.extraRepositorySpaceInMb =
                    ((Integer)sessionInfo.get(
                        "ExtraRepositorySpaceInMb")).intValue();
                // For example, a stored value of -5 becomes an estimate of 5 MB still to be added,
                // with no extra space left over.
                if (session.extraRepositorySpaceInMb < 0)
                {
                    // -1 means short by 1MB
                    session.estAdditionalRepositorySpaceInMb =
                        -session.extraRepositorySpaceInMb;
                    session.extraRepositorySpaceInMb = 0;

                    Global.MsgWriter.writeLn(1,
                        "MSG_REPOSITORY_SHORTFALL",
                        String.valueOf(session.estAdditionalRepositorySpaceInMb));
                }


                // process the result of path
                pathsInfo = (ArrayList)sessionInfo.get("Paths");
                size = pathsInfo.size();

                // instantiate MigrationPath objects
                for (int i = 0; i < size; i++)
                {
                    // Paths loaded from the repository go into paths but are not selected.
                    // selectedPathKeys stays empty until addPath is called.
                    path = (MigrationPath)pathsInfo.get(i);
                    pathKey = getPathKey(path.getSrcDb(), path.getTgtDb());
                    session.paths.put(pathKey, path);
                }

                // For example, sessionId 12 gives "mtrs$12".
                Global.TgtRemoteSrvName =
                    new StringBuffer("mtrs$").
                            append(session.sessionId).toString();

                // Setup is needed while migrateServerInfo is 0, or while it is 1 and server info
                // migration has not reached status 2 or 3. The same 2/3 test gates
                // doServerInfoMigration and fixDbOwner.
                if (session.migrateServerInfo == 0 ||
                        (
                            session.migrateServerInfo == 1
                            && session.serverInfoMigrationStatus != 2
                            && session.serverInfoMigrationStatus != 3
                        ))
                {
                    session.setupModeNeeded = true;
                }
            }
            else
            {
                session.setupModeNeeded = true;
            }
        }
        else
        {
            session.setupModeNeeded = true;

            // repository not created yet
            int minRepositoryDbSizeInMb =
                Global.Repository.getMinRepositoryDbSizeInMb();
            // The initial repository size is raised to the minimum the repository needs, never
            // lowered. That size is also the whole first space estimate.
            if (minRepositoryDbSizeInMb > Global.InitialRepositorySizeInMb)
            {
                Global.InitialRepositorySizeInMb = minRepositoryDbSizeInMb;
            }

            session.estAdditionalRepositorySpaceInMb =
                Global.InitialRepositorySizeInMb;
        }


        // create source DDL helper
        Global.SrcDDLHelper = new DDLHelper(srcHostPort, srcLogin, srcPasswd);

        // do not allow non-setup modes when setup is needed
        if (mode != 4)
        {
            // Mode 4 skips this test. Otherwise, when setup is still needed, only an sa session in
            // mode 0 or 1 may continue.
            if (session.setupModeNeeded &&
                        (!saAccount ||
                            (mode != 1
                                && mode != 0)))
            {
                throw new MigrationException("ERR_SETUP_NOT_DONE");
            }
        }

        // Status 0 asks the target whether direct server info migration is possible. If it is not,
        // and no choice has been made yet (0), the choice is forced to 2. Status -1 lets the user
        // choose again, and any other status fixes the choice.
        if (session.serverInfoMigrationStatus == 0)
        {
            try
            {
                // now we have a setup that can start server info migration
                session.migrateServerInfoAllowed =
                                tgtUtils.isDirectServerInfoMigrationAllowed();
            }
            catch (SQLException e)
            {
                throw new MigrationException("ERR_MIG_SRVINFO_ALLOWED_CHECK", e);
            }
            session.allowedToSetMigrateServerInfo =
                                            session.migrateServerInfoAllowed;

            if (!session.allowedToSetMigrateServerInfo &&
                    session.migrateServerInfo == 0)
            {
                session.migrateServerInfo = 2;
            }
        }
        else if (session.serverInfoMigrationStatus == -1)
        {
            session.allowedToSetMigrateServerInfo = true;
        }
        else
        {
            session.allowedToSetMigrateServerInfo = false;
        }


        // get local server names from the both src and tgt
        try
        {
            localServerName = srcUtils.getLocalServerName();
            localServerNetName = srcUtils.getLocalServerNetName();
        }
        catch (SQLException e)
        {
            throw new MigrationException(
                                "ERR_GET_LOCAL_NAME", e, srcHostPort);
        }

        // The literal string "NULL" is treated as a missing name, the same as null or empty.
        if (localServerName == null
            || localServerName.equals("NULL")
            || localServerName.length() == 0)
        {
            throw new MigrationException("ERR_NULL_LOCAL_NAME", srcHostPort);
        }

        try
        {
            tgtLocalServerName = tgtUtils.getLocalServerName();

            if (tgtLocalServerName == null
                || tgtLocalServerName.equals("NULL")
                || tgtLocalServerName.length() == 0)
            {
                throw new MigrationException(
                    "ERR_NULL_LOCAL_NAME", tgtHostPort);
            }

            tgtLocalServerNetName = tgtUtils.getLocalServerNetName();

            if (validateRemote)
            {
                // Source and target must report different local server names, and the source must
                // reach the target as a remote server. Both checks run only when validateRemote is
                // set.
                if (localServerName.equals(tgtLocalServerName))
                {
                    // throw errors when two source and target have the same
                    // local server names.
                    throw new MigrationException("ERR_SAME_LOCAL_NAME",
                                                            localServerName);
                }

                // check whether or not the two servers can talk each other
                // using remote server feature
                rc = srcUtils.validateRemoteServer(
                                tgtLocalServerNetName, false);
                
                if (!rc)
                {
                    // throw error if remote server setup fails
                    throw new MigrationException(
                        "ERR_CANT_REACH_TARGET",
                        tgtLocalServerNetName, localServerNetName);
                }
            }
        }
        catch (SQLException e)
        {
            throw new MigrationException(
                "ERR_REMOTE_SERVER_CHECK", e, srcHostPort, tgtHostPort);
        }

        Global.SrcSrvName = localServerName;
        Global.TgtSrvName = tgtLocalServerName;
        Global.SrcSrvNetName = localServerNetName;
        Global.TgtSrvNetName = tgtLocalServerNetName;


        // check language settings
        if (validateRemote)
        {
            try
            {
                srcDefaultLanguage = srcUtils.getDefaultLanguage();
                tgtDefaultLanguage = tgtUtils.getDefaultLanguage();

                // Each language is checked for null before the two are compared, so the error
                // names the server that lacks one.
                if (srcDefaultLanguage == null)
                {
                    throw new MigrationException(
                        "ERR_NULL_DEF_LANGUAGE", srcHostPort);
                }

                if (tgtDefaultLanguage == null)
                {
                    throw new MigrationException(
                        "ERR_NULL_DEF_LANGUAGE", tgtHostPort);
                }

                if (!tgtDefaultLanguage.equals(srcDefaultLanguage))
                {
                    // throw error here because the source use different
                    // language than the target.
                    throw new MigrationException(
                                            "ERR_DIFF_DEF_LANGUAGE",
                                            srcDefaultLanguage,
                                            tgtDefaultLanguage);
                }

                srcMajorVersionNumber = srcUtils.getMajorVersionNumber();
                tgtMajorVersionNumber = tgtUtils.getMajorVersionNumber();
                if (!srcMajorVersionNumber.equals(tgtMajorVersionNumber))
                {
                    throw new MigrationException(
                                            "ERR_DIFF_MAJOR_VERSION",
                                            srcMajorVersionNumber,
                                            tgtMajorVersionNumber);
                }

                if (Float.parseFloat(srcMajorVersionNumber) < 12.5)
                {
                    throw new MigrationException(
                                            "ERR_MIN_SUPPORT_VERSION",
                                            "12.5.0.1");
                }
                else if (srcMajorVersionNumber.
                            equals("12.5"))
                {
                    if (srcUtils.
                            getVersionNumber().equals("12.5") ||
                        tgtUtils.
                            getVersionNumber().equals("12.5"))
                    {
                        throw new MigrationException(
                                            "ERR_MIN_SUPPORT_VERSION",
                                            "12.5.0.1");
                    }
                }
            }
            catch (SQLException e)
            {
                throw new MigrationException("ERR_SUPPORT_CHECK", e);
            }

            // if this is not an first invoke of setup/migrate,
            // it also check whether or not all the configurations
            // are set correctly. If the check fails, it will throw
            // a MigrationException
            if (session.sessionId != null
                    && !Trace.isSet(5)
                    && !session.checkConfiguration(true))
            {
                throw new MigrationException("ERR_CONFIG_CHECK");
            }
        }


        return session;
    }


    /**
    * Register the session with a given Id
    * @param sessionId the session Id to be registered
    * @return true if the session id is set successfully; false otherwise
    */
    public boolean setSessionId(BigDecimal sessionId)
    {
        // The id can be set only once. Later calls return false and keep the first id.
        if (this.sessionId != null)
        {
            return false;
        }

        this.sessionId = sessionId;
        return true;
    }

    /**
    * @return this MigrationSession's Id
    */
    public BigDecimal getSessionId()
    {
        return sessionId;
    }


    
    /**
    * @return true if server info is allowed to be migrated; false otherwise
    */
    private boolean isMigrateServerInfoAllowed()
    {
        return migrateServerInfoAllowed;
    }

    /**
    * @return true if the user is allowed the set the migrateServerInfo
    *          attribute; false otherwise
    */
    public boolean isAllowedToSetMigrateServerInfo()
    {
        return allowedToSetMigrateServerInfo;
    }
    
    /**
    * @return whether or not migrate server info at the server level.
    *     It could be one of 0, 1 or 2.
    */
    public int getMigrateServerInfo()
    {
        return migrateServerInfo;
    }

    /**
    * set whether or not migrate server info at the server level.
    *
    * @param migrateServerInfo the value could be one of 0, 1 or 2
    *
    * @return true if migrateServerInfo is set successfully; otherwise false
    */
    public boolean setMigrateServerInfo(int migrateServerInfo)
    {
        if (migrateServerInfo == 1 ||
                migrateServerInfo == 0 ||
                migrateServerInfo == 2)
        {
            this.migrateServerInfo = migrateServerInfo;
            return true;
        }

        return false;
    }
    
    /**
    * @return The state of the server info migration.
    */
    public int getServerInfoMigrationStatus()
    {
        return serverInfoMigrationStatus;
    }

    /**
    * @return the repository device to be used for creating repository DB.
    */
    public String getRepositoryDevice()
    {
        return repositoryDevice;
    }

    /**
    * @return the estimate of the additional space in MB to be used for
    *     resource DB's.
    */
    public int getEstAdditionalRepositorySpaceInMb()
    {
        return estAdditionalRepositorySpaceInMb;
    }

    /**
    * @return the additional space in MB to be used for resource DB's
    */
    public int getAdditionalRepositorySpaceInMb()
    {
        return additionalRepositorySpaceInMb;
    }

    /**
    * @return the amount of pre-allocated repository space in MB that is not
    *     used this time for resource DB's.
    */
    public int getExtraRepositorySpaceInMb()
    {
        return extraRepositorySpaceInMb;
    }
    
    /**
    * set the repository device to be used for creating repository DB, and
    *  the additional space in MB to be allocated for repository DB.
    * @param repositoryDevice the name of the device to be used
    * @param additionalRepositorySpaceInMb the additional space to be allocated
    *             on the repository device
    * @exception MigrationException thrown when fails at validating the
    *             repository device allocation.
    */
    public void setRepositoryDevice(String repositoryDevice,
                                    int additionalRepositorySpaceInMb)
        throws MigrationException
    {
        // The space given now, plus any spare space already allocated, must cover the estimate.
        // For example, with an estimate of 50 MB and 20 MB spare, at least 30 MB is needed. On
        // failure the device and size are left unchanged.
        if (additionalRepositorySpaceInMb + extraRepositorySpaceInMb <
                estAdditionalRepositorySpaceInMb)
        {
            throw new MigrationException("ERR_INVALID_REPOSITORY_DEV_SIZE");
        }
        this.repositoryDevice = repositoryDevice;
        this.additionalRepositorySpaceInMb = additionalRepositorySpaceInMb;
    }

    /**
    * validate if the currently configured repository device configuration
    * is valid. This checks whether the extra repository space plus currently
    * allocated extra device space are sufficient for resource DB allocation.
    */
    private void validateRepositoryDevice() throws MigrationException
    {
        // The same rule as in setRepositoryDevice is checked again here, because addPath and
        // clearPath can change the estimate after the device was set.
        if (additionalRepositorySpaceInMb + extraRepositorySpaceInMb <
                estAdditionalRepositorySpaceInMb)
        {
            throw new MigrationException("ERR_INVALID_REPOSITORY_DEV_SIZE");
        }
    }


    /**
    * get the login for the source server
    * @return the login for the source server
    */
    public String getSrcLogin()
    {
        return srcLogin;
    }


    /**
    * get the login for the target server
    * @return the login for the target server
    */
    public String getTgtLogin()
    {
        return tgtLogin;
    }


    /**
    * get the host and port for the source server
    * @return the host and port for the source server
    */
    public String getSrcHostPort()
    {
        return srcHostPort;
    }


    /**
    * get the host and port for the target server
    * @return the host and port for the target server
    */
    public String getTgtHostPort()
    {
        return tgtHostPort;
    }

    /**
    * @return the current task in the session setup process
    */
    public String getCurSetupTask()
    {
        return curSetupTask;
    }

    /**
    * @return whether the session is allowed to run in setup mode
    */
    public boolean isSetupModeAllowed()
    {
        return setupModeAllowed;
    }

    /**
    * @return whether the session needs to run in setup mode
    */
    public boolean isSetupModeNeeded()
    {
        return setupModeNeeded;
    }

    /**
    * check if a certain path has been selected for operations.
    *
    * @param srcDb the source DB to be checked
    * @param tgtDb the target DB to be checked
    * @return true if the path has been selected; otherwise false.
    */
    public boolean isPathSelected(String srcDb, String tgtDb)
    {
        String pathKey = getPathKey(srcDb, tgtDb);
        if (selectedPathKeys.indexOf(pathKey) == -1)
        {
            return false;
        }
        
        return true;
    }

    /**
    * check if a certain path exists
    * @param srcDb the source DB of the path to be checked
    * @param tgtDb the target DB of the path to be checked
    * @return true if the path exists; otherwise false.
    */
    public boolean isPathExists(String srcDb, String tgtDb)
    {
        boolean rc = false;

        if (getPath(srcDb, tgtDb) != null)
        {
            rc = true;
        }

        return rc;
    }
    
    /**
    * check if a given path's work DB exist or not.
    *
    * @param srcDb the source DB to be checked
    * @param tgtDb the target DB to be checked
    * @return true if the work DB already exists; otherwise false
    */
    public boolean isPdbExists(String srcDb, String tgtDb)
    {
        // An unknown path counts as having no work DB.
        boolean rc = false;
        MigrationPath path = getPath(srcDb, tgtDb);
        if (path != null)
        {
            rc = path.isPdbExists();
        }
        
        return rc;
    }

    /**
    * return information for all the paths as a 2-dimensional array.
    * Each element is the info array of one path as returned by
    * MigrationPath.getPathInfo().
    * 
    * @return the 2-dimensional info array, or null if there is no path.
    */
    public String[][] getPathsInfo()
    {
        int size = paths.size();
        if (size == 0)
        {
            return null;
        }

        // The order follows the HashMap, not selection order. With no paths this returns null, not
        // an empty array.
        String[][] infos = new String[size][];
        MigrationPath[] pathsArray = new MigrationPath[size];
        pathsArray = (MigrationPath[])paths.values().toArray(pathsArray);

        for (int i = 0; i < size; i++)
        {
            infos[i] = pathsArray[i].getPathInfo();
        }

        return infos;
    }

    /**
    * return information for the given path as a String array
    *
    * @param srcDb the source database name of the path
    * @param tgtDb the target database name of the path
    * @return The String array returned by MigrationPath.getPathInfo(),
    *    or null if the path does not exist.
    */
    public String[] getPathInfo(String srcDb, String tgtDb)
    {
        MigrationPath path = getPath(srcDb, tgtDb);

        if (path == null)
        {
            return null;
        }

        return path.getPathInfo();
    }
    

    /**
    * return all the migration paths for this session in a MigrationPath array.
    * @return a MigrationPath array that contains all the migration paths in
    *    this session. Return null if no path in this session.
    */
    public MigrationPath[] getPaths()
    {
        int size = paths.size();
        if (size == 0)
        {
            return null;
        }

        MigrationPath[] pathsArray = new MigrationPath[size];
        pathsArray = (MigrationPath[])paths.values().toArray(pathsArray);
        return pathsArray;
    }

    /**
    * return the migration path for a given pair of source and target DB.
    * @param srcDb the source DB name
    * @param tgtDb the target DB name
    * @return the specified path. Return null if not found.
    */
    public MigrationPath getPath(String srcDb, String tgtDb)
    {
        return (MigrationPath)paths.get(getPathKey(srcDb, tgtDb));
    }

    /**
    * return the migration path for a given path key.
    * @param pathKey the path key for the selected path
    * @return the specified path. Return null if not found.
    */
    public MigrationPath getPath(String pathKey)
    {
        return (MigrationPath)paths.get(pathKey);
    }

    /**
    * Setup a migration path. If the path is not selected yet, select it.
    * If the path has been set up already, then update the threads info.
    * @param srcDb the source DB name
    * @param tgtDb the target DB name
    * @param srcThreads the number of threads that can be used to extract data
    *     from the source DB
    * @param tgtThreads the number of threads that can be used to load data
    *     into the target DB
    * @return The total number of worker threads for this path. Returns -1 if
    *     failed.
    * @exception MigrationException thrown if encounters problems.
    */
    public int addPath(
                String srcDb, String tgtDb,
                int srcThreads, int tgtThreads)
            throws MigrationException
    {
        MigrationPath path = null;
        int totalThreads = 0;
        String pathKey = null;

        // Outside setup mode, and when the thread setup is invalid, this reports through
        // Global.LastError and returns -1 rather than throwing.
        if (!setupMode)
        {
            Global.LastError = "Not in setup mode.";
            return -1;
        }

        if (!srcDb.equals(tgtDb))
        {
            // the source and target DB names must match
            throw new MigrationException(
                                    "ERR_DBNAME_NOT_MATCH", srcDb, tgtDb);
        }

        // check whether path already exists or not
        pathKey = getPathKey(srcDb, tgtDb);
        // An existing path is reused, so a second call only updates its threads info.
        path = (MigrationPath)paths.get(pathKey);
        if (path == null)    // new path. create one.
        {
            path = new MigrationPath(srcDb, tgtDb);
        }
        boolean selected = selectedPathKeys.indexOf(pathKey) != -1;
        int oldEstInMb = selected ? path.getEstAdditionalRepositorySizeInMb() : 0;

        try
        {
            // If this throws or returns a negative count, the path is neither selected nor stored,
            // and the estimate is left unchanged.
            totalThreads = path.setThreadsInfo(srcThreads, tgtThreads);
        }
        catch (SQLException e)
        {
            throw new MigrationException("ERR_SET_THREADS", e, pathKey);
        }

        if (totalThreads < 0)
        {
            Global.LastError = "Invalid Migration Path setup.";
            return -1;
        }

        estAdditionalRepositorySpaceInMb +=
            path.getEstAdditionalRepositorySizeInMb() - oldEstInMb;

        if (!selected)
        {
            selectedPathKeys.add(pathKey);
        }
        paths.put(pathKey, path);

        // write messages if source DB has access rule
        try
        {
            if (Global.SrcAseUtils.isDbWithActiveAccessRule(srcDb))
            {
                Global.MsgWriter.writeLn(1,
                            "MSG_SRC_DB_HAS_ACCESS_RULES", srcDb);
            }
        }
        catch (SQLException e)
        {
            // ignore this error
        }

        return totalThreads;
    }


    /**
    * clear all the session info of the specified path. If the path is not
    * selected before, then throw a MigrationException.
    * @param pathKey the key of the to-be-cleared path
    * @exception MigrationException thrown when the path doesn't exist
    */
    public void clearPath(String pathKey) throws MigrationException
    {
        MigrationPath path = null;
        // Unlike the (srcDb, tgtDb) overload, this form does not check setup mode.
        int pathIndex = selectedPathKeys.indexOf(pathKey);

        if (pathIndex == -1)
        {
            throw new MigrationException("ERR_PATH_NOT_SELECTED", pathKey);
        }

        path = (MigrationPath)paths.get(pathKey);
        estAdditionalRepositorySpaceInMb -=
            path.getEstAdditionalRepositorySizeInMb();

        // A path never saved (null pathId) is dropped entirely. A saved path stays in paths,
        // reset, so it still matches the repository.
        if (path.getPathId() == null)
        {
            paths.remove(pathKey);
        }
        else
        {
            path.reset();
        }

        // Removal is by index, so only that one entry of selectedPathKeys is removed.
        selectedPathKeys.remove(pathIndex);
    }


    /**
    * clear all the session info of the specified path. If the path is not
    * selected before, then throw a MigrationException.
    * @param srcDb the source DB of the to-be-cleared path
    * @param tgtDb the target DB of the to-be-cleared path
    * @exception MigrationException thrown when the path doesn't exist
    */
    public void clearPath(String srcDb, String tgtDb) throws MigrationException
    {
        if (!setupMode)
        {
            throw new MigrationException("ERR_INVALID_OP_FOR_MODE",
                "clearPath", new StringBuffer().append(Global.Mode).toString());
        }

        clearPath(getPathKey(srcDb, tgtDb));
    }

    /**
    * clear all the selected paths.
    *
    * @exception MigrationException thrown if encounters problems.
    */
    public void clearPaths() throws MigrationException
    {
        if (!setupMode)
        {
            throw new MigrationException("ERR_INVALID_OP_FOR_MODE",
                "clearPaths", new StringBuffer().append(Global.Mode).toString());
        }

        int size = selectedPathKeys.size();

        for (int i = 0; i < size; i++)
        {
            // Index 0 is read each time because every clearPath call removes its key from
            // selectedPathKeys, which shifts the rest forward. The loop count is taken before the
            // loop starts, so exactly the keys selected at entry are cleared.
            clearPath((String)selectedPathKeys.get(0));
        }
    }

    /**
    * remove the specified path from the repository.
    * @param srcDb source database name for the path
    * @param tgtDb target database name for the path
    * @exception MigrationException thrown when the path doesn't exist or
    *              the path exists in memory but hasn't been saved into
    *              the repository.
    */
    public void removePath(String srcDb, String tgtDb)
                throws MigrationException
    {
        String pathKey = null;
        MigrationPath path = null;
        int pathIndex = -1;

        if (!setupMode)
        {
            throw new MigrationException("ERR_INVALID_OP_FOR_MODE",
                "removePath", new StringBuffer().append(Global.Mode).toString());
        }


        pathKey = getPathKey(srcDb, tgtDb);

        path = (MigrationPath)paths.get(pathKey);
        if (path == null)
        {
            throw new MigrationException("ERR_NULL_PATH");
        }
        // Only saved paths can be removed. The path is taken out of memory and out of the
        // selection before the repository call.
        if (path.getPathId() == null)
        {
            throw new MigrationException("ERR_PATH_NOT_SAVED_YET", pathKey);
        }

        paths.remove(pathKey);
        pathIndex = selectedPathKeys.indexOf(pathKey);
        if (pathIndex != -1)
        {
            selectedPathKeys.remove(pathIndex);
        }

        estAdditionalRepositorySpaceInMb -=
            path.getEstAdditionalRepositorySizeInMb();

        Global.Repository.removePathFromRepository(path);
    }


    /**
    * get the path Id of a given Migration Path
    * @param srcDb the srcDb of the path
    * @param tgtDb the tgtDb of the path
    * @return the pathId of the MigrationPath; null if it has not been
    *     saved yet.
    * @exception MigrationException thrown if the path does not exist
    */
    public BigDecimal getPathId(String srcDb, String tgtDb)
                throws MigrationException
    {
        MigrationPath path = getPath(srcDb, tgtDb);

        if (path == null)
        {
            throw new MigrationException("ERR_INVALID_PATH", srcDb, tgtDb);
        }
        
        return path.getPathId();
    }

    /**
    * get the estimated Pdb size in MB from a given migration path
    * @param srcDb the srcDb of a migration path
    * @param tgtDb the tgtDb of a migration path
    * @return the estimated Pdb size in MB, or -1 if the path does not exists
    */
    public int getPdbSizeInMb(String srcDb, String tgtDb)
    {
        MigrationPath path = getPath(srcDb, tgtDb);

        // -1 marks an unknown path.
        if (path == null)
        {
            return -1;
        }

        return path.getEstPdbSizeInMb();
    }
    
    
    /**
    * set the device configuration info for a migration path.
    *
    * @param srcDb the src-DB name of the migration path
    * @param tgtDb the tgt-DB name of the migration path
    * @param pdbDeviceName the name of the device to be placed the work DB 
    * @param allocationSizeInMb the total allocation (in MB) from the specified
    *     device to be used for the work DB.
    * @exception MigrationException thrown if encounters problems.
    */
    public void setDeviceForPath(
                String srcDb,
                String tgtDb,
                String pdbDeviceName,
                int allocationSizeInMb)
            throws MigrationException
    {
        String pathKey = null;

        // check if this path has been added to the memory session
        pathKey = getPathKey(srcDb, tgtDb);
        // A selected key always has a path in paths, because addPath stores both together.
        if (selectedPathKeys.indexOf(pathKey) == -1)
        {
            throw new MigrationException("ERR_PATH_NOT_SELECTED", pathKey);
        }

        MigrationPath path = (MigrationPath)paths.get(pathKey);

        // check if work DB for this path still exists or not
        if (path.isPdbExists())
        {
            throw new MigrationException("ERR_WORKDB_EXISTS",
                                                    path.getPdbName(), pathKey);
        }

        path.setPdbDevice(pdbDeviceName, allocationSizeInMb);
    }

    /**
    * @return truei if running in the setup mode; otherwise false
    */
    public boolean isSetupMode()
    {
        return setupMode;
    }

    /**
    * enable or disable this session to run in the setup mode.
    * The session can be changed to running in the setup mode only if it has
    * been configured to run in the setup mode (i.e., setupModeAllowed 
    * is true)
    *
    * @param enable true to enable; false to disable
    * @return true if successfully enables/disables the setup mode; otherwise
    *    false is returned.
    * @exception MigrationException thrown when fails on updating the session
    *    in the repository
    */
    public boolean setSetupMode(boolean enable)
            throws MigrationException
    {
        return setSetupMode(enable, false);
    }

    /**
    * enable or disable this session to run in the setup mode.
    * The session can be changed to running in the setup mode only if it has
    * been configured to run in the setup mode (i.e., setupModeAllowed 
    * is true)
    *
    * @param enable true to enable; false to disable
    * @param force whether or not set the mode even if it cannot be recorded
    *           in the repository. Normally the value is false.
    * @return true if successfully enables/disables the setup mode; otherwise
    *    false is returned.
    * @exception MigrationException thrown when fails on updating the session
    *    in the repository
    */
    public boolean setSetupMode(boolean enable, boolean force)
            throws MigrationException
    {
        // Asking for the current mode succeeds without touching the repository.
        if (enable == setupMode)
        {
            return true;
        }
        else if (enable && !setupModeAllowed)
        {
            return false;
        }

        // The mode changes only if the repository records it, unless force is set. Disabling needs
        // no permission check, but enabling requires setupModeAllowed.
        if (Global.Repository.setSetupModeForSession(sessionId, enable))
        {
            this.setupMode = enable;
            return true;
        }

        if (force)
        {
            this.setupMode = enable;
            return true;
        }
        
        return false;
    }


    /**
    * do the session setup work
    * @exception MigrationException thrown when fails on setting up the
    *     migration session.
    */
    public void doSessionSetup() throws MigrationException
    {
		 // The finally block always reports setup as complete and leaves setup mode, even when
		 // _doSessionSetup throws. If leaving setup mode cannot be recorded, setSetupMode(false)
		 // returns false and the session stays in setup mode.
		 try
		 {
        	 _doSessionSetup();
		 }
		 finally
		 {
			 curSetupTask = Global.Msg.getMsg("MSG_SETUP_COMPLETE");
        	 Global.MsgWriter.writeLnRaw(0, curSetupTask);
	         setSetupMode(false);
		 }
    }

    /**
    * do the session setup work
    * @exception MigrationException thrown when fails on setting up the
    *     migration session.
    */
    private void _doSessionSetup() throws MigrationException
    {
        MigrationException setupException = null;
        MigrationPath path = null;
        String pathKey = null;
        int size = selectedPathKeys.size();
        AseUtils srcUtils = Global.SrcAseUtils;
        AseUtils tgtUtils = Global.TgtAseUtils;

        if (!setupMode)
        {
            throw new MigrationException("ERR_INVALID_OP_FOR_MODE",
                "_doSessionSetup", new StringBuffer().append(Global.Mode).toString());
        }

        // check whether or not the newly configured repository device and
        // size are big enough
        validateRepositoryDevice();

        // enable HA role for both the source and target server
        try
        {
            // The source is checked with hasRole and the target with a proc_role query that must
            // return "1". A failure on either server is logged and setup continues.
            if (!srcUtils.hasRole("ha_role"))
            {
                srcUtils.exec("sp_role 'grant', ha_role, " +
                            Global.SrcSrvLogin);
                srcUtils.exec("set role ha_role on");
            }
        }
        catch (SQLException e)
        {
            // ignore this exception; continue the normal process
            Global.MsgWriter.writeLnToLog(1, e);
        }
        try
        {
            if (!tgtUtils.
                    exec("select proc_role('ha_role')").
                    equals("1"))
            {
                tgtUtils.exec("sp_role 'grant', ha_role, " +
                            Global.TgtSrvLogin);
                tgtUtils.exec("set role ha_role on");
            }
        }
        catch (SQLException e)
        {
            // ignore this exception; continue the normal process
            Global.MsgWriter.writeLnToLog(1, e);
        }

        if (!Global.Repository.isRepositoryExists())
        {
            if (additionalRepositorySpaceInMb > 0)
            {
                curSetupTask = Global.Msg.getMsg("MSG_CREATE_REPOSITORY", "sybmigratedb");
                Global.MsgWriter.writeLnRaw(0, curSetupTask);

                Global.Repository.createRepository(repositoryDevice);
                
                // Creating the repository uses up InitialRepositorySizeInMb of the requested
                // space, and only the rest is added later by useDevice. For example, 100 MB
                // requested with an initial size of 30 MB leaves 70 MB for expansion.
                additionalRepositorySpaceInMb -=
                    Global.InitialRepositorySizeInMb;
            }
        }
        
        // The repository still does not exist when no additional space was given. In that case
        // setup stops here, with no path validated and no session recorded.
        if (!Global.Repository.isRepositoryExists())
        {
            return;
        }

        // Every selected path is validated before the session is recorded. A validation exception
        // therefore leaves nothing new saved.
        for (int i = 0; i < size; i++)
        {
            pathKey = (String)selectedPathKeys.get(i);
            path = (MigrationPath)paths.get(pathKey);
            path.validateSetup();
        }

        curSetupTask = Global.Msg.getMsg("MSG_SAVE_SESSION");
        Global.MsgWriter.writeLnRaw(0, curSetupTask);
        Global.Repository.recordSessionInfo(this);

        try
        {
            // The remote server name is built only after the session is recorded, and it uses
            // whatever sessionId holds at that point. It is the same "mtrs$" + sessionId form that
            // the factory builds and that checkConfiguration uses for the proxy table.
            Global.TgtRemoteSrvName = 
                new StringBuffer("mtrs$").
                        append(sessionId).toString();

            if (!srcUtils.setupRemoteServer(
                                            Global.TgtRemoteSrvName,
                                            Global.TgtSrvNetName))
            {
                throw new MigrationException(
                    "ERR_CANT_REACH_TARGET",
                    Global.TgtSrvNetName, Global.SrcSrvNetName);
            }
        }
        catch (SQLException e)
        {
            throw new MigrationException(
                "ERR_REMOTE_SERVER_CHECK", e, srcHostPort, tgtHostPort);
        }


        // A failure in server info migration is held back, not thrown here, so that the paths are
        // still set up and the repository still expanded. It is rethrown at the end, before
        // fixDbOwner and the configuration check.
        try
        {
            doServerInfoMigration();
        }
        catch (MigrationException e)
        {
            setupException = e;
        }

        // set up each selected path whose work DB does not exist yet
        for (int i = 0; i < size; i++)
        {
            pathKey = (String)selectedPathKeys.get(i);
            path = (MigrationPath)paths.get(pathKey);

            // Paths whose work DB already exists are skipped, so running setup again touches only
            // paths still lacking one. A path's failure is logged and the loop moves on to the
            // next path.
            if (!path.isPdbExists())
            {
                curSetupTask = Global.Msg.getMsg("MSG_SETUP_PATH", selectedPathKeys.get(i));
                Global.MsgWriter.writeLnRaw(0, curSetupTask);

                try
                {
                    path.doSetup();
                }
                catch (MigrationException e)
                {
                    Global.MsgWriter.writeLn(1,
                        "ERR_SETUP_PATH", e, selectedPathKeys.get(i));
                }
            }
        }


        // expand the repository with the remaining additional space
        if (additionalRepositorySpaceInMb > 0)
        {
            curSetupTask = Global.Msg.getMsg("MSG_EXPAND_REPOSITORY", String.valueOf(additionalRepositorySpaceInMb));
            Global.MsgWriter.writeLnRaw(0, curSetupTask);

            try
            {
                Global.Repository.
                    useDevice(repositoryDevice, additionalRepositorySpaceInMb);
            }
            catch (MigrationException e)
            {
                Global.MsgWriter.writeLn(
                    1,
                    "ERR_EXPAND_REPOSITORY",
                    e,
                    "sybmigratedb",
                    String.valueOf(additionalRepositorySpaceInMb));
            }
        }

        if (setupException != null)
        {
            throw setupException;
        }

        // Database owners are fixed only after server info has reached status 2 or 3 with
        // migrateServerInfo at 1. This is skipped whenever the held-back exception was thrown just
        // above.
        if (migrateServerInfo == 1
                && 
                (serverInfoMigrationStatus == 2
                || serverInfoMigrationStatus == 3))
        {
            for (int i = 0; i < size; i++)
            {
                pathKey = (String)selectedPathKeys.get(i);
                path = (MigrationPath)paths.get(pathKey);
                path.fixDbOwner();
            }
        }


        // check configuration info
        if (!Trace.isSet(5) &&
            !checkConfiguration(true))
        {
            Global.MsgWriter.writeLn(1, "ERR_CONFIG_CHECK");
        }
    }    // end of _doSessionSetup()


    /**
    * migrate the server-level information to the target server, if it is
    * requested and has not been migrated yet.
    *
    * @return true if the server info migration was attempted; false if it
    *     was skipped.
    * @exception MigrationException thrown if encounters problems.
    */
    private boolean doServerInfoMigration() throws MigrationException
    {
        // true means migration was attempted, whether or not it succeeded. false means it was not
        // requested or had already been done.
        if (migrateServerInfo != 1)
        {
            return false;
        }

        // already migrated, fully or partially
        if (serverInfoMigrationStatus == 2
            || serverInfoMigrationStatus == 3)
        {
            return false;
        }

        boolean succeeded = false;

        Global.MsgWriter.writeLn(0, "MSG_MIGRATE_SRVINFO");

        MigrationTask task = null;
        int status = 0;
        boolean allowUpdatesChanged = false;
        String[] taskNames = SrvInfoMigrationTask.getTaskNames();
        int length = taskNames.length;

        // set allow_updates on the target server
        try
        {
            // allow_updates stays on for the target through every task and is undone in the
            // finally block below. If setting it fails, migration goes ahead without it.
            allowUpdatesChanged = Global.TgtAseUtils.setAllowUpdates(true);
        }
        catch (SQLException e)
        {
            // ignore this error
        }

        try
        {
            for (int i = 0; i < length; i++)
            {
                task = MigrationPath.getMigrationTask(
                                    null, "SVR", null, null, taskNames[i]);

                // retrieve task status first
                Global.Repository.retrieveMigrationTask(task, sessionId);
                if (task.getTaskId() == null)
                {
                    Global.Repository.recordMigrationTask(task, sessionId);
                }
                else
                {
                    status = task.getStatus();

                    // status 2 or 3: the task has already completed
                    if (status == 2 ||
                            status == 3)
                    {
                        continue;
                    }

                    if (!Global.Repository.
                            setSelectedForMigrationTask(task, true, true))
                    {
                        Global.MsgWriter.writeLn(1,
                            "ERR_SET_SELECTED_TASK", task);
                    }
                }
        
                curSetupTask = Global.Msg.getMsg("MSG_MIGRATE_SRVINFO_TASK", taskNames[i]);
                Global.MsgWriter.writeLnRaw(0, curSetupTask);

                // The loop stops at the first task that ends in a status other than 2 or 3, and
                // the remaining tasks are not run. A task skipped by the continue above leaves its
                // 2 or 3 in status. So if the last task was already complete, the run still counts
                // as succeeded.
                status = task.migrate(2);

                if (status != 2 &&
                        status != 3)
                {
                    break;
                }
            }

            // If taskNames is empty, status stays 0 and the run is treated as failed.
            if (status == 2 || status == 3)
            {
                succeeded = true;
            }
        }
        finally
        {
            // This runs even if a task throws. In that case succeeded is still false, so the
            // status becomes -1, which later lets the user set migrateServerInfo again. Either
            // outcome is written to the repository, and the selected marks on this session's tasks
            // are always cleared.
            if (succeeded)
            {
                Global.MsgWriter.writeLn(0,
                    "MSG_MIG_SRVINFO_SUCCESS", Global.SrcSrvNetName);

                serverInfoMigrationStatus = 2;
            }
            else
            {
                Global.MsgWriter.writeLn(2,
                    "ERR_MIG_SRVINFO", Global.SrcSrvNetName);

                serverInfoMigrationStatus = -1;
            }

            Global.Repository.setServerInfoMigrationStatusForSession(this);
            Global.Repository.clearSelectedTasksForSession(sessionId);

            // allow_updates is turned back off only when this call turned it on, so a target that
            // already had it on keeps it on.
            if (allowUpdatesChanged)
            {
                try
                {
                    Global.TgtAseUtils.setAllowUpdates(false);
                }
                catch (SQLException e)
                {
                    // ignore this error
                }
            }
        }

        return true;
    }


    /**
    * This method checks whether or not all the configurations are set
    * correctly on both the source and target servers.
    *
    * @param report true if needs to report errors if found; otherwise False
    * @return true if all the configurations are correct; otherwise false
    * @exception MigrationException thrown when encounter SQLExceptions
    */
    boolean checkConfiguration(boolean report)
                throws MigrationException
    {
        boolean rc = true;
        AseUtils srcUtils = Global.SrcAseUtils;
        StringBuffer sbuf = new StringBuffer();
        String srcOnQuery = null;
        String srcOffQuery = null;
        String tgtOnQuery = null;
        String tgtOffQuery = null;
        String existQuery = null;
        String remoteConfigTable = null;
        String notSameQuery = null;
        String lessTgtQuery = null;
        String missingCacheQuery = null;
        ArrayList srcOnResult = null;
        ArrayList srcOffResult = null;
        ArrayList tgtOnResult = null;
        ArrayList tgtOffResult = null;
        ArrayList notSameResult = null;
        ArrayList lessTgtResult = null;
        ArrayList missingCacheResult = null;
        
        // these options must be off on the source
        sbuf.append("select name from master.dbo.syscurconfigs c, ").
            append("master.dbo.sysconfigures m ").
            append(" where m.config = c.config and m.name in (").
            append("'enable HA', 'allow resource limits'").
            append(") and c.value != 0");
        srcOnQuery = sbuf.toString();

        // these options must be on on the source
        sbuf.setLength(0);
        sbuf.append("select name from master.dbo.syscurconfigs c, ").
            append("master.dbo.sysconfigures m ").
            append(" where m.config = c.config and m.name in (").
            append("'enable cis', 'select on syscomments.text'").
            append(") and c.value != 1");
        srcOffQuery = sbuf.toString();

        // proxy table on the source for the target's syscurconfigs
        sbuf.setLength(0);
        // The target's current configuration is read through a proxy table in the source's tempdb
        // that points at the remote server's master.dbo.syscurconfigs. That is why every check
        // below runs on srcUtils, including the target checks. With sessionId 12 the proxy is
        // "tempdb..mtrs$12_syscurconfigs " (note the trailing space) and it maps to
        // "mtrs$12.master.dbo.syscurconfigs".
        sbuf.append("tempdb..").
            append(Global.TgtRemoteSrvName).
            append("_syscurconfigs ");
        existQuery = sbuf.toString();

        sbuf.setLength(0);
        sbuf.append(Global.TgtRemoteSrvName).
            append(".master.dbo.syscurconfigs");
        remoteConfigTable = sbuf.toString();

        try
        {
            // The proxy table is created only when it is missing, so repeated checks reuse the one
            // already in tempdb.
            if (!srcUtils.isObjectExists(existQuery))
            {
                sbuf.setLength(0);
                sbuf.
                    append("create proxy_table ").
                    append(existQuery).
                    append(" at '").
                    append(remoteConfigTable).
                    append("'");
                srcUtils.exec(sbuf.toString(), 1);
            }
        }
        catch (SQLException e)
        {
            throw new MigrationException("ERR_CR_PROXY_TO_CATALOG", e,
                existQuery, remoteConfigTable);
        }
        
        // these options must be off on the target
        sbuf.setLength(0);
        sbuf.append("select name from master.dbo.sysconfigures m, ").
            append(existQuery).
            append("p where m.config = p.config and m.name in (").
            append("'enable HA', 'allow resource limits', 'auditing'").
            append(") and p.value != 0");
        tgtOnQuery = sbuf.toString();

        // these options must be on on the target
        sbuf.setLength(0);
        sbuf.append("select name from master.dbo.sysconfigures m, ").
            append(existQuery).
            append("p where m.config = p.config and m.name in (").
            append("'enable cis'").
            append(") and p.value != 1");
        tgtOffQuery = sbuf.toString();
        

        // desired value between both systems must be match
        sbuf.setLength(0);
        sbuf.append("select name from master.dbo.syscurconfigs c, ").
            append("master.dbo.sysconfigures m, ").
            append(existQuery).
            append(" p where m.config = c.config and c.config = p.config and m.name in (").
            append("'enable rep agent threads','default language id', 'lock scheme'").
            append(")").
            append(" and (c.value != p.value or c.value2 != p.value2)");
        notSameQuery = sbuf.toString();

        // value on the target must not be less than on the source
        sbuf.setLength(0);
        sbuf.append("select name from master.dbo.syscurconfigs c, ").
            append("master.dbo.sysconfigures m, ").
            append(existQuery).
            append(" p where m.config = c.config and c.config = p.config and m.name in (").
            append("'number of open databases', 'number of open indexes'").
            append(", 'number of open objects', 'partition groups', 'enable java'").
            append(") and c.value > p.value");
        lessTgtQuery = sbuf.toString();

        
        try
        {
            srcOnResult = srcUtils.exec(srcOnQuery, 1);
        }
        catch (SQLException e)
        {
            throw new MigrationException("ERR_CONFIG_CHECK_SQL", e, srcOnQuery);
        }
        
        // A failing group sets rc to false, but checking goes on, so one call reports every group
        // that fails. SQL errors are thrown instead.
        if (srcOnResult.size() > 0)
        {
            String paraNames =
                AseUtils.getCommaSeparatedList(
                    (String[])Utils.getColumn(srcOnResult, 0).toArray(
                    new String[1]));
                    
            if (report)
            {
                Global.MsgWriter.writeLn(1,
                    "ERR_CONFIG_CHECK_ON_ON_SRC", paraNames);
            }
            rc = false;
        }

        try
        {
            srcOffResult = srcUtils.exec(srcOffQuery, 1);
        }
        catch (SQLException e)
        {
            throw new MigrationException("ERR_CONFIG_CHECK_SQL", e, srcOffQuery);
        }
        
        if (srcOffResult.size() > 0)
        {
            String paraNames =
                AseUtils.getCommaSeparatedList(
                    (String[])Utils.getColumn(srcOffResult, 0).toArray(
                    new String[1]));
                    
            if (report)
            {
                Global.MsgWriter.writeLn(1,
                    "ERR_CONFIG_CHECK_NOT_ON_SRC", paraNames);
            }
            
            rc = false;
        }

        try
        {
            tgtOnResult = srcUtils.exec(tgtOnQuery, 1);
        }
        catch (SQLException e)
        {
            throw new MigrationException("ERR_CONFIG_CHECK_SQL", e, tgtOnQuery);
        }
        
        if (tgtOnResult.size() > 0)
        {
            String paraNames =
                AseUtils.getCommaSeparatedList(
                    (String[])Utils.getColumn(tgtOnResult, 0).toArray(
                    new String[1]));
                    
            if (report)
            {
                Global.MsgWriter.writeLn(1,
                    "ERR_CONFIG_CHECK_ON_ON_TGT", paraNames);
            }
            
            rc = false;
        }

        try
        {
            tgtOffResult = srcUtils.exec(tgtOffQuery, 1);
        }
        catch (SQLException e)
        {
            throw new MigrationException("ERR_CONFIG_CHECK_SQL", e, tgtOffQuery);
        }
        
        if (tgtOffResult.size() > 0)
        {
            String paraNames =
                AseUtils.getCommaSeparatedList(
                    (String[])Utils.getColumn(tgtOffResult, 0).toArray(
                    new String[1]));
                    
            if (report)
            {
                Global.MsgWriter.writeLn(1,
                    "ERR_CONFIG_CHECK_NOT_ON_TGT", paraNames);
            }
            
            rc = false;
        }

        try
        {
            notSameResult = srcUtils.exec(notSameQuery, 1);
        }
        catch (SQLException e)
        {
            throw new MigrationException("ERR_CONFIG_CHECK_SQL", e, notSameQuery);
        }
        
        if (notSameResult.size() > 0)
        {
            String paraNames =
                AseUtils.getCommaSeparatedList(
                    (String[])Utils.getColumn(notSameResult, 0).toArray(
                    new String[1]));
                    
            if (report)
            {
                Global.MsgWriter.writeLn(1,
                    "ERR_CONFIG_CHECK_NOT_SAME", paraNames);
            }
            
            rc = false;
        }

        try
        {
            lessTgtResult = srcUtils.exec(lessTgtQuery, 1);
        }
        catch (SQLException e)
        {
            throw new MigrationException("ERR_CONFIG_CHECK_SQL", e, lessTgtQuery);
        }
        
        if (lessTgtResult.size() > 0)
        {
            String paraNames =
                AseUtils.getCommaSeparatedList(
                    (String[])Utils.getColumn(lessTgtResult, 0).toArray(
                    new String[1]));
                    
            if (report)
            {
                Global.MsgWriter.writeLn(1,
                    "ERR_CONFIG_CHECK_LESS_TGT", paraNames);
            }
            
            rc = false;
        }

        // caches configured on the source but missing on the target;
        // reported only, does not fail the check
        sbuf.setLength(0);
        sbuf.append("select name from master.dbo.sysconfigures ").
            append(" where config = 19 and name not in (select comment from ").
            append(existQuery).
            append(" where config = 19)");
        missingCacheQuery = sbuf.toString();

        try
        {
            missingCacheResult =
                srcUtils.exec(missingCacheQuery, 1);
        }
        catch (SQLException e)
        {
            throw new MigrationException("ERR_CONFIG_CHECK_SQL", e,
                missingCacheQuery);
        }
        
        // This result never changes rc.
        if (missingCacheResult.size() > 0)
        {
            String paraNames =
                AseUtils.getCommaSeparatedList(
                    (String[])Utils.getColumn(missingCacheResult, 0).toArray(
                    new String[1]));
                    
            if (report)
            {
                Global.MsgWriter.writeLn(1,
                    "ERR_CONFIG_CHECK_MISSING_CACHE", paraNames);
                    
            }
        }

        return rc;
    }
}
