package com.sybase.xml.xql.store;

import com.sybase.xml.xql.pp.PathCacheIndex;
import com.sybase.xml.xql.qp.CompOp;
import com.sybase.xml.xql.qp.LiteralOp;
import com.sybase.xml.xql.utils.SybXmlBadDataException;
import com.sybase.xml.xql.utils.SybXmlInternalException;
import com.sybase.xml.xql.utils.XmlTrace;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;

import sybase.aseutils.SybXmlStream;

/**
 *
 * This class provides an as ASTORE view of a database.
 *
 */

public class SybStore {

    /**
     * The store starts with these characters, but the reader never compares them: it seeks
     * straight past MAGICSIZE to the version.
     */
    public final static String MAGICSTR = "SYBASEXMLSTREAMS";
    public final static int MAGICSIZE = MAGICSTR.length();
    public final static int INVALID_VALUE = -1;
    /**
     * Every header field, table entry and child id is a 4-byte big-endian int, as DataOutputStream
     * writes it.
     */
    public final static int INTSIZE = 4;
    public final static String SYBXMLVALUE = "syb_xmlvalue";
    public final static String SYBDOCROOT  = "syb_root";

    /**
     * An OFFSET_TYPE id is a byte offset relative to row_offset. A NOID_TYPE id is a node id
     * resolved through the oid table.
     */
    private final static byte OFFSET_TYPE = 1;
    private final static byte NOID_TYPE = 2;

    protected int pi_offset;
    protected int li_offset;
    protected int oid_offset;
    protected int row_offset;
    protected int store_version;
    protected int status;
    protected SybXmlStream istream = null;
    protected DataInputStream dis;
    protected PathCacheIndex pci;

    /**
     *
     * This class provides an abstraction of a node.  It contains fields
     * that have values synonymous as elements that appear in xml
     * documents.
     *
     */
    public class NodeInfo{

	private     String Name;
	private     String Value;
	private     byte Type;
	private     int Oid;
	private     int Poid;
        private     short Status;

	/**
	 * Reads one node record from the store. An unknown type throws before any seek.
	 */
	public NodeInfo(int id, byte type) throws IOException, SybXmlBadDataException {

	    int file_offset = -1;

	    if (type == NOID_TYPE) 
		file_offset = SybGetOffset(id);
	    else if (type == OFFSET_TYPE) 
		file_offset = id + row_offset;
	    else 
		throw new SybXmlBadDataException(
		"Node type Error");

	    if(XmlTrace.isTraceOn("T201")) {
		System.out.println("*********");
		System.out.println("Request: ");
		System.out.println("*********");
		if (type == NOID_TYPE) 
		    System.out.println("Request for OID: " + id);
		else if (type == OFFSET_TYPE)
		    System.out.println("Request for OFFSET: " + id);
		System.out.println("Seeking at offset " + file_offset);
	    }

	    SybNode nd = null;

	    // The seek and the read must stay in one block on istream. dis reads at the shared stream
	    // position, so a seek by another thread in between would read some other record.
	    synchronized (istream) {
		istream.seek(file_offset);
		nd = new SybNode(dis);
	    }

	    Name = nd.sybname;
	    Type = nd.sybnodetype;
	    Value = nd.sybvalue;
	    Oid = nd.syboid;
	    Poid = nd.sybpoid;
	    Status = nd.sybstatus;

	    if(XmlTrace.isTraceOn("T201")) {
		System.out.println("***********");
		System.out.println("Node Read: ");
		System.out.println("***********");

		printNodeInfo();
		System.out.println("");
	    }

		
	}
	
	public String getName() {
	    return Name;
	}

	public int getNodeId() {
	    return Oid;
	}

	public int getParentNOID() {
	    return Poid;
	}

	public short getStatus(){
	    return Status;
	}

	public byte getType() {
	    return Type;
	}

	public String getValue() {
	    return Value;
	}

