/*
 * Holds an XA transaction identifier as a format id plus copies of the global transaction id and
 * branch qualifier, each cut to the Xid interface's size limits. It can be built from raw arrays,
 * from another Xid, or from the IDL xid struct, whose single data array holds the global id
 * followed by the branch qualifier; convertToIDL packs them the same way. Getters return fresh
 * copies, and equals compares by format id and byte content.
 */
package com.sybase.jaguar.jta;

import com.sybase.jaguar.system.xid;

import javax.transaction.xa.Xid;

import java.util.Arrays;

/**
 * Jaguar specific implementation of the JTA xid interface
 */
public class JagXid implements Xid {
    /** Format identifier for use with the X/Open XA interface */
    private final int _formatID;
    /** Global transaction id */
    private final byte[] _gtrid;
    /** Branch qualifier */
    private final byte[] _bqual;

    public JagXid(int formatID, byte[] gtrid, byte[] bqual) {
	this._formatID = formatID;
	
	// Input longer than MAXGTRIDSIZE keeps only its leading bytes; copying means later changes to
	// the caller's array do not reach this id.
	this._gtrid = new byte[Math.min(gtrid.length, MAXGTRIDSIZE)];
	System.arraycopy(gtrid, 0, this._gtrid, 0, this._gtrid.length);
	
	this._bqual = new byte[Math.min(bqual.length, MAXBQUALSIZE)];
	System.arraycopy(bqual, 0, this._bqual, 0, this._bqual.length);
    }

    public JagXid(xid wOut) {
	this._formatID = wOut.formatID;
	
	// The IDL data array holds the global id first; with gtrid_length 3 and bqual_length 2,
	// data[0..2] becomes the global id.
	this._gtrid = new byte[Math.min(wOut.gtrid_length, MAXGTRIDSIZE)];
	System.arraycopy(wOut.data, 0, this._gtrid, 0, this._gtrid.length);
	
	this._bqual = new byte[Math.min(wOut.bqual_length, MAXBQUALSIZE)];
	// The branch qualifier starts right after the global id, at offset gtrid_length, so in that
	// example it is data[3..4].
	System.arraycopy(wOut.data, wOut.gtrid_length, this._bqual, 0, this._bqual.length);
    }

	public JagXid(javax.transaction.xa.Xid id) {
	JTASwitch.TRACE("JagXId:copy");
		this._formatID = id.getFormatId();
	
	byte[] gtrid = id.getGlobalTransactionId();
	byte[] bqual = id.getBranchQualifier();
	this._gtrid = new byte[Math.min(gtrid.length, MAXGTRIDSIZE)];
	System.arraycopy(gtrid, 0, this._gtrid, 0, this._gtrid.length);
	
	this._bqual = new byte[Math.min(bqual.length, MAXBQUALSIZE)];
	System.arraycopy(bqual, 0, this._bqual, 0, this._bqual.length);
	JTASwitch.TRACE("JagXId:copy DONE");
	}

    
    public static xid convertToIDL(javax.transaction.xa.Xid id) {
      	JTASwitch.TRACE("JagXId:Convert");
	xid out = new xid();
	out.formatID = id.getFormatId();
	    
	byte[] gtrid = id.getGlobalTransactionId();
	byte[] bqual = id.getBranchQualifier();      

	// Lengths are recorded as given so the receiver can split data back into its two parts.
	out.gtrid_length = gtrid.length;
	out.bqual_length = bqual.length;

	out.data = new byte[out.gtrid_length + out.bqual_length];
	System.arraycopy(gtrid, 0, out.data, 0, gtrid.length);
	System.arraycopy(bqual, 0, out.data, gtrid.length, bqual.length);	
	JTASwitch.TRACE("JagXId:Convert DONE");
	return out;
    }
    
    public String toString() {
	return "XID: " + this._formatID + "/";
    }

    public int getFormatId() {
	return this._formatID;
    }

    /** Return a new byte array corresponding to the global transaction ID */
    public byte[] getGlobalTransactionId() {
	// A copy is returned so callers cannot alter the stored id.
	byte[] temp = new byte[this._gtrid.length];
	System.arraycopy(this._gtrid, 0, temp, 0, this._gtrid.length);
	return temp;
    }

    /** Return a new byte array corresponding to the branch qualifier */
    public byte[] getBranchQualifier() {
	byte[] temp = new byte[this._bqual.length];
	System.arraycopy(this._bqual, 0, temp, 0, this._bqual.length);
	return temp;
    }

    /**
     * Compares format id, global transaction id and branch qualifier.
     */
    public boolean equals(Object xid)  {
	// Any Xid implementation may match, not only JagXid, since only the interface getters are
	// used.
	if (!(xid instanceof javax.transaction.xa.Xid)) return false;
	
	javax.transaction.xa.Xid tmpID = (javax.transaction.xa.Xid) xid;
	
	if (tmpID.getFormatId() != this._formatID) return false;
	
	byte c_gtrid[] = tmpID.getGlobalTransactionId();
	if (c_gtrid.length != _gtrid.length) return false;
	
	byte c_bqual[] = tmpID.getBranchQualifier();
	if (c_bqual.length != _bqual.length) return false;
	
	for (int rcv = 0; rcv < _gtrid.length; rcv++) {
	    if (c_gtrid[rcv] != _gtrid[rcv]) return false;
	}
	
	for (int rcv = 0; rcv < _bqual.length; rcv++) {
	    if (c_bqual[rcv] != _bqual[rcv]) return false;
	}
	
	return true;
    }

    /**
     * Hash over format id, global transaction id and branch qualifier, consistent with equals.
     */
    public int hashCode() {
	// Combines the same three parts equals checks, in the usual 31-multiplier form, so equal
	// JagXid instances hash alike.
	int h = this._formatID;
	h = 31 * h + Arrays.hashCode(this._gtrid);
	h = 31 * h + Arrays.hashCode(this._bqual);
	return h;
    }
    
}
