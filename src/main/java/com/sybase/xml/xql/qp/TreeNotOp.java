/*
 * Query-plan node for negation; its constructor calls setType, which sets opType to 20.
 */
package com.sybase.xml.xql.qp;

public class TreeNotOp extends QueryOp 
{
    public TreeNotOp()
    {
        super();
        setType();
    }
    public void opPrint(int numInd)
    {
        LineIndent(numInd);
        System.out.println("NOT OPERATION");
    }
    public void setType()
    {
        opType = 20;
    }
}
