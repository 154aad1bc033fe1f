/*
 * Query-tree leaf that carries one attribute name; its type tag is set when the QueryOp
 * constructor calls this class's setType, and opPrint prints the name.
 */
package com.sybase.xml.xql.qp;

public class AttributeNameOp extends QueryOp
{
    String attributeName;
    
    public AttributeNameOp(String attributeName)
    {
	this.attributeName = attributeName;
    }
    public String getAttributeName()
    {
	return attributeName;
    }

    public void opPrint(int indent)
    {
	LineIndent(indent);
	System.out.println("ATTRIBUTE NAME OPERATION on " + attributeName);
    }

    public void setType()
    {
	opType = QueryOp.ATTRIBUTENAMEOP;
    }

}
