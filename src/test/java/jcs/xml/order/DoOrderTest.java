/*
 * Drives DoOrder.main and OrderXml on one sample order with two items. run puts -I and a fresh -O
 * path before the given arguments and returns that path. Actions can therefore be chained on each
 * other's output, or checked for whether a file was written at all. Item numbers start at 0, and
 * an item that does not exist reads as the empty string.
 */
package jcs.xml.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import jcs.util.FileUtil;
import jcs.util.StringUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DoOrderTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The DOCTYPE names order.dtd, which OrderXml resolves; only the second item has a unit
     * attribute.
     */
    static final String ORDER = "<?xml version=\"1.0\"?>\n"
        + "<!DOCTYPE Order SYSTEM \"order.dtd\">\n"
        + "<Order><Date>1999-07-04</Date><CustomerId>123</CustomerId>"
        + "<CustomerName>Acme</CustomerName>"
        + "<Item><ItemId>987</ItemId><ItemName>Widget</ItemName><Quantity>5</Quantity></Item>"
        + "<Item><ItemId>654</ItemId><ItemName>Gadget</ItemName><Quantity unit=\"12\">3</Quantity></Item>"
        + "</Order>";

    /** Item n as "id name quantity unit". */
    static String item(OrderXml xml, int n) throws Exception {
        // A missing unit attribute reads as empty, leaving a trailing space, as in "987 Widget 5
        // ".
        return xml.getItemElement(n, "ItemId") + " " + xml.getItemElement(n, "ItemName") + " "
               + xml.getItemElement(n, "Quantity") + " " + xml.getItemAttribute(n, "Quantity", "unit");
    }

    private String run(String in, String... args) throws Exception {
        // nanoTime gives each run its own file name, so a chained run never overwrites its own
        // input.
        String out = new File(tmp.getRoot(), "out" + System.nanoTime() + ".xml").getPath();
        String[] all = new String[args.length + 4];
        all[0] = "-I"; all[1] = in; all[2] = "-O"; all[3] = out;
        System.arraycopy(args, 0, all, 4, args.length);
        DoOrder.main(all);
        return out;
    }

    /** The four file actions, each run reading the file the one before wrote. */
    @Test
    public void fileActions() throws Exception {
        File in = tmp.newFile("order.xml");
        FileUtil.string2File(in.getPath(), ORDER);
        // Header, item update, append and delete run in sequence; -INUM0 shows a tag with its
        // value attached.
        String f = run(in.getPath(), "-A", "updateheader", "-DATE", "2000-01-02",
                       "-CID", "456", "-CNAME", "Bolt");
        f = run(f, "-A", "updateitem", "-INUM", "1", "-IID", "111", "-INAME", "Sprocket",
                "-QUANT", "7");
        f = run(f, "-A", "appenditem", "-IID", "222", "-INAME", "Cog", "-QUANT", "9", "-UNIT", "6");
        f = run(f, "-A", "DeleteItem", "-INUM0");
        OrderXml xml = new OrderXml(FileUtil.file2String(f));
        assertEquals("2000-01-02|456|Bolt", xml.getOrderElement("Date") + "|"
                     + xml.getOrderElement("CustomerId") + "|" + xml.getOrderElement("CustomerName"));
        // Once item 0 is deleted, the updated former second item comes first with its unit 12
        // kept, and the appended Cog follows it.
        assertEquals("111 Sprocket 7 12", item(xml, 0));
        assertEquals("222 Cog 9 6", item(xml, 1));
        assertEquals("", xml.getItemElement(2, "ItemId"));
        // The DOCTYPE survives every rewrite.
        assertTrue(xml.toString().contains("order.dtd"));
    }

    /** Bad input ends in a message and writes no file. */
    @Test
    public void failuresWriteNothing() throws Exception {
        File in = tmp.newFile("order.xml");
        FileUtil.string2File(in.getPath(), ORDER);
        // An item number past the end, an unknown action, an unknown tag and a document that fails
        // validation each end without creating the -O file.
        assertFalse(new File(run(in.getPath(), "-A", "deleteitem", "-INUM", "5")).exists());
        assertFalse(new File(run(in.getPath(), "-A", "frob")).exists());
        assertFalse(new File(run(in.getPath(), "-A", "deleteitem", "-X", "1")).exists());
        FileUtil.string2File(in.getPath(), ORDER.replace("<ItemName>Widget", "<Bad/><ItemName>Widget"));
        assertFalse(new File(run(in.getPath(), "-A", "deleteitem")).exists());
    }

    /** Tags match by prefix in list order; a value is attached or the next element. */
    @Test
    public void argumentTags() throws Exception {
        // Tags are tried in list order, so -INUM is matched before -I, and -Ia.xml splits into -I
        // with the value a.xml. A trailing -S with nothing after it leaves its value empty.
        String[] tags = {"-S", "-INUM", "-I"};
        String[] vals = {"", "0", ""};
        StringUtil.doCommandArgs(new String[] {"-INUM", "3", "-Ia.xml", "-S"}, tags, vals);
        assertEquals("|3|a.xml", vals[0] + "|" + vals[1] + "|" + vals[2]);
        try {
            // b follows the value of -I, so it is read as a tag and rejected.
            StringUtil.doCommandArgs(new String[] {"-I", "a", "b"}, tags, vals);
            fail("a stray value is no tag");
        } catch (Exception e) {
            assertEquals("Unrecognized arg tag (b)", e.getMessage());
        }
    }

    /** Edits keep the document valid against its DTD; a document without one still parses. */
    @Test
    public void xmlRoundTrips() throws Exception {
        OrderXml xml = new OrderXml(ORDER);
        xml.appendItem("5", "Nut", "4", "3");
        // Clearing an element and then filling it again must still give a document that reparses
        // against the DTD.
        xml.setOrderElement("CustomerName", "");
        xml.setOrderElement("CustomerName", "Back");
        OrderXml again = new OrderXml(xml.toString());
        assertEquals("Back", again.getOrderElement("CustomerName"));
        assertEquals("3", again.getItemAttribute(2, "Quantity", "unit"));
        assertEquals("", again.getItemAttribute(0, "Quantity", "unit"));

        // emptyOrder text has no DOCTYPE, yet it must still parse and accept an item.
        OrderXml plain = new OrderXml(OrderXml.emptyOrder("d", "c", "n"));
        plain.appendItem("1", "A", "2", "1");
        assertEquals("A", plain.getItemElement(0, "ItemName"));
        try {
            // Any DTD name other than order.dtd fails as an invalid external reference.
            new OrderXml(ORDER.replace("order.dtd", "other.dtd"));
            fail("only order.dtd resolves");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Invalid external reference"));
        }
        try {
            plain.setItemElement(4, "ItemId", "x");
            fail("no item 4");
        } catch (Exception e) {
            assertTrue(e.getMessage().contains("doesn't exist"));
        }
    }
}
