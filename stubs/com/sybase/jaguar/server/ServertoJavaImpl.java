// Stand-in for the application server's calls from its own (native) side into Java (ServertoJava),
// part of the server itself, which can't be had. Transactions run on connections of the
// connection caches (JCM): the stand-in holds one connection per server (host:port of the JDBC
// driver) and caller id (cuid) from the cache of the user and password that the system
// properties jcm.user (default sa) and jcm.password (default empty) name, until it is released.
// Memory figures come from this JVM (in KB), host addresses from the name service. No XA
// resource manager is registered here: callJTASwitch traces the call and answers XAER_RMFAIL.
package com.sybase.jaguar.server;

import com.sybase.jaguar.jcm.JCM;
import com.sybase.jaguar.jcm.JCMCache;
import com.sybase.jaguar.jta.JTASwitch;
import com.sybase.jaguar.jta.JagXid;
import com.sybase.jaguar.system.xid;
import com.sybase.jaguar.system.xidseqHolder;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import javax.transaction.xa.XAException;

import org.omg.CORBA.IntHolder;

public class ServertoJavaImpl
{
    /** Held connections by server and cuid ("server cuid"). */
    private static final LinkedHashMap<String, Connection> _held = new LinkedHashMap<String, Connection>();

    private static JCMCache cache(String server)
    {
        return JCM.getCache(System.getProperty("jcm.user", "sa"), System.getProperty("jcm.password", ""), server);
    }

    private static Connection held(String server, String cuid) throws SQLException
    {
        synchronized (_held) {
            Connection c = _held.get(server + " " + cuid);
            if (c == null)
                _held.put(server + " " + cuid, c = cache(server).getConnection(JCMCache.JCM_WAIT));
            return c;
        }
    }

    /**
     * Hands the held connection of server (pool) and cuid (package1) back to its cache.
     */
    public void JCMReleaseConn(String package1, String pool) throws SQLException
    {
        Connection c;
        synchronized (_held) {
            c = _held.remove(pool + " " + package1);
        }
        if (c != null)
            cache(pool).releaseConnection(c);
    }

    public void JJDBCBeginTransaction(String server, String cuid) throws SQLException
    {
        held(server, cuid).setAutoCommit(false);
    }

    public void JJDBCCommitTransaction(String server, String cuid) throws SQLException
    {
        Connection c = held(server, cuid);
        c.commit();
        c.setAutoCommit(true);
        JCMReleaseConn(cuid, server);
    }

    public void JJDBCRollbackTransaction(String server, String cuid) throws SQLException
    {
        Connection c = held(server, cuid);
        c.rollback();
        c.setAutoCommit(true);
        JCMReleaseConn(cuid, server);
    }

    /**
     * Counter 0: the connections held for server; 1: those of them in a transaction.
     */
    public int JCMgetCounter(String file, short counter) throws SQLException
    {
        if (counter != 0 && counter != 1)
            throw new org.omg.CORBA.BAD_PARAM("no counter " + counter);
        int n = 0;
        synchronized (_held) {
            for (String key : _held.keySet())
                if (key.startsWith(file + " ") && (counter == 0 || !_held.get(key).getAutoCommit()))
                    n++;
        }
        return n;
    }

    /**
     * Hands back the held connections of server that are in no transaction; their number.
     */
    public int JCMrefresh(String file) throws SQLException
    {
        int n = 0;
        synchronized (_held) {
            for (Iterator<String> i = _held.keySet().iterator(); i.hasNext();) {
                String key = i.next();
                Connection c = _held.get(key);
                if (key.startsWith(file + " ") && c.getAutoCommit()) {
                    i.remove();
                    cache(file).releaseConnection(c);
                    n++;
                }
            }
        }
        return n;
    }

    public void runGC()
    {
        System.gc();
    }

    /**
     * HTTP sessions live until they are removed: nothing to do.
     */
    public void runSessionInvalidator()
    {
    }

    public int getFreeMem()
    {
        return (int)(Runtime.getRuntime().freeMemory() / 1024);
    }

    public int getTotalMem()
    {
        return (int)(Runtime.getRuntime().totalMemory() / 1024);
    }

    /**
     * The handle of the held connection: its identity hash.
     */
    public int JJDBCGetHDBC(String server, String cuid) throws SQLException
    {
        return System.identityHashCode(held(server, cuid));
    }

    /**
     * The number of connections held for server.
     */
    public int JJDBCGetJIField(String server) throws SQLException
    {
        return JCMgetCounter(server, (short)0);
    }

    public int JJDBCGetConnIsolationMethod(String server, String cuid) throws SQLException
    {
        return held(server, cuid).getTransactionIsolation();
    }

    public void JJDBCSetConnIsolationMethod(String server, String cuid, int level) throws SQLException
    {
        held(server, cuid).setTransactionIsolation(level);
    }

    /**
     * The servers that connections are held for.
     */
    public String[] JCMgetXAResourceNames()
    {
        LinkedHashSet<String> names = new LinkedHashSet<String>();
        synchronized (_held) {
            for (String key : _held.keySet())
                names.add(key.substring(0, key.lastIndexOf(' ')));
        }
        return names.toArray(new String[0]);
    }

    public void callJTASwitch(short kindOfCall, int handle, xid xidForLog, int flags, String lang, IntHolder status,
                              xidseqHolder toRecover)
    {
        JTASwitch.TRACE("call " + kindOfCall + " on " + handle + " for " + new JagXid(xidForLog) + " flags " + flags);
        status.value = XAException.XAER_RMFAIL;
        toRecover.value = new xid[0];
    }

    public String getHostIP(String hostName) throws UnknownHostException
    {
        return InetAddress.getByName(hostName).getHostAddress();
    }
}
