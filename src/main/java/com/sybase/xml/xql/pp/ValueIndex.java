/*
 * Reorders, for each path in a PathIndex that keeps offsets, that path's offset list by the data
 * values the offsets point to in a binary XML stream. createVindex does a binary insertion sort
 * per path: it reads each value with offsetToDataValue and finds its slot with a BsearchContext
 * over the currpos entries sorted so far. It shifts later entries up and then copies the sorted
 * result back over the path's own offset array. printVindex shows the result as offset and value
 * pairs.
 */
package com.sybase.xml.xql.pp;

import com.sybase.xml.xql.store.SybMemXmlStream;
import com.sybase.xml.xql.store.SybNode;
import com.sybase.xml.xql.utils.Assert;
import com.sybase.xml.xql.utils.BsearchContext;
import com.sybase.xml.xql.utils.BsearchResult;
import com.sybase.xml.xql.utils.SybXmlBadDataException;
import com.sybase.xml.xql.utils.SybXmlInternalException;
import com.sybase.xml.xql.utils.XmlTrace;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import sybase.aseutils.SybXmlStream;

/**
 *  Class to Create a value index for distinct text and non XML attribute nodes.
 */

public class ValueIndex
{

    /**
     * createVindex overwrites this index's offset arrays in place, so the reordering is seen by
     * every holder of pi.
     */
    private PathIndex pi;
    private SybXmlStream xmlStream;
    /**
     * Holds the sorted offsets for the path being processed; it is null before the first sort and
     * after each path is copied back.
     */
    private int[] offsets;
    /**
     * Number of entries already placed in offsets, which is also the entry count given to the
     * binary search.
     */
    private int currpos;
    /**
     * Wraps the same in-memory stream, and is passed with it to SybNode.getDataValue.
     */
    private DataInputStream dis;
    /**
     * Constructor.
     */
    public ValueIndex(PathIndex pi, byte[] binaryData) throws IOException
    {
	    //Need to create an IO stream to read the info.
	    xmlStream = new SybMemXmlStream(binaryData);
	    this.pi = pi;
	    currpos = 0;
	    offsets = null;
        dis = new DataInputStream((InputStream) xmlStream);

    }

    /**
     *Sorts the offsets of each path by their data values
     */

