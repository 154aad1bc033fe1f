/*
 * Evaluates the boolean AND of two input plans; the && short-circuits, so the right plan is not
 * pulled when the left yields no row that holds.
 */
package com.sybase.xml.xql.qexec;

import com.sybase.xml.xql.utils.Path;

/**
 * The boolean AND of two plans: true when both yield a row that holds.
 */
public class AndOp extends BooleanOp {

    public AndOp(PlanOp LH, PlanOp RH, int Primary, Path joinAtt) {
	super(LH, RH, Primary, joinAtt);
    }

    boolean value(ExecutionContext EC) {
	return holds(LH, EC) && holds(RH, EC);
    }

    public void opPrint(int indent) {
	opPrint(indent, "AND");
    }

    public void setType() {
	opType = PlanOp.ANDOP;
    }
}
