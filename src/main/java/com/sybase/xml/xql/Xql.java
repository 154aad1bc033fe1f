/*
 * Connects a SAX parser to SybDocHdlr to turn an XML document into the engine's store. It also
 * runs XQL text through parsing, transformation and translation against a store to get XML back.
 * Neither keeps state between calls beyond the static parser class and query charset, which
 * setParser and setEncoding change for every later call.
 */
package com.sybase.xml.xql;

import com.sybase.xml.xql.opt.Transform;
import com.sybase.xml.xql.opt.Translate;
import com.sybase.xml.xql.pp.SearchContext;
import com.sybase.xml.xql.qexec.ExecutionContext;
import com.sybase.xml.xql.qp.QueryOp;
import com.sybase.xml.xql.qp.XqlParser;
import com.sybase.xml.xql.store.StoreContext;
import com.sybase.xml.xql.store.SybDocHdlr;
import com.sybase.xml.xql.utils.SybXmlInternalException;
import com.sybase.xml.xql.utils.SybXqlException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import sybase.aseutils.SybXmlStream;

/**
 * Entry points of the XML query engine: parse an XML document into the engine's store, and run
 * an XQL query on a store.
 */
public class Xql {

    /**
     * The text of a query that found nothing (or a boolean query that is false).
     */
    public static final String EMPTY_RESULT = "<xql_result></xql_result>";

    /**
     * Class name of the SAX XMLReader to use; null takes the platform's SAX parser.
     */
    static String saxParser = null;

    /**
     * Charset of a query read from a stream; null takes UTF8.
     */
    static String encoding = null;

    public static void setParser(String saxParserClass) {
	saxParser = saxParserClass;
    }

    public static void setEncoding(String enc) {
	encoding = enc;
    }

    /**
     * Parses the XML document into a store. The returned SybXmlStream is also an InputStream over
     * the store's bytes; null if the store could not be written.
     */
    public static SybXmlStream parse(InputStream xml, boolean validate) throws Exception {
	XMLReader reader;
	if (saxParser != null) {
	    // The named class is built through its no-argument constructor and cast to XMLReader.
	    reader = (XMLReader) Class.forName(saxParser).getDeclaredConstructor().newInstance();
	} else {
	    SAXParserFactory factory = SAXParserFactory.newInstance();
	    factory.setValidating(validate);
	    reader = factory.newSAXParser().getXMLReader();
	}
	// Validation is also set on the reader itself, so it applies to a named parser class as well
	// as to the factory's reader.
	reader.setFeature("http://xml.org/sax/features/validation", validate);

	// One handler takes content, error, DTD and lexical events, so it sees comments and similar
	// events as well as elements.
	SybDocHdlr hdlr = new SybDocHdlr();
	reader.setContentHandler(hdlr);
	reader.setErrorHandler(hdlr);
	reader.setDTDHandler(hdlr);
	reader.setProperty("http://xml.org/sax/properties/lexical-handler", hdlr);
	reader.parse(new InputSource(xml));

	return hdlr.WriteToDb();
    }

    /**
     * Runs the query read from the stream (in the charset set by setEncoding) on the store.
     */
    public static String query(InputStream query, InputStream store)
	throws SybXqlException, SybXmlInternalException, IOException {
	// The whole stream is read in 1024-char chunks and the reader is closed before the query runs;
	// surrounding whitespace is trimmed.
	Reader in = new InputStreamReader(query, (encoding != null) ? encoding : "UTF8");
	StringBuffer text = new StringBuffer();
	char[] buf = new char[1024];
	int n;
	while ((n = in.read(buf)) != -1)
	    text.append(buf, 0, n);
	in.close();
	return query(text.toString().trim(), store);
    }

    /**
     * Runs the query on the store (a stream that Xql.parse returned, or a stored file loaded into
     * a SybXmlStream) and returns the result's XML.
     */
    public static String query(String query, InputStream store)
	throws SybXqlException, SybXmlInternalException {
	QueryOp tree = new XqlParser(query).parse();
	// The parsed tree is rewritten before translation. Translation needs the store cast to
	// SybXmlStream, so any other stream type fails with a ClassCastException.
	tree = new Transform().Xform(tree);

	ExecutionContext ec = new Translate().xlate(tree, new StoreContext((SybXmlStream) store));
	// A null context gives the empty result without running anything.
	if (ec == null)
	    return EMPTY_RESULT;
	SearchContext result = ec.run();
	// an empty result and a false boolean both read as false
	if (result == null || !result.checkBooleanStat())
	    return EMPTY_RESULT;
	return result.resultXml().getXML();
    }
}
