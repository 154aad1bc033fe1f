/*
 * Query-tree node marking a filter, with only its type tag and print label.
 */
package com.sybase.xml.xql.qp;

public class FilterOp extends QueryOp
{

    public FilterOp()
    {
	setType();
    }

    public void opPrint(int indent)
    {
	LineIndent(indent);
	System.out.println("FILTER OPERATION");
    }

    public void setType()
    {
	opType = QueryOp.FILTEROP;
    }

}
