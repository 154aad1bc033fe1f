package com.sybase.xml.xql.utils;

/**
 * The BsearchResult class represents the result of a binary search. 
 * In this case, it tells whether the Key was found or not and the 
 * Slot(index/location) where we can expect to find the stuff
 */


public class BsearchResult {
	
	/**
	 * This is set for searches over zero entries, and printResult shows it as UNSET.
	 */
	public final static byte STATUS_UNSET = -2;
	public final static int INVALID_SLOT = -1;
    
	private boolean found = false;
	
	/*
	 * The following status values are meant to be 
	 * used depending upon the Binary Search mode/operation
	 */
	
	private int slot = 0;
	/**
	 * Holds KEY_EQUALS, KEY_PRECEDES, KEY_FOLLOWS or STATUS_UNSET. Any other value prints as
	 * "Status is null".
	 */
	private byte status = 0;
	
	/**
	 * In insert mode this is where the key belongs. In retrieve mode it is the match or the
	 * nearest probed entry.
	 */
	public int getSlot() {
		return slot;
	}
	
	public byte getStatus() {
		return status;
	}
    
	public boolean keyFound(){
		return found;
	}

	public void printResult(){
		if(keyFound()){
			System.out.print("Key Found At ");
		}
		else
			System.out.print("Key Not Found At ");

		System.out.println("slot: " + getSlot());
		String statusString = null;
		byte statusValue = getStatus();
		if(statusValue == BsearchContext.KEY_EQUALS)	
			statusString = new String("EQUALS");
		else if ( statusValue == BsearchContext.KEY_PRECEDES)
			statusString = new String("PRECEDES");
		else if ( statusValue == BsearchContext.KEY_FOLLOWS)
			statusString = new String("FOLLOWS");
		else if(statusValue == STATUS_UNSET)
			statusString = new String("UNSET");
		System.out.println("Status is " + statusString);  
	}
	
	/**
	 * The values are stored as given, without checks.
	 */
	public void setResult(boolean found, int slot, byte status) {
		this.found = found;
		this.slot = slot;
		this.status = status;
	}

	
}
