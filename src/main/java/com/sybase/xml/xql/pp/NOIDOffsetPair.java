/*
 * Holds two parallel int arrays for one node path: NOIDs and path offsets, addressed by the same
 * slot index. The two-argument constructor allocates only the arrays that the PATH_* flag asks
 * for. For example, with PATH_NOID, pathoffsetlist stays null and the offset accessors would throw
 * a NullPointerException.
 */
package com.sybase.xml.xql.pp;

/**
 * An array of NOIDs and offsets in disk relative to the given node path
 */

public class NOIDOffsetPair {
  public static final int NOID_SIZE        = 4;
  public static final int OFFSET_SIZE      = 4;
  public static final int NOID_OFFSET_SIZE = NOID_SIZE + OFFSET_SIZE;
  public static final byte PATH_OFFSET  = 0x1;
  public static final byte PATH_NOID  = 0x2;
  public static final byte PATH_NOID_OFFSET  = 0x3;

  /**
   * getNumNOIDOffsets reports this as the entry count. Both constructors leave it at 0.
   */
  protected int freeslot;
  /**
   * Keep the NOIDS in an array of ints.
   */
  protected int[] noidlist;

  /**
   * And also keep the list of pathoffsets as another parallel array
   */
  protected int[] pathoffsetlist;

  /*
   * NOIDOffsetPair(int size)
   */
  public NOIDOffsetPair(int size) {
    noidlist = new int[size];
    pathoffsetlist = new int[size];

    freeslot=0;

    for (int ii = 0; ii <  size; ii++) {
      noidlist[ii] = 0;
      pathoffsetlist[ii] = 0;
    }
  }

  public NOIDOffsetPair(int size,byte info) {

    // If info matches none of the three flags, neither array is allocated.
    if (info==PATH_NOID) {
      noidlist = new int[size];
      for (int ii = 0; ii <  size; ii++)
        noidlist[ii] = 0;
    }
    else if (info==PATH_OFFSET) {
      pathoffsetlist = new int[size];
      for (int ii = 0; ii <  size; ii++)
        pathoffsetlist[ii] = 0;
    }
    else if (info==PATH_NOID_OFFSET) {
      noidlist = new int[size];
      pathoffsetlist = new int[size];

      for (int ii = 0; ii <  size; ii++) {
        noidlist[ii] = 0;
        pathoffsetlist[ii] = 0;
      }
    }
  }
  /*
   * getNOID
   */
  public final int getNOID(int offset) {
    return (noidlist[offset]);
  }

  /*
   * getNumNOIDOffsets
   */
  public final int getNumNOIDOffsets() {
    return freeslot;
  }
  /*
   * getPathOffset
   */
  public final int getPathOffset(int offset) {
    return (pathoffsetlist[offset]);
  }

  /*
   * moveOffsets
   */
  public final void moveOffsets(int start,int last ) {
    // Shifts the slots from last through start up by one slot, working downward so each value is
    // copied before it is overwritten. For example, start=4 and last=2 copies slot 4 to 5, then 3
    // to 4, then 2 to 3. Slot start+1 must exist.
    for (int ii = start; ii >=last; ii--) {
      pathoffsetlist[ii+1] = pathoffsetlist[ii];
    }
  }
  /*
   * setNOID
   */
  public final void setNOID(int nid, int offset) {
    noidlist[offset] = nid;
  }

  /*
   * setNOIDOffset
   */
  public final void setNOIDOffset(int nid, int offset, int off) {
    // The third argument is the slot index. The first argument is the NOID and the second is the
    // path offset stored in that slot.
    setNOID(nid,off);
    setPathOffset(offset,off);
  }

  /*
   * setPathOffset
   */
  public final void setPathOffset(int offset, int noid_offset) {
    pathoffsetlist[noid_offset] = offset;
  }
}
