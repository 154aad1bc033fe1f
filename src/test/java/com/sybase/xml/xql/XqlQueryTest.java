package com.sybase.xml.xql;

import static org.junit.Assert.assertEquals;

import com.sybase.xml.xql.results.SybXqlResult;
import com.sybase.xml.xql.store.StoreContext;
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

    private static final String DOC =
	"<lib><book id='b1'><author>Hale</author><price>12</price></book>"
	+ "<book id='b2'><author>Brandt</author><author>Kessler</author><price>8</price></book>"
	+ "<book id='b3'><author>Hale</author><price>20</price><note>x</note></book>"
	+ "<mag id='m1'><price>4</price></mag></lib>";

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
	String xml = Xql.query(query, (InputStream) store);
	StringBuilder ids = new StringBuilder();
	int at = 0;
	while ((at = xml.indexOf("Attr_Value=\"", at)) != -1) {
	    at += 12;
	    ids.append(ids.length() > 0 ? " " : "").append(xml, at, xml.indexOf('"', at));
	}
	return ids.toString();
    }

    @Test
    public void booleanOperatorsInsideFilters() throws Exception {
	assertEquals("b3", ids("//book[author = 'Hale' and price > 15]/@id"));
	assertEquals("b1 b2", ids("//book[author = 'Kessler' or price < 15]/@id"));
	assertEquals("b1 b2", ids("//book[not(note)]/@id"));
	assertEquals("b2", ids("//book[not(author = 'Hale' or price > 10)]/@id"));
    }

    @Test
    public void booleanQueriesYieldOneRuntimeBoolean() throws Exception {
	assertEquals("<xql_result>\n\t<xql_attribute Syb_Boolean=\"true\"></xql_attribute>\n"
		     + "</xql_result>", Xql.query("/lib/book and /lib/mag", (InputStream) store));
	assertEquals(Xql.EMPTY_RESULT, Xql.query("/lib/book and /lib/cd", (InputStream) store));
	assertEquals(Xql.EMPTY_RESULT, Xql.query("/lib/cd or not(/lib/mag)", (InputStream) store));
	assertEquals(Xql.EMPTY_RESULT, Xql.query("//nothing", (InputStream) store));
    }

    @Test
    public void setOperatorsKeepDocumentOrder() throws Exception {
	assertEquals("b2 m1", ids("//mag/@id | //book[price < 10]/@id"));
	assertEquals("b3", ids("(//book[author = 'Hale'] intersect //book[note])/@id"));
	assertEquals("b1 b2 b3 m1", ids("(//book | //mag)/@id"));
    }

    @Test
    public void subscriptsCountFromZeroAndFromTheEnd() throws Exception {
	assertEquals("b1", ids("/lib/book[0]/@id"));
	assertEquals("b3", ids("/lib/book[-1]/@id"));
	assertEquals("b2 b3", ids("/lib/book[1 to 2]/@id"));
	assertEquals("b1 b3", ids("/lib/book[0, -1]/@id"));
	assertEquals("m1", ids("(//@id)[-1]"));
    }

    @Test
    public void comparisonsNumericStringAndAll() throws Exception {
	// a number compares as a number, a quoted value as text ("12" < "5" as text)
	assertEquals("b1 b2 b3", ids("//book[price > 5]/@id"));
	assertEquals("b2", ids("//book[price > '5']/@id"));
	assertEquals("b1 b3", ids("//book[all author = 'Hale']/@id"));
	assertEquals("b2", ids("//book[author $ieq$ 'KESSLER']/@id"));
    }

    @Test
    public void storeOfManyNodesUnderLowParents() throws Exception {
	StringBuilder xml = new StringBuilder("<r>");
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
	result.next();
	assertEquals("m1", result.getString());
	result = new StoreContext(store).scanPath(new Path("/lib/mag/price")).resultXml();
	result.next();
	assertEquals(4, result.getInt());
    }
}
