package com.sybase.jaguar.system;

import org.omg.CORBA.portable.IDLEntity;

/**
 * A structure containing an identifier for a transaction.
 */
public final class xid implements IDLEntity {
  /**
   * transaction format identifier.
   */
  public int	formatID;
  /**
   * Transaction ID length.
   */ 
  public int	gtrid_length;
  /**
   * Branch ID length.
   */
  public int	bqual_length;
  /**
   * transaction ID data.
   */
  public byte[]	data;
  
  /**
   * Constructor for initializing this object.
   */
  public xid() {}
  
  /**
   * Constructor for initializing this object.
   * @param formatID transaction format identifier.
   * @param gtrid_length Transaction ID length.
   * @param bqual_length Branch ID length.
   * @param data transaction ID data.
   */
  public xid(int formatID, int gtrid_length, int bqual_length,
	     byte[] data) {
    this.formatID = formatID;
    this.gtrid_length = gtrid_length;
    this.bqual_length = bqual_length;
    // The array is stored by reference, not copied. Later changes made by the caller show through
    // this xid.
    this.data = data;
  }
}
