package com.sybase.xml.xql.store;

import com.sybase.xml.xql.utils.ArrayUtils;
import com.sybase.xml.xql.utils.XmlTrace;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Maps each parent node id to its child ids. Slot i always holds the element whose poid is i, so
 * ids index the array directly.
 */
public class LinkIndex
{
  private static final int CHILDSEED  = 25;
  private static final int POIDSEED   = 1000;
  private static final int INTSIZE    = 4;
    
  private int maxid;
  private int maxpoid;
  private int totpoid;
  
  protected int num_poid_written = 0;

  /* Array of IndexArrayElement */
  private IndexArrayElement [] LinkArray;    
  
  /**
   * Inner private class which implements the indexElement data structure
   */
  private class IndexArrayElement
  {
    private    int poid;               // Parent Object Node Id
    public     int totchild;           // Total number of children
    private    int link_offset;        // Link Offset for the children
    private    int[] coid;	       // Children ObjectNodeID
    
    public IndexArrayElement(int poid)
    {
      this.poid	       = poid;
      this.totchild    = 0;
      this.link_offset = 0;
    }

    private void printChildren()
    {
      for(int i=0;i<totchild;i++)
      {
        System.out.println("\tChild ID: "+coid[i]);
      }
    }

    private void setChild(int coid)
    {
      // Child storage grows in steps of CHILDSEED, so the 26th child expands capacity from 25 to
      // 50.
      if (totchild == 0)
        this.coid = new int[CHILDSEED];
      else if ((totchild%CHILDSEED) == 0)
        this.coid = (int [])ArrayUtils.arrayExpand(this.coid,CHILDSEED);
    
      this.coid[totchild++] = coid;
    }

    private void writeChildren(DataOutputStream dosTemp) throws IOException
    {
      dosTemp.writeInt(poid);
      dosTemp.writeInt(totchild);

      for (int i=0;i<totchild;i++)
        dosTemp.writeInt(coid[i]);
    }
  } 
  
  public LinkIndex()
  {
    totpoid  = 0;
    LinkArray = new IndexArrayElement [POIDSEED];
    for (int t=0;t<POIDSEED;t++)
    {
      int seq = totpoid+t;
      LinkArray[t] = new IndexArrayElement(seq);
    }
    maxpoid = POIDSEED;
  }

  //
  // Insert parent, child in LinkIndex
  //
  protected void LinkInsert(int poid, int coid)
  {
    int square=0;

    // This is the trace for Link Index
    if (XmlTrace.isTraceOn("T202"))
    {
      System.out.println("Link Index Entry for parent: " + poid);
      System.out.println("Child " + coid);
      System.out.println();
    }

    // Growth depends on poid. With capacity 1000, poid 1000 adds (1000/500)*1000 = 2000 slots,
    // giving 3000.
    if (poid > (maxpoid-1))
    {
      // Expand the SubArray
      square = (poid/(POIDSEED/2)) * POIDSEED;
      if (XmlTrace.isTraceOn("T202"))
        System.out.println("Expanding POID: "+poid+"by "+square);
  
      LinkArray = (IndexArrayElement[])ArrayUtils.arrayExpand(LinkArray,square);
      // New slots get elements numbered by their index, keeping LinkArray[i].poid equal to i.
      for (int i=0;i<square;i++)
      {
        int seq = maxpoid+i;
        LinkArray[seq] = new IndexArrayElement(seq);
      }
      maxpoid+=square;
    }

    LinkArray[poid].setChild(coid);
  }
    
  // Fill the link offset in the Link Array
  protected void fillLinkOffset()
  {
    // Each record is poid plus count (8 bytes) plus 4 bytes per child, the same layout
    // writeLinkIndex emits. A parent at 0 with 2 children puts the next parent at 16. Run this
    // after all inserts and after setMaxId.
    int link_off_ctr = 0;
    for (int i=0;i<=maxid;i++)
    {
      LinkArray[i].link_offset = link_off_ctr;
      link_off_ctr += (8+(INTSIZE*LinkArray[i].totchild));
    }
  }

  // Return the Link Offset for a specific poid
  // 
  int getLinkOffset(int poid)
  {
    int linkoff = 0;
    // -1 marks a parent with no children, whatever offset fillLinkOffset gave it.
    if (LinkArray[poid].totchild == 0)
      linkoff = -1;
    else
      linkoff = LinkArray[poid].link_offset;

    return(linkoff);
  }

  // Find the size needed in some ByteArrayOutputStream to store 
  // all info needed for the LinkIndex
  //
  protected int getSize()
  {
    int size=0;
    int tot_children_ctr=0;

    // Each parent needs its poid and child count plus one int per child
    //
    for(int i=0;i<=maxid;i++)
      tot_children_ctr += LinkArray[i].totchild;

    // This matches the bytes writeLinkIndex writes. For example, 3 parents with 4 children in
    // total need 8*3 + 4*4 = 40.
    size = (INTSIZE*2)*(maxid+1) + (INTSIZE*tot_children_ctr);
    return(size);
  }
  
  
  // Set the maxid, the highest node id covered when writing or
  // printing the LinkIndex.
  //
  public void setMaxId(int newid)
  {
    // The write, print, size and offset loops all include maxid itself, so the table grows to
    // cover it even when no parent oid reached that far.
    if (newid > (maxpoid-1))
    {
      LinkArray = (IndexArrayElement[])ArrayUtils.arrayExpand(LinkArray,newid+1-maxpoid);
      for (int i=maxpoid;i<=newid;i++)
        LinkArray[i] = new IndexArrayElement(i);
      maxpoid = newid+1;
    }
    this.maxid = newid;
  }
  
  //
  //  Write out LinkIndex (POID and COIDs)
  //
  protected void writeLinkIndex(DataOutputStream dosTemp) throws IOException
  {
    for (int i=0;i<=maxid;i++)
    {
      // Childless parents still get a poid and a zero count, so record positions agree with
      // fillLinkOffset.
      if(LinkArray[i].totchild ==0)
      {
        dosTemp.writeInt(LinkArray[i].poid);
        dosTemp.writeInt(LinkArray[i].totchild);
      }
      else LinkArray[i].writeChildren(dosTemp);

    }
  }  
  
  
  //
  //  Print LinkIndex
  //
  protected void printLinkIndex()
  {
    System.out.println("**********************");
    System.out.println("Printing the LinkIndex");
    System.out.println("**********************");
    System.out.println();
    for (int i=0;i<=maxid;i++)
    {
      System.out.println("Parent : " + i);
      System.out.println("Total children: " + LinkArray[i].totchild);
      if (LinkArray[i].totchild != 0)
        LinkArray[i].printChildren();

      System.out.println();
    }
  }
  
}
