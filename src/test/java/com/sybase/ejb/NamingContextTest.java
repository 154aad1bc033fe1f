/*
 * Uses the JNDI provider through javax.naming.InitialContext against a server started by
 * NameServiceTest.start. An SSLCallback component is added to that server so that a bound object
 * can be looked up and then called. The shared ctx is created once. Each test uses its own
 * top-level names (j1, j2) because the tree lives on for the whole class. Name-service errors are
 * expected to come out as JNDI exceptions: NameAlreadyBoundException, NameNotFoundException and
 * NotContextException.
 */
package com.sybase.ejb;

import static org.junit.Assert.*;

import FenreTra.SSLCallbackHelper;

import com.sybase.CORBA.ssl.SSLCallbackTest;
import com.sybase.CosNaming.NameServiceTest;

import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NotContextException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The JNDI provider as a client uses it: javax.naming.InitialContext with
 * com.sybase.ejb.InitialContextFactory and the name service's URL.
 */
public class NamingContextTest
{
    static String url;
    static InitialContext ctx;

    @BeforeClass
    public static void startServer() throws Exception
    {
        Properties components = new Properties();
        // Uses the same entry format and Callback class as SSLCallbackTest, so a call to
        // trustVerify(null, 7) returns 8.
        components.setProperty("FenreTraInternal/SSLCallback", "com.sybase.CORBA.ssl._sk_FenreTraInternal_SSLCallback, "
                               + "IDL:FenreTra/SSLCallback:1.0, " + SSLCallbackTest.Callback.class.getName());
        url = NameServiceTest.start(components);
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sybase.ejb.InitialContextFactory");
        env.put(Context.PROVIDER_URL, url);
        ctx = new InitialContext(env);
    }

    /**
     * Joins the enumerated bindings with spaces and closes the enumeration; an empty context gives
     * "".
     */
    static String names(NamingEnumeration e) throws Exception
    {
        StringBuffer s = new StringBuffer();
        while (e.hasMore())
            s.append(e.next()).append(' ');
        e.close();
        return s.toString().trim();
    }

    @Test
    public void bindListLookupAndCall() throws Exception
    {
        Context j1 = ctx.createSubcontext("j1");
        // A plain CORBA reference from a separately initialised ORB; the provider binds it as is.
        org.omg.CORBA.Object callback = org.omg.CORBA.ORB.init().string_to_object(url + "FenreTraInternal/SSLCallback");
        // A composite name through the initial context binds inside j1.
        ctx.bind("j1/cb", callback);
        j1.createSubcontext("sub");
        assertEquals("cb sub", names(ctx.list("j1")));
        assertEquals("", names(((Context)ctx.lookup("j1")).list("sub")));

        Object back = ctx.lookup("j1/cb");
        // The looked-up value is the CORBA reference itself, so it can be narrowed and invoked: 7
        // comes back as 8.
        assertEquals(8, SSLCallbackHelper.narrow((org.omg.CORBA.Object)back).trustVerify(null, 7));
        try {
            ctx.bind("j1/cb", callback);
            fail();
        }
        catch (NameAlreadyBoundException e) {
        }
        // rebind replaces the object with a context, so the next lookup returns a Context.
        ctx.rebind("j1/cb", ctx.lookup("j1/sub"));
        assertTrue(ctx.lookup("j1/cb") instanceof Context);
        ctx.unbind("j1/cb");
        assertEquals("sub", names(ctx.list("j1")));
    }

    @Test
    public void namesNotBound() throws Exception
    {
        try {
            ctx.lookup("no/such/name");
            fail();
        }
        catch (NameNotFoundException e) {
        }
        // "Other" is an ordinary object rather than a context, so listing through its binding must
        // fail with NotContextException.
        ctx.bind("j2", org.omg.CORBA.ORB.init().string_to_object(url + "Other"));
        try {
            ctx.list("j2");
            fail();
        }
        catch (NotContextException e) {
        }
    }
}
