/*
 * Query-tree node for a comparison, holding the CompOp to apply, a literal value and an any/all
 * quantifier that defaults to ANY. opPrint appends the value only when the right child is a
 * LiteralOp, and it reads that value from the child rather than from val.
 */
package com.sybase.xml.xql.qp;

public class ComparisionOp extends QueryOp
{
    public CompOp relOp;
    public LiteralOp val;
    /**
     * Quantifier codes held in compareType; any other value prints as "Unknown Type".
     */
    public static final int ANY = 1;
    public static final int ALL = 2;
    
    int compareType;

    public ComparisionOp()
    {
	setType();
	setCompareType(ANY);
    }

    public String compareTypeToString()
    {
	String returnVal = null;
	
	switch (compareType)
	{
	case ANY:
	    returnVal = "any";
	    break;

	case ALL:
	    returnVal = "all";
	    break;
	default:
	    returnVal = "Unknown Type";
	}
	return returnVal;
    }
    
    /**
     * Replaces relOp with its negation from CompOp.getComplement, so setOp must have been called
     * first or this throws NullPointerException.
     */
    public void complementComparision()
    {
	relOp= relOp.getComplement();
    }


    public int getCompareType()
    {
	return compareType;
    }

    public void opPrint(int indent)
    {
	String type = compareTypeToString();
	if(RH instanceof LiteralOp)
	{
	    String value = ((LiteralOp)RH).getVal();
	    LineIndent(indent);
	    System.out.println("COMPARISION OPERATION of type " + type + " with "  + relOp.toString() + " " + value );
	}
	else
	{
	    LineIndent(indent);
	    System.out.println("COMPARISION OPERATION of type " + type + " with " + relOp.toString());
	}
    }

    public void setCompareType(int type)
    {
	compareType = type;
    }

    public void setOp(CompOp op)
    {
	relOp = op;
    }

    public void setType()
    {
	opType = QueryOp.COMPARISIONOP;
    }

    public void setVal(LiteralOp value)
    {
	val = value;
    }

}
