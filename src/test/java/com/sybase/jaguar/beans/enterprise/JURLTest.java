package com.sybase.jaguar.beans.enterprise;

import static org.junit.Assert.*;

import org.junit.Test;

public class JURLTest
{
    @Test
    public void parsesAComponentUrl() throws Exception
    {
        JURL u = new JURL("iiop://myhost:9000:jagadmin:secret:stubs/Package/Component");
        assertEquals("iiop", u.getProtocol());
        assertEquals("myhost", u.getMachineName());
        assertEquals(9000, u.getPortNumber());
        assertEquals("jagadmin", u.getUserName());
        assertEquals("secret", u.getPassword());
        assertEquals("stubs", u.getStubPackageName());
        assertEquals("Package", u.getPackageName());
        assertEquals("Component", u.getComponentName());
        // Without the optional flags, connection pooling is on and HTTP tunneling is off.
        assertTrue(u.getConnectionPooling());
        assertFalse(u.getHTTPTunneling());

        // jag_tunnel:8080 turns on tunneling with HTTP port 8080, and jag_new_connection turns
        // pooling off; the user name comes after them.
        u = new JURL("ejb:iiop://myhost:9000:jag_tunnel:8080:jag_new_connection:u:p:s/Package/Component");
        assertEquals("myhost", u.getMachineName());
        assertEquals(8080, u.getHTTPPortNumber());
        assertTrue(u.getHTTPTunneling());
        assertFalse(u.getConnectionPooling());
        assertEquals("u", u.getUserName());
    }

    @Test
    public void refusesWhatIsNoComponentUrl()
    {
        // The refused cases are: an empty string, an http protocol, a non-numeric port, and a URL
        // without the user:password:stub fields.
        for (String url : new String[] { "", "http://h:1:u:p:s/P/C", "iiop://h:port:u:p:s/P/C", "iiop://h:9000/Package/Component" }) {
            try {
                new JURL(url);
                fail(url);
            }
            catch (EnterpriseBeanException e) {
            }
        }
    }
}
