package com.sybase.xml.xql.store;

import com.sybase.xml.xql.pp.PathIndex;
import com.sybase.xml.xql.utils.SybXmlInternalException;
import com.sybase.xml.xql.utils.XmlTrace;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

import sybase.aseutils.SybXmlStream;

/**
 *  This class handles all events. Depending on the event it writes the event 
 *  into stream and updates the different indexes
 */
public class SybDocHdlr extends DefaultHandler implements LexicalHandler {

    /**
     * Stack of parent oids. The top is the innermost open element, or the root before any element
     * opens. startElement pushes and endElement pops.
     */
    private SybWrite SybWriteObj; // Used for writing to the SybXmlStream

    private Stack poid_stack;

    /**
     * Runs alongside poid_stack. The top is the path of the innermost open element, and "" for the
     * root, so child paths begin with "/".
     */
    private Stack pathname_stack;

    /**
     * Next oid to hand out. Each written node takes the current value and then increments it, so
     * oids follow document order. On a fresh handler the root gets 0.
     */
    private int oid = 0;

    /**
     * Stream marker read just before the current node is written. It is shared by all event
     * methods and is the offset recorded in the indexes.
     */
    private int offset;

    /**
     * Set in endDocument to the last oid handed out; stays 0 until then.
     */
    private int maxoid = 0;

    /**
     * The runs of the text that the parser has handed over since the last markup.
     */
    private java.util.Vector textRuns = new java.util.Vector();

    protected PathIndex pi;

    protected LinkIndex li;

    protected OidOffset oidoff;

    private static final byte UNUSED = 0; // sub type used for

    // ELEMENT_VALUE,PI_NODE, COMMENT_NODE

    public static final int NODE_HAS_SUBNODE_TYPE = 1;

    public static final int NODE_IS_LEAF_NODE = 2; // value in

    // syb_status

    public static final int NODE_IS_PREDEF_ENTITY = 4; // predefined

    // Entities

    public static final byte DOCUMENT_ROOT_NODE = 0;

    public static final byte ELEMENT_NODE = 1;

    public static final byte ATTRIBUTE_NODE = 2;

    public static final byte ELEMENT_VALUE = 3;

    public static final byte PI_NODE = 4;

    public static final byte COMMENT_NODE = 5;

    public static final byte RUNTIME_NODE = 6;

    // Enum types for Attributes

    public static final byte ATTRIBUTE_CDATA = 1;

    /**
     * Attribute subtypes start at ATTRIBUTE_CDATA (1). startElement falls back to ATTRIBUTE_CDATA
     * for any type it does not match.
     */
    public static final byte ATTRIBUTE_ID = 2;

    public static final byte ATTRIBUTE_IDREF = 3;

    public static final byte ATTRIBUTE_IDREFS = 4;

    public static final byte ATTRIBUTE_NMTOKEN = 5;

    public static final byte ATTRIBUTE_NMTOKENS = 6;

    public static final byte ATTRIBUTE_ENTITY = 7;

    public static final byte ATTRIBUTE_ENTITIES = 8;

    public static final byte ATTRIBUTE_NOTATION = 9;

    public SybDocHdlr() {

        // Every node written by this handler goes through this single SybWrite.
        SybWriteObj = new SybWrite();
    }

    /**
     * Called by parser in case of Warnings
     * @param exception A SAXParseException that happened before parsing
     * @exception SAXException Used internally by the parser
     */
    public void Warning(SAXParseException exception) throws SAXException {

        String message = exception.getMessage() + " at line "
                + exception.getLineNumber();

    }

