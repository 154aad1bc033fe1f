/*
 * Query-plan node for intersection: setType, which the constructor runs, sets opType to 14 and
 * defaults intersectType to INTERSECT. setIntersectType can switch it to AND.
 */
package com.sybase.xml.xql.qp;

public class TreeIntersectOp extends QueryOp 
{
	public static final int INTERSECT = 2; 
	public static final int AND = 1;
	
	int intersectType;
	
    public TreeIntersectOp()
    {
        super();
        setType();
    }
    public int getIntersectType()
    {
        return intersectType;
    }
    public void opPrint(int numInd)
    {
        LineIndent(numInd);
        System.out.println("INTERSECT OPERATION");
    }
    public void setIntersectType(int intersectType)
    {
        this.intersectType = intersectType;
    }
    public void setType()
    {
        opType = 14;
        intersectType = INTERSECT;
    }
}
