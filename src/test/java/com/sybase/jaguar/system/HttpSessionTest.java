/*
 * Calls the Jaguar/HttpSession component in-process through Components.ref, sending the
 * container's calls as raw requests whose argument and result are Java-serialized ids in a binary
 * sequence. The session's state is read and written through the _st_HttpSession stub on the same
 * reference. The tests check a duplicate create, that setting state replaces all of it, what fails
 * once the session is removed, and that a key of another class ends the call.
 */
package com.sybase.jaguar.system;

import static org.junit.Assert.*;

import CtsComponents.Property;

import com.sybase.CORBA.ObjectVal;
import com.sybase.CORBA.UserException;
import com.sybase.CORBA._Request;
import com.sybase.jaguar.server.Components;

import java.util.HashMap;

import org.junit.Test;

/**
 * An HTTP session through its skeleton in the stand-in server: the container's calls (ejbCreate,
 * ejbFindByPrimaryKey, ejbRemove) as requests, the session's state through the client stub.
 */
public class HttpSessionTest
{
    /** Sends a container call with the session id; its result, the id. */
    static String call(Components.Ref ref, String operation, String id) throws UserException
    {
        // The request is closed in finally, whether invoke returns or throws a UserException.
        _Request r = ref.request(operation);
        try {
            // The id goes out as ObjectVal bytes, and the answer is read back the same way; String
            // is among the classes ObjectVal's filter lets through.
            BCD.BinaryHelper.write(r.getOutputStream(), ObjectVal.writeObject(id));
            r.invoke();
            return (String)ObjectVal.readObject(BCD.BinaryHelper.read(r.getInputStream()));
        }
        finally {
            r.close();
        }
    }

    static HashMap<String, String> state(HttpSession session)
    {
        HashMap<String, String> map = new HashMap<String, String>();
        for (Property p : session.getSessionState())
            map.put(p.name, p.value);
        return map;
    }

    @Test
    public void attributesSetReadAndInvalidated() throws Exception
    {
        Components.Ref ref = Components.ref("Jaguar/HttpSession");
        HttpSession session = new _st_HttpSession(ref);
        assertEquals("s1", call(ref, "ejbCreate", "s1"));
        try {
            call(ref, "ejbCreate", "s1");
            fail();
        }
        catch (UserException e) {
            assertEquals("IDL:CtsComponents/CreateException:1.0", e.type);
            assertEquals("DUPLICATE_KEY", CtsComponents.CreateExceptionHelper.read(e.input).message);
        }

        session.setSessionState(new Property[] { new Property("user", "ann") });
        assertEquals("ann", state(session).get("user"));
        // Setting state replaces the whole set, so "user" is gone once only "cart" is set.
        session.setSessionState(new Property[] { new Property("cart", "3") });
        HashMap<String, String> state = state(session);
        assertNull(state.get("user"));
        assertEquals("3", state.get("cart"));

        assertEquals("s1", call(ref, "ejbFindByPrimaryKey", "s1"));
        // After removal the stub's calls fail with UNKNOWN and the finder answers with a
        // FinderException.
        ref.call("ejbRemove");
        try {
            session.getSessionState();
            fail();
        }
        catch (org.omg.CORBA.UNKNOWN e) {
        }
        try {
            call(ref, "ejbFindByPrimaryKey", "s1");
            fail();
        }
        catch (UserException e) {
            assertEquals("no session s1", CtsComponents.FinderExceptionHelper.read(e.input).message);
        }
    }

    /** A key of another class than the session's is refused as its bytes are read. */
    @Test
    public void keyOfAnotherClassIsRefused() throws Exception
    {
        _Request r = Components.ref("Jaguar/HttpSession").request("ejbCreate");
        try {
            // java.util.Date is not among the classes ObjectVal's filter lists, and the call ends
            // in MARSHAL rather than creating a session.
            BCD.BinaryHelper.write(r.getOutputStream(), ObjectVal.writeObject(new java.util.Date(0)));
            r.invoke();
            fail();
        }
        catch (org.omg.CORBA.MARSHAL e) {
        }
        finally {
            r.close();
        }
    }
}
