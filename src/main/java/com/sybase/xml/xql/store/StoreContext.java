package com.sybase.xml.xql.store;

import com.sybase.xml.xql.pp.PathCacheIndex;
import com.sybase.xml.xql.pp.SearchContext;
import com.sybase.xml.xql.pp.SybDom;
import com.sybase.xml.xql.pp.SybDompp;
import com.sybase.xml.xql.qp.CompOp;
import com.sybase.xml.xql.qp.LiteralOp;
import com.sybase.xml.xql.utils.Path;
import com.sybase.xml.xql.utils.SybXmlBadDataException;
import com.sybase.xml.xql.utils.SybXmlInternalException;
import com.sybase.xml.xql.utils.SybXmlInvalidPathException;
import com.sybase.xml.xql.utils.XmlTrace;

import java.util.Date;

import sybase.aseutils.SybXmlStream;

/**
 * This class is the top-level context for storage manager.
 */
public class StoreContext{


	SybStore store;
	RuntimeObj runObj;


	/**
	 * Trivial constructor
	 * 
	 * @param stream
	 */
	public StoreContext(SybXmlStream stream) throws SybXmlInternalException
	{
		store = new SybStore(stream);
		// Each context owns its RuntimeObj, so the boolean ids -1 and -2 refer to this context's
		// objects.
		runObj = new RuntimeObj();
	}

	/**
	 * Implementation of the "createSybBoolean", this uses the Runtime
	 * Objects to save and return the value.
	 * Parameter to this function can only be String !!!
	 * 
	 * @param value
	 */
	public SearchContext createSybBoolean(String value)
	{
		// A value other than "true" or "false" (ignoring case) gives oid FAKE_POID.
		int oid = runObj.createRuntimeObj(RuntimeObj.TYPE_SYBBOOLEAN,value);
		return( new SybDompp( store, runObj, oid, (byte) 2) );
	}

	/**
	 * Implementation of the "createSybNonXmlValue", this uses the Runtime
	 * Objects to save and return the value.
	 * Parameter to this function can only be String !!!
	 * 
	 * @param nonXmlValue
	 */
	public SearchContext createSybNonXmlValue(String nonXmlValue)
	{
		int oid = runObj.createRuntimeObj(RuntimeObj.TYPE_SYBNONXMLVALUE,nonXmlValue);
		return ( new SybDompp( store, runObj, oid, (byte) 2) );
	}


	/**
	 * Return the empty SearchContext
	 * 
	 * @return empty SearchContext
	 */
	public SearchContext getEmptySearchContext()
	{
		return ( new SybDompp( store, runObj, (byte) 2 ) );
	}


	/**
	 * Returns the level of nesting of 'path'
	 * 
	 * @param path
	 * @return level
	 */
	private final static int getLevel(String path)
	{
		// Counts '/' characters, so "/a/b/" is level 3. A null path is level 0.
		int level = 0;
		
		if (path != null)
		{
			for(int i=0;i<path.length();i++)
			{
				if (path.charAt(i) == '/')
					level++;
			}
			return(level);
		}
		else
			return(level);
	}

	

	/**
	 * It expands the current SearchContext to a level down by 'index'
	 * 
	 * @param path
	 * @param low
	 * @param high
	 * @return SearchContext
	 */
	public SearchContext getSubscript(Path path, int low, int high) throws SybXmlInternalException, SybXmlInvalidPathException 
	{
		SearchContext sc1     = null;
		SearchContext sc2     = null;
		SearchContext validParentSc = null;
		
		int totlen = 0;
		int loffset = 0;
		int hoffset = 0;
		
		// The parent path is scanned first; the last component is then looked up under each
		// matching parent.
		validParentSc = scanPath(path.getParent());
		validParentSc.reset();

		String subscrchild = path.getLastComponent();

		// This starts empty, so when no parent yields children the result is an empty context, not
		// null.
		SearchContext finalSc = (SearchContext) new SybDompp(this.store,this.runObj,(byte) 2);

		while(!( (sc1=validParentSc.iterator()).isEmpty() ) )
		{
			sc2 = sc1.getElementChildren(subscrchild);
			totlen = sc2.size();
			
			// Negative bounds count from the end of each parent's own child list. With 5 children,
			// low -2 becomes 3. Bounds are resolved per parent because totlen differs.
			if(low < 0) 
				loffset = (totlen + low);
			else 
				loffset = low;
				
			if(high < 0) 
				hoffset = (totlen + high);
			else 
				hoffset = high;
				
			sc2 = sc2.getElement(loffset,hoffset);
			if (!sc2.isEmpty()) 
			{
				// The first non-empty result becomes the base as a copy, and later results are
				// merged into it.
				if(!finalSc.isEmpty())
					finalSc.merge(sc2);
				else
					finalSc = sc2.copy();
			}
		}

		return finalSc;
	}

