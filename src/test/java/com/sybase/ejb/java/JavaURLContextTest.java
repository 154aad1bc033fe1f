/*
 * Binds java:comp/env entries through an InitialContext that names the provider's factory and
 * gives no provider URL. The same entries are then read through the Context that
 * javaURLContextFactory.getObjectInstance returns, both by full java: names and relative to
 * java:comp/env. The test also checks that listing shows only direct children, and checks the
 * exceptions for a missing name and for a name outside the java: scheme.
 */
package com.sybase.ejb.java;

import static org.junit.Assert.*;

import java.util.Hashtable;

import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;

import org.junit.Test;

/**
 * java:comp/env entries, bound through the provider's initial context and read through the java:
 * URL context that javaURLContextFactory gives.
 */
public class JavaURLContextTest
{
    @Test
    public void environmentEntries() throws Exception
    {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sybase.ejb.InitialContextFactory");
        InitialContext initial = new InitialContext(env);
        // comp, env and ejb are never created explicitly, so bind must create the intermediate
        // contexts.
        initial.bind("java:comp/env/maxRows", Integer.valueOf(50));
        initial.bind("java:comp/env/ejb/StudentHome", "student");

        Context java = (Context)new javaURLContextFactory().getObjectInstance("java:comp/env", null, null, env);
        assertEquals(Integer.valueOf(50), java.lookup("java:comp/env/maxRows"));
        assertEquals("student", java.lookup("java:comp/env/ejb/StudentHome"));
        // Looking up java:comp/env yields a Context in which names are relative.
        assertEquals(Integer.valueOf(50), ((Context)java.lookup("java:comp/env")).lookup("maxRows"));
        java.util.Set names = new java.util.HashSet();
        // The list holds only direct children, so "ejb" appears but "ejb/StudentHome" does not;
        // each element must compare equal to a bare name string.
        NamingEnumeration e = java.list("java:comp/env");
        while (e.hasMore())
            names.add(e.next());
        assertTrue(names.contains("maxRows"));
        assertTrue(names.contains("ejb"));
        assertFalse(names.contains("ejb/StudentHome"));

        try {
            java.lookup("java:comp/env/none");
            fail();
        }
        catch (NameNotFoundException x) {
        }
        try {
            // A name without the java: scheme is refused with ConfigurationException rather than
            // NotFound.
            java.lookup("elsewhere");
            fail();
        }
        catch (ConfigurationException x) {
        }
    }
}