	public void printNodeInfo() {
	
	    System.out.println("Name: " + Name);
	    System.out.println("Type: " + Type);
	    System.out.println("Value: " + Value);
	    System.out.println("Oid: " + Oid);
	    System.out.println("Poid: " + Poid);
	
	}
	
	/**
	 * Compares the node value with the literal using String.compareTo, so the order is
	 * lexicographic: "10" sorts before "9". Op codes are 1 =, 2 !=, 3 <, 4 <=, 5 > and 6 >=. Any
	 * other code yields false.
	 */
	public boolean qualifyNode(LiteralOp litop, CompOp cop) {
	    String lhs = litop.getVal();
	    String rhs = getValue();
	    int op = cop.getOp();
	    boolean res = false;

	    // The node value is on the left, so comp > 0 means the node value is greater than the
	    // literal.
	    int comp = rhs.compareTo(lhs);
	    switch (op) {
	    case 1:
		if (comp == 0) res = true;
		break;
	    case 5:
		if (comp > 0) res = true;
		break;
	    case 6:
		if (comp >= 0) res = true;
		break;
	    case 3:
		if (comp < 0) res = true;
		break;
	    case 4:
		if (comp <= 0) res = true;
		break;
	    case 2:
		if (comp != 0) res = true;
		break;
	    } 
	    return res;
	}
    }

    /**
     *
     * Creates a view of the database given an inputstream.  It assigns
     * values of the internal offsets, and flags.
     * 
     */
   

    public SybStore(SybXmlStream is) throws SybXmlInternalException {

        istream = is;

        try {
	    synchronized (istream) {
		// The header ints follow in the order SybWrite.SybWriteDb writes them. Reordering either
		// side shifts every offset.
		istream.seek(MAGICSIZE);
		dis = new DataInputStream((InputStream) istream);
		store_version = dis.readInt();
		// A version mismatch thrown here is caught below, so callers only ever see
		// SybXmlInternalException.
		if (store_version != SybWrite.STOREVERSION) {

		    String errstr = new StringBuffer()
			.append("Query engine is running against an incompatible Store version ")
			.append("Query Engine verion:").append(SybWrite.STOREVERSION)
			.append(" Store Version: ").append(store_version).toString();
		    throw new SybXmlBadDataException(errstr);
		}
		status = dis.readInt();
		pi_offset = dis.readInt();
		li_offset = dis.readInt();
		oid_offset = dis.readInt();
		row_offset = dis.readInt();
		
		// No seek is needed here: the stream now sits at HDR_SIZE, which is exactly pi_offset.
		pci = new PathCacheIndex(dis);
	    }
        }
        catch(Exception e) {
            System.out.println(e.getMessage());
            throw new SybXmlInternalException();
        }

	if(XmlTrace.isTraceOn("T214")) {
		 System.out.println("Offsets Read: ");
		 System.out.println("Store Version: " + store_version);
		 System.out.println("Status "+ status);
		 System.out.println("Path Index Offset "+ pi_offset);
		 System.out.println("Link Index Offset "+ li_offset);
		 System.out.println("Oid Offset table "+ oid_offset);
		 System.out.println("SybRow Offset"+ row_offset);
        }
    }

     /**
     *
     * Returns the offset for a given NOID.
     *
     */

    public int SybGetOffset(int oid) throws IOException {

        int location = oid_offset + INTSIZE + oid * INTSIZE * 2;
        int offset = 0;

	synchronized (istream) {
	    istream.seek(location);
	    dis.readInt(); /* skip the link index offset */
	    int off = dis.readInt();
	    offset = off + row_offset;
	}

        return offset;
    }

     /**
     *
     * Returns an array of NOID given a NOID.  This NOID must belong to an
     * object type node.  The array returned by this method is the list
     * of NOID's of each child.  null is returned if any errors occur, or
     * if the list is empty.  The valid indices in the list range from 0 
     * to list.length -1.
     *
     */

