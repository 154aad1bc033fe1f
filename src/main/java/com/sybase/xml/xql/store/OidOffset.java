package com.sybase.xml.xql.store;

import com.sybase.xml.xql.utils.ArrayUtils;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Provides a way of mapping a given oid to a disk byte offset.
 * The class manages an array of the form arr[oid] = offset
 * where the indeces are the oids and entries contain the actual 
 * offsets.
 * 
 * The class initially allocates an array of size
 * 1000. Each time this limit is reached, the array is grown.
 * 
 * Memory usage is 4*x bytes where x depends on the largest value
 * of the oids.
 */
public class OidOffset
{
	private static final int SEED = 1000;
	private static final int INTSIZE = 4;
  private int [] oidOffsetArray;
  private int    numEntries = 0;
  private int    maxEntries = 0;

  public OidOffset()
  {
    oidOffsetArray = new int [SEED];
    numEntries     = 0;
    maxEntries     = SEED;
  }

  /**
  * This function returns the size needed in some buffer to hold the
  * serialized stream of the OidOffset Table
  *
  * @return size needed for OidOffset Table
  */
  protected int getSize()
  {
    // One leading count int plus two ints per entry, so 3 entries need 4 + 24 = 28 bytes.
    return(INTSIZE + (numEntries*2*INTSIZE));
  }
  
  protected void insertOidOffset(int oid, int offset)
  {
    // maxEntries tracks capacity: 1000 plus 2000 gives 3000.
    if (oid > (maxEntries-1))
    {
      // Expand the SubArray
      int newlimit = (maxEntries*2);
      oidOffsetArray = (int [])ArrayUtils.arrayExpand(oidOffsetArray,newlimit);
      maxEntries += newlimit;
    }

    oidOffsetArray[oid] = offset;
    // This counts inserts, not distinct oids. Writing walks positions 0 to numEntries-1, so the
    // table lines up only when each oid from 0 upward is inserted exactly once.
    numEntries++;
  }
  
  /**
   * The function writes the whole contents of the OidOffset table
   * to the stream.
   * 
   * The format of the OidOffset table is:
   * numEntries (int)
   * followed by numEntries OidOffset entries, each being:
   * Offset of the oid's LinkIndex (int, -1 if it has no children),
   * Offset in SybNodeTable for oid (int)
   * 
   * @param dosTemp
   * @param lindex
   * @exception IOException
   */
  protected void writeOidOffset(DataOutputStream dosTemp, LinkIndex lindex) throws IOException
  {
    dosTemp.writeInt(numEntries);
    for (int i=0;i<numEntries;i++)
    {
      // The link offset is only meaningful once fillLinkOffset has run on lindex.
      dosTemp.writeInt(lindex.getLinkOffset(i));
      dosTemp.writeInt(oidOffsetArray[i]);
    }
  }
  
  //
  // print the OID Offset table and the link offset
  //
  protected void printOidOffset( LinkIndex lindex)
  {
      int link_offset=0;
      int oid=0;

      System.out.println();
      System.out.println("*****************************");
      System.out.println("Printing the Oid Offset table");
      System.out.println("*****************************");
      System.out.println();
      System.out.println("Number of Oid-Offset Entries : " + numEntries);
      for (int i=0; i<numEntries;i++)
      {
        oid = i;
        link_offset = lindex.getLinkOffset(oid);
        System.out.println("Offsets for Oid:  "+oid+"\t"+
                           "Link Offset: "+link_offset+"   "+"\t"+
                           "SybNode Offset "+oidOffsetArray[i]);
      }
  }
  
}
