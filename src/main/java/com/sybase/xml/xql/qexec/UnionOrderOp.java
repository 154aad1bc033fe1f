/*
 * Merges the node streams of two child plan operators into one ordered stream, emitting one node
 * per call to next into this operator's primary result slot. open must run first. It opens each
 * child, and a child that does not report sorted output is drained into a single SearchContext,
 * sorted and read back through iterator, while a sorted child is pulled lazily through its own
 * next. Each side keeps a current head node and an exhausted flag. next compares the two heads
 * with a greater-than CompOp, emits the lesser and advances only that side.
 */
package com.sybase.xml.xql.qexec;

import com.sybase.xml.xql.pp.SearchContext;
import com.sybase.xml.xql.qp.CompOp;
import com.sybase.xml.xql.utils.SybXmlInternalException;

public class UnionOrderOp extends PlanOp
{
    /**
     * Slot numbers where the left and right children publish their results; captured in the
     * constructor and read again in open.
     */
    int LHResult;
    int RHResult;
    /**
     * Set once a side has no more nodes, after which next drains only the other side.
     */
    boolean lhEmpty;
    boolean rhEmpty;
    /**
     * True when that child reports sorted output, so its nodes are fetched through its next
     * instead of from a materialized set.
     */
    boolean leftSorted;
    boolean rightSorted;
    
    /**
     * Built once here and reused for every head comparison in next.
     */
    CompOp greaterThan;
    /**
     * Hold all of an unsorted child's nodes after open merges and sorts them; they stay null for a
     * sorted child.
     */
    SearchContext lhResultSet;
    SearchContext rhResultSet;
    /**
     * Head node of each side that next will emit or compare; null once that side is exhausted.
     */
    SearchContext lhCurrentNode;
    SearchContext rhCurrentNode;
    
    
    public UnionOrderOp(PlanOp lh, PlanOp rh, int resultSlot)
    {
	setRH(rh);
	setLH(lh);
	setType();
	// The children's result slots must already be assigned, since their numbers are read here.
	LHResult = lh.result.getPrimary();
	RHResult = rh.result.getPrimary();
	result = new OpResult();
	result.setPrimary(resultSlot);
	rhEmpty = false;
	lhEmpty = false;
	rightSorted = false;
	leftSorted = false;
	greaterThan = new CompOp();
	greaterThan.setOp(CompOp.GREATERTHAN);
	lhResultSet = null;
	rhResultSet = null;
	lhCurrentNode = null;
	rhCurrentNode = null;
    }

    /**
     * Makes a shallow copy via Object.clone, then gives it a fresh result slot and recursively
     * clones both children, so the copy writes to slots separate from the original. Any exception
     * is only printed, and the method may then return null or a copy only partly rebuilt.
     */
    public PlanOp Clone(ResultContext resultContext)
    {
	
	UnionOrderOp clonedOp = null;
	try
	{
	    clonedOp = (UnionOrderOp)clone();
	    // A new OpResult keeps the copy from sharing the original's result object and slot.
	    clonedOp.result = new OpResult();
	    clonedOp.result.setPrimary(resultContext.nextResultSlot());
	    PlanOp s;
	    s = getLH();
	    if(s != null)
		clonedOp.setLH(s.Clone(resultContext));
	    s = getRH();
	    if(s != null)
		clonedOp.setRH(s.Clone(resultContext));
	}
	catch (Exception e)
	{
	    System.out.println("Not cloneable");
	}
	return clonedOp;
    }

    /**
     * Returns the next node of one side, or null when that side is exhausted. A sorted side
     * advances its child and reads the child's result slot. An unsorted side takes the next node
     * from its materialized set and treats an empty iterator result as the end. A
     * SybXmlInternalException is printed and also yields null.
     */
    private SearchContext getNextNode(boolean sorted, SearchContext resultSet, int resultSlot, PlanOp op, ExecutionContext executionContext)
    {
	SearchContext result = null;
	if(sorted)
	{
	    if(op.next(executionContext))
		result = executionContext.getResult(resultSlot);
	}
	else
	{
	    try {
		result = resultSet.iterator();
		if(result.isEmpty())
		    result = null;
	    }catch (com.sybase.xml.xql.utils.SybXmlInternalException e){
		e.printStackTrace();
	    }
	}
	return result;
    }

    /**
     * Always true, since next emits nodes in the order of the head comparison, so a parent can
     * consume this operator lazily.
     */
    public boolean isSortedResult()
    {
	return true;
    }

