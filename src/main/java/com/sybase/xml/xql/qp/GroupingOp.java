/*
 * Query-tree node marking a grouping; its type tag comes from the QueryOp constructor calling
 * setType.
 */
package com.sybase.xml.xql.qp;

public class GroupingOp extends QueryOp
{
    
    
    public void opPrint(int indent){
	LineIndent(indent);
	System.out.println("GROUPING OPERATION");
    }
    public void setType(){
	opType = QueryOp.GROUPINGOP;
    }

}