    public int[] getAllChildren(int oid) {

	int[] children = null;
        try {
            int location = oid_offset + (oid * 2 * INTSIZE) + INTSIZE;
	    int streamOffset;

	    // Get the offset of this oid in the link index.
	    synchronized (istream) {
		istream.seek(location);
		streamOffset = dis.readInt();
	    }

            if (streamOffset == -1)
                    return null;

            location = li_offset + streamOffset;       /* new location */

	    synchronized (istream) {
              istream.seek(location);
              int linkIndexParent = dis.readInt();
              int linkIndexCount = dis.readInt();

              // A parent mismatch means the oid table and link index disagree. The exception is
              // caught below, so the caller gets null.
              if (linkIndexParent != oid) {
                String errorString = "Error getting children for";
                errorString = errorString + oid;
                System.out.println("READ PARENT ID: " + linkIndexParent);
                throw new SybXmlBadDataException(errorString);
              }
              if (linkIndexCount != 0){
                children = new int[linkIndexCount];
        	for (int k = 0; k < linkIndexCount; k++)
        	    children[k] = dis.readInt();
              }
              else
                return null;
	    }

        }
        catch(Exception e) {
	    e.printStackTrace();
        }
        return children;
    }



    /**
     *
     * Returns the datastream of an Api Store.
     *
     */

    public SybXmlStream getInputStream() {
        return istream;
    }

    public PathCacheIndex getPathCacheIndex () {
        return pci;
    }


    public int getPathIndexOffset() {
        return pi_offset;
    }

    /**
     *
     * Returns a NODE object.
     *
     */
    public NodeInfo getNodeInfo(int id, byte type) {

	NodeInfo ni;
        try {
            ni =  new NodeInfo(id, type);
        } catch(Exception e) {
	    e.printStackTrace();
            ni = null;
        }
        return ni;
    }

     /**
     *
     * Returns an array of NOIDs given a NOID.  This NOID must belong to an
     * object type node.  The array returned by this method is the list
     * of NOIDs of each child whose node type is not 4.  null is returned 
     * if any errors occur, or if the list is empty.  The valid indices 
     * in the array range from 0 to array.length - 1.
     *
     */
    public int[] getchildPIs(int oid) {

	int temparray[], array[];
	int count = 0;

	temparray = getAllChildren(oid);
	if (temparray == null) return temparray;
	// Sized for the case where every child passes. Only the first count slots are filled, then
	// copied out.
	array = new int[temparray.length];

	for (int i = 0; i < temparray.length; i++) {
	    NodeInfo ni = getNodeInfo(temparray[i], NOID_TYPE);
	    if (ni.getType() != 4) {
		array[count] = temparray[i];
		count++;
	    }			
	}

        if (count == 0)
            return null;
	else {
	    // The component type is int, so this is the same as new int[count].
	    int destNOIDs[] = (int[])Array.newInstance(array.getClass().getComponentType(), count);
	    System.arraycopy(array, 0, destNOIDs, 0, count);
	    return destNOIDs;
	}

    }

    /**
     *
     * Returns an array of NOIDs given a NOID.  This NOID must belong to an
     * object type node.  The array returned by this method is the list
     * of NOIDs of each child that is not an attribute.  null is returned 
     * if any errors occur, or if the list is empty.  The valid indices 
     * in the array range from 0 to array.length - 1.
     *
     */
    public int[] getNonAttrChildren(int oid) {

	int temparray[], array[];
	int count = 0;

	temparray = getAllChildren(oid);
	if (temparray == null) return temparray;
	array = new int[temparray.length];

	for (int i = 0; i < temparray.length; i++) {
	    NodeInfo ni = getNodeInfo(temparray[i], NOID_TYPE);
	    if (ni.getType() != 2) {
		array[count] = temparray[i];
		count++;
	    }			
	}

        if (count == 0)
            return null;
	else {
	    int destNOIDs[] = (int[])Array.newInstance(array.getClass().getComponentType(), count);
	    System.arraycopy(array, 0, destNOIDs, 0, count);
	    return destNOIDs;
	}

    }


