package com.sybase.xml.xql.utils;

import com.sybase.xml.xql.pp.PathCacheIndex;
import com.sybase.xml.xql.pp.PathIndex;
import com.sybase.xml.xql.pp.SearchContextArray;
import com.sybase.xml.xql.pp.ValueIndex;

/**
 * The BsearchContext class performs the binary search on an expandable and 
 * ordered array based on different goals like AscendingOrder/DescendingOrder,
 * first/last instance of a repeatable key, insert/retrieve an item etc.After 
 * the search, it places the search result in a BsearchResult object and includes 
 * information like key found/not found, info about closest key, where to insert 
 * key etc.
 */


public class BsearchContext {
	
	/**
	 * These are compared with the exact runtime class name, so a subclass of these classes is
	 * rejected as an unknown class.
	 */
	final static public String PiClassName = "com.sybase.xml.xql.pp.PathIndex";
	final static public String PciClassName = "com.sybase.xml.xql.pp.PathCacheIndex";
	final static public String ViClassName = "com.sybase.xml.xql.pp.ValueIndex";
	final static public String ScaClassName = "com.sybase.xml.xql.pp.SearchContextArray";

	/**
	 * Mode, order and instance selectors are kept in one byte each. The instance selector matters
	 * only for repeated keys in retrieve mode.
	 */
	final static public byte BSRCH_RETR  = 0 ;
	final static public byte BSRCH_INS   = 1 ;          
	final static public byte ASC_ORDER   = 0;
	final static public byte DESC_ORDER  = 1;
	final static public byte FIRST_INSTANCE = 0;
    final static public byte LAST_INSTANCE = 1;
	/**
	 * These double as the comparison results that getCompResult produces and that are stored as
	 * the result status.
	 */
	final static public byte KEY_EQUALS = 0;
    final static public byte KEY_PRECEDES = -1;
    final static public byte KEY_FOLLOWS = 1;

	private Object bObject; // represents object on which search to be performed
	private Object bVal;  // represents value/item being searched for
	private int bNumEntries;  // NumEntries of object 
	private byte bMode; // Retrieve or insert
	private byte bOrder; // Asc or Desc order
	private byte bInstance;

