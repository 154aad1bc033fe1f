/*
 * Evaluates the boolean OR of two plans; the right plan is pulled only when the left yields no row
 * that holds, through the || short-circuit.
 */
package com.sybase.xml.xql.qexec;

import com.sybase.xml.xql.utils.Path;

/**
 * The boolean OR of two plans: true when either yields a row that holds.
 */
public class OrOp extends BooleanOp {

    public OrOp(PlanOp LH, PlanOp RH, int Primary, Path joinAtt) {
	super(LH, RH, Primary, joinAtt);
    }

    boolean value(ExecutionContext EC) {
	return holds(LH, EC) || holds(RH, EC);
    }

    public void opPrint(int indent) {
	opPrint(indent, "OR");
    }

    public void setType() {
	opType = PlanOp.OROP;
    }
}
