package com.sybase.xml.xql.qexec;

import com.sybase.xml.xql.pp.SearchContext;
import com.sybase.xml.xql.qp.CompOp;
import com.sybase.xml.xql.qp.ComparisionOp;
import com.sybase.xml.xql.utils.SybXmlInternalException;
import com.sybase.xml.xql.utils.XmlTrace;

/**
   The comparison operation visitor.
*/

public class CompareOp extends PlanOp {
    public CompOp relOp;
    int LHResult, RHResult;
    boolean retStatLH;
    SearchContext RHResultSet, LHResultSet;
    String rhString;
    float rhNumeric;

    // Static constants

    public static final int RHS_IS_OPERATOR = 1;
    public static final int RHS_IS_LITERAL = 2;
    public static final int RHS_IS_NUMERIC = 3;

    public int rhsType;

    /**
     * RHS is a numeric literal, compared with relOp.run(String, float).
     */
    public CompareOp(PlanOp LHOp, PlanOp RHOp, ComparisionOp cop, float n_lit, int pri) {
	setType();
	setLH(LHOp);
	setRH(RHOp);

	LHResult = LHOp.result.getPrimary();
	LHResultSet = null;

	relOp = cop.relOp;

	result = new OpResult();
	result.setPrimary(pri);

	rhsType = RHS_IS_NUMERIC;
	rhNumeric = n_lit;
    }

    /**
     * RHS is another plan; rhString stays null until open() caches the value of RH's first row.
     */
    public CompareOp(PlanOp LHOp, PlanOp RHOp, ComparisionOp cop, int pri) {
	setType();
	setLH(LHOp);
	setRH(RHOp);

	LHResult = LHOp.result.getPrimary();
	LHResultSet = null;

	relOp = cop.relOp;

	result = new OpResult();
	result.setPrimary(pri);

	rhsType = RHS_IS_OPERATOR;
	RHResult = RHOp.result.getPrimary();
    }

    /**
       @param LHOp Left hand operation
       @param RHOp Right hand operation
       @param cop A COMPOP wrapper carrying the comparision operator
       @param n_lit A String literal with which comparison is made
       @param pri Makes this the primary result
    */

    public CompareOp(PlanOp LHOp, PlanOp RHOp, ComparisionOp cop, String n_lit, int pri) {
	setType();
	setLH(LHOp);
	setRH(RHOp);

	LHResult = LHOp.result.getPrimary();
	LHResultSet = null;

	relOp = cop.relOp;

	result = new OpResult();
	result.setPrimary(pri);

	rhsType = RHS_IS_LITERAL;
	rhString = n_lit;
    }

    public boolean next(ExecutionContext cntxt) {
	// Lets grab the LH Operands one by one and compare it to the possible RH Operands
	String curSearch = null;

	// A null set means this is the first call or the last call returned a match, so the next LHS
	// row is pulled in.
	if (LHResultSet == null) {
	    // get a result set
	    retStatLH = LH.next(cntxt);

	    if (retStatLH == false) {
		if (XmlTrace.isTraceOn("T304")) {
		    System.out.println("DEBUG: LHS drained");
		}
		return false;
	    }
	    
	    // Set the resulting value

	    LHResultSet = cntxt.getResult(LHResult);

	    if (XmlTrace.isTraceOn("T304")) {
		try {
		    System.out.println("DEBUG: Current LHS " + LHResultSet.resultXml());
		}
		catch (SybXmlInternalException sxie) {
		    System.out.println("Must handle");
		}
	    }
	}

	// Walks LHS rows until one satisfies relOp; each match returns the whole LHS set as one
	// result.
	while (true) {
	    // Grab the value

	    curSearch = null;
	    try {
		curSearch = LHResultSet.getValue();
	    }
	    catch (SybXmlInternalException e) {
		System.out.println( "Must handle" );
	    }

	    if (XmlTrace.isTraceOn("T304")) {
		System.out.println("DEBUG: Comparing values " + curSearch + ", " + rhString);
	    }

	    // A null value ends the whole operation, even if later LHS rows exist.
	    if (curSearch == null) {
		// no more values whatsoever
		return false;
	    }

	    // check against literal if it is so
	    if ((rhsType == RHS_IS_LITERAL) || (rhsType == RHS_IS_OPERATOR)) {
		// With an operator RHS this is null when RH gave no row in open() or its value was null,
		// so nothing can match.
		if (rhString == null) {
		    // No literals?
		    return false;
		}

		if (relOp.run(curSearch, rhString) == true) {
		    result.setPrimary(LHResultSet, cntxt);
		    // Cleared so the next call fetches a fresh LHS row instead of returning the same one
		    // again.
		    LHResultSet = null; // Done with this set
		    return true;
		}
		else {
		    // Check the next LHS

		    retStatLH = LH.next(cntxt);
		    if (retStatLH == false) {
			return false;
		    }
		    else {
			LHResultSet = cntxt.getResult(LHResult);
		    }
		}
	    }
	    else if (rhsType == RHS_IS_NUMERIC) {
		// check against numeric
		if (relOp.run(curSearch, rhNumeric) == true) {
		    result.setPrimary(LHResultSet, cntxt);
		    LHResultSet = null; // Done with this set
		    return true;
		}
		else {
		    // Check the next LHS

		    retStatLH = LH.next(cntxt);
		    if (retStatLH == false) {
			return false;
		    }
		    else {
			LHResultSet = cntxt.getResult(LHResult);
		    }
		}
	    }
	}
    }
    
    public void opPrint(int ind) {
	LineIndent(ind);
	System.out.println("-----------------------------------");
	LineIndent(ind);
	System.out.println("COMPARISION OPERATION with " + relOp.toString());
	if (rhsType == RHS_IS_LITERAL) {
	    LineIndent(ind);
	    System.out.println("RHS is " + rhString);
	}

	LineIndent(ind);
	System.out.println("LH in " + LHResult);

	LineIndent(ind);
	System.out.println("PROJECTION in " + result.getPrimary());
    }

    /**
     * Must run before next(): for an operator RHS, rhString is only filled here.
     */
    public void open(ExecutionContext cntxt) {
	if (LH != null) {
	    LH.open(cntxt);
	}

	if (RH != null) {
	    RH.open(cntxt);
	}

	// cache the value of the RHS for easy comparision

	if (rhsType == RHS_IS_OPERATOR) {
	    // Only RH's first row is used; every LHS value is compared with that single cached value.
	    if (RH.next(cntxt) == true) {
		// Set the resulting value
		RHResultSet = cntxt.getResult(RHResult);

		try {
		    rhString = RHResultSet.getValue();
		}
		catch (SybXmlInternalException e) {
		    System.out.println( "Must handle" );
		}
	    }
	}
    }

    public void setOp(CompOp op) {
	relOp = op;
    }

    public void setType() {
	opType = 3;
    }
}
