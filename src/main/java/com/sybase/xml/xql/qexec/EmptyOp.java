/*
 * Plan operator that produces no results: open does nothing, next always returns false, and the
 * constructor only records which result slot is primary.
 */
package com.sybase.xml.xql.qexec;

/**
   The empty operation.
*/

public class EmptyOp extends PlanOp {

    public EmptyOp(int pri) {
	setType();

	result = new OpResult();
	result.setPrimary(pri);
    }


    /**
     * Returning false on the first call ends any caller's fetch loop at once, so
     * ExecutionContext.run would return null for a plan made of this operator.
     */
    public boolean next(ExecutionContext cntxt) {
	return false;
    }

    public void opPrint(int ind) {
	LineIndent(ind);
	System.out.println("-----------------------------------");

	LineIndent(ind);
	System.out.println("EMPTY OPERATION");
    }

    public void open(ExecutionContext cntxt) {
    }

    public void setType() {
	opType = 9;
    }
}
