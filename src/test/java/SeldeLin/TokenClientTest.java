/*
 * Starts a host whose servant writes fixed replies, narrows a client stub to it, and checks that
 * each stub call returns the boolean result and fills its holders from the reply. The servant
 * writes every reply in one order, the result, then the sequence or struct, then the count, and
 * the stub reads them back in that order. One count holder serves every call, so each assertion
 * sees the value written by the call just before it.
 */
package SeldeLin;

import static org.junit.Assert.*;

import com.sybase.CORBA.HostSkeleton;

import org.junit.Test;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * The certificate and token client: its stub fills the out parameters from the host's reply
 * (result, sequence, count), through the sequence helpers.
 */
public class TokenClientTest
{
    public static class Tokens implements HostSkeleton.Servant
    {
        public String invoke(String op, InputStream in, OutputStream out)
        {
            // Written first for every operation, so each stub call in the test returns true.
            out.write_boolean(true);
            if (op.equals("GetModules")) {
                NAMESHelper.write(out, new String[] { "softtoken", "card" });
                out.write_long(2);
            }
            else if (op.equals("TokenInfo")) {
                // A fresh holder's value goes out as it is, so the client sees whatever the helper
                // writes for it.
                TOKENINFOHelper.write(out, new TOKENINFOHolder().value);
                out.write_long(0);
            }
            else {
                // Any other operation, here GetAvailablePbeAlgorithms, reads its token argument
                // and sends it back as the first algorithm: 7 goes in, {7,
                // PBEWithSHA1And3KeyTripleDESCBC.value} comes back, which shows the in parameter
                // arrived.
                int token = in.read_long();
                PBEALGOSHelper.write(out, new int[] { token, PBEWithSHA1And3KeyTripleDESCBC.value });
                out.write_long(0);
            }
            return null;
        }
    }

    @Test
    public void outParametersComeBackFilled() throws Exception
    {
        // The returned URL is a base; the servant is reached by adding its name, "Tokens", to it.
        String url = HostSkeleton.start("Tokens", "IDL:SeldeLin/SeldeLinInterface:1.0", Tokens.class);
        SeldeLinInterface tokens = SeldeLinInterfaceHelper.narrow(ORB.init().string_to_object(url + "Tokens"));
        NAMESHolder names = new NAMESHolder();
        IntHolder count = new IntHolder();
        assertTrue(tokens.GetModules(names, count));
        assertArrayEquals(new String[] { "softtoken", "card" }, names.value);
        assertEquals(2, count.value);
        PBEALGOSHolder algorithms = new PBEALGOSHolder();
        assertTrue(tokens.GetAvailablePbeAlgorithms(7, algorithms, count));
        assertArrayEquals(new int[] { 7, PBEWithSHA1And3KeyTripleDESCBC.value }, algorithms.value);
        assertEquals(0, count.value);
        // a token's info left null goes as empty strings
        TOKENINFOHolder info = new TOKENINFOHolder();
        assertTrue(tokens.TokenInfo(1, info, count));
        assertEquals("", info.value.State);
    }
}