    /**
     * The method invoked by external users
     */
    public SybXmlStream WriteToDb() {

        // Returns null if the write fails; the exception is only printed, so callers must check
        // for null. It uses the indexes built during parsing, so call it after the parse.
        SybXmlStream xs = null;
        try {
            xs = SybWriteObj.SybWriteDb(pi, li, oidoff);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return xs;
    }

    /**
     * Called by the event handler after each character string has occurred
     * @param ch[] the character string
     * @param start start position in the character array
     * @param length Length of the character string
     * @exception SAXException Used internally by the parser
     */
    public void characters(char[] ch, int start, int length)
            throws SAXException {

        // A parser may hand one text over in several runs (each entity reference is one): they are
        // kept until the next markup, where flushText writes them.
        textRuns.addElement(new String(ch, start, length));
    }

    /**
     * Writes the text runs kept by characters, one value node each, trimming the element's whole
     * text once: its leading and trailing whitespace goes, the spaces between the runs stay.
     */
    private void flushText() throws SAXException {

        StringBuffer all = new StringBuffer();
        for (int r = 0; r < textRuns.size(); r++)
            all.append(textRuns.elementAt(r));
        int begin = 0, end = all.length();
        while (begin < end && all.charAt(begin) <= ' ')
            begin++;
        while (end > begin && all.charAt(end - 1) <= ' ')
            end--;
        int pos = 0;
        for (int r = 0; r < textRuns.size(); r++) {
            String run = (String) textRuns.elementAt(r);
            int from = Math.max(begin, pos), to = Math.min(end, pos + run.length());
            if (from < to)
                writeText(run.substring(from - pos, to - pos));
            pos += run.length();
        }
        textRuns.removeAllElements();
    }

    private void writeText(String text) throws SAXException {

        SybNode nodeobj = null;
        // The & 0xff keeps the byte code non-negative when widened. All type codes here are below
        // 128, so the value is unchanged.
        int node_value_type = (ELEMENT_VALUE & 0xff);

        try {
            // flushText trimmed the whole text, so no whitespace node is added here.
            if (text.length() > 0) {
                // 2 is NODE_IS_LEAF_NODE. Text nodes carry a value, which SybNode's reader expects
                // whenever this bit is set.
                int syb_status = 2; // Assuming its leaf node - default

                // Peek rather than pop: a parser may split one text run into several calls, and
                // each non-blank call becomes its own value node under the same parent.
                int poid = ((Integer) poid_stack.peek()).intValue();

                String pathname = (String) pathname_stack.peek();

                // Value nodes are indexed under the parent path plus "/syb_xmlvalue"; for example
                // "/a/b" gives "/a/b/syb_xmlvalue".
                pathname = pathname + "/" + "syb_xmlvalue";

                int syb_subtype = 0;

                String nodeName = new String("syb_xmlvalue");
                // A run that is exactly one of & < > " ' is stored as its entity text ("<" becomes
                // "&lt;"). It is flagged with NODE_IS_PREDEF_ENTITY, giving status 2|4 = 6.
                if (!checkPredefEntity(text))
                    nodeobj = new SybNode((short) syb_status,
                            (byte) node_value_type, (byte) syb_subtype, oid,
                            poid, nodeName, text);
                else {
                    syb_status |= NODE_IS_PREDEF_ENTITY;
                    text = tranToEntity(text);
                    nodeobj = new SybNode((short) syb_status,
                            (byte) node_value_type, (byte) syb_subtype, oid,
                            poid, nodeName, text);
                }

                // Get Marker and update offset index - oidoffset

                offset = SybWriteObj.getmarker();
                // offset was read before this write, and it is the position recorded for this oid
                // in the path index and in oidoff.
                SybWriteObj.SybWriteObject(nodeobj);

                // The path index, link index and oidoff all receive the same oid before it is
                // incremented.
                pi.insertPathIndex(pathname, oid, offset,
                        (byte) (node_value_type));
                li.LinkInsert(poid, oid);
                oidoff.insertOidOffset(oid, offset);
                nodeobj = null;
                // Incremented only after every insert succeeds. On failure the exception
                // propagates and oid is left unchanged.
                oid++;
            }
        }

        catch (SybXmlInternalException e) {

            // The specific catch comes first so that index failures get their own message. Both
            // catches abort the parse with a SAXException.
            e.printStackTrace();
            throw new SAXException("Insert to path index failed");
        }

        catch (Exception ex) {

            ex.printStackTrace();
            throw new SAXException("Error Writing into SybXmlStream");
        }

    }

    /**
     * True only when the whole trimmed run equals one of the five predefined-entity characters.
     * Longer text containing them is stored unchanged.
     */
    private boolean checkPredefEntity(String str) {

        if ((str.compareTo("&") == 0) || (str.compareTo("<") == 0)
                || (str.compareTo(">") == 0) || (str.compareTo("\"") == 0)
                || (str.compareTo("\'") == 0))
            return true;
        else
            return false;
    }

    /**
     * Called by the event handler after each comment string
     * @param ch[] Character buffer with commented content
     * @param start start position in the character array
     * @param length length of command string
     * @exception SAXException Used internally by the parser
     */
    public void comment(char[] ch, int start, int length) throws SAXException {

        flushText();
        SybNode nodeobj;
        try {
            // Unlike element text, comment text is not trimmed, and an empty comment still
            // produces a node.
            String commentText = new String(ch, start, length);

            int node_value_type = (COMMENT_NODE & 0xff);

            int poid = ((Integer) poid_stack.peek()).intValue();

            String pathname = (String) pathname_stack.peek();
            // Comments are indexed under the parent path plus "/syb_comment".
            String pathIndexStr = pathname + "/" + "syb_comment";

            int syb_status = 2; // Assuming its leaf node - default

            int syb_subtype = UNUSED;

            String nodeName = new String("syb_comment");
            nodeobj = new SybNode((short) syb_status, (byte) node_value_type,
                    (byte) syb_subtype, oid, poid, nodeName, commentText);

            offset = SybWriteObj.getmarker();

            SybWriteObj.SybWriteObject(nodeobj);

            pi.insertPathIndex(pathIndexStr, oid, offset,
                    (byte) (node_value_type));
            li.LinkInsert(poid, oid);
            oidoff.insertOidOffset(oid, offset);
            nodeobj = null;
            oid++;
        }

        catch (Exception e) {

            e.printStackTrace();
            throw new SAXException("Error Writing into SybXmlStream");
        }

    }

    /**
     * Ends the CDATA section of the XML document
     * @param none
     * @exception SAXException Used internally by the parser
     */
    public void endCDATA() throws SAXException {

    }

    /**
     * Ends the DTD section of the XML document
     * @param none
     * @exception SAXException Used internally by the parser
     */
    public void endDTD() throws SAXException {

    }

    /**
     * Ends the document processing sequence
     * @param none
     * @exception SAXException Used internally by the parser
     */
    public void endDocument() throws SAXException {

        // maxoid is the last oid handed out. With only the root written it is 0, which getMaxOid
        // reports as -1.
        maxoid = oid - 1;

        li.setMaxId(maxoid);
        li.fillLinkOffset();
        // T209 turns on every dump here. T204, T205 and T206 select the path, link and oid-offset
        // dumps one by one.
        if (XmlTrace.isTraceOn("T204") || XmlTrace.isTraceOn("T209"))
            pi.printPathIndex();

        if (XmlTrace.isTraceOn("T205") || XmlTrace.isTraceOn("T209"))
            li.printLinkIndex();

        if (XmlTrace.isTraceOn("T206") || XmlTrace.isTraceOn("T209"))
            oidoff.printOidOffset(li);

        if (XmlTrace.isTraceOn("T209")) {
            System.out.print("Max oid: " + maxoid);
            System.out.println();
        }

        // The stacks are dropped after the document. Any later event that peeks them throws until
        // startDocument builds new ones.
        poid_stack = null;
        pathname_stack = null;

    }

    public void endElement(String uri, String localName, String qName) throws SAXException {

        flushText();
        // Pops what the matching startElement pushed, so later siblings see this element's parent
        // again.
        int poid = ((Integer) poid_stack.pop()).intValue();
        String pathname = (String) pathname_stack.pop();
    }

    /**
     * Ends processing of the entity with the given name
     * @param name the name of the entity being ended
     * @exception SAXException Used internally by the parser
     */
    public void endEntity(String name) throws SAXException {

    }

    /**
     * Processes errors in the SAX parsing
     * @param SAXParseException A SAXParseException immediately prior to this
     *        call
     * @exception SAXException Used internally by the parser
     */
    public void error(SAXParseException exception) throws SAXException {

        // Recoverable parse errors become a SAXException carrying the line number, which stops the
        // parse.
        String message = exception.getMessage() + " at line "
                + exception.getLineNumber();
        throw new SAXException(message);
    }

    /**
     * Processes fatal errors in the SAX parsing
     * @param SAXParseException A SAXParseException immediately prior to this
     *        call
     * @exception SAXException Used internally by the parser
     */
    public void fatalError(SAXParseException exception) throws SAXException {

        String message = exception.getMessage() + " at line "
                + exception.getLineNumber();

        throw new SAXException(message);

    }

    /**
     * Method to return the max Id that is assigned
     * @param None
     * @Result integer
     */
    public int getMaxOid() {

        // 0 is the root's oid. So a maxoid of 0 (before endDocument, or a document with only the
        // root) is reported as -1.
        if (maxoid != 0)
            return maxoid;
        else
            return -1;
    }

    /**
     * Called by the event handler after each processing instruction occurs
     * @param target Identifies the target of the processing instruction
     * @param data Associated with the processing instruction
     */
    public void processingInstruction(String target, String data)
            throws SAXException {

        flushText();
        SybNode nodeobj;
        String pathIndexStr;

        int node_value_type = (PI_NODE & 0xff);
        try {
            int poid = ((Integer) poid_stack.peek()).intValue();
            // Status 2 marks the PI as a leaf. The target is stored as the node name and the data
            // as its value.
            nodeobj = new SybNode((short) 2, (byte) node_value_type,
                    UNUSED, oid, poid, target, data);

            // The offset is read before the node is written, so it is where this PI node begins.
            offset = SybWriteObj.getmarker();

            String pathname = (String) pathname_stack.peek();
            // PIs are indexed under the parent path plus "/syb_pi".
            pathIndexStr = pathname + "/" + "syb_pi";

            pi.insertPathIndex(pathIndexStr, oid, offset,
                    (byte) (node_value_type));
            SybWriteObj.SybWriteObject(nodeobj);

            li.LinkInsert(poid, oid);
            oidoff.insertOidOffset(oid, offset);
            nodeobj = null;
            oid++;
        } catch (Exception e) {

            e.printStackTrace();
            throw new SAXException("Error Writing into SybXmlStream");
        }
    }

    /**
     * Starts processing of a CDATA instance in the XML document
     * @param none
     * @exception SAXException Used internally by the parser
     */
    public void startCDATA() throws SAXException {

    }

    /**
     * Processes the beginning of the DTD definition in the XML document
     * @param none
     * @exception SAXException Used internally by the parser
     */
    public void startDTD(String name, String publicId, String systemId)
            throws SAXException {

    }

    /**
     * Initializes the document handler processing of the XML document. This
     * must be called before any XML parsing
     * @param none
     * @exception SAXException Used internally by the parser
     */
    public void startDocument() throws SAXException {

        try {

            // Fresh stacks for each document. The root is pushed as the first parent with an empty
            // path, so top-level elements get paths like "/a".
            poid_stack = new Stack();
            pathname_stack = new Stack();

            poid_stack.push(new Integer(oid));
            pathname_stack.push(new String(""));

            // Status 0 has no leaf bit, so no value string is written for the root.
            int syb_status = 0;
            int syb_subtype = 0;
            int node_type = (DOCUMENT_ROOT_NODE & 0xff);
            int poid = oid;

            // The root node is its own parent
            SybNode nodeobj = new SybNode((short) syb_status,
                    (byte) node_type, (byte) syb_subtype, oid, poid, "syb_root",
                    null);

            // Adding path index
            pi = new PathIndex();

            // The indexes are created per document, replacing any left from an earlier parse.
            li = new LinkIndex();
            oidoff = new OidOffset();

            int marker = SybWriteObj.getmarker();
            SybWriteObj.SybWriteObject(nodeobj);
            // The root is indexed under "/" and in oidoff, but gets no link entry.
            pi.insertPathIndex("/", oid, marker, (byte) (node_type));
            oidoff.insertOidOffset(oid, marker);
            nodeobj = null;

            oid++;
        } catch (Exception e) {
            throw new SAXException("Error Transforming into SybXmlStream");
        }

    }

    /**
     * Processes the start of an XML element
     * @param uri The uri of the element
     * @param localName The local name of the element
     * @param qName The actual qName of the element
     * @param atts Attributes list that is associated with this element
     * @exception SAXException Used internally by the parser
     */
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {

        flushText();
        SybNode curNode = null;

        try {
            int node_value_type = (ELEMENT_NODE & 0xff);
            int poid = ((Integer) poid_stack.peek()).intValue();

            String pathname = (String) pathname_stack.peek();
            // Element paths are built from qName; for example parent "/a" and element b give
            // "/a/b".
            pathname = pathname + "/" + qName;

            // Starts at 0 (UNUSED): an element node has no value.
            int syb_status = UNUSED;
            /*
             * Getting the qualified name works only if the parser supports
             * Namespaces
             */

            curNode = new SybNode((short) syb_status, (byte) node_value_type,
                    UNUSED, oid, poid, qName, qName);

            offset = SybWriteObj.getmarker();
            SybWriteObj.SybWriteObject(curNode);
            pi.insertPathIndex(pathname, oid, offset, (byte) (node_value_type));
            li.LinkInsert(poid, oid);
            oidoff.insertOidOffset(oid, offset);
            // Pushed before the attributes are written, so each attribute's parent oid and path
            // are this element's.
            poid_stack.push(new Integer(oid));
            pathname_stack.push(new String(pathname));

            oid++;
            curNode = null;

            for (int i = 0; i < attributes.getLength(); i++) {

                int node_value_type1 = (ATTRIBUTE_NODE & 0xff);

                int syb_subtype = 0;

                // Attributes always get status 1|2 = 3, so their value is stored. syb_status
                // carries across iterations but sets the same bits each time.
                syb_status |= NODE_HAS_SUBNODE_TYPE;
                syb_status |= NODE_IS_LEAF_NODE;
                short syb_status1 = (short) syb_status;
                poid = ((Integer) poid_stack.peek()).intValue();
                String qName1 = attributes.getQName(i);
                String type = attributes.getType(i);
                if ("CDATA".equals(type))
                    syb_subtype = ATTRIBUTE_CDATA;

                else if ("ID".equals(type))
                    syb_subtype = ATTRIBUTE_ID;

                else if ("IDREF".equals(type))
                    syb_subtype = ATTRIBUTE_IDREF;

                else if ("IDREFS".equals(type))
                    syb_subtype = ATTRIBUTE_IDREFS;

                else if ("NMTOKEN".equals(type))
                    syb_subtype = ATTRIBUTE_NMTOKEN;

                else if ("NMTOKENS".equals(type))
                    syb_subtype = ATTRIBUTE_NMTOKENS;

                else if ("ENTITY".equals(type))
                    syb_subtype = ATTRIBUTE_ENTITY;

                else if ("ENTITIES".equals(type))
                    syb_subtype = ATTRIBUTE_ENTITIES;

                else if ("NOTATION".equals(type))
                    syb_subtype = ATTRIBUTE_NOTATION;
                else
                    syb_subtype = ATTRIBUTE_CDATA;

                String attribute = attributes.getValue(i);

                String elementPath = (String) pathname_stack.peek();
                String pathname_with_attr = elementPath + "/" + qName1;
                curNode = new SybNode(syb_status1, (byte) node_value_type1,
                        (byte) syb_subtype, oid, poid, qName1, attribute);

                offset = SybWriteObj.getmarker();
                SybWriteObj.SybWriteObject(curNode);
                // The attribute index key puts "@" before the name, for example "/a/b/@id".
                String pathIndexKey = elementPath + "/" + "@" + qName1;
                pi.insertPathIndex(pathIndexKey, oid, offset,
                        (byte) (node_value_type1));
                li.LinkInsert(poid, oid);
                oidoff.insertOidOffset(oid, offset);
                curNode = null;
                // Attributes take the oids right after their element, in attribute order, before
                // any child content.
                oid++;
            }
        }

        catch (SybXmlInternalException e) {

            e.printStackTrace();
            throw new SAXException("Insert to path index failed");
        }

        catch (Exception ex) {

            ex.printStackTrace();
            throw new SAXException("Error Writing into SybXmlStream");
        }

    }

    /**
     * Called by the event handler before each entity occurs
     * @param name the entity name
     * @exception SAXException Used internally by the parser
     */
    public void startEntity(String name) throws SAXException {

    }

    /**
     * Maps the five predefined characters to their entity text and returns null for anything else.
     * Use it only after checkPredefEntity returns true.
     */
    private String tranToEntity(String str) {

        if (str.compareTo("<") == 0)
            return "&lt;";
        if (str.compareTo(">") == 0)
            return "&gt;";
        if (str.compareTo("\"") == 0)
            return "&quot;";
        if (str.compareTo("\'") == 0)
            return "&apos;";
        if (str.compareTo("&") == 0)
            return "&amp;";
        return null;
    }

    public void unparsedEntityDecl(String mName, String mPubId, String mSysId,
            String mNotName) throws SAXException {

        System.out.println("Hit an unparsed Entity" + mName);
    }
}
