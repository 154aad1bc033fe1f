/*
 * Walks two child operators in step and emits the entries found by both, in the manner of a merge
 * join: each child's `next` writes its current entry into a slot of the shared ExecutionContext,
 * and this operator reads those slots by the numbers cached from the children's OpResult. Entries
 * are compared with the `Same` and `greaterThan` CompOps; a match is emitted, otherwise only one
 * side is advanced, which gives correct results only when both inputs are sorted. The `mode`
 * decides what a match emits: the matched LH primary entry, or one item at a time from the LH or
 * RH secondary set. `next` and `setResult` share the four cached sets, where null means "advance
 * this side on the next call".
 */
package com.sybase.xml.xql.qexec;

import com.sybase.xml.xql.pp.SearchContext;
import com.sybase.xml.xql.qp.CompOp;
import com.sybase.xml.xql.utils.Path;
import com.sybase.xml.xql.utils.SybXmlInternalException;
import com.sybase.xml.xql.utils.XmlTrace;

/**
 * This class is used  to implement an intersect operation.  
 * Since the operation depends on the path  expression being compared
 * sorted  the plan generation must ensure that both 
 * RH & LH operation produce sorted  output.  The test for this
 * is made in method isSortedResult.   If both input streams
 * are sorted then this operation will produce sorted output
 * otherwise the result is undeterministic. 
 */
public class IntersectOp extends PlanOp {
    
    Path joinAtt;
    int LHPrimary;
    int RHPrimary;
    int LHSecondary;
    int RHSecondary;
    SearchContext LHPrimarySet;
    SearchContext RHPrimarySet;
    SearchContext RHSecondarySet;
    SearchContext LHSecondarySet;  
    CompOp Same;
    CompOp greaterThan;
    
    public final static int 
    PRIMARY = 1;
    
    public final static int 
    LHSECONDARY = 2;

    public final static int 
    RHSECONDARY = 3;

    int mode;
    
    /**
     * The caller-supplied `Primary` is the slot this operator writes its output to; mode starts as
     * PRIMARY until `setMode` is called.
     */
    public IntersectOp(PlanOp LH, PlanOp RH , int Primary , Path joinAtt) {
	setType();
	setMode(PRIMARY);
	setLH(LH);
	setRH(RH);
	LHPrimary = LH.result.getPrimary();
	LHSecondary = LH.result.getSecondary();
	RHPrimary = RH.result.getPrimary();
	RHSecondary = RH.result.getSecondary();
	
	result = new OpResult();
	result.setPrimary(Primary);
	this.joinAtt = joinAtt;
	Same = new CompOp();
	greaterThan = new CompOp();
	Same.setOp(1);
	greaterThan.setOp(5);
	LHPrimarySet = null;
	RHPrimarySet = null;
	RHSecondarySet = null;
	LHSecondarySet = null;
    }

    public String modeString() {
	String out = null;
	switch (mode) {
	case PRIMARY: out = "PRIMARY";
	    break;
	case LHSECONDARY: out = "LHSECONDARY";
	    break;
	case RHSECONDARY: out = "RHSECONDARY";
	    break;
	default:
	}    
	return out;
    }

