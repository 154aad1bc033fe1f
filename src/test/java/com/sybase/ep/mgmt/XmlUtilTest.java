/*
 * Round-trips XmlUtil: parse bytes, write the document out, parse it again and compare, with
 * indentation whitespace between tags ignored. It also checks that an escaped attribute comes back
 * unescaped, that Properties survive propsToXml followed by propsFromXml, and that the message for
 * malformed input has a fixed form.
 */
package com.sybase.ep.mgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.w3c.dom.Document;
import org.junit.Test;

public class XmlUtilTest {

    /**
     * "test" is the document name that appears in parse error messages.
     */
    private static Document parse(String xml) throws Exception {
        return XmlUtil.createXmlDocument("test", new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), null);
    }

    @Test
    public void documentWrittenAndParsedBackIsEqual() throws Exception {
        String text = XmlUtil.xmlDocString(parse("<cb><p NAME=\"a\" VALUE=\"x &amp; y\"/><q>t</q></cb>"));
        // the writer indents; the indentation comes back as whitespace text between the elements
        assertEquals(text.replaceAll(">\\s+<", "><"), XmlUtil.xmlDocString(parse(text)).replaceAll(">\\s+<", "><"));
        // The writer escaped & as &amp;, and getAttribute returns the unescaped value.
        assertEquals("x & y", XmlUtil.getAttribute(parse(text).getElementsByTagName("p").item(0), "VALUE"));

        Properties props = new Properties();
        props.put("host", "localhost");
        props.put("port", "9000");
        assertEquals(props, XmlUtil.propsFromXml(XmlUtil.propsToXml(props)));
    }

    @Test
    public void malformedInputGivesTheParseError() {
        try {
            parse("<cb><p></cb>");
            fail("parsed");
        } catch (Exception e) {
            // The message starts with a fixed prefix that includes the document name, and ends
            // with the line of the error, which is 1 because the input is a single line.
            assertTrue(e.getMessage(), e.getMessage().startsWith("Error parsing xml document test. "));
            assertTrue(e.getMessage(), e.getMessage().endsWith(" at line 1"));
        }
    }
}
