/*
 * Query-plan node for OR; the constructor calls setType, which sets opType to 22.
 */
package com.sybase.xml.xql.qp;

public class TreeOrOp extends QueryOp 
{
	public TreeOrOp()
    {
        super();
        setType();
    }

    public void opPrint(int numInd)
    {
        LineIndent(numInd);
        System.out.println("OR OPERATION");
    }

    public void setType()
    {
        opType = 22;
    }
}
