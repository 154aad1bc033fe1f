/*
 * Query-plan node for union: the constructor runs setType, which sets opType to 13 and defaults
 * unionType to UNION. setUnionType may change it to OR.
 */
package com.sybase.xml.xql.qp;

public class TreeUnionOp extends QueryOp 
{
	public static final int OR = 1;
	public static final int UNION = 2;
	
	int unionType;
	
    public TreeUnionOp()
    {
        super();
        setType();
    }
    public int getUnionType()
    {
        return unionType;
    }
    public void opPrint(int numInd)
    {
        LineIndent(numInd);
        System.out.println("UNION OPERATION");
    }
    public void setType()
    {
        opType = 13;
        unionType = UNION;
    }
    public void setUnionType(int unionType)
    {
        this.unionType = unionType;
    }
}
