package com.sybase.xml.xql.qexec;

/**
 * This the abstract base class for all operation classes.
 */
public abstract class PlanOp implements Cloneable {
    
    /**
     * Operator type codes. Each subclass stores its own code through setType.
     */
    public final static int
    SCANOP       = 1,
    INTERSECTOP  = 2,
    COMPAREOP    = 3,
    CHILDOP      = 4,
    GROUPOP      = 5,
    INDEXOP      = 6,
    UNIONOP      = 7, 
    UNIONORDEROP = 8,
    EMPTYOP      = 9,
    DIFFERENCEOP = 10,
    ANDOP        = 11,
    OROP         = 12,
    NOTOP        = 13,
    COMPAREALLOP = 14;

    protected int opType;
    
    public OpResult result;

    protected PlanOp RH;
    protected PlanOp LH;
    
    /**
     * UnionOp declares its own retStatLH and retStatRH, which hide these.
     */
    boolean retStat, retStatLH, retStatRH;

    /**
     * Object.clone is shallow, so the copy still points at the original children. Each child is
     * cloned and reattached through setLH/setRH, which lets subclasses re-read the child slot
     * numbers. Exceptions are printed, not thrown, so the result may be null.
     */
    public PlanOp Clone(ResultContext RC) {
       PlanOp clone = null;
       try {
	   clone = (PlanOp) this.clone();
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

    public void LineIndent(int number) {
	for (int i = 0; i < number; i++) {System.out.print("\t");}
    }
   
    /**
     * Closes the LH subtree before the RH subtree.
     */
    public void close(ExecutionContext EC) {
	if (LH != null) {
	    LH.close(EC);
	}
	if (RH != null) {
	    RH.close(EC);
	}
    }

    public PlanOp getLH() {
	return LH;
    }

    public PlanOp getRH() {
	return RH;
    }

    public int getType() {
	return opType;
    }
    
    /**
     * Default method determines if this operation produces a sorted 
     * stream.  It checks if this combination of operations yields a 
     * sorted stream
     * Returns false if either RH or LH is missing or yields an
     * unsorted stream.
     */
    public boolean isSortedResult() {
	// Leaf operators lack children, so they must override this to report sorted output, as ScanOp
	// does.
	if ((LH == null) || (RH == null)) {
	    return false;
	} else {
	    return (LH.isSortedResult() && RH.isSortedResult());
	}
    }

     /**
      * Produces the next result of this operation.
      * @return true, indicates that a result has been succesfully produced
      * otherwise false is returned.
      */
    public abstract boolean next(ExecutionContext EC);

    public abstract void opPrint(int indent);

    /**
     * Opens the LH and RH operations, if present.
     */
    public void open(ExecutionContext EC) {
	if (LH != null) {
	    LH.open(EC);
	}
	if (RH != null) {
	    RH.open(EC);
	}
    }

    public void print() {
	print(0);
    }

    public void print(int indent) {
	opPrint(indent);
 	if (LH != null) {
	    LH.print(indent + 1);
	}
	if (RH != null) {
	    RH.print(indent + 1);
	}
    }

    public void setLH(PlanOp LH) {
	this.LH = LH;
    }

    public void setRH(PlanOp RH) {
	this.RH = RH;
    }
    
    public abstract void setType();
}
