package com.sybase.xml.xql.qexec;

import com.sybase.xml.xql.pp.SearchContext;
import com.sybase.xml.xql.utils.SybXmlInternalException;

/**
 * This class holds all the SearchContexts.
 * The state of a query is preserved in a SearchContext.
 * The class is used to allow multiple SearchContexts associated with one 
 * query to be accessed in a querying the XML data
 */
public class ResultContext {

    /**
     * Counts the slots handed out so far. initResultSlots sizes the table from this count.
     */
    int ResultSlotCounter =  0;
    SearchContext[] ResultTable;

    public SearchContext getResult(int Slot) {
	return ResultTable[Slot];
    }

    /**
     * Sets up space for ResultTable, sized by the slots handed out
     * by nextResultSlot so far.
     * All OpResult slot numbering etc should be determined prior to the
     * first execution of this method
     */
    public void initResultSlots() {
	// Allocates a new table, which discards any stored results. Slots handed out after this call
	// fall outside the table.
	ResultTable = new SearchContext[ResultSlotCounter];
    }

    /**
     * returns the next slot for use in ResultTable for storing  
     * the Resultset of the current operation being cloned
     */
    public int nextResultSlot() {
	// Post-increment, so numbering starts at 0. For example, three calls return 0, 1 and 2, and
	// the table then has length 3.
	return ResultSlotCounter++;
    }
    
    public void printResult(int slot) {
	System.out.println(new StringBuffer("Result in slot no. ").append(slot).toString());
	try {
	    System.out.println(ResultTable[slot].resultXml());
	} catch (SybXmlInternalException e) {
	    System.out.println("Must handle");
	}
    }

    /**
     * Sets the ResultTable at position Slot
     * A call to this method will overide a prior call.
     */ 
    public void setResult(int Slot, SearchContext result) {
	ResultTable[Slot] = result;
    }
    
}
