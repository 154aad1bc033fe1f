/*
 * Query-plan node with opType 7, which setType sets from the constructor; RootContext is
 * package-visible and is not set here.
 */
package com.sybase.xml.xql.qp;

import com.sybase.xml.xql.pp.SearchContext;

public class UnaryChildOp extends QueryOp 
{
	SearchContext RootContext;

    public UnaryChildOp()
    {
        super();
        setType();
    }

    public void opPrint(int numInd)
    {
        LineIndent(numInd);
        System.out.println("UNARY CHILD OPERATION");
    }

    public void setType()
    {
        opType = 7;
    }
}
