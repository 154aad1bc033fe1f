/*
 * Builds an in-memory index of the distinct paths stored in an XML stream and loads each path's
 * NOID or offset list only when it is first asked for. The constructor reads the path table once,
 * keeping each path's name, node type and the byte position of its list while skipping the list
 * bodies. Lookups find a slot by binary search on the path name, then cacheNOIDoffsetlist seeks
 * back into the stream to fill that slot's arrays and wrap them in a SybDom. Each slot's lazily
 * loaded data is guarded by locking both the entry and the stream, so concurrent readers load it
 * once.
 */
package com.sybase.xml.xql.pp;

import com.sybase.xml.xql.store.SybWrite;
import com.sybase.xml.xql.utils.Assert;
import com.sybase.xml.xql.utils.BsearchContext;
import com.sybase.xml.xql.utils.BsearchResult;
import com.sybase.xml.xql.utils.CharsetConverter;
import com.sybase.xml.xql.utils.SybXmlBadDataException;
import com.sybase.xml.xql.utils.SybXmlInternalException;
import com.sybase.xml.xql.utils.SybXmlInvalidPathException;
import com.sybase.xml.xql.utils.XmlTrace;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import sybase.aseutils.SybXmlStream;

public class PathCacheIndex{

    /**
     * Number of path entries read from the stream; it also bounds the binary search and every scan
     * over cachentry.
     */
    private int validentries;

    /**
     * One entry per path, in the same order as in the stream, so a slot number is an index into
     * this array.
     */
    private IndexCacheEntry cachentry[];

    /**
     * Looked up without a search: getSybDomFromPathCache maps it straight to slot 0.
     */
    public final static String ROOTPATH  = "/";

                                        
    /**
     * Tracks offset by hand because DataInputStream does not report its position; the stored
     * offset must match what cacheNOIDoffsetlist later seeks to.
     */
    public PathCacheIndex(DataInputStream in) throws SybXmlBadDataException{
        String pathname;
        int offset = 0;
        int noidpairs;
        try {
            validentries = in.readInt();
            if (XmlTrace.isTraceOn("T104")) System.out.println("Validentries = " + validentries);
            // The leading count int takes 4 bytes, so the first path starts at offset 4.
            offset += 4;
            if (validentries < 0) {
                String s = new String("Error caching Paths ");
                throw new SybXmlBadDataException(s);
            }
            ArrayList entries = new ArrayList();
            for (int i = 0; i < validentries; ++i) {
                pathname = in.readUTF();
                // readUTF consumes a 2-byte length prefix plus the UTF-8 bytes, e.g. "/a" adds 2 +
                // 2 = 4.
                offset += 2 + CharsetConverter.getUTF8ByteLength(pathname);
                
                byte nodetype = in.readByte();
                ++offset;

                //read #(NOIDoffset) pairs. 
                noidpairs = in.readInt();
                // The upper bound keeps noidpairs*8, the size of both lists together, from
                // overflowing an int when the skip is computed.
                if (noidpairs < 0 || noidpairs > Integer.MAX_VALUE / 8) {
                    String s = new String("Error caching Paths ");
                    throw new SybXmlBadDataException(s);
                }
    
                // create an entry in the PathCacheIndex
                entries.add(new IndexCacheEntry(pathname,offset,nodetype));

                // Read the "offset stored" flag
                boolean offsetStored = in.readBoolean();
                
                if (XmlTrace.isTraceOn("T104")) {
                    System.out.println("slot is " + i + " , path is " + pathname ); 
                    System.out.println("Node type is " + nodetype );
                    System.out.println("#NOID/offsets = "+noidpairs);
                    System.out.println("offsetStored is "+offsetStored);
                }

                // Skip the NOID list (and the offset list, if stored) and move the offset
                // to the next path name entry: 5 = #(NOID,offset)pairs(4) + offsetStored(1)
                int tempoffset = noidpairs*4;
                // When offsets are stored they follow the NOID ints, so both lists are skipped.
                if (offsetStored == true) tempoffset += noidpairs*4;
                in.skipBytes(tempoffset);
                // The recorded entry offset points at the pair count, and 5 covers that count and
                // the flag. Example: entry at offset 9 with 3 pairs and offsets stored gives
                // tempoffset 24 and a next path at 9 + 5 + 24 = 38.
                offset+= 5 + tempoffset;
            }
            // The array is sized to validentries, which matches the number of entries added.
            cachentry = (IndexCacheEntry[]) entries.toArray(new IndexCacheEntry[validentries]);
        }catch ( IOException e ) {
            // Any read failure, including a truncated stream, is reported as bad data rather than
            // an IOException.
            String s = new String("Error caching Paths ");
            throw new SybXmlBadDataException(s);
        }
            
    }

