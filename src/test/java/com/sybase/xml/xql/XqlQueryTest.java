/*
 * Exercises the Xql query engine on a small library document that is parsed once into a shared
 * SybXmlStream. Most cases run a query and compare the id attribute values pulled out of the
 * result XML, in order, against the expected text. Other tests parse a document of their own, read
 * results through StoreContext and SybXqlResult, or drive SybInputStream directly.
 */
package com.sybase.xml.xql;

import static org.junit.Assert.assertEquals;

import com.sybase.xml.xql.results.SybXqlResult;
import com.sybase.xml.xql.store.StoreContext;
import com.sybase.xml.xql.store.SybInputStream;
import com.sybase.xml.xql.utils.Path;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

import sybase.aseutils.SybXmlStream;

/**
 * The engine's rules as Xql runs them: the operators inside filters, the boolean operators as a
 * query of their own, the set operators, subscripts, and the store and result slips.
 */
public class XqlQueryTest {

    /**
     * The cases depend on these values: b2 alone has two authors and a price under 10, b3 alone
     * has a note, and the prices are 12, 8, 20 and 4.
     */
    private static final String DOC =
	"<lib><book id='b1'><author>Hale</author><price>12</price></book>"
	+ "<book id='b2'><author>Brandt</author><author>Kessler</author><price>8</price></book>"
	+ "<book id='b3'><author>Hale</author><price>20</price><note>x</note></book>"
	+ "<mag id='m1'><price>4</price></mag></lib>";

    /**
     * Parsed once before any test and shared by all of them; queries read it through its
     * InputStream side.
     */
    private static SybXmlStream store;

