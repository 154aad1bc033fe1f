/*
 * Registers a manager and one session key, asks the manager for a session, and checks the keys of
 * the references the client receives, which the servants build as strings.
 */
package SessionManager;

import static org.junit.Assert.*;

import com.sybase.CORBA.HostSkeleton;
import com.sybase.CORBA.ObjectRef;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * The session manager client: a session made by the manager comes back as a reference that the
 * client calls in turn.
 */
public class SessionManagerClientTest
{
    /**
     * Static so the servants can build references; the test sets it from HostSkeleton.start before
     * any call reaches them.
     */
    static String url;

    public static class ManagerServant implements HostSkeleton.Servant
    {
        public String invoke(String op, InputStream in, OutputStream out)
        {
            String user = in.read_string(), domain = in.read_string();
            // User u in domain d gives key Sessions/d/u; the test's arguments give the key
            // registered for SessionServant, so session calls reach it.
            out.write_Object(ORB.init().string_to_object(url + "Sessions/" + domain + "/" + user));
            return null;
        }
    }

    public static class SessionServant implements HostSkeleton.Servant
    {
        public String invoke(String op, InputStream in, OutputStream out)
        {
            // lookup with cart gives key Objects/lookup/cart; nothing is registered there, and the
            // test only reads the key.
            out.write_Object(ORB.init().string_to_object(url + "Objects/" + op + "/" + in.read_string()));
            return null;
        }
    }

    @Test
    public void managerMakesASessionThatFindsObjects() throws Exception
    {
        url = HostSkeleton.start("Manager", "IDL:SessionManager/Manager:1.0", ManagerServant.class,
            "Sessions/shop/alice", "IDL:SessionManager/Session:1.0", SessionServant.class);
        Manager manager = ManagerHelper.narrow(ORB.init().string_to_object(url + "Manager"));
        Session session = manager.createSession("alice", "shop");
        assertEquals("Sessions/shop/alice", new String(((ObjectRef)session).getObjectKey(), "UTF-8"));
        org.omg.CORBA.Object found = session.lookup("cart");
        assertEquals("Objects/lookup/cart", new String(((ObjectRef)found).getObjectKey(), "UTF-8"));
    }
}
