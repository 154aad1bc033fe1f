/*
 * Serializes WriteContext events as XML text into one StringBuffer that toString returns.
 * startElement writes a tab-indented start tag on a new line and leaves it open. Attributes are
 * appended to it, and endAttributeList closes it with >. startDocument and endDocument bracket
 * everything in an xql_result element.
 */
package com.sybase.xml.xql.results;

import java.util.Stack;

/**
 *
 * Used to convert the result blob into a String to be returned
 * to the user. Element names are stacked by startElement so that
 * endElement can write the matching closing tag.
 *
 */
public class WriteContextStringImpl implements WriteContext
{
	public static final String ResultIndent = "\t";
    public static final String LeftAngle = "<";
    public static final String LeftCloseAngle = "</";
    public static final String RightAngle = ">";
    public static final String AttrHeader = "<xql_startAttribute ";
    public static final String AttrFooter = "</xql_startAttribute>";
    public static final String EmptyAttr = "<xql_startAttribute </xql_startAttribute>";
    public static final String AttrName = "Attr_Name";
    public static final String AttrValue = "Attr_Value";
    public static final String Quotes = "\"";
    public static final String SybValHeader = "<xql_sybval";
    public static final String SybValFooter = "</xql_sybval>";
    public static final String ValType = "Type ";
    public static final String ValValue = "Value ";

    /**
     * Grows for the life of the instance; nothing here clears it.
     */
    StringBuffer resultStrBuffer = new StringBuffer();
    private Stack elementStack = new Stack();

    public void characters(String val)
    {
            write(val);
    }

    public void comment(String val)
    {
	    write(new StringBuffer("\n<!--").append(val).append("-->").toString());
    }

    public void endAttributeList()
    {
        write(RightAngle);
    }

    /**
     * The closing root tag goes on its own line.
     */
    public void endDocument()
    {
        write("\n");
        write(new String(LeftCloseAngle+"xql_result"+RightAngle));
    }

    /**
     * Pops the name that startElement pushed, so calls must nest; an endElement without a matching
     * start throws EmptyStackException.
     */
    public void endElement()
    {
        String name = (String)elementStack.pop();
        write(new StringBuffer(LeftCloseAngle).append(name).append(RightAngle).toString());
    }

	public void processingInstruction(String target, String val)
    {
        write(new StringBuffer("\n<?").append(target).append(" ").append(val).append("?>").toString());
    }

    /**
     * Values are escaped as the DOM writer escapes them (WriteContextDomImpl.normalizeAndPrint).
     */
    public void startAttribute(String attrName, String attrVal)
    {
        // Example: name n with value a"b appends a space and then n="a&quot;b".
        java.io.StringWriter val = new java.io.StringWriter();
        java.io.PrintWriter out = new java.io.PrintWriter(val);
        WriteContextDomImpl.normalizeAndPrint(attrVal, out);
        out.flush();
        write(new StringBuffer(" ").append(attrName).append("=").append(Quotes).append(val).append(Quotes).toString());
    }

    public void startDocument()
    {
        write(new String(LeftAngle+"xql_result"+RightAngle));
    }

    public void startElement(String elemName)
    {
        // The tag is left open without > so that startAttribute can append to it.
        write(new StringBuffer("\n").append(ResultIndent).append(LeftAngle).append(elemName).toString());
        elementStack.push(elemName);
    }

    public String toString()
    {
        return resultStrBuffer.toString();
    }

    public void write(String s)
    {
        // StringBuffer.append returns the same buffer, so this reassignment keeps one buffer
        // throughout.
        resultStrBuffer = resultStrBuffer.append(s);
     }
}
