/*
 * SAX entity resolver that hands external reference lookups to a JXml document. The string from
 * resolveExternal becomes the entity's content as an input stream. A null result, or a failure
 * turning it into a stream, is reported as a SAXException.
 */
package jcs.xml;

import jcs.util.StringUtil;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ServerEntityResolver implements EntityResolver {

   JXml thisJXmlDoc;

   public ServerEntityResolver( JXml thisJXmlDoc){
      this.thisJXmlDoc = thisJXmlDoc;
   }


   public InputSource resolveEntity( String publicId, String systemId)
              throws SAXException{
      // The returned string is used as the entity's text itself, for example a whole DTD, not as a
      // location.
      String indicator= thisJXmlDoc.resolveExternal( publicId, systemId);
      if( indicator==null) throw new SAXException(
                             "ServerEntityResolver: Unrecognized external reference: " +
                             "publicID is (" + publicId + ") " +
                             "systemID is (" + systemId + ")");
      try{
         InputSource is= new InputSource( StringUtil.string2Stream( indicator)); 
         return( is);
      }
      catch( Exception e){throw new SAXException(
                             "ServerEntityResolver:  Invalid resolution (" +
                             indicator + ")");
      }
   }
}
