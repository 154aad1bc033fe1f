/*
 * Mutable slash-separated path string with helpers to prefix a root, append steps, and split off
 * the first step or the remainder.
 */
package com.sybase.xml.xql.qp;

import java.io.Serializable;

public class PathExpr implements QueryExpr, Serializable
{
    private String p;
    
    public PathExpr()
    {
	super();
	p = new String();
    }
    
    public PathExpr(String st)
    {
	super();
	p = new String(st);
    }
    public void Print()
    {	
	System.out.println( p );
    }
    public void addRoot()
    {
	p = "/" .concat(p);
    }
    public void append(String st)
    {
	// A slash is always inserted, so appending "b" to "a" gives "a/b" and appending it to an empty
	// path gives "/b".
	p = p.concat("/".concat(st));
    }
    public void concat(PathExpr expr)
    {
	// No separator is added, so the other path must bring its own leading slash.
	p = p.concat( expr.getStrPath() );
    }
    /**
     * Returns the first step, skipping one leading slash: "/a/b" and "a/b" give "a", "/a" gives
     * "a", and a path with no slash such as "a" gives null.
     */
    public String getLeadingTag()
    {
	int end = p.indexOf("/"); 
	if( end == -1 ) return null;
	else if( end == 0 )//path starts with '/'
	{
	    end = p.indexOf("/", 1);
	    if(end == -1 )
		return p.substring(1,p.length());
	    else
		return p.substring(1,end);
	}
	else
	    return p.substring(0,end);
	
    }
    public String getStrPath()
    { 
	return p;
    }
    /**
     * Returns the rest of the path from the next slash after position 0, keeping that slash:
     * "/a/b/c" gives "/b/c", "a/b" gives "/b", and "/a" or "a" gives null.
     */
    public PathExpr getTrailing()
    {
	int end = p.indexOf("/", 1); 
	if( end == -1 )return null;
	else return(
		    new PathExpr( p.substring( end,p.length()) ) 
		    );

    }
}
