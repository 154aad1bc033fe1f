/*
 * Builds an org.w3c.dom Document from WriteContext events, and serializes DOM nodes back to text.
 * An element stack tracks open elements: startDocument creates and pushes the xql_result root,
 * startElement attaches and pushes, and endElement pops. Text, comments, instructions and
 * attributes go to the element on top, so startDocument must come before any other event. The
 * static write method walks a node recursively and prints tags with sorted, escaped attributes;
 * WriteContextStringImpl borrows normalizeAndPrint for its attribute values.
 */
package com.sybase.xml.xql.results;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Stack;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

public class WriteContextDomImpl implements
        WriteContext {
    public WriteContextDomImpl() {
        // If the parser cannot be created, the exception is ignored and resultDOM stays null.
        try {
            DocumentBuilderFactory factory =
                    DocumentBuilderFactory.newInstance();
            javax.xml.parsers.DocumentBuilder builder =
                    factory.newDocumentBuilder();
            resultDOM = builder.newDocument();
        }
        catch (Exception ex) {
        }
    }

    /**
     * Peeks without popping, so consecutive children share one parent; with an empty stack,
     * java.util.Stack throws EmptyStackException.
     */
    private void addChildToCurrentElement(Node child) {
        Element currentElement = (Element) elementStack.peek();
        currentElement.appendChild(child);
    }

    public void characters(String val) {
        Text text = resultDOM.createTextNode(val);
        addChildToCurrentElement(text);
    }

    public void comment(String val) {
        Comment comment = resultDOM.createComment(val);
        addChildToCurrentElement(comment);
    }

    /**
     * Attributes are set on the Element directly, so there is no textual start tag to close.
     */
    public void endAttributeList() {
    }

    public void endDocument() {
    }

    public void endElement() {
        elementStack.pop();
    }

    public Document getDOM() {
        return resultDOM;
    }

    /**
     * Escapes <, >, & and the double quote, and prints any other character unchanged; for example
     * a<b&c prints a&lt;b&amp;c.
     */
    protected static void normalizeAndPrint(char c, PrintWriter out) {
        switch (c) {
        case '<':
            {
                print(out, "&lt;");
                break;
            }

        case '>':
            {
                print(out, "&gt;");
                break;
            }

        case '&':
            {
                print(out, "&amp;");
                break;
            }

        case '"':
            {
                print(out, "&quot;");
                break;
            }

        default:
            {
                print(out, c);
            }
        }
    }

    protected static void normalizeAndPrint(String s, PrintWriter out) {
        int len = s != null ? s.length() : 0;
        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);
            normalizeAndPrint(c, out);
        }
    }

    protected static void print(PrintWriter out, char c) {
        out.print(c);
    }

    protected static void print(PrintWriter out, String s) {
        out.print(s);
    }

    public static void print(Node node) {
        // write flushes as it goes, and the writer is left open so System.out stays usable.
        OutputStreamWriter writer = new OutputStreamWriter(System.out);
        write(node, new PrintWriter(writer));
    }

    protected static void printWithIndent(PrintWriter out, String s) {
        out.print(new StringBuffer("\t").append(s).toString());
    }

    public void processingInstruction(String target, String val) {
        ProcessingInstruction pi =
                resultDOM.createProcessingInstruction(target, val);
        addChildToCurrentElement(pi);
    }

    /**
     * Selection sort by node name in String.compareTo order into a new array, leaving the map
     * untouched. Names b, a, c become a, b, c once the first pass swaps a to the front. A null map
     * yields an empty array.
     */
    protected static Attr[] sortAttributes(NamedNodeMap attrs) {
        int len = attrs != null ? attrs.getLength() : 0;
        Attr array[] = new Attr[len];
        for (int i = 0; i < len; i++)
            array[i] = (Attr) attrs.item(i);

        for (int i = 0; i < len - 1; i++) {
            String name = array[i].getNodeName();
            int index = i;
            for (int j = i + 1; j < len; j++) {
                String curName = array[j].getNodeName();
                if (curName.compareTo(name) < 0) {
                    name = curName;
                    index = j;
                }
            }
            if (index != i) {
                Attr temp = array[i];
                array[i] = array[index];
                array[index] = temp;
            }
        }

        return array;
    }

    /**
     * Sets the attribute on the innermost open element; a repeated name replaces the earlier
     * value.
     */
    public void startAttribute(String attrName, String attrVal) {
        Element currentElement = (Element) elementStack.peek();
        currentElement.setAttribute(attrName, attrVal);
    }

    /**
     * The root has to be pushed first, because every other event reads the top of the stack.
     */
    public void startDocument() {
        Element element = resultDOM.createElement("xql_result");
        resultDOM.appendChild(element);
        elementStack.push(element);
    }

    public void startElement(String elemName) {
        Element element = resultDOM.createElement(elemName);
        addChildToCurrentElement(element);
        elementStack.push(element);
    }

    /**
     * Bytes are written and read back with the platform default charset; closing the PrintWriter
     * flushes it before the buffer is read.
     */
    public static String toString(Node node) {
        ByteArrayOutputStream bytearrayoutputstream = null;
        bytearrayoutputstream = new ByteArrayOutputStream();
        OutputStreamWriter outputstreamwriter = null;
        outputstreamwriter = new OutputStreamWriter(bytearrayoutputstream);
        PrintWriter printwriter = null;
        printwriter = new PrintWriter(outputstreamwriter);
        write(node, printwriter);
        printwriter.close();
        return bytearrayoutputstream.toString();
    }

    /**
     * Dispatches on the DOM node type codes for document, element, entity reference, CDATA, text
     * and processing instruction; any other type prints nothing.
     */
    public static void write(Node node, PrintWriter out) {
        if (node == null)
            return;
        short type = node.getNodeType();
        switch (type) {
        case 9:
            {
                write(((Document) node).getDocumentElement(), out);
                break;
            }

        case 1:
            {
                // Only the xql_result root starts without a line break; every other element starts
                // a new line with a single tab, whatever its depth.
                if ((node.getNodeName()).equals("xql_result")) {
                    print(out, "<");
                }
                else {
                    print(out, "\n");
                    printWithIndent(out, "<");
                }
                print(out, node.getNodeName());
                // Sorting makes the attribute output order independent of the DOM's attribute
                // order.
                Attr attrs[] = sortAttributes(node.getAttributes());
                for (int i = 0; i < attrs.length; i++) {
                    Attr attr = attrs[i];
                    print(out, " ");
                    print(out, attr.getNodeName());
                    print(out, "=\"");
                    normalizeAndPrint(attr.getNodeValue(), out);
                    print(out, "\"");
                }

                print(out, ">");
                out.flush();
                // Children are written recursively before the closing tag, which is written after
                // the switch.
                for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
                    write(child, out);

                break;
            }

        case 5:
            {
                print(out, "&");
                print(out, node.getNodeName());
                print(out, ";");
                print(out, "\n");
                out.flush();
                break;
            }

        case 4:
            {
                print(out, "<![CDATA[");
                // CDATA content is printed without escaping.
                print(out, ((Text) node).getNodeValue());
                print(out, "]]>");
                print(out, "\n");
                out.flush();
                break;
            }

        case 3:
            {
                Text text = (Text) node;
                normalizeAndPrint(text.getNodeValue(), out);
                out.flush();
                break;
            }

        case 7:
            {
                ProcessingInstruction pi = (ProcessingInstruction) node;
                print(out, "<?");
                print(out, pi.getNodeName());
                String data = pi.getNodeValue();
                // Data is printed only when it is non-empty; println and the extra newline put two
                // line breaks after the instruction.
                if (data != null && data.length() > 0) {
                    print(out, " ");
                    print(out, data);
                }
                out.println("?>");
                print(out, "\n");
                out.flush();
                break;
            }
        }
        // The root's closing tag goes on its own line; other closing tags follow their content
        // directly.
        if (type == 1) {
            if ((node.getNodeName()).equals("xql_result"))
                print(out, "\n");
            print(out, "</");
            print(out, node.getNodeName());
            print(out, ">");
            out.flush();
        }
    }

    /**
     * Open elements, innermost on top, shared by every builder call on one instance.
     */
    private Stack elementStack = new Stack();
    Document resultDOM;
}
