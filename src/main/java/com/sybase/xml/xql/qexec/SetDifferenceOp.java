package com.sybase.xml.xql.qexec;

import com.sybase.xml.xql.pp.SearchContext;
import com.sybase.xml.xql.qp.CompOp;
import com.sybase.xml.xql.utils.Path;
import com.sybase.xml.xql.utils.SybXmlInternalException;
import com.sybase.xml.xql.utils.XmlTrace;

/**
 * This class is used  to implement a set difference operation. 
 * Takes as input Left Hand (LH) and RightHand (RH) input streams where every 
 * Element that exist in the RH stream is discarded from the LH stream.  
 * Since the operation depends on the path  expression being compared
 * sorted  the plan generation must ensure that both 
 * RH & LH operation produce sorted  output.  The test for this
 * is made in method isSortedResult.   If both input streams
 * are sorted then this operation will produce sorted output
 * otherwise the result is undeterministic. 
 */
public class SetDifferenceOp extends PlanOp {
    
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
    
    public SetDifferenceOp(PlanOp LH, PlanOp RH , int Primary , Path joinAtt) {
	setType();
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

    /**
     * A merge over sorted inputs that emits the LH items absent from RH. If LH runs out, the
     * output ends. If RH runs out, the current LH item is emitted.
     */
    public boolean next(ExecutionContext EC) {
	boolean LHRetStatus = false;
	boolean RHRetStatus = false;
	if (LHPrimarySet == null) {
	    LHRetStatus = LH.next(EC);
	    if (LHRetStatus == false) {
		return false;
	    }
	}
	// On a fresh RH pull that finds RH empty, the LH item just pulled is emitted without any
	// comparison.
	if (RHPrimarySet == null) {
	    RHRetStatus = RH.next(EC);
	    if (RHRetStatus == false) {
		if (LHRetStatus) {
		    LHPrimarySet = EC.getResult(LHPrimary);	
		    result.setPrimary(LHPrimarySet,EC);
                    // Clearing the LH item makes the next call advance LH, while RH keeps its
                    // current item.
                    LHPrimarySet = null;
		    return true;
		} else {
		    return false;
		}  
	    }
	}
        while (true) {
	    LHPrimarySet = EC.getResult(LHPrimary);
	    RHPrimarySet = EC.getResult(RHPrimary);
	    if (XmlTrace.isTraceOn("T310")) {
		try {
		    System.out.println("DEBUG: The LHS is :-");
		    System.out.println(LHPrimarySet.resultXml());
		    System.out.println("DEBUG: The RHS is :-");
		    System.out.println(RHPrimarySet.resultXml());
		} catch (SybXmlInternalException e) {
		    System.out.println("Must handle");
		}
	    }
	    // RH is already past this LH item, so no later RH item can equal it. The item is emitted
	    // and RH stays pending.
	    if (RHPrimarySet.compare(LHPrimarySet,greaterThan)) { 
		result.setPrimary(LHPrimarySet,EC);
                LHPrimarySet = null;
	        return true;
	    }
	    // Equal items are dropped, and both inputs advance before comparing again.
	    if (LHPrimarySet.compare(RHPrimarySet,Same)) {
		LHPrimarySet = null;
                RHPrimarySet = null;
		LHRetStatus = LH.next(EC);
		if (LHRetStatus == false) {
		    return false;
		}
		LHPrimarySet = EC.getResult(LHPrimary);
		RHRetStatus = RH.next(EC);
		if (RHRetStatus == false) {
		    if (LHRetStatus) {
			LHPrimarySet = EC.getResult(LHPrimary);	
			result.setPrimary(LHPrimarySet,EC);
                        LHPrimarySet = null;
			return true;
		    } else {
			return false;
		    }  
		}
		RHPrimarySet = EC.getResult(RHPrimary);
		continue;
	    } 
	    // RH is behind, so RH is advanced until it reaches or passes LH. If RH runs out first, the
	    // LH item has no match and is emitted.
	    while (LHPrimarySet.compare(RHPrimarySet,greaterThan)) {
		RHRetStatus = RH.next(EC);
		if (RHRetStatus == false) {
		    result.setPrimary(LHPrimarySet,EC);
                    LHPrimarySet = null;
		    return true;
		}
		RHPrimarySet = EC.getResult(RHPrimary);
	    }
	}
    } 
    
    public void opPrint(int indent) {
	LineIndent(indent);
	System.out.println("-----------------------------------");
	LineIndent(indent);
	System.out.println(new StringBuffer("DIFFERENCE OPERATION on ").append(joinAtt.toString()).toString());
	LineIndent(indent);
	System.out.println(new StringBuffer("PRIMARY in ").append(result.getPrimary()).toString());
	LineIndent(indent);
	System.out.println(new StringBuffer("LH PRIMARY in ").append(LHPrimary).toString());
	LineIndent(indent);
	System.out.println(new StringBuffer("LH SECONDARY in ").append(LHSecondary).toString());
	LineIndent(indent);
	System.out.println(new StringBuffer("RH PRIMARY in ").append(RHPrimary).toString());
	LineIndent(indent);
	System.out.println(new StringBuffer("RH SECONDARY in ").append(RHSecondary).toString());
    }

    public void setType() {
	opType = PlanOp.DIFFERENCEOP;
    }

}