    // whichType: 1 = offsets, 2 = NOIDs
    public void cacheNOIDoffsetlist(SybXmlStream sis,int slot, byte whichType) throws SybXmlBadDataException,SybXmlInternalException {
        // whichType 1 fills the offset list and whichType 2 the NOID list. A load that succeeds
        // sets one cache bit, so later calls for the same type return at once.
        int noidpairs;
        int i,  offset; 
         
        byte cache_bit = 0 ;
        boolean setexception = false;
        
        if (XmlTrace.isTraceOn("T106"))  {
             Assert.assert__2(this, (whichType == 2) || (whichType == 1), new String("NOIDs/offsets already  cached for slot " + slot)); 
        }
        // Sync on this cachentry object
        synchronized (cachentry[slot]) {
            try {
                // Checked inside the entry lock so two threads asking for the same list do not
                // both load it.
                if ( (whichType == 1) &&  (cachentry[slot].isOffsetCached() == true) ) return;
                else if ((whichType == 2) && (cachentry[slot].isNOIDCached() == true)) return;

                // offsets set cache bit 2, NOIDs set cache bit 1
                if (whichType == 1)  cache_bit = 2;
                else if  (whichType == 2) cache_bit = 1;
                

                // The saved offset is relative to the data after the stream header, hence the
                // HDR_SIZE added in the seek.
                offset = cachentry[slot].getOffset();

                // Synchronize on the SybXMLStream object
                synchronized (sis) {
                    // The stream is shared by all slots, so the seek and the reads that follow
                    // must stay inside this lock.
                    DataInputStream in = new DataInputStream((InputStream) sis);
                    sis.seek(offset + SybWrite.HDR_SIZE);

                    //read the NOID/offsets pairs.
                    noidpairs = in.readInt();
                    boolean offsetStored = in.readBoolean();
                    // Unlike the constructor, only a negative count is rejected here.
                    if (noidpairs < 0) {
                        String s = new String("Error loading (NOID,offset) pairs");
                        throw new SybXmlBadDataException(s);
                    }
            
                if (XmlTrace.isTraceOn("T104")) {
                    System.out.println("Cached path: " + getFullPath(slot));
                    System.out.println("Node type " + cachentry[slot].getNodeType());
                    System.out.println("#(NOID, offset) pairs " + noidpairs);

                    System.out.println("cached bit " + cache_bit);
                }

                // Only the first load for a slot allocates the shared pair buffer; a second load
                // for the other type reuses it.
                if ((cachentry[slot].isNOIDCached() == false) && (cachentry[slot].isOffsetCached()== false)) {
                    cachentry[slot].NOIDoffsetlist = new NOIDOffsetPair(noidpairs,(byte) 3);
                }

                if (whichType == 1) {
                    if (offsetStored == false)  {
                        setexception = true;
                        String s = new String("Can not cache offsets b'cos it was not stored");
                        throw new SybXmlInternalException(s);
                    }
                    // skip the NOID offset ints
                    in.skipBytes(noidpairs*4);
                 }
                for (i = 0; i < noidpairs;++i) {
                    int nodevalue;
                    if (whichType == 2) {
                        nodevalue = in.readInt();
                        cachentry[slot].NOIDoffsetlist.setNOID(nodevalue,i);

                    }
                    if (whichType == 1) {
                        if (offsetStored == false) {
                            setexception = true;
                            String s = new String("Can not cache offsets b'cos it was not stored");
                            throw new SybXmlBadDataException(s);
                        }
                        else {
                           //read pathname offsets and store it.
                            nodevalue = in.readInt();
                            cachentry[slot].NOIDoffsetlist.setPathOffset(nodevalue,i);
                        }
                     }
                    // freeslot advances once per value read, so loading both types leaves it
                    // counting both lists.
                    cachentry[slot].NOIDoffsetlist.freeslot++;
                }

                // Set only after every value has been read, so a failed load never appears cached.
                cachentry[slot].setCachedBit(cache_bit);
               }//end sync (sis)
            }catch ( IOException e )  {
                setexception = true;
                e.printStackTrace();
            }
            finally {      
                // setexception is also true when an offset load is refused, so the exception
                // thrown here replaces the one thrown in the try. On failure the bit is cleared
                // and the partial list dropped, so a later call can retry.
                if (setexception == true) {
                    cachentry[slot].clearCachedBit(cache_bit);
                    if (whichType == 1) {
                        cachentry[slot].NOIDoffsetlist.pathoffsetlist = null;
                    }else if (whichType == 2) {
                        cachentry[slot].NOIDoffsetlist.noidlist = null;
                    }else {
                        cachentry[slot].NOIDoffsetlist.noidlist = null;
                        cachentry[slot].NOIDoffsetlist.pathoffsetlist = null;
                    }
                    String s = new String("Error loading (NOID,offset) pairs");
                    throw new SybXmlBadDataException(s);
                }
            }

            if (whichType ==  2)  noidpairs = cachentry[slot].NOIDoffsetlist.getNumNOIDOffsets();
            else  noidpairs = cachentry[slot].NOIDoffsetlist.getNumNOIDOffsets();

            // allocate the SybDom objects and add the (NOID,offset) into alt_array
            if (whichType == 2) {
                cachentry[slot].NOIDSybDom = new SybDom(whichType);
                int[] noidlist =  cachentry[slot].NOIDoffsetlist.noidlist;

                // If both Offsets and NOIDs are cached, they reside in the same buffer.
                // NOIDS,Offsets..... and the size of the array is (2*validNOIDs).
                // So divide the numberOfNOIDs  by 2, since we are caching only the NOIDs.

                if (cachentry[slot].isOffsetCached() == true)  noidpairs = noidpairs/2;

                for (i = 0; i < noidpairs; ++i) cachentry[slot].NOIDSybDom.add(noidlist[i]);
            }else if (whichType == 1) {
                cachentry[slot].OffsetSybDom = new SybDom(whichType);
                int[] pathoffsetlist = cachentry[slot].NOIDoffsetlist.pathoffsetlist;
                if (cachentry[slot].isNOIDCached() == true)  noidpairs = noidpairs/2;
                // The same halving applies when the NOIDs were loaded first.
                for (i = 0; i < noidpairs; ++i)  cachentry[slot].OffsetSybDom.add(pathoffsetlist[i]);
            }
        }
    }

