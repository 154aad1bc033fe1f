package com.sybase.xml.xql.pp;

import com.sybase.xml.xql.utils.ArrayUtils;
import com.sybase.xml.xql.utils.Assert;
import com.sybase.xml.xql.utils.BsearchContext;
import com.sybase.xml.xql.utils.BsearchResult;
import com.sybase.xml.xql.utils.CharsetConverter;
import com.sybase.xml.xql.utils.SybXmlInternalException;
import com.sybase.xml.xql.utils.XmlTrace;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Class to represent the XML Path Index
 **/
public class PathIndex
{
    private int validentries;
    /**
     * Initial capacities and growth steps. Path arrays start at 25 entries and grow by 25; each
     * path's NOID and offset lists start at 50 slots and grow by 50.
     */
    private static final int NUM_PATHS                  = 25,
			     NUM_NOIDS                  = 50,
	                     NUM_PATHS_INCR             = 25,
                             NUM_NOID_INCR              = 50;


    public static final int INVALID_OFFSET              = -1;
    /**
     * Entries are kept in insertion order and never move, so an entry's position here is a stable
     * path id.
     */
    private IndexEntry[] indexentry;
    /**
     * Holds indexentry positions ordered by the binary search on path. Only the first validentries
     * slots are meaningful, and this array must always be grown together with indexentry.
     */
    private int[] offsetTable;
    private BsearchContext bsc;
    private boolean autoIndexing;

    /**
     *Constructor
     */

    public PathIndex()
    {
        validentries = 0;
        indexentry = new IndexEntry[NUM_PATHS];
        offsetTable = new int[NUM_PATHS];

        // Trace T125 turns auto indexing off; by default it is on.
        if(XmlTrace.isTraceOn("T125"))
            autoIndexing = false;
        else
            autoIndexing = true;

        // One search context bound to this index is reused for every insert; only the search value
        // and entry count change per call.
        bsc = new BsearchContext(this, null, validentries, (byte) 1, (byte) 0, (byte) 0);
    }


    /**
     *Add a NOIDoffset pair entry  for path index "index"
     * @param index int representing path of interest
     * @param noid int representing XMLnodeID
     * @param pathOffset int representing offset in XML Path
     */

    private void addNOIDoffset(int index, int noid, int pathOffset) throws SybXmlInternalException
    {
        // freeslot is the number of pairs already stored, which is also the next write position.
        int freeslot = getFreeSlot(index);

        //Check for consistency of all NLAs NOIDOffsetlist

        if(XmlTrace.isTraceOn("T106"))
        {
            // An entry either records an offset for every NOID or for none. Mixing the two would
            // leave the lists out of step with each other and with what getSize and writePathIndex
            // expect.
            boolean passedtest = true;
            //If no offset is given then the offset list must be null
            if(pathOffset == INVALID_OFFSET)
                passedtest = (getOffsets(index) == null) ? true: false;
            //If the offset list is null then no offset may be given
            if(getOffsets(index) == null)
                passedtest = (pathOffset == INVALID_OFFSET) ? true: false;

            Assert.assert_(this, passedtest);
        }

        if(XmlTrace.isTraceOn("T100"))
            System.out.println("addNOIDoffset(): inserting ("+noid+","+pathOffset+") at position "+freeslot);


        // Only the NOID list length is checked. This relies on the offset list always having the
        // same length, since both start at NUM_NOIDS and grow by NUM_NOID_INCR together.
        if(freeslot == getArraySize(index))
        {
            if(XmlTrace.isTraceOn("T102"))
            {
                System.out.println("Expanding array for noid "+noid+"slot "+index);
                System.out.println("path is "+indexentry[index].fullpath);
                System.out.println("current array size is "+getArraySize(index));
                System.out.println("current free slot is "+getFreeSlot(index));
            }
            //Expand array of noids
            indexentry[index].NOIDoffsetlist.noidlist =(int[]) ArrayUtils.arrayExpand(indexentry[index].NOIDoffsetlist.noidlist, NUM_NOID_INCR);
            if(indexentry[index].NOIDoffsetlist.noidlist == null)
            {
                String message = new String("Error expanding NOID list  for entry "+index);
                throw new SybXmlInternalException(message);
            }
            // Trace T118 forces an error here to exercise error handling.
            if(XmlTrace.isTraceOn("T118"))
            {
                //Testing rainy day functionality
                throw new SybXmlInternalException("Dummy Error: addNOIDOffset():"+"Testing Error processing");

            }
            //if storing offsets expand array of offsets
            if(pathOffset != INVALID_OFFSET)
            {
                // The offset list is grown only when an offset is being stored; entries without
                // offsets keep a null list.
                indexentry[index].NOIDoffsetlist.pathoffsetlist =(int[]) ArrayUtils.arrayExpand(indexentry[index].NOIDoffsetlist.pathoffsetlist, NUM_NOID_INCR);
                if(indexentry[index].NOIDoffsetlist.pathoffsetlist == null)
                {

                    String message = new String("Error expanding offset list  for entry "+index);
                    throw new SybXmlInternalException(message);
                }

            }
        }

        //Add the noid and offset at the free slot
        indexentry[index].NOIDoffsetlist.setNOID(noid, freeslot);
        if(pathOffset != INVALID_OFFSET)
            indexentry[index].NOIDoffsetlist.setPathOffset(pathOffset, freeslot);

        //Increment freeslot
        incrFreeSlot(index);

    }


