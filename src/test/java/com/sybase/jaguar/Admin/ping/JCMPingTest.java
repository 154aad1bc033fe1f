/*
 * Calls components by name through Components.ref. For ping, the test writes the arguments onto a
 * _Request by hand and reads back a status and a message. The pings check a first success, a
 * second success on the same cache, and a wrong password that yields -1 and the cache's error
 * text. The JCM service test checks that run blocks after start until another thread calls stop.
 * The driver's data directory is a temporary folder set before the tests and cleared after them,
 * so other classes do not see it.
 */
package com.sybase.jaguar.Admin.ping;

import static org.junit.Assert.*;

import com.sybase.CORBA._Request;
import com.sybase.jaguar.server.Components;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The connection-cache ping and the cache manager's service calls, through their skeletons in
 * the stand-in server, against the JDBC driver stand-in.
 */
public class JCMPingTest
{
    static final String SERVER = "localhost:9141";

    @BeforeClass
    public static void folder() throws Exception
    {
        System.setProperty("jdbc.standin.dir", java.nio.file.Files.createTempDirectory("jcm").toString());
    }

    @AfterClass
    public static void noFolder()
    {
        System.clearProperty("jdbc.standin.dir");
    }

    /**
     * The argument order is user, password, server, a long 0 and an empty string; the reply is a
     * long status followed by a message string. The finally block closes the request whether the
     * call succeeds or throws.
     */
    static String[] ping(String user, String password) throws Exception
    {
        _Request r = Components.ref("Jaguar1/JCMPing").request("ping");
        try {
            r.getOutputStream().write_string(user);
            r.getOutputStream().write_string(password);
            r.getOutputStream().write_string(SERVER);
            r.getOutputStream().write_long(0);
            r.getOutputStream().write_string("");
            r.invoke();
            return new String[] { String.valueOf(r.getInputStream().read_long()), r.getInputStream().read_string() };
        }
        finally {
            r.close();
        }
    }

    @Test
    public void pingSucceedsAndFailsForAWrongPassword() throws Exception
    {
        assertArrayEquals(new String[] { "0", "ping succeeded" }, ping("sa", " "));
        // the same cache again: the released connection is handed out
        assertArrayEquals(new String[] { "0", "ping succeeded" }, ping("sa", ""));
        String[] failed = ping("sa", "wrong");
        assertEquals("-1", failed[0]);
        // The expected prefix ends in two spaces, after which the detail text follows.
        assertTrue(failed[1], failed[1].startsWith("JCMCache.getConnection() could not acquire a connection.  "));
    }

    /**
     * The timeout bounds the final join, which waits for run to return once stop is called.
     */
    @Test(timeout = 20000)
    public void serviceRunsUntilStopped() throws Exception
    {
        Components.ref("Jaguar/JCM").call("start");
        // run blocks, so it runs on its own thread; an exception there stops only that thread and
        // does not fail the test.
        Thread run = new Thread(() -> {
            try {
                Components.ref("Jaguar/JCM").call("run");
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        run.start();
        // After 300 ms the thread must still be alive, which shows that run did not return by
        // itself.
        run.join(300);
        assertTrue(run.isAlive());
        Components.ref("Jaguar/JCM").call("stop");
        run.join();
    }
}