	public BsearchContext(Object bObject, Object bVal, int bNumEntries, 
			        byte bMode, byte bOrder, byte bInstance){
		this.bObject = bObject;
		this.bVal = bVal;
		this.bNumEntries = bNumEntries;
		this.bMode = bMode;
		this.bOrder = bOrder;
		this.bInstance = bInstance;
	}
	
	
	/**
	 * Searches entries 0..bNumEntries-1 and reports found, slot and status. Example, ascending
	 * insert into [10,20,30]: key 25 ends at slot 2 with FOLLOWS, and key 35 ends at slot 3 with
	 * PRECEDES.
	 */
	public BsearchResult binarySearch() throws SybXmlInternalException {
		int low = 0;
		// high is inclusive, so an empty range has high = -1.
		int high = bNumEntries-1;
		byte saType = -1;
		int key = -1;
		int[] ioArray = null;
		int i = 0;
		String search_value = null;
		boolean done = false;
		boolean found = false;
		byte status = 0 ;
		int explicit_slot = 0;		
		ValueIndex vi = null;
		PathIndex pi = null;
		PathCacheIndex pci = null;
		SearchContextArray sca = null;
      	BsearchResult bsr = null;
		
		
		/** The following traces ensure that valid Order and Mode is 
		  * passed to binarySearch()
		  */
		if (XmlTrace.isTraceOn("T106")) {
			
			// This check runs only with trace T106. Without it, any order other than ASC_ORDER
			// behaves as descending and any mode other than BSRCH_INS behaves as retrieve.
			Assert.assert_(this, (bOrder == ASC_ORDER || bOrder == DESC_ORDER) && 
                   (bMode == BSRCH_RETR || bMode == BSRCH_INS),
			       new String("Unable to initiate binarySearch()"));
		}	
        
		/** In case the search object has no entries */
		if( bNumEntries == 0 && bMode == BSRCH_RETR) {
			bsr = new BsearchResult();
			bsr.setResult(false, 0, (byte) -2);
			return bsr;
		}
		/** Determine what is being requested at runtime */
		Class cl = bObject.getClass();
        String ClassName = cl.getName();
	
		/** Use different traces according to search object */
		if (XmlTrace.isTraceOn("T115")){
			System.out.println("ClassName: " + ClassName);
		    System.out.println("Numentries: " + bNumEntries);
		    System.out.println("Mode: " + bMode);
		    System.out.println("Order: " + bOrder);
		}

		
		if(ClassName.equals(PiClassName)){
			
			bsr =  new BsearchResult();
			/** Return if being searched for index table is empty */
			if( bNumEntries == 0 && bMode == BSRCH_INS) {
				bsr.setResult(false, 0, (byte) -2);
				return bsr;
			}
			pi = (PathIndex) bObject;
			search_value = bVal.toString();
			
			if (XmlTrace.isTraceOn("T127"))
				System.out.println("search value: " + search_value);
		}
		else if (ClassName.equals(PciClassName)) {
			bsr =  new BsearchResult();
			pci = (PathCacheIndex) bObject;
			search_value = bVal.toString();
			
			if (XmlTrace.isTraceOn("T128"))
				System.out.println("search value " + search_value);
			
		}
		else if (ClassName.equals(ViClassName)) {
			bsr =  new BsearchResult();
			/** Return if being searched for index table is empty */
			if( bNumEntries == 0 && bMode == BSRCH_INS) {
				bsr.setResult(false, 0, (byte) -2);
				return bsr;
			}
			vi = (ValueIndex) bObject;
			search_value = bVal.toString();
            
			if (XmlTrace.isTraceOn("T129"))
				System.out.println("search value " + search_value);
			
		}
		else if (ClassName.equals(ScaClassName)) {
			bsr =  new BsearchResult();
			/* array type 1 is the offset array */
			if (bMode == BSRCH_INS && saType == 1) {
				String offsetError =
					new String("Invalid Search Operation");
				throw new SybXmlInternalException(offsetError);
			}
			/** Return if being searched for index table is empty */
			if( bNumEntries == 0 && bMode == BSRCH_INS) {
				bsr.setResult(false, 0, (byte) -2);
				return bsr;
			}
			sca = (SearchContextArray) bObject;
			// Type 2 holds NOIDs compared as ints. Other types compare node values as strings.
			saType = sca.getArrayType();
			ioArray = sca.getNoidOrOffsetArray();  
			i = 0;
			/* array type 2 is the NOID array */
			if ( saType == 2 ) {
				// For NOID arrays and int arrays bVal must be an Integer, or the cast throws
				// ClassCastException.
				key = ((Integer) bVal).intValue();
				
				if (XmlTrace.isTraceOn("T130")){
					System.out.println("SearchContextArray type: NOID");
					System.out.println("search value : " + key);
				}
			}
			else {
				search_value  = bVal.toString();
				if (XmlTrace.isTraceOn("T130")){
					System.out.println("SearchContextArray type: Offset ");
					System.out.println("search Value : " + search_value);
				}
			}
			
		}

		/** If trying to do binary search on an int array */
		else if (cl.isArray()) {			
			bsr =  new BsearchResult();
			if( bNumEntries == 0 && bMode == BSRCH_INS) {
				bsr.setResult(false, 0, (byte) -2);
				return bsr;
			}
			i = 0;
			/** It is an Int Array */
			ioArray = (int[]) bObject;
			key = ((Integer) bVal).intValue();
		}
        /** Throw exception if it is neither a known index class nor an array */
	    else {
			String errorMsg = new String("binarySearch() encountered an Unknown class");
			throw new SybXmlInternalException(errorMsg);
		}
		
		while(!done) {
			// The arithmetic shift floors the midpoint, e.g. low 4, high 9 gives mid 6.
			int mid = (low + high) >> 1 ;
			
			if (XmlTrace.isTraceOn("T115")){
			     System.out.println("low = " + low);
			     System.out.println("high = " + high);
			     System.out.println("mid = " + mid);
			}
			
			/*
			 * In case of an int array, the keys are compared numerically
			 */
			if(cl.isArray()) {
				if(ioArray[mid] == key) 
					i = 0;
				else if (ioArray[mid] < key)
					i = -1;
				else 
					i = 1;	
			}
			else if (ClassName.equals(ScaClassName)) {
				/** compare to the appropriate keyvalue */
				if(saType == 2){
					if(ioArray[mid] == key) 
						i = 0;
					else if (ioArray[mid] < key)
						i = -1;
					else 
						i = 1;
				} 
				else if (saType == 1) {
					String data_value = 
						sca.getStoreInfo().getNodeInfo(ioArray[mid], 
						    (byte) 1).getValue();
					if (XmlTrace.isTraceOn("T130"))
					 System.out.println("comparing " + search_value + 
					    " to data value " + data_value);
					// A negative result means the stored value sorts before the search value.
					i = data_value.compareTo(search_value);
				}
			}	
			else if (ClassName.equals(PiClassName)) {
				i = pi.getFullPath(pi.getOffsetTableValue(mid)).
				    compareTo(search_value);
			}
			else if (ClassName.equals(PciClassName)) {
				i = pci.getFullPath(mid).compareTo(search_value);
				
			} 
			else if (ClassName.equals(ViClassName)) {
				/** as we might get SybXmlBadDataException in the middle */
				String data_value;
                try {
					data_value = vi.offsetToDataValue(vi.getOffsetForSlot(mid));

				} catch (SybXmlBadDataException e) {
					e.printStackTrace();
					throw new SybXmlInternalException("Error doing binary search");
				}
				i = data_value.compareTo(search_value);
				if (XmlTrace.isTraceOn("T129"))
					System.out.println("comparing " + search_value + 
						" to data value " + data_value);
			}
			
			/*
			 * Based on the comparison result i.e. less/greater/equal
			 * we decide whether to terminate the search immediately
			 * and if not, what kind of status to pass on 
		    */
			byte compRes = getCompResult(i);
			// This must be computed from the bounds before they are moved, since it tests whether
			// the next move would empty the range.
			boolean terminationFlag = terminateBsearch(low, mid, high, compRes);
			if (compRes == -1) {
				/*
				 * The key value at mid slot precedes the search
				 * value, so continue in the upper half.
				 * Therefore set low to mid + 1
				 */
				if(terminationFlag) {
					if(found)
					    bsr.setResult(true,explicit_slot,KEY_EQUALS);						 						
					else {
						if (bMode == BSRCH_INS)
						    bsr.setResult(false, mid+1, compRes);
					    else
						    bsr.setResult(false, mid, compRes);						      
					}
						
					done = true;
				}
				else low = mid + 1;
			}
			else if (compRes == 1) {
				// mid is the first entry that follows the key, which is also the insertion point.
				if(terminationFlag)
				{
					if(found)
				    	bsr.setResult(true,explicit_slot,KEY_EQUALS);
					else
						 bsr.setResult(false, mid, compRes);
					done = true;
				}
				else high = mid-1;	
			}		
			else {
				/*
				 * we've encountered a match of key values
				 */
				if (bMode == BSRCH_INS || ( !( ClassName.equals( ViClassName ) ) &&
				            !(ClassName.equals( ScaClassName ) ) ) ){
				    bsr.setResult(true,mid,compRes);
					done = true;
				}
				else {
					if(terminationFlag){
						bsr.setResult(true, mid, compRes);
						done = true; 
					}
					else {
						// The match is remembered so that later non-matching probes can still
						// report it.
						found = true;
						explicit_slot = mid;
						if( isFirstInstance() ) /*move up chain */
					        high = mid - 1;
						else
					        low = mid + 1;
					}
					
				}	
			}
			// Trace T123 forces an error after the first probe so that error handling can be
			// exercised.
			if (XmlTrace.isTraceOn("T123")) {
				throw new SybXmlInternalException("Dummy:binarySearch():Testing Error Processing");
			}		        
		}
		if (XmlTrace.isTraceOn("T131"))
			bsr.printResult();
		return bsr;
	}

	
	/**
	 * Maps a raw comparison into ascending terms, reversing the sign for DESC_ORDER. Only the sign
	 * of comp_ is used.
	 */
	final public byte getCompResult( int comp_) {
		byte b;
		/*
		 * If it's not an exact match between keyvalue and entry
		 * at mid entry i.e. comp_ != 0, then the result is
		 * interpreted according to the search order
		 */
		if(comp_ == 0)
			b = 0; 
		else if(comp_ < 0){
			if (bOrder == ASC_ORDER)
			    b = -1;
			else
			    b = 1;		
		}
		else {
			if (bOrder == ASC_ORDER)
			    b = 1;
			else
			    b = -1;
		}
		
		return b;
	}
	final public boolean isFirstInstance(){
		if(bInstance == FIRST_INSTANCE)
			return true;
		else
			return false;
    }
	final public boolean isLastInstance(){
		if (bInstance == LAST_INSTANCE)
			return true;
		else
			return false;
	}	
	
	final public void setbInstance(byte newInstance){
		bInstance = newInstance;
	}
    
    final public void setbNumEntries(int numEntries){
	   bNumEntries = numEntries;
    }

	final public void setbVal(Object bVal) {
		this.bVal = bVal;
	}
		
	/**
	 * Returns true when the move that compRes calls for would empty the range. For a match, it is
	 * true at the edge toward the wanted instance. Example: low 3, high 4, mid 3 with compRes 1
	 * stops, because high would become 2.
	 */
	final public boolean terminateBsearch(int low, int mid, int high, byte compRes){

		if(compRes == -1) {
			if (low == high || mid == high )
				return true;
		}
		else if (compRes == 1) {
			if (low == high || mid == low) 
				return true;
		}
		else {
			if( (low == high) ||  
				(mid == low && isFirstInstance()) || 
				(mid == high && isLastInstance()))
				return true;
			else
				return false;
		}
		return false;
	}
}
