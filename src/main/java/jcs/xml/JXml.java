/*
 * Wraps XML text and turns it into a DOM on demand. Every parse builds a fresh factory and builder
 * and sends external entity lookups to a ServerEntityResolver that is given this object. Parse
 * errors and validity errors throw, and warnings are dropped. Subclasses override resolveExternal
 * to supply DTD text and keep xmlText current with their edits.
 */
package jcs.xml;

import java.io.Serializable;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * An XML document kept as its text. Each parse builds a new DOM from xmlText; subclasses write
 * their edits back into xmlText and answer the DTD lookups in resolveExternal.
 */
public class JXml implements Serializable{

   protected String xmlText;

   public JXml( String xmlText){
      this.xmlText = xmlText;
   }


   public Document parse() throws Exception{
      return( parse( false));
   }


   /**
    * With validate, a document that names a DTD is checked against it and any validity error
    * throws; a document without a DOCTYPE is parsed unchecked.
    */
   public Document parse( boolean validate) throws Exception{
      DocumentBuilderFactory fac= DocumentBuilderFactory.newInstance();
      fac.setValidating( validate);
      fac.setNamespaceAware( false);
      // The extra feature limits validation to documents that declare a DTD; a parser that does
      // not know the feature makes setFeature throw, and parse fails with it.
      if( validate)
         fac.setFeature( "http://apache.org/xml/features/validation/dynamic", true);
      DocumentBuilder db= fac.newDocumentBuilder();
      db.setEntityResolver( new ServerEntityResolver( this));
      // Warnings are ignored; rethrowing errors turns a validity error, which would otherwise only
      // be reported, into an exception out of parse.
      db.setErrorHandler( new ErrorHandler(){
         public void warning( SAXParseException e){
         }
         public void error( SAXParseException e) throws SAXException{
            throw e;
         }
         public void fatalError( SAXParseException e) throws SAXException{
            throw e;
         }
      });
      Document doc= db.parse( new InputSource( new StringReader( xmlText)));
      return( doc);
   }


   /**
    * Gives the text of the external entity (a DTD) named by the ids; null means unknown.
    */
   public String resolveExternal( String publicId, String systemId) throws SAXException{
      // No entity is known here; subclasses override this to return DTD text.
      return( null);
   }


   public String toString(){
      return( xmlText);
   }
}
