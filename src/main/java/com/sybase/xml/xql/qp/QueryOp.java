/*
 * Base of the query tree, where each node has a type code and optional left and right children.
 * Subclasses supply setType, which this constructor calls, and opPrint. print uses opPrint for a
 * preorder dump of the node, then the left subtree, then the right subtree, each level one tab
 * deeper. setLH and setRH replace a child. When trace "T308" is on and a child was already set,
 * they first print the node and the new child.
 */
package com.sybase.xml.xql.qp;

import com.sybase.xml.xql.utils.XmlTrace;

public abstract class QueryOp implements Cloneable
{
    public static final int ATTRIBUTENAMEOP = 1;
    public static final int BINARYCHILDOP = 2;
    public static final int BINARYDESCOP = 3;
    public static final int COMPOP = 4;
    public static final int COMPARISIONOP = 5;
    public static final int ELEMENTNAMEOP = 6;
    public static final int UNARYCHILDOP = 7;
    public static final int UNARYDESCENDANTOP = 8;
    public static final int BINARYDESCENDANTOP = 9;
    public static final int SUBSCRIPTOP = 10;
    public static final int FILTEROP = 11;
    public static final int LITERALOP = 12;
    public static final int UNIONOP = 13;
    public static final int INTERSECTOP = 14;
    public static final int FUNCTIONOP = 15;
    public static final int NUMBEROP = 16;
    public static final int ALLCHILDRENOP = 17;
    public static final int ALLATTRIBUTEOP = 18;
    public static final int GROUPINGOP = 19;
    public static final int NOTOP = 20;
    public static final int ANDOP = 21;
    public static final int OROP = 22;


    protected int opType;
    protected QueryOp RH;
    protected QueryOp LH;

    /**
     * setType runs here before the subclass constructor body, which works because the subclasses'
     * setType only writes opType.
     */
    public QueryOp()
    {
	setType();
    }
    
    public void LineIndent(int indent)
    {
	for(int i = 0; i<indent; i++)
	    System.out.print("\t");
    }

    public QueryOp getLH()
    {
	return LH;
    }

    public QueryOp getRH()
    {
	return RH;
    }

    public int getType()
    {
	return opType;
    }

    public abstract void opPrint(int indent);

    public void print()
    {
	print(0);
    }
    

    /**
     * Example: print(0) on a node with two leaf children prints the node with no indent and each
     * child after one tab.
     */
    public void print(int indent)
    {
	opPrint(indent);
	indent++;
	if(LH != null)
	    LH.print(indent);
	if(RH != null)
	    RH.print(indent);
    }
    
    public void setLH(QueryOp lh)
    {
	// The diagnostic runs only when an existing child is being overwritten.
	if(XmlTrace.isTraceOn("T308") && (LH != null))
	{
	    System.out.println("Overwriting LHS for");
	    print(1);
	    System.out.println("New Child");
	    lh.print(1);
	}
	LH = lh;
    }

    public void setRH(QueryOp rh)
    {
	if(XmlTrace.isTraceOn("T308") && (RH != null))
	{
	    System.out.println("Overwriting RHS for");
	    print(1);
	    System.out.println("New Child");
	    rh.print(1);
	}
	RH = rh;
    }

    public abstract void setType();

}
