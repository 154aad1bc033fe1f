/*
 * Query-tree node for a subscript, collecting Range bounds in the order they are added and
 * printing each one under the operation label.
 */
package com.sybase.xml.xql.qp;

import com.sybase.xml.xql.pp.SearchContext;

import java.util.LinkedList;
import java.util.ListIterator;

public class SubscriptOp extends QueryOp
{
    SearchContext SubscriptSCS;
    /**
     * Raw list of Range objects; getRangeList returns this list itself, so changes a caller makes
     * show up here.
     */
    LinkedList RangeList;

    public SubscriptOp()
    {
	setType();
	RangeList = new LinkedList();
    }

    public void addRange(Range r)
    {
	RangeList.add(r);
    }
    public LinkedList getRangeList()
    {
	return RangeList;
    }
    public void opPrint(int indent)
    {
	LineIndent(indent);
	System.out.print("SUBSCRIPT OPERATION");
	System.out.println("");
	// Ranges print in insertion order, each as its from and to values.
	ListIterator iterator = RangeList.listIterator(0);
	if (RangeList.size() > 0)
	{
	    while(iterator.hasNext())
	    {
		Range range = (Range)(iterator.next());
		int min = range.from;
		int max = range.to;
		LineIndent(indent);
		System.out.println("RANGE is from " + min + " to " + max);
	    }
	}
    }

    public SearchContext run(SearchContext set)
    {
	return null;
    }
    
    public void setType()
    {
	opType = QueryOp.SUBSCRIPTOP;
    }

}
