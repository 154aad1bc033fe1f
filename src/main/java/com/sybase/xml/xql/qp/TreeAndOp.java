/*
 * Query-tree node marking a logical AND, with its type tag and print label.
 */
package com.sybase.xml.xql.qp;

public class TreeAndOp extends QueryOp
{
    public TreeAndOp()
    {
	setType();
    }
    
    public void opPrint(int indent)
    {
	LineIndent(indent);
	System.out.println("AND OPERATION");
    }
    
    
    public void setType()
    {
	opType = QueryOp.ANDOP;
    }

}