    /**
     *Return the current size of allocated array
     * @param index int representing path of interest
     */

    public final int  getArraySize(int index)
    {
        // Allocated capacity of the NOID list, not the number of NOIDs stored; use getFreeSlot for
        // the count.
        return indexentry[index].NOIDoffsetlist.noidlist.length;

    }

    /**
     *Return the next free slot in the NOID list
     * @param index int representing path of interest
     */


    public final int  getFreeSlot(int index)
    {
        return indexentry[index].NOIDoffsetlist.freeslot;
    }


    /**
     *Get the full Path  for the pathindex of interest
     * @param pathindex int representing path of interest
     */

    public final String getFullPath(int pathindex)
    {
        return indexentry[pathindex].fullpath;
    }

    /**
     *Get the full Path  for the pathindex of interest
     * @param pathindex int representing path of interest
     * @param nodetype byte representing node type of interest
     */

    public final  String getFullPath(int pathindex, byte nodetype)
    {
        // Returns null when the stored node type differs from the one asked for.
        if((getNodeType(pathindex)) == nodetype)
		return indexentry[pathindex].fullpath;
	return null;
    }

    /**
     *Returns the NOID list  for the path of interest
     * @param index int representing path id of interest
     */
    public final int [] getNOIDList(int index)
    {
        return indexentry[index].NOIDoffsetlist.noidlist;
    }


    public final NOIDOffsetPair getNOIDOffsetList(int index)
    {
        return indexentry[index].NOIDoffsetlist;
    }

    /**
     *get node type for pathindex of interest
     * @param index int represents the path of interest
     */

    public final byte getNodeType(int index)
    {
        return indexentry[index].nodetype;
    }

    /**
     *Returns total number of paths in the index
     */
    public final int getNumPaths()
    {
        return validentries;
    }

    /**
     *Returns value stored at over offsetTable array at index
     * @param index int represents the path of interest
     */

    public final int getOffsetTableValue(int index)
    {
        return offsetTable[index];
    }


    /**
     *Returns Path offset list for the index
     * @param index int representing path id of interest
     */
    public final int [] getOffsets(int index)
    {
        return indexentry[index].NOIDoffsetlist.pathoffsetlist;
    }



    /**
     *returns the indexsize to be written to disk
     */

    public  int getSize()
    {
        // Must match the byte layout of writePathIndex exactly. Per path that is a 2-byte UTF
        // length plus the path bytes, 1 node type byte, a 4-byte count, 1 boolean byte, 4 bytes
        // per NOID and 4 more per offset if offsets are stored. For example, one path "/a/b" with
        // 3 NOIDs and offsets gives 4 + (2+4+1+4+1+12+12) = 40.
        int size = 0;
        //Size of no of validentries
        size += 4;
        //For each path index
        for(int i = 0; i < validentries; i++)
        {
            int indexentrysize = 0;
            //Size of String containing Path in UTF8
            indexentrysize += (2+CharsetConverter.getUTF8ByteLength(indexentry[i].fullpath));
            //storeoffsets byte
            indexentrysize += 1;
            //Size of no of NLAs
            indexentrysize += 4;
            //Size of each NLA
            //nodetype
            indexentrysize += 1;
            //Size of each NOID and offset pair present inside each NLA
            int freeslot = getFreeSlot(i);
            //Size of freeslot NOIDs
            indexentrysize += freeslot * 4;
		if(getOffsets(i)!=null)
		{
	            //Size of freeslotPAthOffsets
	            indexentrysize += freeslot * 4;
		}
            size += indexentrysize;
        }
        if(XmlTrace.isTraceOn("T107"))
            System.out.println("PathIndex size: "+size);


        return size;
    }
    /**
     *Increment the free slot  for the path of interest
     * in a NOID & offset list inside a NOIDoffsetpair object
     * @param index int representing path of interest
     */
    public final void incrFreeSlot(int index)
    {
        indexentry[index].NOIDoffsetlist.freeslot++ ;
    }

