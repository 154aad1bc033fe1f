/*
 * Caches the index data for one node path: the path, its node type, an offset into the on-disk
 * index, and optional in-memory NOID and offset lists plus associated SybDom objects. The isCached
 * byte is a bit mask in which bit 0x1 means NOIDs are cached and bit 0x2 means offsets are cached.
 * Both bits together mean NOID/offset pairs are cached. The set, clear and query methods that
 * touch the mask are synchronized on the entry. getSize and the print methods read NOIDoffsetlist
 * according to which bits are set.
 */
package com.sybase.xml.xql.pp;

import com.sybase.xml.xql.utils.Assert;
import com.sybase.xml.xql.utils.SybXmlInternalException;
import com.sybase.xml.xql.utils.XmlTrace;

/**
 * Each IndexCacheEntry will be store in the hash table.
 * A hashTable of IndexCacheEntry is NOT synchronize because
 * each hash entry that deals with SybDom is sync in SybDom
 * and the accesses to the other state information is protected
 * by synchronization
 */

public class IndexCacheEntry {

    /**
     * The pair value 0x3 is the OR of the two single bits, so it has no bit of its own.
     */
    public static final byte NONE_CACHED = 0x0;
    public static final byte NOID_CACHED = 0x1;
    public static final byte OFFSET_CACHED = 0x2;
    public static final byte NOID_OFFSET_CACHED = 0x3;

    /**
     * Starts at NONE_CACHED and changes only through setCachedBit and clearCachedBit.
     */
    private byte isCached;
    private byte nodetype;
    private int offset;
    private String fullpath;
    protected NOIDOffsetPair NOIDoffsetlist; // The list of NOID and offset to the list of offsets in the index
    protected SybDom     NOIDSybDom;
    protected SybDom     OffsetSybDom;

    /**
     * IndexCacheEntry()
     */

    public IndexCacheEntry(String s,int off, byte type) {
        isCached = NONE_CACHED;
        fullpath = s;
        nodetype = type;
        offset = off;
        NOIDoffsetlist = null;
        NOIDSybDom = null;
	OffsetSybDom = null;
    }

    /**
    * Clears the given cache type bit(s).
    * The caller may have to take into account if there is
    * associated SybDom and if there are cursors operating on those.
    */

    public final synchronized void clearCachedBit (byte type ) {
        if (XmlTrace.isTraceOn("T106"))  {
            String msg = new String("Unknown type " + type + " for resetting cache");
            Assert.assert__2(this,isValidCacheType(type),msg);
        }
        // For example, a mask of 0x3 cleared with NOID_CACHED becomes 0x2, so offsets stay marked
        // as cached.
        isCached = (byte)(isCached & ~type);  // clear the type bit(s)
    }

    public final synchronized byte getCacheStatus() {
        return isCached;
    }

    public final byte getNodeType() {
        return nodetype;
    }

    public final int getOffset() {
        return offset;
    }

    public final String getPathName() {
        return fullpath;
    }

    /**
     * Estimates the memory footprint in bytes from the path length, fixed field widths, both
     * SybDom sizes and the cached list. For example, path "a/b" with nothing cached gives 1+3+1+4
     * = 9. With NOID/offset pairs cached for 5 NOIDs, it adds 2*(5*8) + 4 = 84, for a total of 93.
     */
    public final int getSize () {
        int size = 0;
        size++;  // for isCached
        size += fullpath.length();
        size++;  // for nodetype
        size+=4; // for offset

        if (NOIDSybDom!=null)
            size+=NOIDSybDom.getSize();
        if (OffsetSybDom!=null)
            size+=OffsetSybDom.getSize();

        // The pair case is tested first because a mask of 0x3 also passes isNOIDCached and
        // isOffsetCached.
        if (isNOIDOffsetCached()) {
            size+= ( 2 * (this.NOIDoffsetlist.noidlist.length * NOIDOffsetPair.NOID_OFFSET_SIZE));
            size+=NOIDOffsetPair.NOID_SIZE; // for array size
        }
        else if (isNOIDCached()) {
            size+= (this.NOIDoffsetlist.noidlist.length * NOIDOffsetPair.NOID_SIZE);
            size+=NOIDOffsetPair.NOID_SIZE;
        }
        else if (isOffsetCached()) {
            // Offsets are sized with NOID_SIZE, which equals OFFSET_SIZE (both 4).
            size+= (this.NOIDoffsetlist.pathoffsetlist.length * NOIDOffsetPair.NOID_SIZE);
            size+=NOIDOffsetPair.NOID_SIZE;
        }
        return size;
    }

    /**
    * isCached(type)
    *  Routine that checks if the requested type is cached.
    *
    * Type can be one of the following:
    * 1 - NOIDOffsetPair.PATH_OFFSET
    * 2 - NOIDOffsetPair.PATH_NOID
    * 3 - NOIDOffsetPair.PATH_NOID_OFFSET
    *
    */