	/**
	* Create SybDom object from path and type
	*
	* @param path path to look up in the PathCache
	* @param domType DomType
	* @return SybDom
	*/

	public SybDom getSybDom(Path path, byte domType) throws SybXmlInternalException, SybXmlInvalidPathException, SybXmlBadDataException
	{
		String pathString = null;

		PathCacheIndex pathCache  = this.store.getPathCacheIndex();
		// Get the File reference
		SybXmlStream sxs = this.store.getInputStream();

		switch (path.getPathType())
		{
			case 1:
				pathString = path.toString();
				
				if(path.isPredicated()==true)
				{
					// Predicated type 1 paths are looked up with "/syb_xmlvalue" appended.
					pathString = (pathString.concat("/")).concat("syb_xmlvalue");
				}
				break;

			case 2:
				pathString = path.toString();
				break;
				// For these path types the path string stays null 
			case 3:
			case 4:
			case 5:
				break;

			default:
					throw new SybXmlInternalException("Unknown type "+path.getPathType()+" encountered");

		}
			
		// pathString is still null here for types 3 to 5.
		return( pathCache.getSybDomFromPathCache( pathString,domType,sxs) );

		}
	
	/**
	* Check if "path" is the specified "level" below the parent
	* 
	* @return boolean
	*/
	private final static boolean isValidLevel(String path, int parentlen, int totlen)
	{
		// A path qualifies only when its '/' count equals parentlen + totlen exactly. The loop
		// returns early once the count goes past that.
		int totlevel = (parentlen+totlen);
		int mylevel = 0;

		for(int i=0;i<path.length();i++)
		{
			if (path.charAt(i) == '/')
				mylevel++;

			if (mylevel > totlevel)
				return(false);
		}

		if (mylevel == totlevel)
			return(true);
		else
			return(false);
	}

	/**
	* Turn the path into a prefix (ending in '/') or a suffix
	* (starting with '/')
	* 
	* @param path
	* @param type "prefix" or "suffix"
	* @return new parsed path
	*/
	public final static String parsePath(Path path, String type)
	{
		String parsedPath = null;

		// Prefix form: "/a/b" becomes "/a/b/" and null becomes "/". Any type other than "prefix"
		// or "suffix" returns null.
		if(type.equals("prefix"))
		{
			if (path != null)
				parsedPath = path.toString().concat("/");
			else
				parsedPath = new String("/");
		}
		else if (type.equals("suffix"))
		{
			// Suffix form: "b" becomes "/b" and a leading '/' is kept. Null means there is no
			// suffix to filter on.
			if (path != null)
			{
			  parsedPath = path.toString();
			  if (!parsedPath.startsWith("/"))
			    parsedPath = (new String("/")).concat(parsedPath);
			}
			else
			{
				// No suffix to match
				parsedPath = null;
			}
		}

		return(parsedPath);
	}

  /**
   * Resolve the attribute paths from the PathCache 
   * 
   * @param parentPath
   * @return array of paths on the PathCache
   */

	public final Path[] resolveAllAttributes(Path parentPath)
	{
          int          i=0;
          boolean     attributeFound=false;
          Path[]      paths=null;

	  String tempPaths [] = null;
	  String parent = null;
	  int    count  = 0;
          int    maxChilds = 0;
              
	  PathCacheIndex pathindex = this.store.getPathCacheIndex();

	  parent = parsePath(parentPath, "prefix");

          if (XmlTrace.isTraceOn("T213"))
	  {
	    System.out.println();
            System.out.println("prefix path is "+parent);
	  }

	  // Only kind 2 cache entries that continue the prefix with "@" match. For parent "/a" that
	  // means "/a/@id" but not "/a/b/@id".
	  String parpath = parent.concat("@");
	  maxChilds = pathindex.getValidEntries();

	  // Sized to all cache entries, so count can never run past the array.
	  tempPaths = new String [maxChilds];

	  for (i=0;i<maxChilds;i++)
	  {
	    String tempCheck = pathindex.getFullPath(i,(byte) 2);
	    if ( tempCheck != null && tempCheck.startsWith(parpath) ) 
	    {
              tempPaths[count] = new String(tempCheck);
              count++;
              attributeFound=true;
            }
          }

          // When nothing matches, null is returned rather than an empty array.
          if( attributeFound == true)
          {
            paths = new Path[count];

	    for (i=0;i<count;i++)
	    {
	      paths[i] = new Path(tempPaths[i]);

	      if (XmlTrace.isTraceOn("T213"))
	      { 
		if (i==0)
		{
		  System.out.println();
		  System.out.println("Returning the following attribute paths");
		}
		System.out.println("tempaths["+i+"] is "+ tempPaths[i]);
	      }
            }
          }       

	  return(paths);
	}

