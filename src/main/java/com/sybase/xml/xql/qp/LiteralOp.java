/*
 * Query-tree leaf holding one literal string, given at construction or later through setVal; the
 * no-argument form leaves it null, which opPrint prints as "null".
 */
package com.sybase.xml.xql.qp;

public class LiteralOp extends QueryOp
{
    String LitVal;

    public LiteralOp()
    {
	setType();
    }
    
    public LiteralOp(String val)
    {
	LitVal = val;
	setType();
    }

    public String getVal()
    {
	return LitVal;
    }

    public void opPrint(int indent)
    {
	LineIndent(indent);
	System.out.println("LITERAL VALUE OPERATION on " + LitVal);
    }
    public void setType()
    {
	opType = QueryOp.LITERALOP;
    }
    public void setVal(String val)
    {
	LitVal = val;
    }

}