    /**
     * Returns the path name for a slot; the index is not range-checked here.
     */
    public final String getFullPath(int index) {
        return cachentry[index].getPathName();
    }

    /**
     * Returns the path only when the slot's node type matches ntype, otherwise null.
     */
    public final String getFullPath(int index, byte ntype) {

        if (cachentry[index].getNodeType() == ntype)  return (cachentry[index].getPathName());
        return null;
    
    }

    /**
     * Binary search over the validentries slots, so it only finds paths whose stored order matches
     * the ordering BsearchContext compares by. Returns -1 when the path is absent.
     */
    public int getIndexSlot(String path) throws SybXmlInternalException{
        BsearchContext bcontext;
        BsearchResult br;
        bcontext = new BsearchContext(this,path,validentries,(byte) 0,(byte) 0,(byte) 0);
        br = bcontext.binarySearch();
        if (br.keyFound() == true) {
            return br.getSlot();
        }  else return -1;
        }

    /**
     * Loads the offsets on demand and returns the buffer held by the cache entry, not a separate
     * array.
     */
    public int[] getPathOffsets(String path, SybXmlStream input) throws SybXmlInvalidPathException,SybXmlInternalException,SybXmlBadDataException {
        int slot = getIndexSlot(path);
        // Trace flag T116 makes every lookup fail as if the path were missing.
        if ((slot == -1) || (XmlTrace.isTraceOn("T116") )) {
             String s = new  String("Path " + path + " not found ");
             throw new SybXmlInvalidPathException(s); 
        }
        else {
              cacheNOIDoffsetlist(input,slot,(byte) 1); 
              if (XmlTrace.isTraceOn("T106")) {
                  Assert.assert__2(this, cachentry[slot].isOffsetCached() == true, new String(" getPathOffsets():Cache status not set")); 
              } 
              return (cachentry[slot].NOIDoffsetlist.pathoffsetlist); 
        }
     } 
    
