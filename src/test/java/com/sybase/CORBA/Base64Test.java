/*
 * Checks the runtime's base64 codec, whose decoded string holds one char per byte with the byte's
 * unsigned value: it encodes bytes up to 0xff, rejects input chars at 0x80 and above, and strips
 * line breaks. Each test calls the static methods of base64 directly and shares no state.
 */
package com.sybase.CORBA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The runtime's base64 (user and password on the wire): one char per byte, whatever the platform's charset. */
public class Base64Test {

    @Test
    public void bytesFrom0x80UpRoundTrip() throws Exception {
        // Six bytes make two full three-byte groups, so the encoding is eight chars with no
        // padding; trim allows for trailing whitespace.
        byte[] data = { 0x00, 0x7f, (byte) 0x80, (byte) 0xff, (byte) 0xc3, (byte) 0xa9 };
        String encoded = base64.encode(data);
        assertEquals("AH+A/8Op", encoded.trim());
        assertEquals("\u0080\u00ff", base64.decode("gP8="));
        String back = base64.decode(encoded);
        // Each char must equal its byte taken unsigned, so 0xc3 comes back as char 195 and not
        // -61.
        for (int i = 0; i < data.length; i++)
            assertEquals(data[i] & 0xff, back.charAt(i));
    }

    @Test
    public void characterFrom0x80UpInTheInputIsBadData() {
        for (String s : new String[] { "AH\u00e9A", "AH\u0141A" })
            try {
                base64.decode(s);
                fail("decoded " + s);
            } catch (Exception e) {
                assertEquals("decode:Bad Data Format", e.getMessage());
            }
    }

    @Test
    public void stripCRLFRemovesEveryLineBreak() {
        assertEquals("abcd", base64.stripCRLF("ab\r\ncd\r\n"));
    }
}
