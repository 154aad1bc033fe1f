/*
 * Carries a numeric literal of a comparison as a float and answers to NUMBEROP; the parser builds
 * it from a number token such as 3 or -2.5.
 */
package com.sybase.xml.xql.qp;

/**
 * Numeric literal of a comparison; Translate compares it as a float.
 */
public class NumOp extends QueryOp
{
    float NumVal;

    public NumOp(float val)
    {
	NumVal = val;
	setType();
    }

    public float getVal()
    {
	return NumVal;
    }

    public void opPrint(int indent)
    {
	LineIndent(indent);
	System.out.println("NUMBER VALUE OPERATION on " + NumVal);
    }

    public void setType()
    {
	opType = QueryOp.NUMBEROP;
    }

}