    public boolean next(ExecutionContext EC) {
	boolean retStatus = false;
	// Drains items still pending from the previous match (secondary modes) before either child is
	// moved.
	if (setResult(EC) == true) {
	    return true;
	}
	// A null set means the first call or an entry already consumed by a match, so that child is
	// advanced; after a match both are null and both advance.
	if (LHPrimarySet == null) {
	    retStatus = LH.next(EC);
	    if (retStatus == false) {
		return false;
	    }
	}
	if (RHPrimarySet == null) {
	    retStatus = RH.next(EC);
	    if (retStatus == false) {
		return false;
	    }
	}
        while (true) {
	    // All four slots are re-read each pass because every child `next` call overwrites them.
	    LHPrimarySet = EC.getResult(LHPrimary);
	    RHPrimarySet = EC.getResult(RHPrimary);
	    RHSecondarySet = EC.getResult(RHSecondary);
	    LHSecondarySet = EC.getResult(LHSecondary);
	    if (XmlTrace.isTraceOn("T303")) {
		try {
		    System.out.println("DEBUG: The LHS is :-");
		    System.out.println(LHPrimarySet.resultXml());
		    System.out.println("DEBUG: The RHS is :-");
		    System.out.println(RHPrimarySet.resultXml());
		} catch (SybXmlInternalException e) {
		    System.out.println("Must handle");
		}
	    }
	    // On a match in PRIMARY mode `setResult` always succeeds; in secondary modes it fails when
	    // the secondary set is empty, and then LH is moved past the match.
	    if (LHPrimarySet.compare(RHPrimarySet,Same)) {
		retStatus = setResult(EC);
		if (retStatus == true) {
		    LHPrimarySet = null;
		    RHPrimarySet = null;
		    return true;
		}
		retStatus = LH.next(EC);
		if (retStatus == false) {
		    return false;
		}
		continue;
	    }
	    // When LH compares `greaterThan` RH, only RH is advanced, otherwise only LH; either child
	    // running out ends the whole intersection.
	    if (LHPrimarySet.compare(RHPrimarySet,greaterThan)) {
		retStatus = RH.next(EC);
		if (retStatus == false) {
		    return false;
		}
		RHPrimarySet = EC.getResult(RHPrimary);
		continue;
	    } else {
		retStatus = LH.next(EC);
		if (retStatus == false) {
		    return false;
		}
		LHPrimarySet = EC.getResult(LHPrimary);
		continue;
	    }
	}
    } 
   
    public void opPrint(int indent) {
	LineIndent(indent);
	System.out.println("-----------------------------------");
	LineIndent(indent);
	System.out.println(new StringBuffer("INTERSECT OPERATION on ").append(joinAtt.toString()).toString());
	LineIndent(indent);
	System.out.println(new StringBuffer("INTERSECT MODE is ").append(modeString()).toString());
	LineIndent(indent);
	System.out.println(new StringBuffer("PRIMARY in ").append(result.getPrimary()).toString());
	LineIndent(indent);
	System.out.println(new StringBuffer("SECONDARY in ").append(result.getSecondary()).toString());
	LineIndent(indent);
	System.out.println(new StringBuffer("LH PRIMARY in ").append(LHPrimary).toString());
	LineIndent(indent);
	System.out.println(new StringBuffer("LH SECONDARY in ").append(LHSecondary).toString());
	LineIndent(indent);
	System.out.println(new StringBuffer("RH PRIMARY in ").append(RHPrimary).toString());
	LineIndent(indent);
	System.out.println(new StringBuffer("RH SECONDARY in ").append(RHSecondary).toString());
    }

    /**
     * Keeps the cached slot numbers in step whenever a child is replaced, e.g. by `PlanOp.Clone`,
     * which installs cloned children that may use new slots.
     */
    public void setLH(PlanOp LH) {
	super.setLH(LH);
	LHPrimary = LH.result.getPrimary();
	LHSecondary = LH.result.getSecondary();
    }

    public void setMode(int m) {
	mode = m;
    }

    public void setRH(PlanOp RH) {
	super.setRH(RH);
	RHPrimary = RH.result.getPrimary();
	RHSecondary = RH.result.getSecondary();
    }
    

    /**
     * Returns true when there is something to emit and writes it to this operator's primary slot;
     * the slot is written even when nothing is found, and then receives null.
     */
    public boolean setResult(ExecutionContext EC) {
	boolean retStatus = false;
	SearchContext t = null;

	try {
	    switch (mode) {
	    // PRIMARY mode emits the LH entry itself, which equals the RH one under `Same`.
	    case PRIMARY: if (LHPrimarySet != null) {
		t = LHPrimarySet;
		retStatus = true;
	    }
		break;
	    // A secondary set yields one item per call; once it reports empty it is cleared, so the
	    // next `next` call falls through and advances the children.
	    case LHSECONDARY: if (LHSecondarySet != null) {
		t = LHSecondarySet.iterator();
		if (t.isEmpty() == false) {
		    retStatus = true;
		} else {
		    LHSecondarySet = null;
		}
	    }
		break;
	    case RHSECONDARY: if (RHSecondarySet != null) {
		t = RHSecondarySet.iterator();
		if (t.isEmpty() == false) {
		    retStatus = true;
		} else {
		    RHSecondarySet = null;
		}
	    }
		break;
	    default:
	    }
	} catch (SybXmlInternalException e) {
	    // Ignore for now
	}
	result.setPrimary(t,EC);
	return retStatus;
    }

    public void setType() {
	opType = PlanOp.INTERSECTOP;
    }
    
}
