package com.sybase.xml.xql.qexec;

import com.sybase.xml.xql.pp.SearchContext;
import com.sybase.xml.xql.utils.SybXmlInternalException;

/**
 * This class is the output interface of an XQueryOp.
 * Output from an op my consist of a single output stream
 * in which case Primary and Secondary contain a pointer
 * to the same SearchContext. Otherwise Primary and
 * Secondary contain pointers to two distinct SearchContexts.
 * Primary and Secondary slot numbers are registered with the ResultContext 
 * during the planning stage of the Query processing.
 */

public class OpResult {

    /**
     * These are slot numbers into the execution context's result table, not results. Both are 0
     * until set.
     */
    int Primary;
    int Secondary;

    /**
     * Merges into the SearchContext already held in the Primary slot, so that slot must hold one
     * first.
     */
    public void addPrimary(SearchContext PrimIn, ExecutionContext RC) 
    throws SybXmlInternalException {
	RC.getResult(Primary).merge(PrimIn);	
    }

    public void addSecondary(SearchContext SecIn, ExecutionContext RC) 
    throws SybXmlInternalException {
	RC.getResult(Secondary).merge(SecIn);	
    }

    public int getPrimary() {
	return Primary;
    }

    public int getSecondary() {
	return Secondary;
    }

    public void print(int indent, ExecutionContext RC) 
    throws SybXmlInternalException {
	System.out.println("DEBUG: Primary");
	System.out.println(RC.getResult(Primary).resultXml());
	System.out.println("DEBUG: Secondary");
	System.out.println(RC.getResult(Secondary).resultXml());
    }

    public void print(ExecutionContext RC) 
    throws SybXmlInternalException {
	print(0,RC);
    }
    
    public void setPrimary(int P) {
	Primary = P;
    }


    /**
     * This method should not be called during plan optimisation/prepare
     * for the instance of OpResult to be used in the execution plan.
     * Sets the slot which the operation will use to store primary output.
     * Pass the data to be stored and the ResultContext
     */
    public void setPrimary(SearchContext PrimOut, ExecutionContext RC) {
	// Overwrites the slot. Every operator that reads this slot number then sees the new value.
	RC.setResult(Primary,PrimOut);
    }

    public void setSecondary(int S) {
	Secondary = S;
    }

    /**
     * This method should not be called during plan optimisation/prepare
     * for the instance of OpResult to be used in the execution plan.
     * Sets the slot which the operation will use to store secondary 
     * output.
     * Pass the data to be stored and the ResultContext
     */
    public void setSecondary(SearchContext SecOut, ExecutionContext RC) {
	RC.setResult(Secondary,SecOut);
    }

}
