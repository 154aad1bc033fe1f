/*
 * Buffers node rows in memory and then builds one store image from them. The image holds a header
 * with the magic string, version, status and four section offsets, then the path index, link
 * index, oid-offset table and finally the buffered rows. All rows must be written through
 * SybWriteObject before SybWriteDb is called, because SybWriteDb takes the row bytes at that
 * point. The offsets are worked out from each section's getSize() before anything is written, so
 * each writer has to emit exactly that many bytes.
 */
package com.sybase.xml.xql.store;

import com.sybase.xml.xql.pp.PathIndex;
import com.sybase.xml.xql.pp.ValueIndex;
import com.sybase.xml.xql.utils.SybXmlInternalException;
import com.sybase.xml.xql.utils.XmlTrace;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sybase.aseutils.SybXmlStream;

/**
 *
 * Create an internal representation in the requested format of the
 * object graph from database.
 *
 */

public class SybWrite {

    static final int       INTSIZE          = 4;
    public static final int STOREVERSION     = 1001;
    /**
     * 16 magic bytes plus six ints (version, status and four offsets) gives 40 bytes.
     */
    public static final int HDR_SIZE   = SybStore.MAGICSIZE + (6 * INTSIZE);

    /**
     * Holds the rows only, so a position in it is relative to the row section; SybStore adds
     * row_offset to turn it into a file position.
     */
    private ByteArrayOutputStream    bos = new ByteArrayOutputStream();
    private DataOutputStream dos = new DataOutputStream(bos);
    private SybXmlStream             is;

    protected SybWrite() {

    }
    
    /**
     * The field order here must match what SybNode decodes when SybStore reads a row back.
     */
    protected void SybWriteObject(SybNode pn) throws IOException {

	dos.writeShort(pn.sybstatus);
        dos.writeByte(pn.sybnodetype);
        dos.writeByte(pn.sybsubnodetype);
        dos.writeInt(pn.syboid);
        dos.writeInt(pn.sybpoid);
        dos.writeUTF(pn.sybname);

        // status bit 2 marks a node that carries a value
        if ((pn.sybstatus & 2) == 2)
            dos.writeUTF(pn.sybvalue);

    }

    /**
     * Gives the offset of the next row from the start of the row section.
     */
    protected int getmarker() {
        return dos.size();

    }

    public SybXmlStream SybWriteDb (PathIndex pi,
				LinkIndex li,
				OidOffset oo) throws IOException,
                                                     SybXmlInternalException {

	ByteArrayOutputStream n_bos = new ByteArrayOutputStream();
	DataOutputStream      n_dos = new DataOutputStream(n_bos);

    int write_count = 0;

	// Flushing first makes the row bytes include everything written so far; rows written after
	// this point are not part of rr.
	dos.flush();
	byte[] rr = bos.toByteArray();
	dos.close();
	bos.close();

	int pi_size = pi.getSize();
	int li_size = li.getSize();
        int oo_size = oo.getSize();

	int status = 0;
	// For example, sizes 100, 60 and 80 give offsets 40, 140, 200 and 280.
	int pi_offset = HDR_SIZE;
	int li_offset = pi_offset + pi_size;
	int oid_offset =  li_offset + li_size;
	int row_offset =  oid_offset + oo_size;

	// write out header
	
	n_dos.writeBytes(SybStore.MAGICSTR);
	n_dos.writeInt(STOREVERSION);
	n_dos.writeInt(status);
	n_dos.writeInt(pi_offset);
	n_dos.writeInt(li_offset);
	n_dos.writeInt(oid_offset);
	n_dos.writeInt(row_offset);

    if (pi.isAutoIndexing()) {
    		ValueIndex vi = new ValueIndex (pi, rr);
    		vi.createVindex();
    }
	if(XmlTrace.isTraceOn("T209")) 
		write_count = n_dos.size();

	pi.writePathIndex(n_dos);

	if(XmlTrace.isTraceOn("T209")){
		int tmp_count = n_dos.size();
		System.out.println("Path Index size check: " + (tmp_count - write_count));
		write_count = tmp_count;
	}

	li.writeLinkIndex(n_dos);

	 if(XmlTrace.isTraceOn("T209")){
		int tmp_count = n_dos.size();
		System.out.println("Link Index size check: " + (tmp_count - write_count));
		write_count = tmp_count;
	}

	// Each oid entry holds a link-index offset and then a row offset, the pair that SybStore reads
	// back.
	oo.writeOidOffset (n_dos, li);

	 if(XmlTrace.isTraceOn("T209")){
		int tmp_count = n_dos.size();
		System.out.println("OID Offset Index size check: " + (tmp_count - write_count));
		write_count = tmp_count;
	}

	// The rows go last, starting exactly at row_offset.
	n_dos.write(rr,0,rr.length);

	if(XmlTrace.isTraceOn("T207") || XmlTrace.isTraceOn("T209")) {
		System.out.println("***********************");
		System.out.println("Printing out the Header");
		System.out.println("***********************");
		System.out.println("Store version: " + STOREVERSION);
		System.out.println("Status: " + status);
		System.out.println("Path Index Offset: " + pi_offset);
		System.out.println("Link Index Offset: " + li_offset);
		System.out.println("Oid-offset table offset: " + oid_offset);
		System.out.println("Syb Row offset: " + row_offset);
		System.out.println("");
	}


	byte[] bb = n_bos.toByteArray();

	n_dos.close();
 
        is = new SybMemXmlStream (bb);

	if(XmlTrace.isTraceOn("T209")){
		System.out.println("Path Index Size: " + pi.getSize());
		System.out.println("Link Index Size: " + li.getSize());
		System.out.println("Oid Offset table size: " + oo.getSize());
		System.out.println("Total size: " + bb.length);
	}

	return is;
    }

}
