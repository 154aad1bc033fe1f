package com.sybase.xml.xql.qexec;

import com.sybase.xml.xql.pp.SearchContext;
import com.sybase.xml.xql.utils.Path;

/**
   <p>The Compare ALL operation is used when we are selecting a set of multiple elements
   and we wish to consider only those which satisfy the condition that all their children
   which also satisfy the projection. Simply put, a comparision is effectively taking place between
   the number of children of each of the parent nodes and the results of a subquery executed with
   the same parent set.
*/

public class CompareAllOp extends PlanOp {
    Path parentPath;
    String childName;
    SearchContext LHPrimary, LHSecondary;

    /**
       Creates the COMPARE-ALL operation. lhOp is the child, the parents are selected
       based on the path and are a part of lhOp. The primary result that will be
       returned as a result of this operation is 'primary'.
       @param lhOp the LHS operation
       @param path the path combinations whose counts must be matched by lhOp
       @param primary the primary result that will be returned
    */

    public CompareAllOp(PlanOp lhOp, Path path, int primary) {
	setLH(lhOp);
	// childName is the last step of the path; next() counts that child under each parent the LHS
	// returns.
	parentPath = path.getParent();
	childName = path.getLastComponent();

	result = new OpResult();
	result.setPrimary(primary);

	setType();

	LHPrimary = null;
	LHSecondary = null;
    }

    /**
       Fetches results from the LHS; for each parent returned, it determines the number of
       occurences of the child. If this is equal to the number of occurrences corresponding
       to that parent in the secondary result it is returned (primary). If not, it is passed over and
       the next parent is fetched.
       @param cntxt the context that carries all the result information of the subqeries
       of which this operation is a part
       @return TRUE if there exists more results, FALSE otherwise
    */

    public boolean next(ExecutionContext cntxt) {
	boolean ret = false;

	// Skips parents until one passes the count test; if the LHS drains first, ret is false and no
	// row is returned.
	while ((ret = LH.next(cntxt)) == true) {
	    LHPrimary = cntxt.getResult(LH.result.getPrimary());
	    LHSecondary = cntxt.getResult(LH.result.getSecondary());

	    // A parent passes only on an exact match: with 3 childName children, its secondary result
	    // must hold exactly 3 entries.
	    if (LHPrimary.getElementChildCount(childName) == LHSecondary.size()) {
		ret = true;
		// Only the parent is projected; the secondary rows are not carried into this result.
		result.setPrimary(LHPrimary, cntxt);
		break;
	    }
	}

	return ret;
    }

    public void opPrint(int ind) {
	LineIndent(ind);
	System.out.println("-----------------------------------");

	LineIndent(ind);
	System.out.println("COMPARE ALL OPERATION ");

	LineIndent(ind);
	System.out.println("LH Primary in " + LH.result.getPrimary());
	LineIndent(ind);
	System.out.println("LH Secondary in " + LH.result.getSecondary());
	LineIndent(ind);
	System.out.println("PROJECTION in " + result.getPrimary());
    }

    public void setType() {
	opType = 14;
    }
}