    public final void createVindex()
    throws SybXmlInternalException
    {
        BsearchContext bsc = null;
        Date trDate;
        int pathindex, offsetindex, shiftindex;
        int[] origarray;
        int freeslot;
        BsearchResult bsr = null;
        String value = null;

        if(XmlTrace.isTraceOn("T403"))
        {
            trDate = new Date();
            System.out.println("Begining to create Value Index " + trDate.toString());
        }

        // Paths are walked in their entry order inside PathIndex, not in the path-sorted order of
        // its offset table.
        for(pathindex = 0; pathindex < pi.getNumPaths(); pathindex++)
        {
            currpos 	= 0;
            // PathIndex keeps an offset list only for node types 2 and 3, so other paths come back
            // null and are skipped.
            origarray 		= pi.getOffsets(pathindex);

	    //Check if the Offsetlist of this path is null
            if(origarray != null)
            {
                freeslot = pi.getFreeSlot(pathindex);
                // Only the first freeslot entries are in use; origarray itself can be longer after
                // growth.
                offsets = new int [freeslot];

                for(offsetindex=0; offsetindex < freeslot; offsetindex++)
                {

                    //Get data value from pool by offset
                    try
                    {
                        	value = offsetToDataValue(origarray[offsetindex]);
                    }
                    catch(SybXmlBadDataException bde)
                    {
                        bde.printStackTrace();
                        String message = new String("Error getting data value: Unable to create ValueIndex");
                        throw new SybXmlInternalException(message);
                    }

                    //If this is the first offset then instantiate the binary search context
                    if(offsetindex == 0)
                    {
                        // The first offset of a path creates a fresh context with zero entries;
                        // later offsets reuse it, changing only the key and the entry count.
                        bsc = new BsearchContext(this, value, currpos, (byte) 1, (byte) 0, (byte) 0);
                    }
                    else
                    {
                        bsc.setbVal(value);
                        bsc.setbNumEntries(currpos);
                    }

                    try
                    {
                        // For values read in the order b, a, c: b goes to slot 0, giving [b]; a
                        // goes to slot 0 and b moves up, giving [a, b]; c goes to slot 2, giving
                        // [a, b, c].
                        bsr = bsc.binarySearch();
                    }
                    catch(SybXmlInternalException sxe)
                    {
                        sxe.fillInStackTrace();
                        throw new SybXmlInternalException();
                    }

                    //Shift entries up and insert the offset at its sorted slot
                    for(shiftindex = currpos-1; shiftindex >= bsr.getSlot(); shiftindex--)
			offsets[shiftindex+1] = offsets[shiftindex];

                    // Stores the offset itself rather than its value, so the array stays a list of
                    // stream positions.
                    offsets[bsr.getSlot()] = origarray[offsetindex];
                    ++currpos;

                }

                if(XmlTrace.isTraceOn("T120"))
                {
                    //Testing rainy day functionality
                    throw new SybXmlInternalException("Dummy Error createVindex(): "+"Testing Error Processing");
                }


                try
                {
                    if(XmlTrace.isTraceOn("T106"))
                        Assert.assert__2(this, (currpos == freeslot), new String("mismatch in  currpos "+currpos+" "+freeslot));

		    // Overwrites only the used part of the path's offset array; its NOID list is left as
		    // it was.
		    System.arraycopy(offsets, 0, origarray, 0, freeslot);

                    // Dropped so the next path starts a new scratch array; getOffsetForSlot has
                    // nothing to read after this.
                    offsets = null;
                }
                catch(ArrayIndexOutOfBoundsException oob)
                {
                    oob.printStackTrace();
                    String message = new String("Error copying offsets: Unable to create ValueIndex");
                    throw new SybXmlInternalException(message);
                }
            }
        }

        if(XmlTrace.isTraceOn("T403"))
        {
            trDate = new Date();
            System.out.println("End creating Value Index " + trDate.toString());

        }

        if(XmlTrace.isTraceOn("T109"))
        {
	    try
	    {
	        printVindex();
	    }
	    catch(SybXmlBadDataException s)
	    {
                    s.printStackTrace();
                    String message = new String("Error printing Value Index");
                    throw new SybXmlInternalException(message);
	    }
        }
    }

    /**
     * Reads the scratch array, so it only has data while createVindex is sorting a path.
     */
    public final int getOffsetForSlot(int slot)
    {
        return offsets[slot];
    }

	public final String offsetToDataValue(int offset)
	throws SybXmlBadDataException
	{
		// Decodes the data value stored at the given offset in the stream this index was built
		// over.
		return SybNode.getDataValue(xmlStream, dis, offset);
	}

    /**
     *Prints  the Value Index.
     */

    public final void printVindex()
    throws SybXmlBadDataException
    {
        int i, k;
        int offsetarray[];
        String xmlpath;

        // Run after createVindex, this prints each path's values in their sorted order; paths
        // without offsets print nothing.
        for(i = 0; i < pi.getNumPaths(); i++)
        {
	    	 xmlpath = pi.getFullPath(i);
	        offsetarray = pi.getOffsets(i);

                if(offsetarray != null)
                {
                    System.out.println("XML Path is "+ xmlpath);

                    int freeslot = pi.getFreeSlot(i);
                    System.out.println("Num offsets "+ freeslot);

                    for(k = 0; k < freeslot; k++)
                    {
	                System.out.println("offset "+offsetarray[k]+ " value "+offsetToDataValue(offsetarray[k]));
                    }
	        }
    	}
    }
}
