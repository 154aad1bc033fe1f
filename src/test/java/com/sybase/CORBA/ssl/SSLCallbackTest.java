/*
 * Runs the SSL callback over IIOP against an in-process ComponentServer, which serves two
 * components from the same skeleton and the nested Callback class. startServer runs once and fills
 * the shared orb, url and callback fields that every test uses. The tests check four things:
 * return values come back, user exceptions reach the caller, system exceptions keep or change
 * their type (a non-CORBA exception arrives as UNKNOWN), and narrow asks the remote object for its
 * type. A final test checks that a port with no listener gives TRANSIENT on the first call.
 */
package com.sybase.CORBA.ssl;

import static org.junit.Assert.*;

import FenreTra.NoCertificateException;
import FenreTra.NoValueException;
import FenreTra.SSLCallback;
import FenreTra.SSLCallbackHelper;
import FenreTra.SSLCallbackIntf;
import FenreTra.SSLSessionInfo;
import FenreTra.SSLSessionInfoHelper;
import FenreTra.UserAbortedException;

import com.sybase.CORBA.ObjectRef;
import com.sybase.jaguar.server.ComponentServer;
import com.sybase.jaguar.server.Jaguar;

import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;

/**
 * The SSL callback from its client stub through the runtime and the component server to its
 * skeleton and a user's callback class, and back.
 */
public class SSLCallbackTest
{
    /** A user's callback, as the server's configuration names it. */
    public static class Callback implements SSLCallbackIntf
    {
        public String getCertificateLabel(SSLSessionInfo sess, String[] labels) throws NoCertificateException
        {
            if (labels.length == 0)
                throw new NoCertificateException();
            return labels[labels.length - 1] + "@" + ((ObjectRef)sess).getProfile().getEndpoint();
        }

        /**
         * The sign of err picks the outcome: negative throws the CORBA system exception
         * NO_PERMISSION, zero throws a plain Java exception, and positive returns err + 1 (7 gives
         * 8).
         */
        public int trustVerify(SSLSessionInfo sess, int err)
        {
            if (err < 0)
                throw new org.omg.CORBA.NO_PERMISSION();
            if (err == 0)
                throw new IllegalStateException();
            return err + 1;
        }

        /**
         * newpin true always aborts with the user exception; otherwise the same three bytes come
         * back.
         */
        public byte[] getPin(SSLSessionInfo sess, boolean newpin) throws UserAbortedException
        {
            if (newpin)
                throw new UserAbortedException();
            return new byte[] { 1, 2, 3 };
        }

        /**
         * An index at or past the end raises NoValueException instead of an array error; for
         * example index 1 with {"o"} throws, and index 1 with {"o","cn"} returns "cn".
         */
        public String getCredentialAttribute(SSLSessionInfo sess, int index, String[] attrNames) throws NoValueException
        {
            if (index >= attrNames.length)
                throw new NoValueException();
            return attrNames[index];
        }
    }

    /**
     * Shared by all tests and set only in startServer.
     */
    static ORB orb;
    static String url;
    static SSLCallback callback;

    @BeforeClass
    public static void startServer() throws Exception
    {
        // Sends the server's log to a stream that discards it.
        Jaguar.log = new java.io.PrintStream(java.io.OutputStream.nullOutputStream());
        Properties components = new Properties();
        // The key is the component name that is appended to the URL. The value holds three
        // comma-separated fields: skeleton class, repository id and implementation class.
        components.setProperty("FenreTraInternal/SSLCallback",
            "com.sybase.CORBA.ssl._sk_FenreTraInternal_SSLCallback, IDL:FenreTra/SSLCallback:1.0, " + Callback.class.getName());
        // "Other" has the same skeleton and implementation but a different repository id, so
        // narrowAsksTheObject can show that narrow goes by the id the object reports.
        components.setProperty("Other", "com.sybase.CORBA.ssl._sk_FenreTraInternal_SSLCallback, IDL:FenreTra/Other:1.0, " + Callback.class.getName());
        // The URL below takes its port from getPort, not from the 0 passed here.
        ComponentServer server = new ComponentServer(components, null, 0);
        Thread t = new Thread(server);
        // The thread is a daemon so the server never keeps the JVM alive after the tests.
        t.setDaemon(true);
        t.start();
        orb = ORB.init();
        url = "iiop://127.0.0.1:" + server.getPort() + "/";
        callback = SSLCallbackHelper.narrow(orb.string_to_object(url + "FenreTraInternal/SSLCallback"));
    }

    @Test
    public void callsReturnValues() throws Exception
    {
        // unchecked_narrow makes no remote check, so nothing has to listen on port 4000; the
        // server-side Callback reads only the endpoint from the reference it receives.
        SSLSessionInfo sess = SSLSessionInfoHelper.unchecked_narrow(orb.string_to_object("iiop://127.0.0.1:4000/session"));
        assertEquals("b@127.0.0.1:4000", callback.getCertificateLabel(sess, new String[] { "a", "b" }));
        // trustVerify ignores its session, so null is enough here and in the calls below.
        assertEquals(8, callback.trustVerify(null, 7));
        assertArrayEquals(new byte[] { 1, 2, 3 }, callback.getPin(null, false));
        assertEquals("cn", callback.getCredentialAttribute(null, 1, new String[] { "o", "cn" }));
    }

    @Test
    public void userExceptionsReachTheCaller() throws Exception
    {
        try {
            callback.getCertificateLabel(null, new String[0]);
            fail();
        }
        catch (NoCertificateException e) {
        }
        try {
            callback.getPin(null, true);
            fail();
        }
        catch (UserAbortedException e) {
        }
        try {
            callback.getCredentialAttribute(null, 1, new String[] { "o" });
            fail();
        }
        catch (NoValueException e) {
        }
        // the connection is still good after them
        assertEquals(2, callback.trustVerify(null, 1));
    }

    @Test
    public void systemExceptionsReachTheCaller()
    {
        try {
            callback.trustVerify(null, -1);
            fail();
        }
        catch (org.omg.CORBA.NO_PERMISSION e) {
        }
        try {
            callback.trustVerify(null, 0); // not a CORBA exception
            fail();
        }
        catch (org.omg.CORBA.UNKNOWN e) {
        }
        // An unknown component name fails inside narrow itself, which shows that narrow makes a
        // remote call.
        try {
            SSLCallbackHelper.narrow(orb.string_to_object(url + "NoSuchComponent"));
            fail();
        }
        catch (org.omg.CORBA.OBJECT_NOT_EXIST e) {
        }
    }

    @Test
    public void narrowAsksTheObject()
    {
        // narrow returns null when the object's repository id is not SSLCallback's, even though
        // the servant class is the same.
        assertNull(SSLCallbackHelper.narrow(orb.string_to_object(url + "Other")));
    }

    @Test(expected = org.omg.CORBA.TRANSIENT.class)
    public void unreachableServerIsTransient() throws Exception
    {
        int port;
        // Binding port 0 on loopback and closing the socket at once yields a port number with no
        // listener behind it.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        // unchecked_narrow skips the remote check, so the connection failure comes out of the
        // first invocation.
        SSLCallbackHelper.unchecked_narrow(orb.string_to_object("iiop://127.0.0.1:" + port + "/x")).trustVerify(null, 1);
    }
}
