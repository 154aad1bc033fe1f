/*
 * Gives AND, OR and NOT one evaluation path. next calls the subclass's value exactly once, which
 * pulls at most one row from each input through holds, and then stores the answer as a runtime
 * boolean in the operator's primary slot of the execution context. The slot number is set in the
 * constructor, and holds reads it back when a boolean operator is itself the input of another.
 */
package com.sybase.xml.xql.qexec;

import com.sybase.xml.xql.utils.Path;

/**
 * The common part of AndOp, OrOp and NotOp. Inside a filter Translate replaces them with set
 * operators; as a query of their own they yield one row holding the runtime boolean that
 * value() decides.
 */
public abstract class BooleanOp extends PlanOp {
    Path joinAtt;
    /**
     * Set by the first next call, so each operator yields exactly one row and then false; nothing
     * shown resets it.
     */
    boolean done;

    BooleanOp(PlanOp LH, PlanOp RH, int Primary, Path joinAtt) {
	setType();
	setLH(LH);
	setRH(RH);
	result = new OpResult();
	result.setPrimary(Primary);
	this.joinAtt = joinAtt;
	done = false;
    }

    /**
     * Whether the inputs make the boolean true; it pulls at most one row from each input.
     */
    abstract boolean value(ExecutionContext EC);

    /**
     * Whether the input yields a row that holds: the row of a nested boolean operator holds when
     * its runtime boolean is "true", any other row holds.
     */
    boolean holds(PlanOp input, ExecutionContext EC) {
	// next must come first because it fills the input's primary slot that getResult then reads;
	// when next is false the slot is not read at all.
	return input.next(EC) && EC.getResult(input.result.getPrimary()).checkBooleanStat();
    }

    public boolean next(ExecutionContext EC) {
	if (done) {
	    return false;
	}
	done = true;
	result.setPrimary(EC.sc.createSybBoolean(value(EC) ? "true" : "false"), EC);
	return true;
    }

    void opPrint(int indent, String name) {
	LineIndent(indent);
	System.out.println("-----------------------------------");
	LineIndent(indent);
	System.out.println(name + " OPERATION");
	LineIndent(indent);
	System.out.println(new StringBuffer("PRIMARY in ").append(result.getPrimary()).toString());
    }
}
