/*
 * Static helpers over the W3C DOM that build, search, edit and serialize small XML trees for the
 * order code. Searches look only at direct children and match names exactly, except
 * nextGivenChild, which matches by substring. getText and setText both go through getTextNode, so
 * they read and replace the same first text or CDATA child. topNode relies on checker to confirm
 * the root tag name. doc2String turns a finished tree into indented UTF-8 text.
 */
package jcs.xml;

import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jcs.util.StringUtil;

import org.apache.xml.serialize.BaseMarkupSerializer;
import org.apache.xml.serialize.DOMSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class DomTree {

    private DomTree(){
   }

   /**
    * Returns "" in three cases: a null node, a node without attributes (the DOM gives null
    * attributes for text nodes), or an absent attribute. A caller therefore cannot tell a missing
    * attribute from an empty one.
    */
   public static String getAttribute( Node node, String attrName){
      if( node==null){
         return("");
      }
      NamedNodeMap attrs = node.getAttributes();
      if( attrs==null || attrs.getLength()==0){
         return("");
      }
      Node attrNode = attrs.getNamedItem( attrName);
      if( attrNode==null){
         return("");
      }
      String str = attrNode.getNodeValue();
      return( str);
   }


   /**
    * Thin wrapper; elm must not be null, because it is dereferenced directly.
    */
   public static void setAttribute( Element elm, String attrName, String attrValue){
      elm.setAttribute( attrName, attrValue);
   }


   /**
    * nodeNum is zero-based and counts only direct children whose name equals nodeName exactly. For
    * example, with children A, B, A, a call with "A" and 1 moves count from -1 to 0 at index 0 and
    * to 1 at index 2, so it returns the third child. A negative or too-large nodeNum gives null.
    */
   public static Node findNode( Node node, String nodeName, int nodeNum){
      Node tempNode;
      NodeList list;
      int index, lastIndex, count;
      String thisName;

      // Returning null here lets callers chain lookups: a failed outer findNode passes null into
      // the next call, and that call also yields null.
      if( node==null ||
          node.hasChildNodes()==false)
         return(null);

      // Number of matching children seen so far, minus one
      count= -1;
      list = node.getChildNodes();
      lastIndex = list.getLength();
      for( index= 0; index < lastIndex; index++){
         tempNode = list.item( index);
         thisName = tempNode.getNodeName();
         if( thisName!=null &&
             thisName.equals( nodeName)==true){
            count++;
            if( count==nodeNum){
               return(list.item( index));
            }
         }
      }
      return(null);
   }


   /**
    * Shorthand for the first child with this name.
    */
   public static Node findNode( Node node, String nodeName){
      return( findNode( node, nodeName, 0));
   }


   /**
    * "#text" and "#cdata-section" are the standard DOM node names for Text and CDATASection. Only
    * the first such child is read, so text split around a child element comes back as its first
    * piece only. A null node or one with no text child gives "".
    */
   public static String getText( Node node){
      Node textNode = getTextNode( node);
      if( textNode==null)
         return("");
      if( textNode.getNodeName().equals( "#text")){
         return( textNode.getNodeValue());
      }
      if( textNode.getNodeName().equals( "#cdata-section")){
         return( textNode.getNodeValue());
      }
      return("");
   }


   /**
    * Swaps the first text or CDATA child for a new plain text node, so a CDATA value is written
    * back as ordinary text; an element with neither gets the text node appended. Returns the
    * parent, or null when node is null.
    */
   public static Node setText( Document doc, Node node, String text){
      if( node==null){
         return(null);
      }
      Node textNode = getTextNode( node);
      Node newNode = doc.createTextNode( text);
      if( textNode==null)
         node.appendChild( newNode);
      else
         node.replaceChild( newNode, textNode);
      return( node);
   }


   /**
    * Whitespace-only text counts as a match. For an element whose children are indented, the
    * result can be that whitespace node rather than real content.
    */
   public static Node getTextNode( Node node){
      Node thisNode;
      int index, lastIndex;
      NodeList list;
      String thisName;

      if( node==null)
         return(null);
      list = node.getChildNodes();
      lastIndex = list.getLength();
      for( index= 0; index < lastIndex; index++){
         thisNode = list.item( index);
	 thisName = thisNode.getNodeName();
         if( thisName.equals( "#text") ||
             thisName.equals( "#cdata-section")){
            return( thisNode);
         }
      }
      return(null);
   }


   /**
    * Matches when nodeName occurs anywhere inside nameList. With nameList "Item", a child named
    * "Item" matches, while "ItemId" and "#text" do not. Scanning starts at startIndex, and -1
    * means no match at or after it.
    */
   public static int nextGivenChild( NodeList nodeList, int startIndex, String nameList){
      int index = startIndex;
      for( ; index < nodeList.getLength(); index++){
         String nodeName = nodeList.item( index).getNodeName();
         if( nameList.indexOf( nodeName)!= -1){
            return( index);
         }
      }
      return(-1);
   }


   /**
    * Finds the first node at or after startIndex whose node value StringUtil.isNothing rejects, or
    * -1 if there is none.
    */
   public static int nextNonWhiteSpace( NodeList nodeList, int startIndex){
      int index = startIndex;
      for( ; index < nodeList.getLength(); index++){
         String nodeValue = nodeList.item( index).getNodeValue();
         if( StringUtil.isNothing( nodeValue)==false){
            return( index);
         }
      }
      return(-1);
   }


   /**
    * Returns doc when the root element's name equals tagName. It returns null when the document
    * has no root element. It throws naming the found tag otherwise, so a root "Invoice" checked
    * against "Order" throws "Unexpected (Invoice)".
    */
   public static Document checker( Document doc, String tagName)
                          throws Exception{

      Element elm = doc.getDocumentElement();
      if( elm==null){
         return(null);
      }
      if( elm.getNodeType()==Node.TEXT_NODE &&
          StringUtil.isNothing( elm.getNodeValue() )){
         return(null);
      }
      String name = elm.getNodeName();
      if( name.equals( tagName)==false){
         throw new Exception( "Unexpected (" + name + ")");
      }
      return( doc);
   }


   public static Node topNode( Document doc, String tagName)
                  throws Exception{
   // Validate the head tag and return pointer to it.

      Document chkDoc = checker( doc, tagName);
      Node topNode = chkDoc.getDocumentElement();
      return( topNode);
   }

   /**
    * Passing the Document itself as parent, as OrderXml.emptyOrder does, makes the new element the
    * document element.
    */
   public static Element appendChild( Document doc,
                                      Node    parent,
                                      String  elementName){

   // Add an element to the tree

      Element elm = doc.createElement( elementName);
      parent.appendChild( elm);
      return( elm);
   }

   /**
    * isCDATA only chooses how the value is stored; getText reads either form back the same way.
    */
   public static Element appendChild( Document doc,
                                       Node    parent,
                                       String  elementName,
                                       String  elementValue,
                                       boolean isCDATA){

   // Create an element, add it to the tree and populate it
   // with text data.

      Element elm = doc.createElement( elementName);
      parent.appendChild( elm);
      if( isCDATA){
         CDATASection cdata = doc.createCDATASection( elementValue);
         elm.appendChild( cdata);
      }
      else{
         Text textNode = doc.createTextNode( elementValue);
         elm.appendChild( textNode);
      }
      return( elm);
   }


   /**
    * Non-validating and not namespace-aware, so node names are the qualified names exactly as
    * written.
    */
   public static Document newDocument() throws Exception{
      DocumentBuilderFactory fac= DocumentBuilderFactory.newInstance();
      fac.setValidating( false);
      fac.setNamespaceAware( false);
      DocumentBuilder db= fac.newDocumentBuilder();
      Document doc= db.newDocument();
      return( doc);
   }


   /**
    * Serializes with indenting on and UTF-8 encoding, then decodes the bytes with the same charset
    * so non-ASCII text round-trips. Any failure is rethrown with only the original message
    * appended, without the original exception as its cause.
    */
   public static String doc2String( Document doc)
                           throws Exception{
      try{
         ByteArrayOutputStream baos= new ByteArrayOutputStream();
         OutputFormat fmt= new OutputFormat( doc, "UTF-8", true);
         BaseMarkupSerializer ser= new XMLSerializer( baos, fmt);
         DOMSerializer dser= ser.asDOMSerializer();
         dser.serialize( doc);
         return( baos.toString( "UTF-8"));
      }
      catch( Exception e){
         throw new Exception( "** Document output error" + e.getMessage());
      }
   }
}
