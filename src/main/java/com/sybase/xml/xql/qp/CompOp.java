/*
 * Holds one relational operator code and applies it to a string against a number or against
 * another string. In run, toString and getComplement, codes 1–6 and 7–12 behave the same pair by
 * pair. The case-insensitive codes 15–20 only take effect in the string form of run. CONTAINS and
 * ICONTAINS reach no branch of either run, so they yield false. toString renders the symbol for
 * printing, and getComplement builds the negated operator.
 */
package com.sybase.xml.xql.qp;

public class CompOp
{
    /* Predicates */
    public static final int EQUAL = 1;
    public static final int NOTEQUAL = 2;
    public static final int LESSTHAN = 3;
    public static final int LESSTHANEQUAL = 4;
    public static final int GREATERTHAN = 5;
    public static final int GREATERTHANEQUAL = 6;

    /* Comparisions */
    public static final int EQUALOP = 7;
    /**
     * Each of these matches the predicate code six below it in every switch of this class.
     */
    public static final int NOTEQUALOP = 8;
    public static final int LESSTHANOP = 9;
    public static final int LESSTHANEQOP = 10;
    public static final int GREATERTHANOP = 11;
    public static final int GREATERTHANEQOP = 12;
    
    /* Predicate */
    public static final int CONTAINS = 13;
    public static final int ICONTAINS = 14; //Not yet implemented

    /* Case insensitive comparisions */
    public static final int IEQUAL = 15;
    /**
     * Only run(String, String) honours these; run(String, float) falls to its default and returns
     * false.
     */
    public static final int INEQUAL = 16;
    public static final int ILT = 17;
    public static final int ILTEQUAL = 18;
    public static final int IGT = 19;
    public static final int IGTEQUAL = 20;

    
    
    /**
     * Starts at 0 until setOp is called; 0 matches no case, so run returns false, toString returns
     * null and getComplement yields an operator that is also 0.
     */
    int relOp;

    public int getOp()
    {
	return relOp;
    }
    
    public void setOp(int op)
    {
	relOp = op;
    }

    /**
     * Parses lh with Float.valueOf, which throws NumberFormatException for text that is not a
     * number and NullPointerException for null. Example: lh "3.5", rh 2.0 and GREATERTHAN give 3.5
     * > 2.0, which is true. An lh of "NaN" makes every case false except the not-equal ones.
     */
    public boolean run(String lh, float rh)
    {
	boolean ret;
	float lhf = Float.valueOf(lh).floatValue();

	switch (relOp)
	{
	case EQUAL:
	case EQUALOP:
	    ret = lhf == rh;
	    break;
	case LESSTHAN:
	case LESSTHANOP:
	    ret = lhf < rh;
	    break;
	case LESSTHANEQUAL:
	case LESSTHANEQOP:
	    ret = lhf <= rh;
	    break;
	case GREATERTHAN:
	case GREATERTHANOP:
	    ret = lhf > rh;
	    break;
	case GREATERTHANEQUAL:
	case GREATERTHANEQOP:
	    ret = lhf >= rh;
	    break;
	case NOTEQUAL:
	case NOTEQUALOP:
	    ret = lhf != rh;
	    break;
	default:
	    ret = false; 
	}
	return ret;
    }
    
