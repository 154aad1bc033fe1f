package com.sybase.xml.xql.qexec;

import com.sybase.xml.xql.pp.SearchContext;
import com.sybase.xml.xql.qp.Range;
import com.sybase.xml.xql.qp.SubscriptOp;
import com.sybase.xml.xql.utils.Path;
import com.sybase.xml.xql.utils.SybXmlInternalException;
import com.sybase.xml.xql.utils.SybXmlInvalidPathException;
import com.sybase.xml.xql.utils.SybXmlNoElementException;
import com.sybase.xml.xql.utils.XmlTrace;

import java.util.LinkedList;
import java.util.ListIterator;

/**
   The index operation is represented by this class.
*/

public class IndexOp extends PlanOp {
    /**
     * open() scans every range, merges and purgeSorts the results, then next() hands out one
     * element per call.
     */
    Path path;
    SearchContext resultSet;
    int resultSetCtr, resultSetSize;

    LinkedList RangeList;
    ListIterator RangeListIterator;

    Range currentRangeForAbsolute;

    /**
       'CHILD' mode connotes that the List represents the list of subscripts
       applied to the children of the element specified by the path of the
       SubscriptOp. For example,
       /books/book/chapter[1,3]

       Here path = /books/book, child = chapter

       while 'ABSOLUTE' mode connotes that the List represents the list of subscripts
       applied to the element specified by the path of the SubscriptOp. For example
       /books/book/chapter
       [1,2,3]

       Here path = /books/book/chapter
    */

    public static final int ABSOLUTE 	= 1;
    public static final int CHILDREN 	= 2;

    /**
     * The constructor always sets CHILDREN; ABSOLUTE mode needs setMode and an LH operation before
     * open().
     */
    int mode;

    int LHSPrimary;
    SearchContext LHSResult;

    /**
       Constructor for the Index Operator
       @param path is the path which is operated upon by this operator
       @param subOp the subscript operation supplying the ranges
       @param id Holds the primary result for the this op
    */

    public IndexOp(Path path, SubscriptOp subOp, int id) {
	setType();
	setMode(CHILDREN);

	// Take the range list from the subscript operation
	RangeList = subOp.getRangeList();

	result = new OpResult();
	result.setPrimary(id);
	this.path = path;
    }

    public void addRange(Range r) {
	RangeList.add(r);
    }

    /**
     * Null or empty scans are dropped; the first non-empty scan becomes the accumulator and later
     * ones merge into it.
     */
    public void addRangeScanToResult(ExecutionContext cntxt, Range r) {
	SearchContext result = scanRange(cntxt, r);

	if (result != null && !result.isEmpty()) {
	    if (resultSet != null) {
	    	try {
		    resultSet.merge(result);
	    	}
	    	catch (SybXmlInternalException sxie) {
		    System.out.println( "Must handle" );
	    	}
	    }
	    else {
	    	resultSet = result;
	    }
	}
    }

    /**
       Sets the context result and returns the same
       @param context the context that encapsulates all other results
       @return TRUE if more results exist, FALSE otherwise.
    */

    public boolean next(ExecutionContext context) {
	SearchContext result = null;

	// Null when no range produced anything.
	if (resultSet == null) {
	    return false;
	}

	if (XmlTrace.isTraceOn("T306")) {
	    System.out.println("INDEX_DEBUG: Returning " + resultSetCtr + " in set of size " +
			   resultSetSize);
	}

	// resultSetCtr counts elements handed out; open() resets it to 0 and fixes the size.
	if (resultSetCtr < resultSetSize) {
	    // Just return the element
	    try {
	    	int position = resultSetCtr++;

	    	result = resultSet.getElement(position);
	    	context.setResult(this.result.getPrimary(), result);
	    	retStat = true;
	    }
	    catch (SybXmlNoElementException sxne) {
	    	System.out.println("We should never get here");
	    }
	    catch (SybXmlInternalException sxie) {
	    	System.out.println( "Must handle" );
	    }
	}
	else {
	    retStat = false;
	}

	return retStat;
    }

    public Range nextRange() {
	Range ret = null;

	if (RangeListIterator.hasNext()) {
	    ret = (Range) RangeListIterator.next();
	}

	return ret;
    }

    public void opPrint(int ind) {
	String modestring = null;

	switch (mode) {
	    case ABSOLUTE:
	    	modestring = "ABSOLUTE";
	    	break;

	    case CHILDREN:
	    	modestring = "CHILDREN";
	    	break;
	}

	LineIndent(ind);
	System.out.println("-----------------------------------");

	LineIndent(ind);
	System.out.println("INDEX (Subscript) OPERATION in " + modestring + " mode");

	LineIndent(ind);
	System.out.println("PROJECTION in " + result.getPrimary());

	if (path != null) {
	    LineIndent(ind);
	    System.out.println("INDEX (Subscript) OPERATION PATH IS " + path.toString());
	}
    }

