/*
 * Receives the sequence of result-tree events that ProcessResultBlob emits; implementations build
 * a DOM or an XML string from them.
 */
package com.sybase.xml.xql.results;

public interface WriteContext 
{
	public void characters(String val);

    public void comment(String val);

    public void endAttributeList();

    public void endDocument();

    public void endElement();

    public void processingInstruction(String target, String val);

    public void startAttribute(String attrName,String attrVal);

    public void startDocument();

    public void startElement(String elemName);
}