    /**
     *Insert a new Path index entry
     * @param path String representing path
     * @param nodeid int representing nodeid
     * @param offset int representing offset
     * @param nodetype byte representing Node type
     */
    public void insertPathIndex(String path,
				int nodeid,
                                int offset,
                                byte nodetype)
    throws SybXmlInternalException
    {
        BsearchResult bsr = null;
        boolean storeOffsets = false;

        if(XmlTrace.isTraceOn("T134"))
        {
            System.out.println("Path Index entryfor path: "+ path);
            System.out.println("NodeId: "+ nodeid);
            System.out.println("Offset: " + offset);
            System.out.println("nodetype: "+nodetype);
            System.out.println();
        }

        if(XmlTrace.isTraceOn("T135"))
        {
            // Traces only every 1000th node id to limit output.
            if((nodeid % 1000) == 0)
            System.out.println("Inserting NodeId: "+ nodeid);
        }

        //Store offsets for node types 3 and 2
        if((nodetype == 3)||
	   (nodetype == 2))
            storeOffsets = true;

        //Do a binarySearch to find if Path  already indexed

        //Initialize the BsearchContext
        bsc.setbVal(path);
        // Limits the search to the paths inserted so far.
        bsc.setbNumEntries(validentries);



        // Trace T117 forces an error here to exercise error handling.
        if(XmlTrace.isTraceOn("T117"))
        {
            //Testing rainy day functionality
            throw new SybXmlInternalException("Dummy Error: insertPathIndex():"+"Testing Error processing");

        }

        try
        {
            bsr = bsc.binarySearch();
        }
        catch(SybXmlInternalException sxe)
        {
            throw new SybXmlInternalException(sxe.getMessage());
        }


        // On a miss, bsr.getSlot() is the position in offsetTable where the new path belongs to
        // keep the table ordered.
        if (bsr.keyFound() != true)
        {
            //Check validentries with arraysize
            if (validentries == indexentry.length)
            {
                //Expand Array of both indexentries & offsetTable by NUM_PATHS_INCR

                indexentry = (IndexEntry[]) ArrayUtils.arrayExpand(indexentry,NUM_PATHS_INCR);

                if(indexentry == null)
                {
                    String message = new String("Error1: expanding IndexEntry[] for Path "+path+", #paths: "+validentries);
                    throw new SybXmlInternalException(message);
                }

                offsetTable = (int[]) ArrayUtils.arrayExpand(offsetTable,NUM_PATHS_INCR);

                if(offsetTable == null)
                {
                    String message = new String("Error2: expanding IndexEntry[] for Path "+path+", #paths: "+validentries);
                    throw new SybXmlInternalException(message);
                }

            }

            //Insert New entry.
            int freespot         = validentries;
            // The new entry is appended at the end of indexentry; ordering is kept only in
            // offsetTable.
            indexentry[freespot] = new IndexEntry(NUM_NOIDS, (byte) 2, path, nodetype);

            int idx = freespot;
            if(XmlTrace.isTraceOn("T100"))
                System.out.println("Inserting Path "+path+" at slot "+idx);
            if(storeOffsets)
            {
                // The offset list must exist before the first addNOIDoffset so that the offset is
                // stored and the T106 consistency check holds.
                indexentry[validentries].NOIDoffsetlist.pathoffsetlist = new int[NUM_NOIDS];
                addNOIDoffset(idx, nodeid, offset);
            }
            else
                addNOIDoffset(idx, nodeid, INVALID_OFFSET);

            //Move Terms down and insert ptr to newly added index entry
            for(int i = validentries-1; i >= bsr.getSlot(); i--)
                offsetTable[i+1] =  offsetTable[i];

            offsetTable[bsr.getSlot()] = validentries;

            // Incremented last because the shift and the stored position both use the old count.
            ++validentries;
        }
        else
        {
            //Path already inserted in the offsetTable get ptr to index entry from Original position
            int position2 = getOffsetTableValue(bsr.getSlot());
            if(XmlTrace.isTraceOn("T100"))
                System.out.println("Inserting Path "+path+" at slot "+position2);

            //Append NOID to end of NOIDlist & offset to end of offset list if present
            if(storeOffsets)
                addNOIDoffset(position2, nodeid, offset);
            else
                addNOIDoffset(position2, nodeid, INVALID_OFFSET);
        }

    }