    /**
     * Adds 4 bytes for the entry count to the sum of each entry's own size.
     */
    public int getSize() throws SybXmlInternalException {
        int bytesused = 0;
        byte cachestatus;
        bytesused +=4;

        for (int i = 0; i < validentries; i++) {
          cachestatus = cachentry[i].getCacheStatus();
          // A slot with no cache bits set passes; a nonzero status that is not a valid cache type
          // aborts the whole count.
          if ((cachestatus  != 0) && (cachentry[i].isValidCacheType(cachestatus)==false)) {
                 bytesused = 0;
                 String s = new String("Error Computing size of Path Cache Index");
                 throw new SybXmlInternalException(s);
          }
          int s = cachentry[i].getSize();
          bytesused += s;
        }
        // Trace flag T108 prints the total.
        if (XmlTrace.isTraceOn("T108")) System.out.println("PathCacheIndex size: " + bytesused);
        return bytesused;

    }
    
     /**
     * Gets a SybDom object for the given path (from the memory constant Path cache).
     * If the NOIDs/Offsets have not previously been requested, this method loads the 
     * corresponding NOID and offset data into memory.
     **/
    public SybDom getSybDomFromPathCache(String path,byte whichType, SybXmlStream sis)
																throws SybXmlInvalidPathException,SybXmlInternalException,SybXmlBadDataException { 
        
        // Under trace flag T106 a type other than 1 or 2 trips the assertion.
        if (XmlTrace.isTraceOn("T106")) { 
            Assert.assert__2(this, ((whichType == 2) || (whichType == 1)), (new String("getSybDomFromPathCache():Invalid type " + whichType +" encountered ")));
        }
		int slot;
        // The root path skips the binary search and is taken as slot 0.
        if (path.equals(ROOTPATH) == true)  slot = 0;
        else slot = getIndexSlot(path); 
        if ((slot == -1) || (XmlTrace.isTraceOn("T116") ) ) {
             String s = new String("Path " + path + " not found ");
             throw new SybXmlInvalidPathException(s); 
        }
        else {
             cacheNOIDoffsetlist(sis,slot,whichType);
             if (XmlTrace.isTraceOn("T106")) {
                       Assert.assert__2(this, cachentry[slot].isIndexCached() == true,new String(" getSybDomFromPathCache():Cache status not set"));
             }
             // Returns the SybDom built by cacheNOIDoffsetlist for the requested type.
             if (whichType == 2) return cachentry[slot].NOIDSybDom; 
             else if (whichType == 1) return cachentry[slot].OffsetSybDom; 
		     else return null;
        }
    }

    /**
     * Entry count as read from the stream header.
     */
    public final int getValidEntries() {
        return validentries;
    }
    
    /**
     * Cached slots print their pair list; uncached ones print the path, the stream offset of its
     * list and the node type.
     */
    public void printPathCacheIndex(){
        System.out.println("PathCacheIndex has "+validentries+" Distinct Paths");
        
        for(int i = 0; i < validentries; i++) {
            if (cachentry[i].isIndexCached() == true) {
                System.out.println("NOIDoffsetlist is cached:");
                cachentry[i].printNOIDOffsetList();
            }
            else {
                System.out.println("Path " + cachentry[i].getPathName() + " has NOIDoffsetlist at offset " + cachentry[i].getOffset() ); 
                System.out.println("Node type is "+cachentry[i].getNodeType() ) ;
                System.out.println("NOIDoffsetlist is NOT cached");
            }
        }                    
        
    }
    
}