    /**
     * Returns false only once both sides are exhausted. Example with left heads a then d, right
     * head b, and a < b < d: a is emitted and the left advances to d. b is not greater than d, so
     * b is emitted and the right side empties. d is then emitted from the left alone, and the next
     * call returns false.
     */
    public boolean next(ExecutionContext executionContext)
    {
	boolean result = false;
	if(!lhEmpty && !rhEmpty)
	{
	    // When neither head compares greater, the right head is emitted first, so equal nodes from
	    // both sides both come out, right before left.
	    if(rhCurrentNode.compare(lhCurrentNode, greaterThan)) //currentLHS < currentRHS
	    {
		this.result.setPrimary(lhCurrentNode, executionContext);
		lhCurrentNode = getNextNode(leftSorted, lhResultSet, LHResult, LH, executionContext);
		if(lhCurrentNode == null)
		    lhEmpty = true;
		result = true;
	    }
	    else
	    {
		this.result.setPrimary(rhCurrentNode, executionContext);
		rhCurrentNode = getNextNode(rightSorted, rhResultSet, RHResult, RH, executionContext);
		if(rhCurrentNode == null)
		    rhEmpty = true;
		result = true;
	    }
	}
	else
	{
	    // One side is exhausted, so the remaining side is copied through node by node.
	    if(!lhEmpty)
	    {
		this.result.setPrimary(lhCurrentNode, executionContext);
		lhCurrentNode = getNextNode(leftSorted, lhResultSet, LHResult, LH, executionContext);
		if(lhCurrentNode == null)
		    lhEmpty = true;
		result = true;
	    }
	    else
	    {
		if(!rhEmpty)
		{
		    this.result.setPrimary(rhCurrentNode, executionContext);
		    rhCurrentNode = getNextNode(rightSorted, rhResultSet, RHResult, RH, executionContext);
		    if(rhCurrentNode == null)
			rhEmpty = true;
		    result = true;
		}
	    }
	}
	return result;
    }

    public void opPrint(int indent)
    {
	LineIndent(indent);
	System.out.println("-----------------------------------");
	LineIndent(indent);
	System.out.println("UNIONORDEROP");
	LineIndent(indent);
	System.out.println("Result in " + result.getPrimary());
	LineIndent(indent);
	System.out.println("LH Result in " + LHResult);
	LineIndent(indent);
	System.out.println("RH Result in " + RHResult);
    }

    public void open(ExecutionContext executionContext)
    {
	 
	// Slots are read again because Clone replaces the children with copies that have new slots,
	// leaving the constructor's numbers stale.
	LHResult = LH.result.getPrimary();
	RHResult = RH.result.getPrimary();
	LH.open(executionContext); 
	leftSorted = LH.isSortedResult();
	// An unsorted child is fully drained here so its nodes can be sorted before any are emitted.
	if(!leftSorted)
	{
	    if(LH.next(executionContext))
	    {
		// The first result object becomes the accumulator that later results are merged into.
		lhResultSet = executionContext.getResult(LHResult);
		try {
		    while(LH.next(executionContext))
		    {
			lhResultSet.merge(executionContext.getResult(LHResult));
		    }
		    lhResultSet.sort();
		    // reset rewinds the sorted set so getNextNode starts from its first node.
		    lhResultSet.reset();
		}catch (com.sybase.xml.xql.utils.SybXmlInternalException e){
		    System.out.println("Must handle this in exception");
		    e.printStackTrace();
		}
	    }
	    else
		lhEmpty = true;
	}
	// Primes the left head; the set may still yield no node, which also marks the side empty.
	if(!lhEmpty)
	{
	    lhCurrentNode = getNextNode(leftSorted, lhResultSet, LHResult, LH, executionContext);
	    if(lhCurrentNode == null)
		lhEmpty = true;
	}
	
	// The right side is prepared exactly like the left.
	RH.open(executionContext);
	rightSorted = RH.isSortedResult();
	if(!rightSorted)
	{
	    if(RH.next(executionContext))
	    {
		rhResultSet = executionContext.getResult(RHResult);
		try {
		    while(RH.next(executionContext))
		    {
			rhResultSet.merge(executionContext.getResult(RHResult));
		    }
		    rhResultSet.sort();
		    rhResultSet.reset();
		}catch (com.sybase.xml.xql.utils.SybXmlInternalException e){
		    System.out.println("Must handle this in exception");
		    e.printStackTrace();
		}
	    }
	    else
		rhEmpty = true;
	}
	if(!rhEmpty)
	{
	    rhCurrentNode = getNextNode(rightSorted, rhResultSet, RHResult, RH, executionContext);
	    if(rhCurrentNode == null)
		rhEmpty = true;
	}
    }
    
    public void setType()
    {
	// Hard-coded operator type code for this plan operator.
	opType = 8;
    }

}
