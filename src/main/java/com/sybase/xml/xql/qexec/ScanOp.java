/*
 * Produces the entries of one path, one per `next` call, into its primary result slot. `open`
 * resolves the path once through the ExecutionContext and rewinds it, then each `next` takes the
 * following item from that result until it is empty. An invalid path leaves nothing to scan, so
 * every `next` returns false. `Clone` gives each copy its own path and a new slot from the
 * ResultContext, which must happen before `initResultSlots` sizes the table.
 */
package com.sybase.xml.xql.qexec;

import com.sybase.xml.xql.pp.SearchContext;
import com.sybase.xml.xql.utils.Path;
import com.sybase.xml.xql.utils.SybXmlInternalException;
import com.sybase.xml.xql.utils.SybXmlInvalidPathException;
import com.sybase.xml.xql.utils.XmlTrace;

/**
 * This class is used to scan  a path to obtain an initial 
 * search context.  Each call to next stores the next
 * result of the scan in the primary result slot.
 */

public class ScanOp extends PlanOp {

    Path path;
    SearchContext ScanPath;

    public ScanOp (Path path, int primary) {
        setType();
	this.path = path.Clone();
	result = new OpResult();
	result.setPrimary(primary);
    }
    /**
     * `clone()` is shallow, so the path and the OpResult are replaced here; otherwise the copy
     * would share them and renumbering the copy's slot would also move the original's output.
     */
    public PlanOp Clone(ResultContext RC) {
	ScanOp clone = null;
	try {
	    clone = (ScanOp) this.clone();
	    clone.setPath(path.Clone());
	    clone.result = new OpResult();
	    clone.result.setPrimary(RC.nextResultSlot());
	    PlanOp LH = this.getLH();
	    if (LH != null) {
		clone.setLH(LH.Clone(RC));
	    }
	    PlanOp RH = this.getRH();
	    if (RH != null) {
		clone.setRH(RH.Clone(RC));
	    }
	}
	catch (Exception e) {
	    System.out.println("Not cloneable");
	}
	return clone;
    }

    public Path getPath() {
	return path;
    }
	 
    /**
     * Declaring this leaf as sorted is what lets intersect and difference operators built on scans
     * pass their `isSortedResult` check.
     */
    public boolean isSortedResult() {
	// ScanOps always produce sorted output
	return true;
    }

    public boolean next(ExecutionContext EC) {
        SearchContext temp;
        try {
            // ScanPath is null before `open` or after an invalid path, and the scan then reports
            // no more results.
            if (ScanPath != null) {
                temp = ScanPath.iterator();
                if (temp.isEmpty() == false) {
                   EC.setResult(result.getPrimary(),temp);
                   retStat = true;
                } else {
                    retStat = false;
                }
            } else {
                retStat = false;
            }
        } catch (SybXmlInternalException e) {
            System.out.println("Must handle");
        }
        return retStat;
    }

    public void opPrint(int indent) {
	LineIndent(indent);
	System.out.println("-----------------------------------");
	LineIndent(indent);
	System.out.println(new StringBuffer("SCAN OPERATION on ").append(path.toString()).toString());
	LineIndent(indent);
	System.out.println(new StringBuffer("PROJECTION in ").append(result.getPrimary()).toString());
    }

    public void open(ExecutionContext EC) {
	try {
	    if (XmlTrace.isTraceOn("T301")) {
		System.out.println(new StringBuffer("DEBUG: Scaning path '").append(path.toString()).append("'").toString());
	    }
	    ScanPath = EC.scanPath(path);
	    if (XmlTrace.isTraceOn("T301")) {
		System.out.println("DEBUG: The Scanned searchcontext is :-");
		System.out.println(ScanPath.resultXml());
	    }
	}  catch (SybXmlInternalException e) {
	    System.out.println("Must handle");
	} catch (SybXmlInvalidPathException ex) {
	    if (XmlTrace.isTraceOn("T311")) {
		System.out.println(new StringBuffer("DEBUG: The Path ").append(path.toString()).append(" is an invalid path.").toString());
	    }    
	    // Clearing ScanPath and returning early skips the `reset` below, which would otherwise be
	    // called on null.
	    ScanPath = null;
	    return;
	}
	// Rewinds the scanned result so the first `next` starts from its first item.
	ScanPath.reset();
    }

    public void setPath(Path p) {
	path = p;
    }
    
    public void setTextRestriction() {
	path.setTextRestriction();
    }

    public void setType() {
	opType = PlanOp.SCANOP;
    }

}