     /**
     *
     * Returns an array of NOIDs given a NOID.  This NOID must belong to an
     * object type node.  The array returned by this method is the list
     * of NOIDs of each child that is an attribute.  null is returned 
     * if any errors occur, or if the list is empty.  The valid indices 
     * in the array range from 0 to array.length - 1.
     *
     */
    public int[] getAttributes(int oid){

	int temparray[], array[];
	int count = 0;

        temparray = getAllChildren(oid);
        if (temparray == null) return temparray;
        array = new int[temparray.length];

	for (int i = 0; i < temparray.length; i++) {
	    NodeInfo ni = getNodeInfo(temparray[i], NOID_TYPE);
            if (ni.getType() == 2) {
                array[count] = temparray[i];
                count++;
            }
	}

        if (count == 0)
            return null;
        else {
            int destNOIDs[] = (int[])Array.newInstance(array.getClass().getComponentType(), count);
            System.arraycopy(array, 0, destNOIDs, 0, count);
            return destNOIDs;
        }

    }

    /**
     *
     * Returns the NOID of an attribute given a NOID and a
     * name.  The given NOID must belong to an OBJECT/COLLECTION.  -1 is 
     * returned to indicate an error or that the attribute doesn't
     * exist.
     */

    public int getAttributeByName(int oid, String name) {
        int[] list = null;

	try {
	    list = getAllChildren(oid);
	}
	catch(Exception e) {
	    e.printStackTrace();
	}

        if (list == null) return -1;

        for (int i = 0; i < list.length; i++) {
            NodeInfo ai = null;
            System.out.print(list[i]);
            ai = getNodeInfo(list[i], NOID_TYPE);
            if (ai.getType() == 2 && name.compareTo(ai.getName()) == 0)
                return list[i]; 
        }
        return -1;
    }

    /**
     *
     * Returns the NOID of the child located as specified by 
     * posn given the NOID of its parent.  
     * -1 is returned if the parent has no link index entry.
     *
     */

    public int getChild(int oid, int posn) throws SybXmlInternalException{

        int nodeid = -1;
        try {
            int location = oid_offset +  (oid * 2 * INTSIZE) + INTSIZE;
	    int streamOffset;
	    synchronized (istream) {
		istream.seek(location);
		streamOffset = dis.readInt();
	    }

            if (streamOffset == -1) return -1;
            location = li_offset + streamOffset;

	    int childCount;
	    synchronized (istream) {
		istream.seek(location);
		dis.readInt(); /* skip the parent's id */
		childCount = dis.readInt();

		if (posn >= childCount) {
		    String errstr = new String("Inavalid child index");
		    throw new SybXmlInternalException(errstr);
		}
		// Each child id takes 4 bytes, so posn 2 skips 8 bytes past the count.
		dis.skipBytes(posn * INTSIZE);
		nodeid = dis.readInt();
	    }
        }
        catch(IOException e) {
	    e.printStackTrace();
	    String errstr = new String("IO Error");
	    throw new SybXmlInternalException(errstr);
        }
        return nodeid;
    }


     /**
     *
     * Returns the number of children of the given NOID of an OBJECT/COLLECTION.
     *
     */

    public final int getNumChildren(int oid) throws SybXmlInternalException {
	
        int id =  0;
        try {

            int location = oid_offset + (oid * 2 * INTSIZE) + INTSIZE;
	    int streamOffset;
	    synchronized (istream) {
			istream.seek(location);
			streamOffset = dis.readInt();
	    }

            if (streamOffset == -1) return 0;
            location = li_offset + streamOffset;

	    synchronized (istream) {
              istream.seek(location);
              /* skip the parent's id */
              dis.readInt();
              id = dis.readInt();
	    }
        }
        catch(IOException e) {
	    e.printStackTrace();
	    String errstr = new String("getNumChildren():IO Error");
	    throw new SybXmlInternalException(errstr);
        }
        return id;

    }


    /**
     * A plain suffix test: any path whose last characters are syb_xmlvalue matches.
     */
    public static final boolean isPathTextValue (String path) {
        if (path.endsWith(SYBXMLVALUE)) {
            return true;
        }
        return false;
    }

}
