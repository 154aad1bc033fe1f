/*
 * Models a location path as an ordered list of string components, a type and optional predicate
 * data. The type records whether the path ends at an element, attribute, PI, comment or text, and
 * the predicate data is a comparison operator with a literal. Paths are built by the string
 * constructor or by chained concat calls that append a component and update the type. Clone and
 * getParent build fresh paths by re-appending components. toString rebuilds a slash-separated
 * form, with "@" before the final component of attribute paths.
 */
package com.sybase.xml.xql.utils;

import com.sybase.xml.xql.qp.CompOp;
import com.sybase.xml.xql.qp.LiteralOp;

import java.util.LinkedList;
import java.util.ListIterator;

public class Path {

	public final static int PATH_ELEMENT =  1;	
	public final static int PATH_ATTRIBUTE =  2;
	public final static int PATH_PI =  3;	
	public final static int PATH_COMMENT =  4;
	public final static int PATH_TEXT =  5;		

	private int pathType;
	public boolean ISABSOLUTE;
	public boolean ISPREDICATED;
	CompOp relOp;
	LiteralOp compVal;
	LinkedList PathComponents = new LinkedList();
	
	public Path(){
		pathType = PATH_ELEMENT;
	}
	
	public Path(String str){
		int loc = 0;
		pathType = PATH_ELEMENT;
		
		/** This is to handle the attribute case */
		if( (loc = str.indexOf("@")) != -1){
			String aName = str.substring(loc + 1, str.length());
			int end = (loc > 0 && str.charAt(loc - 1) == '/') ? loc - 1 : loc;
			String elem = str.substring(0, end);
			if (elem.length() > 0)
				PathComponents.add(elem);
			PathComponents.add(aName);
			pathType = PATH_ATTRIBUTE;
		}
		else
		    PathComponents.add(str);
	}

	/**
	 * Components are re-added through concat(String), which sets the type to element, so the type
	 * and flags must be copied afterwards.
	 */
	public Path Clone(){
		/*
		 * If PathComponents.size() is 0, the method returns
		 * an empty path
		 */
		Path p = new Path();
		ListIterator itr = PathComponents.listIterator(0);
		if(PathComponents.size() > 0) 
		    while (itr.hasNext()){
			   p = p.concat((String)itr.next());
		    }
		p.pathType = pathType;
	        p.ISABSOLUTE = ISABSOLUTE;
	        p.ISPREDICATED = ISPREDICATED;
		return p;
	}
	/**
	 * Appends the components of p, one by one, to this path.
	 */
	public Path concat(Path p){
		PathComponents.addAll(p.PathComponents);
		return this;
	}
	/**
	 * On an attribute path the component is still added and only a message is printed; otherwise
	 * the type becomes element.
	 */
	public Path concat (String str){
		PathComponents.add(str);
		if(pathType == PATH_ATTRIBUTE)
            System.out.println(
			        "EXCEPTION: No new components can be added " +
				"a path ending with an attribute ");
		else
			pathType = PATH_ELEMENT;
		return this;
	}
	
	public Path concatAttribute(String str) {
		PathComponents.add(str);
		if(pathType == PATH_ATTRIBUTE)
            System.out.println(
			        "EXCEPTION: No new components can be added " +
				"a path ending with an attribute ");
		else
			pathType = PATH_ATTRIBUTE;		
		return this;
	}

	public Path concatComment() {
		String comment = new String("syb_comment");
        PathComponents.add(comment);
		pathType = PATH_COMMENT; 		
		return this;
	}
	
	public Path concatPI() {
		String pi = new String("syb_pi");
        PathComponents.add(pi);
		pathType = PATH_PI;
		return this;
	}

	/**
	 * Components are compared pairwise as strings, and type and predicate data are ignored. The
	 * paths match only when their lengths are equal and every component is equal. An empty
	 * receiver returns false even against another empty path.
	 */
	public boolean equals(Path otherPath){
		ListIterator otherPathItr;
		ListIterator itr;
		boolean match = false;

		if (otherPath == null) return false;
		
		itr = PathComponents.listIterator(0);
		otherPathItr = otherPath.PathComponents.listIterator(0);
		if(PathComponents.size() > 0) 
		    while(itr.hasNext() && otherPathItr.hasNext()){
			   if( ((String) itr.next()).equals(
				   	(String)otherPathItr.next())){
					match = true;
				}
				else {
					match = false;
					break;
				}
			}
			else 
				return match;
		if(itr.hasNext() || otherPathItr.hasNext())
			match = false;			
		return match;
	}
	public CompOp getCompOp(){
		return relOp;
	}
	public LiteralOp getCompVal(){
		return compVal;
	}
	public String getLastComponent(){
		return (String)PathComponents.getLast();
	}
	/**
	 * Copies every component except the last, so an empty or one-component path yields an empty
	 * parent. The type is forced to element and ISABSOLUTE is copied, but predicate data is not.
	 */
	public Path getParent(){
		Path p = new Path();
		ListIterator itr = PathComponents.listIterator(0);
		int size = PathComponents.size();
		int temp = 1;

		if(size > 0)
			while (itr.hasNext()){
				if(temp++ < size)			
		    		p = p.concat((String)itr.next());
		    	else 
					break;
			}
		p.pathType = PATH_ELEMENT;
	        p.ISABSOLUTE = ISABSOLUTE;
		return p;		
	}
	
	public int getPathType() {
		return pathType;
	}
	
	public final boolean isEmpty(){
		if(PathComponents.size() == 0)
			return true;
		else 
	    	return false;
	}
	public final boolean isPredicated() {
		return ISPREDICATED;
	}
	
	public void setPathType(int pathType) {
		this.pathType = pathType;
	}
	
	public final void setPredicateInfo(boolean ISPREDICATED, CompOp relOp,
							    	   LiteralOp compVal){
		this.relOp = relOp;
		this.compVal = compVal;
		this.ISPREDICATED = ISPREDICATED;
	}
		
	/**
	 * The following simply restricts the path to look for data in 
	 * PCDATA
	 */
	public final void setTextRestriction(){
		PathComponents.add("syb_xmlvalue");
	}	
	
	public String toString(){
		String str = new String();
		ListIterator itr = PathComponents.listIterator(0);
		int l = 2; 
		int size = PathComponents.size();
	
		if(size > 0){
	    	String firstComponent = (String) itr.next();
	    	str = str.concat(firstComponent);
	    	if (firstComponent == "/" && itr.hasNext())
		       	str = str.concat((String)itr.next());
	    	else if(size == 1 && pathType == PATH_ATTRIBUTE){
				str = "@".concat(str);
			}
		    else 
				l = 1;	
        
	    	while (itr.hasNext())
			{
				String component = (String)itr.next();
             	if (l == size-1 && pathType == PATH_ATTRIBUTE){
					str = str.concat("/").concat("@").concat(component);
             	}
		    	else {
					str = str.concat("/").concat(component);
					l++;	
		    	}
			}
		}
		return str;
	}
}
