/*
 * Negates whether its one input plan yields a row that holds; RH is null, so only LH is ever
 * pulled.
 */
package com.sybase.xml.xql.qexec;

import com.sybase.xml.xql.utils.Path;

/**
 * The boolean NOT of a plan: true when it yields no row that holds.
 */
public class NotOp extends BooleanOp {

    public NotOp(PlanOp LH, int Primary, Path joinAtt) {
	super(LH, null, Primary, joinAtt);
    }

    boolean value(ExecutionContext EC) {
	return !holds(LH, EC);
    }

    public void opPrint(int indent) {
	opPrint(indent, "NOT");
    }

    public void setType() {
	opType = PlanOp.NOTOP;
    }
}
