/*
 * Represents an order document: a root Order with Date, CustomerId and CustomerName, followed by
 * Item entries. Its DTD is held as a string and served for any external reference naming
 * order.dtd. Each accessor gets a fresh Document from the inherited parse() and walks it with
 * DomTree. Each mutator stores the re-serialized tree in the inherited xmlText, so that text is
 * the only state kept between calls. Static helpers build an order from a database join, insert
 * its items into a table, and create that table when absent.
 */
package jcs.xml.order;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jcs.util.ExecSql;
import jcs.util.StringUtil;
import jcs.xml.DomTree;
import jcs.xml.JXml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class OrderXml extends JXml implements Serializable{
/*
 *            Purpose:  This class is responsible for
 *                        generating order records
 *                      in XML format and its supporting
 *                        utility methods.
 *                      It also supports reading
 *                        order records in XML formant
 *                         and writing them to a database
 *                        table.
 */

   static final String  LINE_FEED  = "\n";
   /**
    * Matched case-insensitively as a substring of the system or public id, so a path ending in
    * "ORDER.DTD" also resolves.
    */
   static final String DTD_NAME = "order.dtd";
   /**
    * Order lists Date, CustomerId and CustomerName in that order, then zero or more Items, each
    * with ItemId, ItemName and Quantity. Quantity has an optional unit attribute. emptyOrder,
    * appendItem and sql2Order create elements in this same order.
    */
   static final String DTD = "<!ELEMENT Order (Date, CustomerId, CustomerName, Item*)>" + LINE_FEED +
                             "<!ELEMENT Date (#PCDATA)>"         + LINE_FEED +
                             "<!ELEMENT CustomerId (#PCDATA)>"   + LINE_FEED +
                             "<!ELEMENT CustomerName (#PCDATA)>" + LINE_FEED +
                             "<!ELEMENT Item (ItemId, ItemName, Quantity)>" + LINE_FEED +
                             "<!ELEMENT ItemId (#PCDATA)>"    + LINE_FEED +
                             "<!ELEMENT ItemName (#PCDATA)>"  + LINE_FEED +
                             "<!ELEMENT Quantity (#PCDATA)>"  + LINE_FEED +
                             "<!ATTLIST Quantity unit CDATA #IMPLIED>";


   /**
    * Either returns the DTD text or throws, so ServerEntityResolver never receives null from this
    * class.
    */
   public String resolveExternal( String publicId, String systemId) throws SAXException{
      if( ( systemId!= null && systemId.toLowerCase().indexOf( DTD_NAME)!=-1) ||
          ( publicId!= null && publicId.toLowerCase().indexOf( DTD_NAME)!=-1)){
         return( DTD);
      }
      throw new SAXException( "OrderXml exception - Invalid external reference:" + LINE_FEED +
                              "\t publicID is (" + publicId + ") " +
                              "systemID is (" + systemId + ")" + ")" + LINE_FEED +
                              "\t expected name containing (" + DTD_NAME + ")");
   }


   /**
    * The given text is parsed at once with parse(true) during construction.
    */
   public OrderXml( String xmlDoc)
                       throws Exception{
     super( xmlDoc);
     parse( true);
   }


   /**
    * The XML is produced by sql2Order before the superclass constructor runs, since super must be
    * the first statement.
    */
   public OrderXml( String date, String customerId,  String connection)
                       throws Exception{
      super( sql2Order( date, customerId, connection));
   }


   /**
    * Builds an Order with the three header elements and no items. The database path fills in
    * CustomerName afterwards and appends one Item per row.
    */
   public static String  emptyOrder( String date, String customerId, String customerName)
                         throws Exception{
   // Method for internal use.
   // Method to generate an empty order record in XML
   // to be called from the Database ==> XML method.

      Document doc = DomTree.newDocument();
      Element root = DomTree.appendChild( doc, doc, "Order");
      DomTree.appendChild( doc, root, "Date", date, false);
      DomTree.appendChild( doc, root, "CustomerId", customerId, false);
      DomTree.appendChild( doc, root, "CustomerName", customerName, false);
      return( DomTree.doc2String( doc));
   }


   /**
    * An unknown element name yields a null node, which getText turns into "". A missing element
    * and an empty one therefore both read as "".
    */
   public String getOrderElement( String element)
                  throws Exception{
   // User Method: Get text value from order

      Document doc = parse();
      Node node = DomTree.topNode( doc, "Order");
      node = DomTree.findNode( node, element);
      String value = DomTree.getText( node);
      return( value);
   }


   /**
    * Unlike the getter, this throws for a missing element. setText replaces the first text child,
    * so a CDATA value is rewritten as plain text.
    */
   public void setOrderElement( String element, String value)
                  throws Exception{
   // User method: Set new text value in order element.

      Document doc = parse();
      Node node = DomTree.topNode( doc, "Order");
      node = DomTree.findNode( node, element);
      if( node==null)
         throw new Exception( "OrderXml exception:  specified element doesn't exist.");
      DomTree.setText( doc, node, value);
      // Only xmlText keeps the change; the parsed Document is dropped when the method returns.
      xmlText = DomTree.doc2String( doc);
   }



   /**
    * itemNum is a zero-based index among Item children. A missing item makes the next findNode get
    * null, so it still ends in "".
    */
   public String getItemElement( int itemNum, String element)
                  throws Exception{
   // User method: get text string from item element

      Document doc = parse();
      Node node = DomTree.topNode( doc, "Order");
      node = DomTree.findNode( node, "Item", itemNum);
      node = DomTree.findNode( node, element);
      String value = DomTree.getText( node);
      return( value);
   }


   /**
    * A missing item also leads to null at the second findNode, so the same exception covers a bad
    * itemNum and a bad element name.
    */
   public void setItemElement( int itemNum, String element, String value)
                  throws Exception{
   // User method: set text string in item element

      Document doc = parse();
      Node node = DomTree.topNode( doc, "Order");
      node = DomTree.findNode( node, "Item", itemNum);
      node = DomTree.findNode( node, element);
      if( node==null)
         throw new Exception( "OrderXml exception:  specified item element doesn't exist.");
      DomTree.setText( doc, node, value);
      xmlText = DomTree.doc2String( doc);
   }


   /**
    * For example, itemNum 0 with "Quantity" and "unit" gives "" when the attribute is absent,
    * which appendItem uses to mean unit 1.
    */
   public String getItemAttribute( int itemNum, String element, String attribute)
                              throws Exception{
   // User method: Get string attribute in item element

      Document doc = parse();
      Node node = DomTree.topNode( doc, "Order");
      node = DomTree.findNode( node, "Item", itemNum);
      node = DomTree.findNode( node, element);
      String value = DomTree.getAttribute( node, attribute);
      return( value);
   }


   public void setItemAttribute( int itemNum, String element, String attribute, String value)
                  throws Exception{
   // User method:  Set string attribute in item element

      Document doc = parse();
      Node node = DomTree.topNode( doc, "Order");
      node = DomTree.findNode( node, "Item", itemNum);
      DomTree.setAttribute( (Element) DomTree.findNode( node, element), attribute, value);
      xmlText = DomTree.doc2String( doc);
   }

   /**
    * The new Item is appended after all existing children, so its index equals the previous item
    * count. Integer.parseInt runs before xmlText is reassigned, so a non-numeric unit throws and
    * leaves the order unchanged. Unit "12" writes unit="12", while "1" or "01" writes no
    * attribute.
    */
   public void  appendItem( String id, String name, String quantity, String unit)
                  throws Exception{
   // User method: Appends a new item to the order.

      Document doc = parse();
      Node root = DomTree.topNode( doc, "Order");
      Element item = DomTree.appendChild( doc,
                                          root,
                                          "Item");
      DomTree.appendChild( doc, item, "ItemId", id, false);
      DomTree.appendChild( doc, item, "ItemName", name, false);
      Element quantElm = DomTree.appendChild( doc, item, "Quantity", quantity, false);
      if( Integer.parseInt( unit)!=1)
         DomTree.setAttribute( quantElm, "unit", unit);
      xmlText = DomTree.doc2String( doc);
   }


   /**
    * Removing an item shifts later items down by one: after deleting index 0, the former item 1
    * becomes item 0.
    */
   public void deleteItem( int itemNum)
                  throws Exception{
   // User method: Delete an item element.

      Document doc = parse();
      Node root = DomTree.topNode( doc, "Order");
      Node item = DomTree.findNode( root, "Item", itemNum);
      if( item==null)
         throw new Exception( "OrderXml exception - Item number " + itemNum +
                              " not found");
      root.removeChild( item);
      xmlText = DomTree.doc2String( doc);
   }




   /**
    * Joins customers, orders and items for one customer and date, adding one Item per result row.
    * Values are bound to the placeholders by setObject. When no row matches, the order has no
    * items and CustomerName keeps the "***" placeholder.
    */
   public static String sql2Order( String date,
                                   String customerId,
                                   String connection)
                         throws ClassNotFoundException, SQLException, Exception{
   // This method is responsible for retrieving the customer name,
   // combining it with the order information,  and returning
   // the composite in XML.

      // Get order info. out of the database
      PreparedStatement s = ExecSql.connectTo( connection).prepareStatement(
               "select customer_name, o.item_id, i.item_name, quantity, i.unit from " +
               "customers c, orders o, items i " +
               "where o.customer_id = ? and o.order_date = ? and c.customer_id=o.customer_id " +
               "and i.item_id=o.item_id"
      );
      s.setObject( 1, customerId);
      s.setObject( 2, date);
      ResultSet rs = s.executeQuery();

      // The template is built as text and parsed back through OrderXml to obtain a Document to
      // append rows to.
      String emptyXml = OrderXml.emptyOrder( date, customerId, "***");
      OrderXml dbOrderXml = new OrderXml( emptyXml);
      Document doc = dbOrderXml.parse();
      Node rootElement = DomTree.topNode( doc, "Order");
      for( int rowCount= 0; rs.next();){

         // Insert customer name into the partial order XML created above
         if( ++rowCount==1){
            String customerName = rs.getString( 1);
            DomTree.setText( doc,
                             DomTree.findNode( rootElement, "CustomerName"),
                             customerName);
         }

      // Get information from result set and populate fields

         String itemId = rs.getString( 2);
         String itemName = rs.getString( 3);
         String quantity = rs.getString( 4);
         String unit = rs.getString( 5);

         // Insert item info into order XML
         Element item = DomTree.appendChild( doc,
                                             rootElement,
                                             "Item");
         DomTree.appendChild( doc, item, "ItemId", itemId, false);
         DomTree.appendChild( doc, item, "ItemName", itemName, false);
         Element quantElm = DomTree.appendChild( doc, item, "Quantity", quantity, false);
         // The unit column is read as a string and parsed. A null or non-numeric value makes
         // parseInt throw, and a value of 1 leaves Quantity without a unit attribute.
         if( Integer.parseInt( unit)!=1)
            DomTree.setAttribute( quantElm, "unit", unit);
      }

   return( DomTree.doc2String( doc));
   }


   /**
    * Inserts one row per Item child, using the order's Date and CustomerId, the item's ItemId, the
    * Quantity text and its unit. A new statement is prepared, executed and closed for each item.
    */
   public void order2Sql( String tableName, String connection) throws Exception{
   // Add this order to the designated database table.

      Document doc = parse();
      Node rootNode = DomTree.topNode( doc, "Order");
      String date = DomTree.getText( DomTree.findNode( rootNode, "Date"));
      String customerId = DomTree.getText( DomTree.findNode( rootNode, "CustomerId"));
      NodeList items = rootNode.getChildNodes();
      int index;

      // Only children whose name occurs within "Item" match; under the DTD that is only Item, not
      // header elements or whitespace text.
      for( index = DomTree.nextGivenChild( items, 0, "Item");
           index!= -1;
           index = DomTree.nextGivenChild( items, index+1, "Item")){

         Node item = items.item( index);
         String itemId = DomTree.getText( DomTree.findNode( item, "ItemId"));
         DomTree.getText( DomTree.findNode( item, "ItemName"));

         Node quantity = DomTree.findNode( item, "Quantity");
         String quantVal = DomTree.getText( quantity);
         String unitVal = DomTree.getAttribute( quantity, "unit");
         // An item without a unit attribute is stored with unit 1, mirroring appendItem, which
         // writes the attribute only for units other than 1.
         if( StringUtil.isNothing( unitVal)) unitVal = "1";

         PreparedStatement insert = ExecSql.connectTo( connection).prepareStatement( " insert into " +
                                  tableName + " (customer_id, order_date, item_id, quantity, unit) values ( ?, ?, ?, ?, ?) ");
         insert.setObject( 1, customerId);
         insert.setObject( 2, date);
         insert.setObject( 3, itemId);
         insert.setObject( 4, quantVal);
         insert.setObject( 5, unitVal);
         insert.executeUpdate();
         insert.close();

      }
   }


   /**
    * Sends one batch that looks up a user table (type 'U') with this name in sysobjects and
    * creates it only if absent, so repeated calls leave an existing table alone. Its columns match
    * the insert in order2Sql.
    */
   public static void createOrderTable( String tablename, String connection)
                                           throws Exception{

      // First check it the table already exists
      ExecSql.statement( " if not exists (select name from sysobjects where name= '" + tablename + "' and type = 'U' )"
                       + " exec ( '"
                       + "  create table " + tablename
                       + "    (customer_id varchar(5) not null, "
                       + "    order_date datetime not null, "
                       + "    item_id varchar(5) not null, "
                       + "    quantity int not null, "
                       + "    unit smallint not null)  "
                       + "')"
                       , connection);
   }
}
