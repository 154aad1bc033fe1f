package com.sybase.xml.xql.qexec;

import com.sybase.xml.xql.pp.SearchContext;
import com.sybase.xml.xql.qp.CompOp;
import com.sybase.xml.xql.utils.SybXmlInternalException;
import com.sybase.xml.xql.utils.XmlTrace;

/**
   The grouping operation is realised using this visitor
*/

public class GroupOp extends PlanOp {
    /**
     * Merges two ordered streams, LH parents and RH children; each next() returns one parent as
     * primary and its children as secondary.
     */
    String elementName;
    boolean nextParentExists, nextChildExists;
    int LHResult, RHResult;
    SearchContext NextParent, CurParent, RHResultSet;
    boolean found;

    CompOp lesserThan, greaterThan, equal;

    public GroupOp(PlanOp LHOp, PlanOp RHOp, int primary, int secondary) {
	setType();
	setLH(LHOp);
	setRH(RHOp);
	LHResult = LHOp.result.getPrimary();
	RHResult = RHOp.result.getPrimary();

	result = new OpResult();
	result.setPrimary(primary);
	result.setSecondary(secondary);

	lesserThan = new CompOp();
	greaterThan = new CompOp();
	equal = new CompOp();
	lesserThan.setOp(3);
	greaterThan.setOp(5);
	equal.setOp(1);

	retStat = true;
    }

    /**
       Determines if the SearchContext presented to this routine (query) lies between the
       elements whose references are the other two.
       @param q The Search Context being queried
       @param a The lowest element
       @param b The next lowest element
       @param nextExists TRUE if b is passed as a node, FALSE otherwise.
    */

    public boolean inInterval(SearchContext q, SearchContext a, SearchContext b, boolean nextExists) {
	boolean answer;
	// With a following parent b, q must satisfy a <= q < b; for the last parent, any q >= a
	// belongs to it.
	if (nextExists == true) {
	    // q must lie between a and b, or be equal to a
	    answer = (q.compare(a, greaterThan) && q.compare(b, lesserThan))
		|| q.compare(a, equal);
	}
	else {
	    // use only a
	    answer = (q.compare(a, greaterThan) || q.compare(a, equal));
	}

	if (XmlTrace.isTraceOn("T302")) {
	    try {
		System.out.println("GROUP_DEBUG: PARENT ");
		System.out.println(a.resultXml());

		if (answer == true) {
		    System.out.println("GROUP_DEBUG: CHILD ");
		}
		else {
		    System.out.println("GROUP_DEBUG: NOT CHILD ");
		}
		System.out.println(q.resultXml());
	    }
	    catch (SybXmlInternalException sxie) {
		System.out.println("Must handle");
	    }
	}
	return answer;
    }

    /**
       The next for GroupOp
    */

    public boolean next(ExecutionContext cntxt) {
	// To begin with we assume that the tables are sorted properly, that
	// is, by the primary

	if ((nextParentExists == false) || (nextChildExists == false)) {
	    return false;
	}

	if ((retStatRH == false) && (retStatLH == false)) {
	    // we have finished the grouping exercize
	    if (XmlTrace.isTraceOn("T302")) {
		System.out.println("GROUP_DEBUG: Finished Grouping");
	    }

	    return false;
	}

	found = false;
	// Keeps a one-row lookahead: the old lookahead becomes current and the next LH row becomes the
	// new bound.
	CurParent = NextParent;

	retStatLH = LH.next(cntxt);
	if (retStatLH == false) {
	    nextParentExists = false;
	}
	else {
	    NextParent = cntxt.getResult(LHResult);
	}

	while (true) {
	    // Relies on both inputs being sorted in the same order, as the note at the top of this
	    // method assumes.
	    if (inInterval(RHResultSet, CurParent, NextParent, nextParentExists)) {
		if (found != true) {
		    found = true;
		    // first one is primary
		    result.setSecondary(RHResultSet, cntxt);
		    result.setPrimary(CurParent, cntxt);
		    if (XmlTrace.isTraceOn("T302")) {
			System.out.println("GROUP_DEBUG: Primary");
			try {
			    result.print(cntxt);
			}
			catch (SybXmlInternalException sxie) {
			    System.out.println("Must handle");
			}
		    }
		}
		else {
		    // another child
		    try {
			result.addSecondary(RHResultSet, cntxt);
		    }
		    catch (SybXmlInternalException sxie) {
			System.out.println("Must handle");
		    }
		    if (XmlTrace.isTraceOn("T302")) {
			System.out.println("GROUP_DEBUG: Adding Secondary");
			try {
			    result.print(cntxt);
			}
			catch (SybXmlInternalException sxie) {
			    System.out.println("Must handle");
			}
		    }
		}

		retStatRH = RH.next(cntxt);
		if (retStatRH == false) {
		    nextChildExists = false;
		    // RH has drained: the current group is returned, and the cleared flag makes the next
		    // call return false.
		    retStat = true;
		    return retStat;
		}
		else {
		    RHResultSet = cntxt.getResult(RHResult);
		}
	    }
	    else {
		// is it good ?
		if (nextParentExists == false) {
		    // A child outside the last parent's open-ended interval means the inputs were not
		    // ordered, so the plan is printed and grouping stops.
		    System.out.println("Wrong Group Logic");
		    opPrint(0);
		    return false;
		}
		else {
		    // No child found yet, so this parent has none; it is skipped and never returned.
		    if (found == false) {
			CurParent = NextParent;

			retStatLH = LH.next(cntxt);
			if (retStatLH == false) {
			    nextParentExists = false;
			}
			else {
			    NextParent = cntxt.getResult(LHResult);
			}
		    }
		    else {
			// The child belongs to a later parent; RHResultSet is kept and becomes the first child
			// of the next group.
			retStat = true;
			return retStat;
		    }
		}
	    }
	}
    }

    public void opPrint(int ind) {
	LineIndent(ind);
	System.out.println("-----------------------------------");

	LineIndent(ind);
	System.out.println("GROUPING OPERATION");

	LineIndent(ind);
	System.out.println("PRIMARY in " + result.getPrimary());
	LineIndent(ind);
	System.out.println("SECONDARY in " + result.getSecondary());
	LineIndent(ind);
	System.out.println("LH Result in " + LHResult);
	LineIndent(ind);
	System.out.println("RH Result in " + RHResult);
    }

    /**
     * Loads the first row of each side into the lookahead before next() is called.
     */
    public void open(ExecutionContext cntxt) {
	LH.open(cntxt);
	RH.open(cntxt);

	retStatLH = LH.next(cntxt);
	if (retStatLH == true) {
	    NextParent = cntxt.getResult(LHResult);
	    nextParentExists = true;
	}

	retStatRH = RH.next(cntxt);
	if (retStatRH == true) {
	    RHResultSet = cntxt.getResult(RHResult);
	    nextChildExists = true;
	}
    }

    public void setType() {
	opType = 5;
    }
}