    /**
     *Returns true if auto indexing is on
     */

    public final boolean isAutoIndexing()
    {
        return autoIndexing;

    }


    /**
     *Print the Path Index
     */
    public void printPathIndex()
    {
        int slot;

        System.out.println("Index has "+ validentries+ " Distinct Paths");

        // Prints the paths in offsetTable order, not insertion order.
        for(int i=0; i < validentries; i++)
        {
            int idx  = offsetTable[i];
	    int j    = getFreeSlot(idx);

            System.out.println("Path is "+getFullPath(idx));

	    // With trace T136 only the path names are printed.
	    if(XmlTrace.isTraceOn("T136")==true)
		    continue;

            System.out.println("Path has node type "+getNodeType(idx));

            System.out.println("The "+ j+" NOIDs are:");

            int k = 0;
            for(slot=0; slot < j; slot++)
            {
                System.out.print(getNOIDOffsetList(idx).getNOID(slot)+" ");
                k++;
                // Wraps the output after every 12 values.
                if((k % 12) == 0)
                {
                    System.out.println();
                    k = 0;
                }
            }
            System.out.println();

            if(getOffsets(idx) != null)
            {

                System.out.println("The "+j+"offsets are:");
                k = 0;
                for(slot=0; slot < j; slot++)
                {

                    System.out.print(getNOIDOffsetList(idx).getPathOffset(slot)+" ");
                    k++;
                    if((k % 12) == 0)
                    {
                        System.out.println();
                        k = 0;
                    }
                }
                System.out.println();
            }
        }

    }


    /**
     *Set the node type for path index at the index specified
     * @param index int representing path of interest
     * @param nodetype byte representing node type of interest
     */

    public final void setNodeType(int index, byte nodetype)
    {
        indexentry[index].nodetype = nodetype;
    }

    /**
     *Write the PathIndex to disk
     * @param dos DataOutputStream to write the index to
     */
    public void writePathIndex(DataOutputStream dos )
    throws IOException
    {
        int position=0;

        if(XmlTrace.isTraceOn("T101"))
            printPathIndex();

        //Write out the number of path indexes
        dos.writeInt(validentries);

        //For each path index
        for(int i = 0; i < validentries; i++)
        {
	    boolean storeOffsets = false;
            position = offsetTable[i];

	    //Get the path from the path  index

            String fullpath = getFullPath(position);

            if(getOffsets(position) != null)
                storeOffsets = true;


		//Write the full path of this index to the stream
	        dos.writeUTF(fullpath);

	        //Write out NodeType

	        dos.writeByte(getNodeType(position));

		//Get freeslot for this position
		int free = getFreeSlot(position);

           	//Write out number of occurences

	        dos.writeInt(free);

		//Write out the storeOffsets boolean
	        dos.writeBoolean(storeOffsets);


                int freeslot = getFreeSlot(position);

            // Trace T119 forces an IO error here to exercise error handling.
            if(XmlTrace.isTraceOn("T119"))
            {
                //Testing rainy day functionality
                throw new IOException("Dummy Error: writePathIndex():"+"Testing Error processing");

            }

               for(int k = 0 ; k < freeslot; k++)
               {
                    dos.writeInt(getNOIDOffsetList(position).getNOID(k));
               }

            //write out the offsets if stored
	    	if(storeOffsets)
	    	{
		        //Write out PathOffset array
		        for(int k=0 ; k < freeslot ;k++)
		        {
				dos.writeInt(getNOIDOffsetList(position).getPathOffset(k));
		        }
	    	}
        }
    }
}
