package com.sybase.ep.mgmt;

import org.apache.crimson.tree.ElementNode;
import org.apache.crimson.tree.XmlDocument;
import com.sybase.ep.Assert;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 * Helpers over the com.sun.xml.tree parser. The writing methods cast the DOM objects back to its
 * XmlDocument and ElementNode classes.
 */
public class XmlUtil
  {
    /**
     * Create an empty XML document.
     * If <code>doctype</code> is not null it is used as the document type
     * (a.k.a the DTD name) of created document.
     */
    public static Document createDocument(String doctype)
      {
        // Builds the concrete XmlDocument, because xmlDocString casts back to that class.
        XmlDocument doc = new XmlDocument();
        if (doctype != null)
            doc.setDoctype(null, doctype, null);
        return doc;
      }


    /**
     * Parse the given input stream and return an XML document.
     * @param  rootName  the name of the document, used in error messages.
     * @param  s  the input stream.
     * @param  systemId an optional system identifier (can be null);
     *                  when given, the document is parsed with validation.
     */
    public static Document createXmlDocument(String rootName, 
                                             InputStream s,
                                             String systemId) 
      throws Exception
      {
        XmlDocument result;
        InputSource inputSource = new InputSource(s);
        boolean validating = false;

        // A non-null systemId also turns validation on, so the input must then satisfy its DTD.
        if (systemId != null)
          {
            inputSource.setSystemId(systemId);
            validating = true;
          }

        try
          {
            result = XmlDocument.createXmlDocument(inputSource, validating);
          }

        catch (SAXParseException e)
          {
            // Only the message and the line number are kept; the column and the original exception
            // are not carried over.
            throw new Exception("Error parsing xml document " + rootName + ". " +
				e.getMessage() +
				" at line " +
				e.getLineNumber());
          }

        return result;
      }


    /**
     * Return the attribute's node value with the given name, or null if
     * the attribute is not found.
     */
    public static String getAttribute(Node node, String name) 
      throws Exception
      {
        // Only a missing attribute gives null. A null node, or one without an attribute map such
        // as a text node, throws RuntimeException instead.
        Assert.assert_(node != null);
        NamedNodeMap attributes = node.getAttributes();
        Assert.assert_(attributes != null);
        Node attr = attributes.getNamedItem(name);
        return attr == null ? null : attr.getNodeValue();
      }


    /**
     * Return the Properties object from the XML text given as an argument.
     */
    public static Properties propsFromXml(String xmlText)
      throws Exception
      {
        Properties props = new Properties();

        // The root name only appears in parse error messages. No systemId is passed, so the text
        // is not validated.
        Document document = XmlUtil.stringToDoc("componentbridge", xmlText, null);
        // Matches cbproperty elements at any depth, not only under cbproperties. Entries missing
        // NAME or VALUE are skipped, and a repeated NAME keeps the last value.
        NodeList propNodes = document.getElementsByTagName("cbproperty");

        if(propNodes != null)
          {
            for (int i = 0; i < propNodes.getLength(); i++)
              {
                Node p = propNodes.item(i);
                String attrName = XmlUtil.getAttribute(p, "NAME");

                String attrValue = XmlUtil.getAttribute(p, "VALUE");

                if(attrName != null && attrValue != null)
                  {
                    props.put(attrName, attrValue);
                  }
              }
          }
	
        return props;
      }


    /**
     * Return XML text that represents the Properties object.
     */
    public static String propsToXml(Properties props)
      throws Exception
      {
        Document doc = createDocument(null);           //Create new document
        Node eas = doc.createElement("componentbridge");            
        doc.appendChild(eas);
        
        Node cbprops = doc.createElement("cbproperties");
      	
        eas.appendChild(cbprops);
      	
        // Properties enumeration order is unspecified, so the order of cbproperty elements can
        // differ between runs.
        Enumeration e = props.keys();
        	
        while (e.hasMoreElements())
          {
            // Assumes every key is a String; a non-String key put straight into the table throws
            // ClassCastException.
            String key = (String) e.nextElement();
            String value = props.getProperty(key);
            Element el = doc.createElement("cbproperty");
            el.setAttribute("NAME", key);
            el.setAttribute("VALUE", value);
            cbprops.appendChild(el);  
          }

        return xmlDocString(doc);
      }


    /**
     * Parses the XML data and return the document.
     */
    public static Document stringToDoc(String rootName, String xml,
                                       String inputSource) 
      throws Exception
      {
        InputStream instream = null;
        Document doc = null;

        try
          {
            // The text is turned into UTF-8 bytes before parsing.
            instream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
            doc = XmlUtil.createXmlDocument(rootName, instream, inputSource);
          }

        finally
          {
            // A failure while closing is ignored, so it cannot hide an exception thrown by the
            // parse.
            try
              {
                if (instream != null)
                    instream.close();
              }
            catch (IOException e)
              {
              }
          }

        return doc;
      }


    /**
     * Returns the XML document as a string. 
     * @param  doc  the XML document.
     */
    public static String xmlDocString(Document doc)
      throws Exception
      {
        XmlDocument xmlDoc = null;
        StringWriter sw = new StringWriter();

        try
          {
            // Throws ClassCastException for a Document not built by this parser. A write failure
            // returns null instead of throwing.
            xmlDoc = (XmlDocument) doc;	
            xmlDoc.write(sw);
          }
	
        catch(IOException ie)
          {
            return null;
          }

        return sw.toString();
      }


    /**
     * Returns the XML element in text format. 
     * @param  elt  the XML element.
     */
    public static String xmlNodeString(Element elt)
      {
        ElementNode xmlElt = null;
        StringWriter sw = new StringWriter();

        try
          {
            // Same rules as xmlDocString: the element must come from this parser, and a write
            // failure returns null.
            xmlElt = (ElementNode) elt;
            xmlElt.write(sw);
          }
        catch (IOException ie)
          {
            return null;
          }

        return sw.toString();
      }

  }
