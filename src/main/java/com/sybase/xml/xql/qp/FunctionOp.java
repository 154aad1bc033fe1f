/*
 * Query-tree node for a function call, holding its function code and up to MAX string parameters
 * stored by index. toString maps the code to the function's name, which opPrint prints. A code
 * outside 1–23 yields null, which prints as "null".
 */
package com.sybase.xml.xql.qp;

public class FunctionOp extends QueryOp
{
    public static final int ANCESTOR = 1;
    public static final int ATTRIBUTE = 2;
    public static final int COMMENT = 3;
    public static final int DATE = 4;
    public static final int ELEMENT = 5;
    public static final int ID = 6;
    public static final int NODE = 7;
    public static final int PI = 8;
    public static final int TEXTNODE = 9;

    /**
     * The codes run without a gap from 1 to 23, and each has a name in toString.
     */
    public static final int TRUE = 10;
    public static final int FALSE = 11;
    public static final int BASENAME = 12;
    public static final int COUNT = 13;
    public static final int END = 14;
    public static final int INDEX = 15;
    public static final int NAMESPACE = 16;
    public static final int NODENAME = 17;
    public static final int NODETYPE = 18;
    public static final int NODETYPESTRING = 19;
    public static final int PREFIX = 20;
    public static final int TEXT = 21;
    public static final int RAWTEXT = 22;
    public static final int VALUE = 23;

    private int functionType;

    /**
     * Fixed capacity of the parameter array, so valid indices are 0 to 299.
     */
    public static final int MAX = 300;

    private String[] params;

    public FunctionOp(int functionType)
    {
	setType();
	setFunctionType(functionType);
	// Every slot starts null, so getParam returns null for an index never set.
	params = new String[MAX];
    }

    public int getFunctionType()
    {
	return functionType;
    }

    /**
     * An index outside 0–299 throws ArrayIndexOutOfBoundsException.
     */
    public String getParam(int index)
    {
	return params[index];
    }

    public void opPrint(int indent)
    {
	LineIndent(indent);
	System.out.println("METHOD OPERATION on " + toString());
    }

    public void setFunctionType(int type)
    {
	functionType = type;
    }

    /**
     * Same index range as getParam; setting an index again overwrites the earlier value.
     */
    public void setParam(int index, String param)
    {
	params[index] = param;
    }

    public void setType()
    {
	opType = QueryOp.FUNCTIONOP;
    }

    public String toString()
    {
	String method = null;
	switch(functionType)
	{
	case ANCESTOR:
	    method = "ancestor";
	    break;
	case ATTRIBUTE:
	    method = "attribute";
	    break;
	case COMMENT:
	    method = "comment";
	    break;
	case DATE:
	    method = "date";
	    break;
	case ELEMENT:
	    method = "element";
	    break;
	case ID:
	    method = "id";
	    break;
	case NODE:
	    method = "node";
	    break;
	case PI:
	    method = "pi";
	    break;
	case TEXTNODE:
	    method = "textnode";
	    break;
	 case TRUE:
	    method = "true";
	    break;
	case FALSE:
	    method = "false";
	    break;
	case BASENAME:
	    method = "baseName";
	    break;
	case COUNT:
	    method = "count";
	    break;
	case END:
	    method = "end";
	    break;
	case INDEX:
	    method = "index";
	    break;
	case NAMESPACE:
	    method = "namespace";
	    break;
	case NODENAME:
	    method = "nodeName";
	    break;
	case NODETYPE:
	    method = "nodeType";
	    break;
	case NODETYPESTRING:
	    method = "nodeTypeString";
	    break;
	case PREFIX:
	    method = "prefix";
	    break;
	case TEXT:
	    method = "text";
	    break;
	case RAWTEXT:
	    method = "rawtext";
	    break;
	case VALUE:
	    method = "value";
	    break;
	}
	return method;
    }
}
