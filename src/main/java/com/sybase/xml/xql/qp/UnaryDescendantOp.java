/*
 * Query-plan node for descendant steps; setType sets opType to 8, and both SearchContext fields
 * are package-visible.
 */
package com.sybase.xml.xql.qp;

import com.sybase.xml.xql.pp.SearchContext;

public class UnaryDescendantOp extends QueryOp 
{
	SearchContext RootContext;
    SearchContext DescendantSCS;

    public void opPrint(int numInd)
    {
        LineIndent(numInd);
        System.out.println("DESCENDANT OPERATION");
    }
    public void setType()
    {
        opType = 8;
    }
}
