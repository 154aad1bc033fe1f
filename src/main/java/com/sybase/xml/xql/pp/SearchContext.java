/*
 * Declares the node-set operations that query processing works through: moving to attribute,
 * element and descendant children, picking elements by position or range, combining sets by merge,
 * intersect and union, sorting, and reading values or an XML result. Each method that returns a
 * SearchContext yields a new context, so calls can be chained. getNext and reset imply a cursor
 * held inside the context; SearchContextArray reads getNext until it returns -999.
 */
package com.sybase.xml.xql.pp;

import com.sybase.xml.xql.qp.CompOp;
import com.sybase.xml.xql.results.SybXqlResult;
import com.sybase.xml.xql.utils.SybXmlInternalException;
import com.sybase.xml.xql.utils.SybXmlNoElementException;

public interface SearchContext
{
    public boolean         belongsTo(int nodeid);
    public boolean         checkBooleanStat();
    public boolean         compare(SearchContext otherContext, CompOp operator);
    /**
     * Returns a separate context, so later changes to it are kept apart from the context it was
     * copied from.
     */
    public SearchContext   copy() throws SybXmlInternalException;
    public SearchContext   getAttributeChildren(String name) throws SybXmlInternalException;
    public SearchContext   getElement(int position) throws SybXmlInternalException, SybXmlNoElementException;
    public SearchContext   getElementChildren(String element) throws SybXmlInternalException;
    public SearchContext   getElementChildren(int nodeid) throws SybXmlInternalException;
    public void            allDescendants(SearchContext core)throws SybXmlInternalException;
    public void            merge(SearchContext core) throws SybXmlInternalException;
    public SearchContext   getElement(int begin, int end);
    public SearchContext   intersect(SearchContext core) throws SybXmlInternalException;
    public SearchContext   purgeSort() throws SybXmlInternalException;
    public SearchContext   union(SearchContext core) throws SybXmlInternalException;
    public SearchContext   iterator()throws SybXmlInternalException;
    public String          getValue() throws SybXmlInternalException;
    public String          getElemName()throws SybXmlInternalException;
    public String          []getChildrenNames()throws SybXmlInternalException;
    public SybXqlResult    resultXml() throws SybXmlInternalException;
    public boolean         isEmpty();
    public boolean		isSybBoolean();
    public boolean		isSybNonXmlValue();
    public int             size();
    /**
     * Advances the internal cursor; callers treat -999 as the end of the set.
     */
    public int             getNext();
    public int             getElementChildCount(String name);
    public int             getNext(int nodeid) throws SybXmlNoElementException;
    public void            sort() throws SybXmlInternalException;
    public void            reset();
    public void            print();
    public void            xmlPrint();
}