  /**
   * Resolve the children paths from the PathCache 
   * 
   * @param parentPath, childPath
   * @return array of paths on the PathCache
   */
  public final Path[] resolveChildren(Path parentPath, Path childPath)
  {
          int          i=0;
	  boolean     attributeFound=false;
	  boolean     IsAttributePath=false;
          Path[]      paths=null;

	  String tempPaths [] = null;
	  String parent = null;
	  String child = null;
	  String fullpath = null;
	  int    count  = 0;
          int    maxChilds = 0;
	  int    parentlen = 0;
	  int    childlen  = 0;
	  int    totlen    = 0;
              
	  PathCacheIndex pathindex = this.store.getPathCacheIndex();

	  parent  = parsePath(parentPath, "prefix");
	  child = parsePath(childPath,"suffix");

	  /** 
	    * Check if the Child is an Attribute.
	    * if (IsAttributePath == true) then Child is an Attribute Path
	    **/
	  if (child != null && child.startsWith("/@")) 
	    IsAttributePath=true;

          if (XmlTrace.isTraceOn("T212"))
	  {
	    System.out.println();
            System.out.println("prefix path is "+parent);
            System.out.println("suffix path is "+child);
	    if (IsAttributePath==true)
	      System.out.println("suffix path is Attribute");
	    else
              System.out.println("suffix path is not an Attribute");
	  }

	  parentlen = getLevel(parent);
 	  childlen  = getLevel(child);
	  totlen    = (parentlen + childlen);
	    
	  maxChilds = pathindex.getValidEntries();

	  tempPaths = new String [maxChilds];

	  for (i=0;i<maxChilds;i++)
	  {
	    if (IsAttributePath==true)
              fullpath = pathindex.getFullPath(i,(byte) 2);
	    else
	      fullpath = pathindex.getFullPath(i,(byte) 1);


	    // Keeps only paths whose depth equals the prefix depth plus the suffix depth. A null child
	    // passes the suffix test, leaving only the depth condition.
	    if ( 	(fullpath != null) && 
			(fullpath.startsWith(parent) ) && 
			(child ==null || fullpath.endsWith(child)) &&
			(isValidLevel(fullpath,parentlen,childlen)) 
	       )
	    {
              tempPaths[count] = new String(fullpath);
              count++;
              attributeFound=true;
            }
          }

          // As in resolveAllAttributes, no match returns null.
          if( attributeFound == true)
          {
            paths = new Path[count];

	    for (i=0;i<count;i++)
	    {
	      paths[i] = new Path(tempPaths[i]);

	      if (XmlTrace.isTraceOn("T212"))
	      { 
		if (i==0)
		{
		  System.out.println();
		  System.out.println("Returning the following children paths");
		}
		System.out.println("tempaths["+i+"] is "+ tempPaths[i]);
	      }
            }
	    
          }       

	  return(paths);
	}

