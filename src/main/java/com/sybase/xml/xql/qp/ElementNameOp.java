/*
 * Query-tree node for an element name step; it also classes the name as an ordinary element, a
 * comment or a processing instruction.
 */
package com.sybase.xml.xql.qp;

import com.sybase.xml.xql.pp.SearchContext;

public class ElementNameOp extends QueryOp
{
    String elementName;
    SearchContext lhSCS;
    /**
     * Starts false and is changed only through setDummy.
     */
    boolean dummy;
    int elementType;
    static final int NORMAL_ELEMENT = 1;
    static final int COMMENT_ELEMENT = 2;
    static final int PI_ELEMENT = 3;

    public ElementNameOp(String elementName)
    {
	dummy = false;
	this.elementName = elementName;
	setType();
	// Only the exact, case-sensitive names "syb_comment" and "syb_pi" select the comment and PI
	// kinds; a null name throws NullPointerException here.
	if(elementName.compareTo("syb_comment") == 0)
	{
	    elementType = ElementNameOp.COMMENT_ELEMENT;
	}	
	else if(elementName.compareTo("syb_pi") == 0)
	{
	    elementType = ElementNameOp.PI_ELEMENT;
	}
	else
	    elementType = ElementNameOp.NORMAL_ELEMENT;
    }

    public String getElementName()
    {
	return elementName;
    }
    public boolean isComment()
    {
	return (elementType == ElementNameOp.COMMENT_ELEMENT);
    }
    public boolean isPI()
    {
	return (elementType == ElementNameOp.PI_ELEMENT);
    }
    public void opPrint(int indent)
    {
	LineIndent(indent);
	System.out.println("ELEMENT NAME OPERATION on " + elementName);
    }
    public void setDummy(boolean dummy)
    {
	this.dummy = dummy;
    }
    public void setType()
    {
	opType = QueryOp.ELEMENTNAMEOP;
    }

}
