package com.sybase.xml.xql.qexec;

import com.sybase.xml.xql.pp.SearchContext;
import com.sybase.xml.xql.store.StoreContext;
import com.sybase.xml.xql.utils.Path;
import com.sybase.xml.xql.utils.SybXmlInternalException;
import com.sybase.xml.xql.utils.SybXmlInvalidPathException;
import com.sybase.xml.xql.utils.XmlTrace;

/**
 * Links the plan to its result slots and store; the plan and result context must be set before
 * run().
 */
public class ExecutionContext {
    ResultContext rc;
    StoreContext sc;
    PlanOp plan;

    public SearchContext getResult(int ind) {
	return rc.getResult(ind);
    }

    public ResultContext getResultContext() {
	return rc;
    }

    public void printResult(int ind) {
	rc.printResult(ind);
    }

    /**
       Executes the plan
       @return the merged results of the plan, or null if there are none.
    */

    public SearchContext run() {
	// The driving engine

	boolean retStat = false;
	SearchContext ctxNow = null;

	plan.open(this);

	// The first row's primary result is kept as ctxNow and every later row is merged into it.
	while ((retStat = plan.next(this)) != false) {
	    if (ctxNow == null) {
		ctxNow = getResult(plan.result.getPrimary());
	    }
	    else {
		try {
		    ctxNow.merge(getResult(plan.result.getPrimary()));
		}
		catch (SybXmlInternalException sxie) {
		    System.out.println( "Must handle" );
		}
	    }

	    if (XmlTrace.isTraceOn("T305")) {
		try {
		    System.out.println("Current result");
		    System.out.println(getResult(plan.result.getPrimary()).resultXml());
		    System.out.println("Merged result");
		    System.out.println(ctxNow.resultXml());
		}
		catch (SybXmlInternalException e) {
		    System.out.println( "Must handle" );
		}
	    }
	}

	// Null when the plan produced no rows at all.
	return ctxNow;
    }

    public SearchContext scanPath(Path p) throws SybXmlInternalException, SybXmlInvalidPathException {
	return sc.scanPath(p);
    }

    /**
       Retrieve from the search context a SearchContext which represents the subscript that
       was passed to this function, if any.
       @param lhOperand the left hand side entity on which the subscription is executed.
          For example, say if the query was EXISTS(/Employees/Record[1]),
	  lhOperand would have to have Record
       @param from the start of the range
       @param to the end of the range
     */

    public SearchContext scanPathSubscript(Path lhOperand, int from, int to)
    throws SybXmlInternalException, SybXmlInvalidPathException {
	return sc.getSubscript(lhOperand, from, to);
    }

    public void setPlan(PlanOp pp) {
	plan = pp;
    }

    public void setResult(int ind, SearchContext ctx) {
	rc.setResult(ind, ctx);
    }

    public void setResultContext(ResultContext tcontext) {
	rc = tcontext;
	// Slots are initialised whenever a result context is set, so slots left by an earlier run do
	// not carry over.
	rc.initResultSlots();
    }

    public void setStoreContext(StoreContext co) {
	sc = co;
    }
}
