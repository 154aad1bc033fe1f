package com.sybase.xml.xql.qexec;

import com.sybase.xml.xql.pp.SearchContext;
import com.sybase.xml.xql.qp.CompOp;
import com.sybase.xml.xql.utils.SybXmlInternalException;
import com.sybase.xml.xql.utils.XmlTrace;

/**
 * This class is used  to implement a union operation.
 *  
 *Every Element that exist within in input stream (one at the LH 
 * and one at the RH) is output in Document order, with a unique set 
 * of nodes to the result stream.  Duplicates are removed but this 
 * is not sufficient to eliminate all repeated nodes.
 * Since the operation depends on the path  expression being compared
 * only sorted  output from the LH & RH are consumed.  
 * This operation will produce sorted output.
 */
public class UnionOp extends PlanOp {
    
    int LHPrimary;
    int RHPrimary;
    int LHSecondary;
    int RHSecondary;
    SearchContext LHPrimarySet;
    SearchContext RHPrimarySet;
    CompOp Same;
    CompOp High;
    /**
     * These hide PlanOp's fields of the same names. They start true so the first call pulls from
     * both sides. Once a side reports false it is never pulled again.
     */
    boolean retStatLH, retStatRH;
    
    public UnionOp(PlanOp LH, PlanOp RH , int Primary) {
	setType();
	setLH(LH);
	setRH(RH);
	// RHSecondary is not copied here, but setRH has already set it.
	LHPrimary = LH.result.getPrimary();
	LHSecondary = LH.result.getSecondary();
	RHPrimary = RH.result.getPrimary();
	result = new OpResult();
	result.setPrimary(Primary);
	Same = new CompOp();
	High = new CompOp();
	Same.setOp(1);
	High.setOp(5);
	LHPrimarySet = null;
	RHPrimarySet = null;
        retStatRH = true;
        retStatLH = true;
    }

    /**
     * A sorted merge. Each call emits the smaller current item, or one copy when the two items
     * compare as Same. For example, LH 1,3 and RH 2,3 give 1,2,3. Only equal items that meet
     * across the two streams are collapsed.
     */
    public boolean next(ExecutionContext EC) {
	if ((LHPrimarySet == null) && (retStatLH == true)) {
	    retStatLH = LH.next(EC);
	}
	if ((RHPrimarySet == null) && (retStatRH == true)) {
	    retStatRH = RH.next(EC);
	}
	if ((retStatLH == false) && (retStatRH == false)) {
	   return false;
	}
	// With one side exhausted, the other side's items pass through unchanged.
	if ((retStatLH == true) && (retStatRH == false)) {
            LHPrimarySet = EC.getResult(LHPrimary);	
	    result.setPrimary(LHPrimarySet,EC);
            LHPrimarySet = null;
	    return true;
	}
	if ((retStatLH == false) && (retStatRH == true)) {
            RHPrimarySet = EC.getResult(RHPrimary);
	    result.setPrimary(RHPrimarySet,EC);
            RHPrimarySet = null;
	    return true;
	}
	LHPrimarySet = EC.getResult(LHPrimary);
	RHPrimarySet = EC.getResult(RHPrimary);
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
	// Equal items are emitted once, and both sides advance.
	if (LHPrimarySet.compare(RHPrimarySet,Same)) {
	    result.setPrimary(RHPrimarySet,EC);
	    LHPrimarySet = null;
	    RHPrimarySet = null;
	    return true;
	} 
	// LH is ahead, so the RH item comes first in document order. The LH item is kept pending for
	// the next call.
	if (LHPrimarySet.compare(RHPrimarySet,High)) {
	    result.setPrimary(RHPrimarySet,EC);
	    RHPrimarySet = null;
	    return true;
	} else {
	    result.setPrimary(LHPrimarySet,EC);
	    LHPrimarySet = null;
	    return true;
	}
    }

    public void opPrint(int indent) {
	System.out.println("-----------------------------------");
	LineIndent(indent);
	System.out.println("UNION OPERATION");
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
    }

    public void setLH(PlanOp LH) {
	super.setLH(LH);
	LHPrimary = LH.result.getPrimary();
	LHSecondary = LH.result.getSecondary();
    }

     public void setRH(PlanOp RH) {
	super.setRH(RH);
	RHPrimary = RH.result.getPrimary();
	RHSecondary = RH.result.getSecondary();
    }

    public void setType() {
	opType = PlanOp.UNIONOP;
    }
    
}
