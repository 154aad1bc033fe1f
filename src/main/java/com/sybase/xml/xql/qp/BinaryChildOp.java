/*
 * Query-tree node for a binary child step, carrying a type tag, a print label, a search-context
 * field and a no-left-side flag that starts false.
 */
package com.sybase.xml.xql.qp;

import com.sybase.xml.xql.pp.SearchContext;

public class BinaryChildOp extends QueryOp
{
    SearchContext lhSCS;
    boolean NoLHS;

    public BinaryChildOp()
    {
	NoLHS = false;
    }
    public void opPrint(int indent)
    {
	LineIndent(indent);
	System.out.println("BINARY CHILD OPERATION");
    }

    public void setType()
    {
	opType = QueryOp.BINARYCHILDOP;
    }

}