  /**
   * Resolve the descendant paths from the PathCache 
   * 
   * @param parentPath, childPath
   * @return array of paths on the PathCache
   */
  public final Path[] resolveDescendant(Path parentPath, Path childPath)
  {
          int          i=0;
	  boolean     attributeFound=false;
	  boolean     IsAttributePath=false;
	  boolean    	IsTextPath=false;
          boolean    	IsCommentPath=false;

          Path[]      paths=null;

	  String tempPaths [] = null;
	  String parent = null;
	  String child = null;
	  String fullpath = null;
	  int    count  = 0;
          int    maxChilds = 0;
              
	  PathCacheIndex pathindex = this.store.getPathCacheIndex();

	  parent  = parsePath(parentPath, "prefix");
	  child = parsePath(childPath,"suffix");

		// The child's path type selects the cache lookup kind: type 2 uses kind 2, type 4 uses 5,
		// type 3 uses 4, and anything else uses 1.
		if(child != null)
		{
		  int type = childPath.getPathType();
			if(type==2)
		  	IsAttributePath=true;
		   
			if(type==4)
		  	IsTextPath=true;
		
			if(type==3)
		  	IsCommentPath=true;
		}
          	  /** 
	    * Check if the Child is an Attribute.
	    * if (IsAttributePath == true) then Child is an Attribute Path
	    **/

          if (XmlTrace.isTraceOn("T211"))
	  {
	    System.out.println();
            System.out.println("prefix path is "+parent);
            System.out.println("suffix path is "+child);
	    if (IsAttributePath==true)
	      System.out.println("suffix path is Attribute");
	    else
              System.out.println("suffix path is not an Attribute");
	  }

	  maxChilds = pathindex.getValidEntries();

	  tempPaths = new String [maxChilds];

	  for (int j=0;j<maxChilds;j++)
	  {
	    if (IsAttributePath==true)
              fullpath = pathindex.getFullPath(j,(byte) 2);
	    else if(IsTextPath==true)
 		  fullpath = pathindex.getFullPath(j,(byte) 5);
	    else if(IsCommentPath==true)
 		  fullpath = pathindex.getFullPath(j,(byte) 4);
	    else
	      fullpath = pathindex.getFullPath(j,(byte) 1);


	    // Unlike resolveChildren there is no depth check, so matches at any depth below the prefix
	    // are returned.
	    if (	(fullpath != null) && 
			(fullpath.startsWith(parent)) && 
			(child ==null || fullpath.endsWith(child))
	       )
	    {
              tempPaths[count] = new String(fullpath);
              count++;
              attributeFound=true;
            }
          }

          if( attributeFound == true)
          {
            paths = new Path[count];

	    for (i=0;i<count;i++)
	    {
	      paths[i] = new Path(tempPaths[i]);

	      if (XmlTrace.isTraceOn("T211"))
	      { 
		if (i==0)
		{
		  System.out.println();
		  System.out.println("Returning the following descendant paths");
		}
		System.out.println("tempaths["+i+"] is "+ tempPaths[i]);
	      }
            }
	    
          }       

	  return(paths);
	}

	/**
	* It creates SearchContext containing set of
	* SybNode objects from the physical disk
	*
	* @param path
	* @return SearchContext
	*/
	public SearchContext scanPath(Path path) throws SybXmlInternalException, SybXmlInvalidPathException
	{
		SybDompp tempSybDompp = null;

		try
		{
			// Predicated paths are resolved by qualifying node ids against the comparison; all
			// others are built from the path cache.
			if(path.isPredicated()==true)
			{
				tempSybDompp = new SybDompp(this.store,this.runObj,(byte) 2);
				CompOp op   = path.getCompOp();
				LiteralOp compval = path.getCompVal();
				if(XmlTrace.isTraceOn("T404")){
					Date curDate = new Date();
					System.out.println("Start qualifying NOIDs using ValueIndex: "+curDate);
				}

				tempSybDompp.qualifyNOIDs(path,op,compval);

				if(XmlTrace.isTraceOn("T404")){
					Date curDate = new Date();
					System.out.println("End qualifying NOIDs using ValueIndex: "+curDate);
				}
			}
			else
			{
				SybDom tempSybDom = this.getSybDom(path,(byte) 2);
				tempSybDompp = new SybDompp(this.store,this.runObj,tempSybDom);	
			}
		}
		catch(SybXmlInternalException ie)
		{
			ie.printStackTrace();
			throw new SybXmlInternalException("QUERY EXEC:Error Executing  scanPath ");
		}
		catch(SybXmlInvalidPathException ipe)
		{
			// Invalid-path errors are rethrown with the path text. Internal and bad-data errors
			// print a stack trace and both become SybXmlInternalException.
			throw new SybXmlInvalidPathException("QUERY EXEC:Path "+path.toString()+" not found");
		}
		catch(SybXmlBadDataException bde)
		{
			bde.printStackTrace();
			throw new SybXmlInternalException("QUERY EXEC:Store encountered Bad SybXmlStream");
		}

		return tempSybDompp;
	}

}