    /**
       Opens and calculates the first primary result
       @param context the context that encapsulates all other results.
    */

    public void open(ExecutionContext context) {
       SearchContext temp = null;

	// In ABSOLUTE mode every LH row is merged into LHSResult first, so negative subscripts count
	// from the end of the whole LH output.
	if (mode == ABSOLUTE) {
	    LHSPrimary = LH.result.getPrimary();
	    LH.open(context);
	    try {
	    	while (LH.next(context)) {
	    	    if (LHSResult != null) {
	    		LHSResult.merge(context.getResult(LHSPrimary));
	    	    }
	    	    else {
	    		LHSResult = context.getResult(LHSPrimary);
	    	    }
	    	}

	    	if (XmlTrace.isTraceOn("T306") && LHSResult != null) {
	    	    System.out.println("INDEX_DEBUG: The Scanned LHS is :-");
		    System.out.println(LHSResult.resultXml());
	    	}
	    }
	    catch (SybXmlInternalException sxie) {
	    	System.out.println( "Must handle" );
	    }
	}

	startRangeIterator();
	Range currentRange;

	// Ranges are taken in list order; a range added after open() is not scanned until open() runs
	// again.
	while ((currentRange = nextRange()) != null) {
	    addRangeScanToResult(context, currentRange);
	}

	if (resultSet != null) {
	    try {
	    	if (XmlTrace.isTraceOn("T306")) {
		   System.out.println("INDEX_DEBUG: Before purge searchcontext is :-");
		   System.out.println(resultSet.resultXml());
	    	}

	    	// resultSet is replaced by what purgeSort returns, and its size is read only
	    	// afterwards.
	    	resultSet = resultSet.purgeSort();

	    	if (XmlTrace.isTraceOn("T306")) {
		   System.out.println("INDEX_DEBUG: After purge searchcontext is :-");
		   System.out.println(resultSet.resultXml());
	    	}
	    }
	    catch (SybXmlInternalException sxie) {
	    	System.out.println( "Must handle" );
	    }

	    resultSetCtr = 0;
	    resultSetSize = resultSet.size();
	}
    }

    /**
     * Negative bounds count back from the context size: with size 10, from -1 becomes 9 and to -3
     * becomes 7. Non-negative bounds pass through unchanged.
     */
    public Range processRange(SearchContext c, Range r) {
	int thisCntxtSize = c.size();
	Range ret = new Range();

	if (r.from < 0) {
	    ret.from = thisCntxtSize + r.from;
	}
	else {
	    ret.from = r.from;
	}

	if (r.to < 0) {
	    ret.to = thisCntxtSize + r.to;
	}
	else {
	    ret.to = r.to;
	}

	return ret;
    }

    /**
       Returns the SearchContext at the path mentioned earlier, between
       range.from to range.to
    */

    private SearchContext scanRange(ExecutionContext cntxt, Range range) {
	int from = range.from;
	int to = range.to;
	SearchContext ret = null;

	if (XmlTrace.isTraceOn("T306")) {
	    System.out.println("INDEX_DEBUG: Scaning path '" + path.toString() + "'" +
		    " for range " + from + " TO " + to);
	}

	try {
	    if (mode == ABSOLUTE) {
	    	if (LHSResult == null) {
	    	    return null;
	    	}
	    	// Only ABSOLUTE mode resolves negative bounds here; CHILDREN mode passes the raw
	    	// bounds to the store.
	    	Range r = processRange(LHSResult, range);
	    	ret = LHSResult.getElement(r.from, r.to);
	    }
	    else {
	    	ret = cntxt.scanPathSubscript(path, from, to);
	    }

	    if (XmlTrace.isTraceOn("T306")) {
	    	System.out.println("INDEX_DEBUG: The Scanned searchcontext is :-");
	    	System.out.println(ret.resultXml());
	    }
	}
	catch (SybXmlInternalException sxie) {
	    System.out.println( "Must handle" );
	}
	catch (SybXmlInvalidPathException sxipe) {
	    if (XmlTrace.isTraceOn("T311")) {
		System.out.println("INDEX_DEBUG: The Path " + path.toString() +
				   " is an invalid path.");
	    }
	    // A null return makes addRangeScanToResult skip this range, so an invalid path contributes
	    // nothing.
	    ret = null;
	}

	return ret;
    }

    public void setMode(int md) {
	mode = md;
    }

    public void setType() {
	opType = 6;
    }

    public void startRangeIterator() {
	// Restarts at the first range each time it is called.
	RangeListIterator = RangeList.listIterator(0);
    }
}
