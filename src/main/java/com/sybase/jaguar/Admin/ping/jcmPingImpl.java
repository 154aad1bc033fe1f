package com.sybase.jaguar.Admin.ping;

import com.sybase.jaguar.jcm.JCM;
import com.sybase.jaguar.jcm.JCMCache;
import com.sybase.jaguar.server.Jaguar;
import com.sybase.jaguar.util.IntegerHolder;
import com.sybase.jaguar.util.JException;
import com.sybase.jaguar.util.StringHolder;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Implementation of the JCMPing component, invoked through its skeleton.
 *
 */
public class jcmPingImpl
{

    private static final int SUCCESS = 0;
    private static final int FAIL = -1;

    private final static String CACHEFAILMSG = 
        "JCM.getCache() could not retrieve cache for the user/password/server values supplied.  ";
    private final static String CONNFAILMSG = "JCMCache.getConnection() could not acquire a connection.  ";


    /**
     * Default constructor
     */
    public jcmPingImpl()
    {
    }


    /**
     * ping determines whether a server reference returned from the serverlist
     * is valid.
     *
     * This ping is performed only among the available, cached jcp's.
     *
     *
     * @param user The user name.  "" or " " if not used.
     * @param password The user password.  "" or " " if not used.
     * @param server The server name.  "" or " " if not used.
     *
     * @param noError Holds SUCCESS or FAIL (which will be configured properly at the end of the method
     * @param errMsg Holds the resulting error message of any failure that occurs along the way.  Default
     * is "ping failed". 
     */
    public void ping(String user,
                    String password,
                    String server,
                    IntegerHolder noError,
                    StringHolder errMsg)
    {
        // A single space stands for an unused value and becomes an empty string before the lookup;
        // a null argument throws here.
        if (user.equals(" "))
            user = "";
        if (password.equals(" "))
            password = "";
        if (server.equals(" "))
            server = "";

        JCMCache cache = null;

        // The connection check runs only when a cache was found; otherwise noError and errMsg
        // already hold the cache failure.
        if ((cache = getCache(user, password, server, noError, errMsg)) != null)
            getConnection(cache, noError, errMsg);
    }


    /**
     * getCache gets the jcmcache corresponding to the user, password,  and server
     * supplied.
     *
     * This ping is performed only among the available, cached jcp's.
     *
     */
    private JCMCache getCache(String user,
                             String password,
                             String server,
                             IntegerHolder noError,
                             StringHolder errMsg)
    {
        JCMCache cache = null;
        String detailMsg = "JCM.getCache() did not throw an exception.";
        // Preset to failure so every path that ends without a cache reports FAIL.
        noError.value = FAIL;
        errMsg.value = "ping failed";

        try
        {
            cache = JCM.getCache(user, password, server);
            noError.value = SUCCESS;
        }
        catch (Exception ex)
        {
            detailMsg= ex.toString();
            logMessage("jcmPing.getCache(): Exception: " + detailMsg + "\n");
            cache = null;
        }
        catch (Error er)
        {
            detailMsg= er.toString();
            logMessage("jcmPing.getCache(): Error: " + detailMsg + "\n");
            cache = null;
        }
        
        // A null cache returned without an exception keeps the default detail text, so the message
        // says no exception was thrown.
        if (cache == null)
        {
            noError.value = FAIL;
            errMsg.value = CACHEFAILMSG + detailMsg;
        }

        return cache;
    }

    
    /**
     * getConnection gets a connection from the JCMCache supplied and releases it.
     *
     */
    private void getConnection(JCMCache cache, IntegerHolder noError, StringHolder errMsg)
    {
        Connection con = null;
        String detailMsg = "JCMCache.getConnection() did not throw an exception.";
        // Resetting to FAIL overrides the SUCCESS left by getCache until a connection is actually
        // obtained.
        noError.value = FAIL;
        errMsg.value = "ping failed";

        try
        {
            con = cache.getConnection(3);
            noError.value = SUCCESS;
            errMsg.value = "ping succeeded";
        }
        catch (Exception ex)
        {
            detailMsg= ex.toString();
            logMessage("jcmPing.getConnection(): Exception: " + detailMsg + "\n");
            con = null;
        }
        catch (Error er)
        {
            detailMsg= er.toString();
            logMessage("jcmPing.getConnection(): Error: " + detailMsg + "\n");
            con = null;
        }
        
        // A null connection means acquisition failed; the holders are overwritten with FAIL and
        // the connection message.
        if (con == null)
        {
            noError.value = FAIL;
            errMsg.value = CONNFAILMSG + detailMsg;
            return;
        }

        // The connection only proves one is available, so it is handed back at once; a release
        // failure is logged and leaves SUCCESS unchanged.
        try
        {
            cache.releaseConnection(con);
        }
        catch (SQLException sqlE)
        {
            logMessage("jcmPing.getConnection(): exception thrown by releaseConnection(): " +
                        "SQLException: " + sqlE.toString() + "\n");
        }
    }


    /**
     * Uses Jaguar's logger to log messages; logging failures are ignored.
     *
     */
    private static void logMessage(String message)
    {
        try
        {
            Jaguar.writeLog(true, message);
        }
        catch (JException e)
        {
        }
    }

} //jcmPingImpl
