/*
 * Command-line tool that reads options into an array, optionally loads an order XML file, and
 * performs one action through OrderXml. The actions are updateheader, updateitem, deleteitem,
 * appenditem and sql2order. Each action builds an OrderXml, changes it, writes xml.toString() to
 * the -O file and prints a summary. Any exception is caught and its stack trace printed rather
 * than passed out of main.
 */
package jcs.xml.order;

import jcs.util.FileUtil;
import jcs.util.StringUtil;

public class DoOrder {

   private DoOrder(){
   }

   public static void main( String[] args)
      {
      // cmds and dfts are parallel arrays: each option's value is read back from dfts at the same
      // position, so both must keep the same length and order. The defaults are item number 0 (the
      // first item) and unit 1. Tags match by prefix in this order, so -I stays after -INUM, -IID
      // and -INAME.
      String[] cmds= {"-S", "-O", "-A", "-DATE", "-CID", "-CNAME", "-INUM", "-IID", "-INAME", "-QUANT", "-UNIT", "-I"};
      String[] dfts= {"", "", "", "", "", "", "0", "", "", "", "1", ""};

      try{
         // After this call the option values are read back from dfts, so options not given keep
         // the defaults listed above.
         StringUtil.doCommandArgs( args, cmds, dfts);

         String inFile      = dfts[11];  //  -I
         String outFile     = dfts[1];   //  -O
         // Lowercased so that, for example, "-A UpdateItem" selects the updateitem branch.
         String action      = dfts[2].toLowerCase();   //  -A
         String date        = dfts[3];  //  -DATE
         String customerId  = dfts[4];  //  -CID
         String customerName= dfts[5];  //  -CNAME
         // A non-numeric -INUM throws NumberFormatException here, before any action runs, and ends
         // in the catch block below.
         int    itemNum     = Integer.parseInt( dfts[6]);  //  -INUM
         String itemId      = dfts[7];  //  -IID
         String itemName    = dfts[8];  //  -INAME
         String quantity    = dfts[9];  //  -QUANT
         String unit        = dfts[10];  //  -UNIT
         String connection  = dfts[0];     //  -S

         String inData = "";
         // -I is optional; sql2order builds its order from the database and never uses inData.
         if( inFile.equals( "")==false){
            inData = FileUtil.file2String( inFile);
            // A named input file that reads back as null or empty stops the program before any
            // action or output.
            if( inData==null || inData.equals( "") ){
               System.out.println( "\nThe inFile is empty\n");
               return;
            }
         }
         if( action.equals( "updateheader")==true){
              OrderXml xml = new OrderXml( inData);
              // Old values are read before the updates so both states can be printed; each get and
              // set re-parses the order text.
              String oldDate = xml.getOrderElement( "Date");
              String oldCustomerId = xml.getOrderElement( "CustomerId");
              String oldCustomerName = xml.getOrderElement( "CustomerName");
              System.out.println( "Updated order header:");
              System.out.println( "  Old: " +
                                  "Date(" + oldDate + ") " +
                                  "CustomerId(" + oldCustomerId + ") " +
                                  "CustomerName(" + oldCustomerName + ")");
              xml.setOrderElement( "Date", date);
              xml.setOrderElement( "CustomerId", customerId);
              xml.setOrderElement( "CustomerName", customerName);
              String newDate = xml.getOrderElement( "Date");
              String newCustomerId = xml.getOrderElement( "CustomerId");
              String newCustomerName = xml.getOrderElement( "CustomerName");
              // The file is written before the "New" line is printed, so a failed write skips that
              // line.
              FileUtil.string2File( outFile, xml.toString());
              System.out.println( "  New: " +
                                  "Date(" + newDate + ") " +
                                  "CustomerId(" + newCustomerId + ") " +
                                  "CustomerName(" + newCustomerName + ")");
              return;
            }
         if( action.equals( "updateitem")==true){
              OrderXml xml = new OrderXml( inData);
              // itemNum is zero-based, so the default -INUM 0 addresses the first Item.
              String oldItemId = xml.getItemElement( itemNum, "ItemId");
              String oldItemName = xml.getItemElement( itemNum, "ItemName");
              String oldQuantity = xml.getItemElement( itemNum, "Quantity");
              System.out.println( "\nUpdated item " + itemNum + ":");
              System.out.println( "  Old: " +
                                  "ItemId(" + oldItemId + ") " +
                                  "ItemName(" + oldItemName + ") " +
                                  "Quantity(" + oldQuantity + ")");
              // If any of these three elements is missing, setItemElement throws and string2File
              // is never reached, so no output file is written.
              xml.setItemElement( itemNum, "ItemId", itemId);
              xml.setItemElement( itemNum, "ItemName", itemName);
              xml.setItemElement( itemNum, "Quantity", quantity);
              String newItemId = xml.getItemElement( itemNum, "ItemId");
              String newItemName = xml.getItemElement( itemNum, "ItemName");
              String newQuantity = xml.getItemElement( itemNum, "Quantity");
              FileUtil.string2File( outFile, xml.toString());
              System.out.println( "  New: " +
                                  "ItemId(" + newItemId + ") " +
                                  "ItemName(" + newItemName + ") " +
                                  "Quantity(" + newQuantity + ")");
              return;
            }
         if( action.equals( "deleteitem")==true){
              OrderXml xml = new OrderXml( inData);
              // Throws when no Item has this index, in which case no output is written.
              xml.deleteItem( itemNum);
              FileUtil.string2File( outFile, xml.toString());
              System.out.println( "Deleted item " + itemNum + "\n");
              return;
            }
         if( action.equals( "appenditem")==true){
              OrderXml xml = new OrderXml( inData);
              // unit stays a string here; appendItem parses it and writes a unit attribute only
              // when it is not 1, so the default -UNIT 1 adds no attribute.
              xml.appendItem( itemId, itemName, quantity, unit);
              FileUtil.string2File( outFile, xml.toString());
              System.out.println( "Appended item: " +
                                  "Id: " + itemId + " " +
                                  "Name: " + itemName + " " +
                                  "Quantity: " + quantity + " " +
                                  "Unit: " + unit + "\n");
              return;
            }
         if( action.equals( "sql2order")==true){
              // Uses -DATE, -CID and the -S connection to query the database; -I and -CNAME play
              // no part.
              OrderXml xml = new OrderXml( date, customerId, connection);
              if( xml==null)
                 throw new Exception( "Null Order");
              String orderDate = xml.getOrderElement( "Date");
              String orderCustomerId = xml.getOrderElement( "CustomerId");
              String orderCustomerName = xml.getOrderElement( "CustomerName");
              System.out.println( "New Order: " +
                                  " Date:" + orderDate +
                                  " CustomerId: " + orderCustomerId +
                                  " CustomerName: " + orderCustomerName);
              FileUtil.string2File( outFile, xml.toString());
              return;
            }
        // Reached for an unknown action or when -A is not given; nothing is written.
        System.out.println( "Invalid action: " + action);
       }
       catch( Exception e){
           // Every failure from any branch lands here.
           System.out.println( "Do Order exception:");
           e.printStackTrace();
        }
   }

}