    /**
     * Both the exact and the upper-cased comparison are computed on every call, whatever the
     * operator. compareTo orders by UTF-16 code unit, so "B" sorts before "a". Example: "apple"
     * and "Apple" give false under EQUAL but true under IEQUAL.
     */
    public boolean run(String l, String r)
    {
	boolean ret;
	int result = l.compareTo(r);
	// toUpperCase uses the default locale, so case-insensitive results can vary with it.
	int resultIgnoreCase = l.toUpperCase().compareTo(r.toUpperCase()); //To get case insensitive comparison
	
	switch (relOp)
	{
	case EQUAL:
	case EQUALOP:
	    ret = result == 0;
	    break;
	case LESSTHAN:
	case LESSTHANOP:
	    ret = result < 0;
	    break;
	case LESSTHANEQUAL:
	case LESSTHANEQOP:
	    ret = result < 0 || result == 0;
	    break;
	case GREATERTHAN:
	case GREATERTHANOP:
	    ret = result > 0;
	    break;
	case GREATERTHANEQUAL:
	case GREATERTHANEQOP:
	    ret = result > 0 || result == 0;
	    break;
	case NOTEQUAL:
	case NOTEQUALOP:
	    ret = result < 0 || result > 0;;
	    break;
	case IEQUAL:
	    ret = ( ( resultIgnoreCase == 0 ) ? true : false ) ;
	    break;
	case ILT:
	    ret = ( ( resultIgnoreCase < 0 ) ? true : false ) ;
	    break;
	case IGT:
	    ret = ( ( resultIgnoreCase > 0 ) ? true : false );
	    break;
	case INEQUAL:
	    ret = ( ( resultIgnoreCase < 0 || resultIgnoreCase > 0 ) ? true : false );
	    break;
	case ILTEQUAL:
	    ret = ( ( resultIgnoreCase < 0 || resultIgnoreCase == 0 ) ? true : false );
	    break;
	case IGTEQUAL:
	    ret = ( ( resultIgnoreCase > 0 || resultIgnoreCase == 0 ) ? true : false );
	    break;
	default:
	    ret = false; 
	}
	return ret;
    }


    /**
     * Case-insensitive codes print the same symbol as their exact counterparts, and unknown codes
     * return null.
     */
    public String toString()
    {
	String op = null;
	switch(relOp)
	{
	case LESSTHAN:
	case LESSTHANOP:
	case ILT:
	    op = "<";
	    break;
	    
	case GREATERTHAN:
	case GREATERTHANOP:
	case IGT:
	    op = ">";
	    break;
	    
	case LESSTHANEQUAL:
	case LESSTHANEQOP:
	case ILTEQUAL:
	    op = "<=";
	    break;
	    
	case GREATERTHANEQUAL:
	case GREATERTHANEQOP:
	case IGTEQUAL:
	    op = ">=";
	    break;
	    
	case EQUAL:
	case EQUALOP:
	case IEQUAL:
	    op = "=";
	    break;

	case NOTEQUAL:
	case NOTEQUALOP:
	case INEQUAL:
	    op = "!=";
	    break;

	case CONTAINS:
	    op = "contains";
	    break;

	case ICONTAINS:
	    op = "!contains";
	    break;
	}
	return op;
    }
    /**
     * Returns a new operator holding the logical negation, mapped into the predicate family:
     * LESSTHANOP, for instance, becomes GREATERTHANEQUAL, not GREATERTHANEQOP. The
     * case-insensitive codes stay case-insensitive. A code with no case leaves the new operator at
     * 0.
     */
    public CompOp getComplement()
    {
	CompOp cop = new CompOp();
	switch(relOp)
	{
	case LESSTHAN:
	case LESSTHANOP:
	    cop.setOp(GREATERTHANEQUAL);
	    break;

	case GREATERTHAN:
	case GREATERTHANOP:
	    cop.setOp(LESSTHANEQUAL);
	    break;

	case LESSTHANEQUAL:
	case LESSTHANEQOP:
	    cop.setOp(GREATERTHAN);
	    break;

	case GREATERTHANEQUAL:
	case GREATERTHANEQOP:
	    cop.setOp(LESSTHAN);
	    break;

	case NOTEQUAL:
	case NOTEQUALOP:
	    cop.setOp(EQUAL);
	    break;

	case EQUAL:
	case EQUALOP:
	    cop.setOp(NOTEQUAL);
	    break;
	case CONTAINS:
	    cop.setOp(ICONTAINS);
	    break;
	case ICONTAINS:
	    cop.setOp(CONTAINS);
	    break;
	    
	case IEQUAL:
	    cop.setOp(INEQUAL);
	    break;
	case INEQUAL:
	    cop.setOp(IEQUAL);
	    break;
	case ILT:
	    cop.setOp(IGTEQUAL);
	    break;
	case IGT:
	    cop.setOp(ILTEQUAL);
	    break;
	case ILTEQUAL:
	    cop.setOp(IGT);
	    break;
	case IGTEQUAL:
	    cop.setOp(ILT);
	    break;
	
	}
	return cop;
    }
}
