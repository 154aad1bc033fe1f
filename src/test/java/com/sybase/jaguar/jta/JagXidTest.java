/*
 * Converts a JagXid to the IDL xid and back, and checks that the lengths keep the global id and
 * the branch qualifier apart. It also checks that equals and hashCode agree and that copying
 * through the javax Xid interface keeps equality.
 */
package com.sybase.jaguar.jta;

import static org.junit.Assert.*;

import com.sybase.jaguar.system.xid;

import org.junit.Test;

public class JagXidTest
{
    @Test
    public void idlFormKeepsTheIdsApart()
    {
        JagXid id = new JagXid(7, new byte[] { 1, 2, 3, 4 }, new byte[] { 5, 6 });
        xid idl = JagXid.convertToIDL(id);
        // The lengths record where the 4-byte global id ends and the 2-byte qualifier begins.
        assertEquals(4, idl.gtrid_length);
        assertEquals(2, idl.bqual_length);
        JagXid back = new JagXid(idl);
        assertEquals(id, back);
        // HashSet lookup succeeds only if hashCode agrees with equals for the rebuilt id.
        assertTrue(new java.util.HashSet<Object>(java.util.Arrays.asList(id)).contains(back));
        assertArrayEquals(new byte[] { 5, 6 }, back.getBranchQualifier());
        assertEquals(id, new JagXid((javax.transaction.xa.Xid)back));
        // Only the qualifier differs ({5} instead of {5, 6}), and that alone makes the ids
        // unequal.
        assertNotEquals(id, new JagXid(7, new byte[] { 1, 2, 3, 4 }, new byte[] { 5 }));
    }
}
