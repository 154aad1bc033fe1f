/*
 * Keeps runtime objects (boolean and non-XML string values) in a growing array of SybNode, keyed
 * by negative oids: the object at index i has oid -(i+1). The constructor stores false and true
 * first, so they take -1 and -2; after that, boolean requests reuse those ids and only non-boolean
 * values add entries. The getters and createRuntimeBlob map an oid back to its slot with
 * Math.abs(oid)-1, and the blob serializes one entry.
 */
package com.sybase.xml.xql.store;

import com.sybase.xml.xql.utils.ArrayUtils;
import com.sybase.xml.xql.utils.SybXmlInternalException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * The RuntimeObj class provides an in-memory table for runtime objects. It also
 * provides methods to create runtime objects, obtain types of runtime objects
 * and creating the byte stream representations of runtime objects. 
 *
 */
public class RuntimeObj 
{
	
  public static final byte TYPE_SYBBOOLEAN  = 1;
  public static final byte TYPE_SYBNONXMLVALUE = 2;
  public static final String TYPE_SYBBOOLEAN_STR = "Syb_Boolean";
  public static final String TYPE_SYBNONXMLVALUE_STR = "Syb_NonXmlValue";
	
  public static final int BOOLEAN_FALSE_ID = -1;
  public static final int BOOLEAN_TRUE_ID = -2;
	
  private static int SEED = 10;
	
  private SybNode []     tempNodes;

  /**
   * Stays false while the constructor runs, so the two boolean seed calls take the storing path
   * instead of the fixed-id shortcut.
   */
  private boolean       initialized = false;
	
  /**
   * Next oid to hand out; it starts at -1 and drops by one for each stored object.
   */
  private int           curoid;
  private int           curindex = 0;

  private static final int FAKE_POID = -999;
	
  public RuntimeObj()
  {
    this.curoid = -1;
    this.tempNodes = new SybNode [RuntimeObj.SEED];
 	
    // Fake an insertion of the true and false Sybboolean 
    // objects.  The objects generated for true and false 
    // are always -1 : -2.
		
    // False is set to -1
    this.createRuntimeObj(TYPE_SYBBOOLEAN, "false");
    // True is set to -2
    this.createRuntimeObj(TYPE_SYBBOOLEAN, "true");    
    this.initialized=true;	
  }
	
  public int createRuntimeObj(byte type, String value)
  {
    // Once constructed, booleans are never stored again, and the match ignores case, so "TRUE"
    // yields -2.
    if ((type==TYPE_SYBBOOLEAN)&& this.initialized)
    {
      if ( value.equalsIgnoreCase("false") )
        return BOOLEAN_FALSE_ID;
      else if ( value.equalsIgnoreCase("true") )
        return BOOLEAN_TRUE_ID;
      else
        {
	          System.out.println("Invalid Boolean type");
	          return(FAKE_POID);
        }
    }

    // The array starts with SEED slots, so growth happens when curindex reaches 10, 20 and so on;
    // the 11th object asks ArrayUtils.arrayExpand for SEED more slots.
    if ( (this.curindex % RuntimeObj.SEED)==0 && this.curindex!=0 ) 
    {
      this.tempNodes = (SybNode [])ArrayUtils.arrayExpand(this.tempNodes,RuntimeObj.SEED);
    }

    SybNode tempnode = new SybNode( (short)2, (byte)6, type, this.curoid, FAKE_POID, null, value);
    this.tempNodes[this.curindex++] = tempnode;

    // Returns the current oid, then decrements it; the first non-XML value after construction gets
    // -3 and is stored at index 2.
    return(this.curoid--);
  }
	
  public byte getRunObjType(int oid)
  {
    // Inverts the oid numbering: oid -3 maps to index 2.
    int index = Math.abs(oid)-1;
    return( tempNodes[index].getSubNodeType() );
  }
	
  public String getRunObjValue(int oid)
  {
    int index = Math.abs(oid)-1;
    return(tempNodes[index].getValue());
  }
	
  public boolean isRunTypeBoolean(int oid)
  {
    int index = Math.abs(oid)-1;
    return (tempNodes[index].getSubNodeType()==TYPE_SYBBOOLEAN);
  }
	
  public boolean isRunTypeValue(int oid)
  {
    int index = Math.abs(oid)-1;
    return ((tempNodes[index].getSubNodeType()==TYPE_SYBNONXMLVALUE));
  }

  public ByteArrayOutputStream createRuntimeBlob(int oid)
  {
    // Always written as zero, since runtime objects carry no children.
    int totchild=0;
    String subtreename = null;

    try	
    {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dosRuntimeBlob = new DataOutputStream(baos); 
      int index = Math.abs(oid)-1;
      byte type = tempNodes[index].getNodeType();
      byte subtype = tempNodes[index].getSubNodeType();

      if (subtype == RuntimeObj.TYPE_SYBBOOLEAN)
        subtreename = RuntimeObj.TYPE_SYBBOOLEAN_STR;
      else if (subtype == RuntimeObj.TYPE_SYBNONXMLVALUE)
        subtreename = RuntimeObj.TYPE_SYBNONXMLVALUE_STR;
      else
      {
        String errMsg = new String("Invalid Node type");
        throw new SybXmlInternalException(errMsg);
      }
			
      short status = tempNodes[index].getStatus();
      String value = tempNodes[index].getValue();

      // The order of these writes is the blob layout: status short, node type byte, type name,
      // child count, value.
      dosRuntimeBlob.writeShort(status);
      dosRuntimeBlob.writeByte(type);
      dosRuntimeBlob.writeUTF(subtreename);
      dosRuntimeBlob.writeInt(totchild);
      dosRuntimeBlob.writeUTF(value);

      return(baos);
    }
    catch(Exception e)
    {
      // Any failure, including the unknown-subtype exception thrown above, ends here and yields
      // null.
      System.out.println("Error forming Runtime Blob");
      return(null);
    }
  }
		
  public void printRuntimeObj()
  {
    for (int i=0;i<this.curindex;i++)
    {
      tempNodes[i].PrintSybnode();
    }
  }
}