    private static SybXmlStream parse(String xml) throws Exception {
	return Xql.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), false);
    }

    @BeforeClass
    public static void parseDocument() throws Exception {
	store = parse(DOC);
    }

    /** the ids of the attribute results, in result order */
    private static String ids(String query) throws Exception {
	// The cast selects the query overload that takes an InputStream.
	String xml = Xql.query(query, (InputStream) store);
	StringBuilder ids = new StringBuilder();
	int at = 0;
	while ((at = xml.indexOf("Attr_Value=\"", at)) != -1) {
	    // 12 is the length of Attr_Value=" so the value starts right after it and runs to the next
	    // quote; a result with no attributes gives "".
	    at += 12;
	    ids.append(ids.length() > 0 ? " " : "").append(xml, at, xml.indexOf('"', at));
	}
	return ids.toString();
    }

    /** each case is a query and the ids of its attribute results */
    private static void checkIds(String[][] cases) throws Exception {
	for (int i = 0; i < cases.length; i++)
	    assertEquals(cases[i][0], cases[i][1], ids(cases[i][0]));
    }

    @Test
    public void booleanOperatorsInsideFilters() throws Exception {
	checkIds(new String[][] {
	    { "//book[author = 'Hale' and price > 15]/@id", "b3" },
	    { "//book[author = 'Kessler' or price < 15]/@id", "b1 b2" },
	    { "//book[not(note)]/@id", "b1 b2" },
	    { "//book[not(author = 'Hale' or price > 10)]/@id", "b2" },
	});
    }

    @Test
    public void booleanQueriesYieldOneRuntimeBoolean() throws Exception {
	assertEquals("<xql_result>\n\t<xql_attribute Syb_Boolean=\"true\"></xql_attribute>\n"
		     + "</xql_result>", Xql.query("/lib/book and /lib/mag", (InputStream) store));
	// A false result, like an empty path match below, gives EMPTY_RESULT and not a false
	// attribute.
	assertEquals(Xql.EMPTY_RESULT, Xql.query("/lib/book and /lib/cd", (InputStream) store));
	assertEquals(Xql.EMPTY_RESULT, Xql.query("/lib/cd or not(/lib/mag)", (InputStream) store));
	assertEquals(Xql.EMPTY_RESULT, Xql.query("//nothing", (InputStream) store));
    }

    @Test
    public void setOperatorsKeepDocumentOrder() throws Exception {
	checkIds(new String[][] {
	    { "//mag/@id | //book[price < 10]/@id", "b2 m1" },
	    { "(//book[author = 'Hale'] intersect //book[note])/@id", "b3" },
	    { "(//book | //mag)/@id", "b1 b2 b3 m1" },
	    // a later wildcard step that finds nothing
	    { "/lib/*[price > 5]/@id | /lib/*/zz", "b1 b2 b3" },
	    { "//(book | mag)/@id", "b1 b2 b3 m1" },
	});
    }

    @Test
    public void subscriptsCountFromZeroAndFromTheEnd() throws Exception {
	checkIds(new String[][] {
	    { "/lib/book[0]/@id", "b1" },
	    { "/lib/book[-1]/@id", "b3" },
	    { "/lib/book[1 to 2]/@id", "b2 b3" },
	    { "/lib/book[0, -1]/@id", "b1 b3" },
	    { "(//@id)[-1]", "m1" },
	    { "(//book[price > 100]/@id)[0]", "" },
	});
    }

    @Test
    public void comparisonsNumericStringAndAll() throws Exception {
	checkIds(new String[][] {
	    // a number compares as a number, a quoted value as text ("12" < "5" as text)
	    { "//book[price > 5]/@id", "b1 b2 b3" },
	    { "//book[price > '5']/@id", "b2" },
	    { "//book[all author = 'Hale']/@id", "b1 b3" },
	    { "//book[author $ieq$ 'KESSLER']/@id", "b2" },
	});
    }

    @Test
    public void storeOfManyNodesUnderLowParents() throws Exception {
	StringBuilder xml = new StringBuilder("<r>");
	// The 1100 empty siblings come before last, so it can only be found past all of them.
	for (int i = 0; i < 1100; i++)
	    xml.append("<i/>");
	xml.append("<last/></r>");
	SybXmlStream big = parse(xml.toString());
	assertEquals("<xql_result>\n\t<last></last>\n</xql_result>",
		     Xql.query("/r/last", (InputStream) big));
    }

    @Test
    public void attributeResultGivesItsValue() throws Exception {
	SybXqlResult result = new StoreContext(store).scanPath(new Path("/lib/mag/@id")).resultXml();
	// The result is a cursor, so next must be called before any value is read.
	result.next();
	assertEquals("m1", result.getString());
	result = new StoreContext(store).scanPath(new Path("/lib/mag/price")).resultXml();
	result.next();
	// The price text "4" is read back as an int.
	assertEquals(4, result.getInt());
    }

    @Test
    public void textWithEntitiesKeepsItsSpaces() throws Exception {
	SybXmlStream doc = parse("<r><t>  A &amp; B &lt; C </t></r>");
	// The leading and trailing spaces are dropped, the inner ones stay, and the entities are
	// escaped again in the output.
	assertEquals("<xql_result>\n\t<t>A &amp; B &lt; C</t>\n</xql_result>",
		     Xql.query("/r/t", (InputStream) doc));
    }

    @Test
    public void attributeValuesAreEscaped() throws Exception {
	SybXmlStream doc = parse("<r><t a=\"x&amp;y &lt;&quot;\"/></r>");
	assertEquals("<xql_result>\n\t<t a=\"x&amp;y &lt;&quot;\"></t>\n</xql_result>",
		     Xql.query("/r/t", (InputStream) doc));
    }

    /** A skip after the stream check passes over the bytes that the check read ahead first. */
    @Test
    public void skipAfterTheCheckStartsAtTheReadAheadBytes() throws Exception {
	SybInputStream in = new SybInputStream(
	    new ByteArrayInputStream("<doc>text</doc> and more".getBytes(StandardCharsets.UTF_8)));
	// The check reads bytes ahead; skip(5) still counts from the start, passing "<doc>" so the
	// next byte is 't'.
	in.isSybXmlStream();
	assertEquals(5, in.skip(5));
	assertEquals('t', in.read());
    }
}