    public final boolean isCached(byte type ) throws SybXmlInternalException {
        // The constants here come from NOIDOffsetPair, whose numbering differs from this class's
        // bits. PATH_OFFSET (0x1) maps to the OFFSET_CACHED bit (0x2), and PATH_NOID (0x2) maps to
        // NOID_CACHED (0x1).
        switch (type) {
        case NOIDOffsetPair.PATH_OFFSET:
            return isOffsetCached();
        case NOIDOffsetPair.PATH_NOID:
            return isNOIDCached();
        case NOIDOffsetPair.PATH_NOID_OFFSET:
            return isNOIDOffsetCached();
        default:
            String errstr = new String("IsCached(): Invalid type");
            throw new SybXmlInternalException(errstr);
        }
    }

    public final synchronized boolean isIndexCached() {
        return (isNOIDCached() || isOffsetCached() || isNOIDOffsetCached());
    }

    public final synchronized boolean isNOIDCached() {
        return ((isCached & NOID_CACHED) == NOID_CACHED);
    }

    public final synchronized boolean isNOIDOffsetCached() {
        // Both bits must be set, so setting NOID_CACHED and OFFSET_CACHED separately also makes
        // this true.
        return ((isCached & NOID_OFFSET_CACHED) == NOID_OFFSET_CACHED);
    }

    public final synchronized boolean isOffsetCached() {
        return ((isCached & OFFSET_CACHED) == OFFSET_CACHED);
    }

    public final synchronized boolean isValidCacheType(byte type ) {
        // Accepts any type with at least one of the two low bits set. For example, 0x4 or 0x0 is
        // rejected.
        return (((type & NOID_CACHED)==NOID_CACHED) ||
                ((type & OFFSET_CACHED) == OFFSET_CACHED ) ||
                ((type & NOID_OFFSET_CACHED) == NOID_OFFSET_CACHED));
    }


    /**
     * printNOIDList()
     */

    public final void printNOIDList() {
        int numpairs=0;
        // The count comes from the list's freeslot and not from the array length.
        int len = NOIDoffsetlist.getNumNOIDOffsets();

        System.out.println("Path is " + fullpath);
        System.out.println("Node type for Path is " + getNodeType());
        System.out.println("Offset to noidlist[] is " + offset );
        System.out.println("Following are the " + len + " NOIDs ");
        for (int ii = 0; ii < len; ii++) {
            System.out.print(NOIDoffsetlist.getNOID(ii));
            System.out.print(" ");
            numpairs++;
            // Wraps the output after every 12 NOIDs.
            if (numpairs == 12) {
                System.out.println();
                numpairs = 0;
            }
        }
        System.out.println();
    }

    /**
     * printNOIDOffsetList()
     */

    public void printNOIDOffsetList() {
        int numpairs=0;
        int len = NOIDoffsetlist.getNumNOIDOffsets();

        System.out.println("Path is " + fullpath);
        System.out.println("Node type for Path is " + getNodeType());
        System.out.println("Offset to noidlist[] is " + offset );

        if (isNOIDOffsetCached()) {
            System.out.print("Following are the " + len );
            System.out.println(" (NOID, offset) pairs : ");
            for (int ii = 0; ii < len; ii++) {
                System.out.print ("(" + NOIDoffsetlist.getNOID(ii) + "," );
                System.out.print("(" + NOIDoffsetlist.getPathOffset(ii) + ")" );
                numpairs++;
                if (numpairs == 6) {
                    System.out.println();
                    numpairs = 0;
                }
            }
            System.out.println();
        }
        else if (isNOIDCached())
            printNOIDList();
        else if (isOffsetCached())
            printOffsetList();
        printSybDomRef();

    }

    /**
     * printOffsetList()
     */

    public final void printOffsetList() {

        int numpairs=0;
        int len = NOIDoffsetlist.getNumNOIDOffsets();
        // The offset list is assumed to follow the NOID list on disk. For example, an offset of
        // 100 and 10 NOIDs of 4 bytes each give 140.
        int offsetoffset = offset + (len * NOIDOffsetPair.NOID_SIZE);

        System.out.println("Path is " + fullpath);
        System.out.println("Node type for Path is " + getNodeType());
        System.out.println("Offset to pathoffsetlist[] is " + offsetoffset );
        System.out.println("Following are the " + len + " offsets ");
        for (int ii = 0; ii < len; ii++) {
            System.out.print(NOIDoffsetlist.getPathOffset(ii));
            System.out.print(" ");
            numpairs++;
            if (numpairs == 12) {
                System.out.println();
                numpairs = 0;
            }
        }
        System.out.println();
    }

    /**
     * printSybDomRef()
     */

    public final void printSybDomRef() {
        if (this.NOIDSybDom!=null)
            this.NOIDSybDom.printSybDom();
        if (this.OffsetSybDom!=null)
            this.OffsetSybDom.printSybDom();
    }

    /**
     * The validity assertion runs only when trace flag T106 is on. Setting a bit is an OR, so
     * setting it again has no effect.
     */
    public final synchronized void setCachedBit(byte type) {
        if (XmlTrace.isTraceOn("T106"))  {
            String msg = new String("Unknown type " + type + " for setting cache");
            Assert.assert__2(this,isValidCacheType(type),msg);
        }
        isCached = (byte) (isCached | type);  // set the type bit
    }

}
