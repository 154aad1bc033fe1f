/*
 * Hosts four servants under Security/ keys, each answering by operation name, and calls them
 * through the generated stubs and helpers. HostSkeleton.start takes key, repository id and servant
 * class triples and returns the prefix that, joined with a key, makes a stringified reference. The
 * tests check that normal replies arrive as results and user exception replies as the matching
 * declared exceptions.
 */
package FenreTra;

import static org.junit.Assert.*;

import com.sybase.CORBA.HostSkeleton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * The security module's client stubs and helpers against the host's security services, played by
 * small servants in the stand-in ComponentServer.
 */
public class SecurityClientTest
{
    /** The credentials of a client that logged in without SSL. */
    public static class Credentials implements HostSkeleton.Servant
    {
        public String invoke(String op, InputStream in, OutputStream out)
        {
            // getName gets a fixed name; any other operation, such as getCipherSuite in the test,
            // is answered with SSLNotEnabledError.
            if (op.equals("getName"))
                out.write_string("alice");
            else
                return HostSkeleton.userException(out, "IDL:FenreTra/SSLNotEnabledError:1.0");
            return null;
        }
    }

    /**
     * Answers setGlobalProperty. A key other than cipherSuite, or an empty value, is refused
     * before cipher changes; the key is checked first, so x with an empty value gives
     * InvalidPropertyException. The test's expected sequence none, then strong, relies on one
     * Provider serving all its calls.
     */
    public static class Provider implements HostSkeleton.Servant
    {
        String cipher = "none";

        public String invoke(String op, InputStream in, OutputStream out)
        {
            String key = in.read_string(), value = in.read_string();
            if (!key.equals("cipherSuite"))
                return HostSkeleton.userException(out, "IDL:FenreTra/InvalidPropertyException:1.0");
            if (value.isEmpty())
                return HostSkeleton.userException(out, "IDL:FenreTra/InvalidValueException:1.0");
            // The old value is written before the swap: cipherSuite with strong returns none and
            // leaves strong stored.
            out.write_string(cipher);
            cipher = value;
            return null;
        }
    }

    /** Asks the session that the caller hands over for its user's name. */
    public static class Auth implements HostSkeleton.Servant
    {
        public String invoke(String op, InputStream in, OutputStream out)
        {
            // The session arrives as a reference, so getName here is a second call, served by
            // Session, made while this call is still open.
            SessionInfo session = SessionInfoHelper.read(in);
            // 1 when the name matches the one Session writes, else 0.
            out.write_long(session.getName().equals("alice") ? 1 : 0);
            return null;
        }
    }

    /**
     * Writes the same name for every operation, and Auth compares against it.
     */
    public static class Session implements HostSkeleton.Servant
    {
        public String invoke(String op, InputStream in, OutputStream out)
        {
            out.write_string("alice");
            return null;
        }
    }

    /**
     * One ORB for all tests; url is filled once by host before any test runs.
     */
    static ORB orb = ORB.init();
    static String url;

    @BeforeClass
    public static void host() throws Exception
    {
        url = HostSkeleton.start("Security/Credentials", "IDL:FenreTra/UserCredentials:1.0", Credentials.class,
            "Security/Provider", "IDL:FenreTra/SSLServiceProvider:1.0", Provider.class,
            "Security/Auth", "IDL:FenreTra/AuthService:1.0", Auth.class,
            "Security/Session", "IDL:FenreTra/SessionInfo:1.0", Session.class);
    }

    @Test
    public void credentialsAnswerOrRaise() throws Exception
    {
        UserCredentials credentials = UserCredentialsHelper.narrow(orb.string_to_object(url + "Security/Credentials"));
        assertEquals("alice", credentials.getName());
        try {
            credentials.getCipherSuite();
            fail();
        }
        catch (SSLNotEnabledError e) {
        }
    }

    @Test
    public void providerSetsPropertiesAndRefusesBadValues() throws Exception
    {
        SSLServiceProvider provider = SSLServiceProviderHelper.narrow(orb.string_to_object(url + "Security/Provider"));
        assertEquals("none", provider.setGlobalProperty("cipherSuite", "strong"));
        assertEquals("strong", provider.setGlobalProperty("cipherSuite", "weak"));
        try {
            provider.setGlobalProperty("cipherSuite", "");
            fail();
        }
        catch (InvalidValueException e) {
        }
        try {
            provider.setGlobalProperty("x", "y");
            fail();
        }
        catch (InvalidPropertyException e) {
        }
    }

    @Test
    public void sessionGoesAsAReference()
    {
        AuthService auth = AuthServiceHelper.narrow(orb.string_to_object(url + "Security/Auth"));
        assertEquals(1, auth.checkSession(SessionInfoHelper.narrow(orb.string_to_object(url + "Security/Session"))));
    }
}
