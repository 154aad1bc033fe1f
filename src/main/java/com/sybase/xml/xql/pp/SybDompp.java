package com.sybase.xml.xql.pp;

import com.sybase.xml.xql.qp.CompOp;
import com.sybase.xml.xql.qp.LiteralOp;
import com.sybase.xml.xql.results.SybXqlResult;
import com.sybase.xml.xql.store.RuntimeObj;
import com.sybase.xml.xql.store.SybStore;
import com.sybase.xml.xql.utils.Assert;
import com.sybase.xml.xql.utils.BsearchContext;
import com.sybase.xml.xql.utils.BsearchResult;
import com.sybase.xml.xql.utils.Path;
import com.sybase.xml.xql.utils.SybLinkedList;
import com.sybase.xml.xql.utils.SybXmlBadDataException;
import com.sybase.xml.xql.utils.SybXmlInternalException;
import com.sybase.xml.xql.utils.SybXmlInvalidPathException;
import com.sybase.xml.xql.utils.SybXmlNoElementException;
import com.sybase.xml.xql.utils.XmlTrace;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import sybase.aseutils.SybXmlStream;

public class SybDompp implements SearchContext {
    // cache related context  
    public SybStore    storeinfo = null;
    public RuntimeObj  runObjInfo = null;

    // instance container object - collection class.
    private SybDom nodeset;
    private SybLinkedList.Chain  currpos;

    // instance constructor
    public SybDompp(byte scType)
    {
        nodeset = new SybDom(scType);
	currpos = nodeset.noid_offset.head;
    }

    /**
     * The given SybDom is used directly, so this object and the caller share one node list.
     */
    public SybDompp(SybDom  dom)
    {
        nodeset = dom;
	currpos = nodeset.noid_offset.head;
    }

    public SybDompp(SybStore cacheinfo, RuntimeObj rInfo, byte scType)
    {
        this.storeinfo = cacheinfo;
        this.runObjInfo = rInfo;
        nodeset = new SybDom(scType);
	currpos = nodeset.noid_offset.head;
    }

    public SybDompp(SybStore cacheinfo, RuntimeObj rInfo,  int size, byte scType)
    {
        this.storeinfo = cacheinfo;
        this.runObjInfo = rInfo;
        nodeset = new SybDom(size, scType);
	currpos = nodeset.noid_offset.head;
    }

    // constructor when nodeset  is alreay formed.
    public SybDompp(SybStore cacheinfo, RuntimeObj rInfo,  SybDom nodeset)
    {
        this.nodeset = nodeset;
	currpos = this.nodeset.noid_offset.head;
        this.storeinfo = cacheinfo;
        this.runObjInfo = rInfo;
    }

    // populating set and its iteration. 
    public final void add(int noid)
    {
	nodeset.add(noid);
    }

    public final boolean belongsTo(int noid)
    {
	int        val = 0;
	boolean    result = false;
	
	// The scan stops at the first match and leaves the cursor just after it.
	reset();
	val = getNext();
	while( val != -999 ) {
	    if( val == noid ) {
		result = true;
		break;
	    }
	    val = getNext();
	}
	
	return  result;
    }

    public void reset() 
    {
	currpos = nodeset.noid_offset.head;
    }

    public int  getNext()
    {
	int current;

	// at the end of the list return the end marker -999
	if( isEmpty() == true || currpos == null )
	    return  -999;

	// The cursor is shared by every method that calls reset or getNext. Calling belongsTo,
	// getNext(int) or getValue restarts it and loses any iteration in progress.
	current = ((Integer) currpos.element).intValue();
	currpos = currpos.next;
	return  current;
    }

    public final boolean isFirst()
    {
	return  ( currpos == nodeset.noid_offset.head ); 
    }

    public int getNext(int noElem) throws SybXmlNoElementException
    {
	int     val = -999;
	int     j;

	if( isEmpty() == true )
	    throw  new SybXmlNoElementException("Set is empty");

	if( noElem < 0  || noElem >= size() ) 
	    throw  new SybXmlNoElementException(noElem
						+ "th element does not exist");

	// iterate (noElem + 1) times for the noElemth element.
	reset();
	for(j=0; j <= noElem; j++)
	    val = getNext();
	
	if( val == -999  )
	    throw  new SybXmlNoElementException();

	return  val;
    }

    // returns a set holding the next element of this set
    public SearchContext iterator() throws SybXmlInternalException
    {
        byte           contextScType;
        int            currNoid;
	SybDompp         iterRoot;

	contextScType = getSCType();
	iterRoot = new SybDompp(storeinfo, runObjInfo, contextScType);

	// This is not reset, so each call takes the member after the previous call's. Once the set is
	// exhausted, an empty set is returned.
	currNoid = getNext();
	if (XmlTrace.isTraceOn("T121")  == true) {
	    // When trace T121 is on, this error is raised on purpose to exercise error handling.
	    throw new SybXmlInternalException("Dummy Error iterator(): Testing Error Processing");
	}

	if( currNoid != -999  )
	    iterRoot.add(currNoid);

	return  (SearchContext)iterRoot;
    }

    // returns an element in an unordered set.
    public SearchContext getElement(int subscript)
      throws SybXmlInternalException, SybXmlNoElementException
    {
        byte   contextScType = getSCType();
        int    elNoid;
        SybDompp getElemSet = new SybDompp(storeinfo, runObjInfo, contextScType);
	
	reset();
	elNoid = getNext(subscript);
	getElemSet.add(elNoid);

	return  (SearchContext)getElemSet;
    }

    public SearchContext getElement(int first, int last) 
    {
	if (XmlTrace.isTraceOn("T106")  == true) {
	    Assert.assert__2(this,
			       ( first <= last ),
			       new String("Error: getElement():")
			     + "Start value must be less than End value. "
			     + new String("Start is ")
			     + first + " "
			     + new String( "End is ")
			     + last);
	}

        byte   contextScType = getSCType();
        int    elNoid, j;
        SybDompp getElemSet = new SybDompp(storeinfo, runObjInfo, contextScType);

	// reset and get 'first'th element
	reset();
	try {
	    // getNext(int) counts from the head and leaves the cursor after that element, so getNext()
	    // below continues with element first+1. For first 2 and last 4 the set holds positions 2,
	    // 3 and 4. A first that is out of range yields an empty set, and a last past the end stops
	    // at the end marker.
	    elNoid = getNext(first);
	}
	catch (SybXmlNoElementException e) {
	    return  getElemSet;
	}

	getElemSet.add(elNoid);
	for( j=(first+1); j<=last; j++ ) {
	    elNoid = getNext();
	    if( elNoid == -999 )
		break;
	    else
		getElemSet.add(elNoid);
	}
	
	return  getElemSet;
    }

    public SearchContext getAttributeChildren(String name)
	throws SybXmlInternalException
    {
	int                 elem_noid;
	int                 attr_noid = -1; 
        byte                contextScType;
	SybDompp             attrSet;

	contextScType = getSCType();

	if (XmlTrace.isTraceOn("T106")  == true) {
	    isNOIDType (contextScType, "getAttributeChildren():");
	}

	attrSet = new SybDompp(storeinfo, runObjInfo, contextScType);

	// There is no reset here, so members are read from the current cursor position onward.
	// getElementChildren(int) and allDescendants also start from the current cursor position.
	while( ( elem_noid = getNext() ) != -999 ) {
	    if( isRuntimeElem(elem_noid) == true )
		continue;
	    attr_noid = storeinfo.getAttributeByName(elem_noid, name);
	    if (attr_noid != -1 ) {
		attrSet.add(attr_noid);
	    }
	}

	if (XmlTrace.isTraceOn("T111")  == true) {
	    attrSet.print();
	}

	return  (SearchContext)attrSet;
    }
    
    public SearchContext getElementChildren(int index) throws SybXmlInternalException
    {
	int             elem_noid;
	int[]           childArray;
	byte            contextScType;
	SybDompp         childSet;

	contextScType = getSCType();

	if( index < 0 )
	    throw new SybXmlInternalException("Subscript can not be negative: "
					      + index);

	if (XmlTrace.isTraceOn("T106")  == true) {
	    isNOIDType (contextScType, "getElementChildren() 2:");
	}

	childSet = new SybDompp(storeinfo, runObjInfo, contextScType);
	while ( ( elem_noid = getNext() ) != -999 ) {

	    if( isRuntimeElem(elem_noid) == true )
		continue;
	    
	    childArray = storeinfo.getNonAttrChildren(elem_noid);
            if( childArray != null ) {
		// The subscript must be valid for every non-runtime member that has children. The first
		// member that is too short aborts the whole call. Members with no children are skipped.
		if (index >= childArray.length ) {
		    String mess = new String("Invalid subscript "
					     + index
					     + " for NOID: "
					     + elem_noid);
		    mess = mess.concat("\nelement with NOID "
				       + elem_noid
				       + " has only "
				       + childArray.length
				       + " children");
		    throw new SybXmlInternalException(mess);
		}
		else {
		    childSet.add(childArray[index]);
		}
	    }
	}

	if (XmlTrace.isTraceOn("T110")  == true) {
	    childSet.print();
	}

	return  (SearchContext)childSet;
    }

    public SearchContext getElementChildren(String name) throws SybXmlInternalException
    {
	byte                contextScType;
	int                 elem_noid;
	int[]               childArray;
	int                 j;
        SybStore.NodeInfo   entry;
	SybDompp             childSet;

	contextScType = getSCType();

	if (XmlTrace.isTraceOn("T106")  == true) {
	    isNOIDType (contextScType, "getElementChildren() 1:");
	}

	childSet = new SybDompp(storeinfo, runObjInfo, contextScType);

	reset();
	while ( ( elem_noid = getNext() ) != -999 ) {
	    if( isRuntimeElem(elem_noid) == true )
		continue;

	    childArray = storeinfo.getNonAttrChildren(elem_noid);

	    if( childArray != null ) {
		for( j=0; j < childArray.length; j++ ) {
		    entry = storeinfo.getNodeInfo(childArray[j], (byte) 2);
		    if (XmlTrace.isTraceOn("T106")  == true) {
			Assert.assert__2(this,
					   ( entry.getNodeId() == childArray[j]),
					   new String("Inconsistent NOID"));
		    }
		    if( entry.getName().equals(name) )
			childSet.add(childArray[j]);
		}
	    }
	}

	if (XmlTrace.isTraceOn("T110")  == true) {
	    childSet.print();
	}

	return  (SearchContext)childSet;
    }

    public String[] getChildrenNames() throws SybXmlInternalException
    {
	byte                contextScType;
	int                 elem_noid;
	int[]               childArray;
	SybStore.NodeInfo   entry;
	int                 j;
	
	String[] childNames;

	contextScType = getSCType();

	if (XmlTrace.isTraceOn("T106")  == true) {
	    isNOIDType (contextScType, "getChildrenNames():");
	}

	reset();
	// Only the first member is used. null is returned for an empty set, a runtime member, or a
	// member with no non-attribute children.
	if ( ( elem_noid = getNext() ) != -999 ) {
	    if( isRuntimeElem(elem_noid) == true )
		return null;
	    childArray = storeinfo.getNonAttrChildren(elem_noid);
	    if( childArray != null ) {
		childNames = new String[childArray.length];
		for (j=0; j < childArray.length; j++ ) {
		    entry = storeinfo.getNodeInfo(childArray[j], (byte) 2);
		    childNames[j] = entry.getName();
		}
		if (XmlTrace.isTraceOn("T112")  == true) {
		    System.out.println(new String("getChildrenNames(): Num children: ")
				       + childNames.length
				       );
		    for (j=0; j < childNames.length; j++) {
			System.out.println(childNames[j]);
		    }
		}
	    }
	    else {
		childNames = null;
	    }
	    return  childNames;
	}
	else {
	    return null;
	}
    }

    public int getElementChildCount(String name) 
    {
	byte                contextScType;
	int                 elem_noid;
	int[]               childArray;
	int                 j;
        SybStore.NodeInfo   entry;
	int                 count=0;

	contextScType = getSCType();

	if (XmlTrace.isTraceOn("T106")  == true) {
	    isNOIDType (contextScType, "getChildCount():");
	    Assert.assert__2(this,
			   ( size() == 1),
			   new String("Error: getChildCount():")
			   + "Set must be singleton, "
			   + new String(" but has ")
			   + size()
			   + " elements");
	}

	reset();
	if ( ( elem_noid = getNext() ) != -999 ) {
	    if( isRuntimeElem(elem_noid) == true )
		return count;
	    // All children are fetched and filtered by type 1, so only element children with a
	    // matching name are counted, for the first member only.
	    childArray = storeinfo.getAllChildren(elem_noid);
	    if( childArray == null )
		return count;
	    for (j=0; j < childArray.length; j++ ) {
		// count only element children (type 1) with the given name
		entry = storeinfo.getNodeInfo(childArray[j], (byte) 2);
		if( entry.getName().equals(name) &&
		    entry.getType() == 1 )
		    count++;
	    }
	}

	return count;
    }

    public String getElemName() throws SybXmlInternalException
    {
	String     name;
	int        noid;
	
	if (XmlTrace.isTraceOn("T106")  == true) {
	    Assert.assert__2(this,
			   ( size() == 1),
			   new String("Error: getElemName():")
			   + "Set must be singleton, "
			   + new String(" but has ")
			   + size()
			   + " elements");
	}

	reset();
	if( ( noid = getNext() ) == -999 ) {
	    name =  new String( "Error: getElemName():") 
				   + " Unable to getNext";
	    throw  new SybXmlInternalException(name);
	}

	return  storeinfo.getNodeInfo(noid, getSCType()).getName();
    }

    public void allDescendants(SearchContext set) 
	throws SybXmlInternalException
    {
	int              elem_noid;
	int[]            childArray;
	byte             contextScType = getSCType();
	
	if (XmlTrace.isTraceOn("T106")  == true) {
	    isNOIDType (contextScType, "allDescendants():");
	}

	while ( ( elem_noid = getNext() ) != -999 ) {
	    if( isRuntimeElem(elem_noid) == true )
		continue;

	    childArray = storeinfo.getAllChildren(elem_noid);
	    if( childArray != null ) {
		for( int i=0; i < childArray.length; i++ ) {
		    ((SybDompp)set).add(childArray[i]);
		    // The recursive call walks set from its own cursor position, not from its head.
		    set.allDescendants(set);
		}
	    }
	}
    }

    public SearchContext copy() throws SybXmlInternalException
    {
        byte             contextScType;
	SybDompp          tmpSet = null;
	int              noid; 
	SybDompp          copiedSet;

	contextScType = getSCType();

	copiedSet = new SybDompp(storeinfo, runObjInfo, contextScType);

	// it is cloned by value.
	tmpSet = new SybDompp(storeinfo, runObjInfo, nodeset);

	// The temporary wrapper shares this nodeset but has its own cursor, so the copy loop does not
	// move this object's cursor. copiedSet is built on a new SybDom.
	tmpSet.reset();
	while ( ( noid = tmpSet.getNext() ) != -999 ) {
	    copiedSet.add(noid);
	}

	return  (SearchContext)(copiedSet);
    }
	
    public SearchContext intersect(SearchContext set)
	throws SybXmlInternalException
    {
	byte      contextScType = 0;
	int       noid;
	SybDompp   resultSet;

	contextScType = getSCType();

	resultSet = new SybDompp(storeinfo, runObjInfo, contextScType);

	reset();
	while ( (noid = getNext() ) != -999 ) {
	    // Each test scans set from its head, which restarts set's cursor. Duplicates in this set
	    // are kept in the result.
	    if( set.belongsTo(noid) == true ) {
		resultSet.add(noid);
	    }
	}
	
	if (XmlTrace.isTraceOn("T113")  == true) {
	    resultSet.print();
	}

	return  (SearchContext)resultSet;
    }

    public void merge(SearchContext set)
    {
	if (XmlTrace.isTraceOn("T106")  == true) {
	    Assert.assert__2(this,
			   ( ((SybDompp)set).getSCType() == getSCType() ),
			   new String("Can not Merge sets of incompatible types")
		);
	}
	nodeset.noid_offset.merge(((SybDompp)set).nodeset.noid_offset);
    }

    public SearchContext union(SearchContext set) throws SybXmlInternalException
    {
	SybDompp        unionSet = null;
	byte             contextScType;
	int             noid;
	boolean         copied = false;

	try {
	contextScType = getSCType();

	if (XmlTrace.isTraceOn("T106")  == true) {
	    Assert.assert__2(this,
			   ((SybDompp)set).nodeset.verifyType(contextScType),
			   new String("union(): Invalid type")
		);
	}

	/* the result starts as a copy of the larger of the two sets;
	   the members of the other set that are missing are then added.
	   */
	if( this.size() >= set.size() ) {
	    unionSet = (SybDompp)copy();
	}
	else {
	    unionSet = (SybDompp)set.copy();
	    copied = true;
	}

	// The smaller set is walked through a new wrapper over its nodeset, so neither operand's
	// cursor is moved. When copied is true, the smaller set is this one.
	SybDompp smallest;
        if( copied == true )
	    smallest = new SybDompp(storeinfo, runObjInfo, nodeset);
	else 
	    smallest = new SybDompp(storeinfo, runObjInfo, ((SybDompp)set).nodeset);

	// mark as the current
	smallest.reset();
	while( (noid = smallest.getNext() )  != -999 ) {
	    // belongsTo scans unionSet from its head for each candidate, so the cost grows with the
	    // product of the two sizes. Duplicates already in the larger set are kept, but no member
	    // of the smaller set is added twice.
	    if( unionSet.belongsTo(noid) == false ) {
		unionSet.add(noid);
	    }
	}
	}
	finally
	{
	    if (XmlTrace.isTraceOn("T114")  == true && unionSet != null) {
		unionSet.print();
	    }
	}
	return  (SearchContext)unionSet;
    }
    
    public boolean isEmpty()
    {
	return nodeset.noid_offset.isEmptyList();
    }
  
    public int size()
    {
	return nodeset.getSize();
    }

    public void print()
    {
	nodeset.printSybDom();
    }

    // sorting in increasing order, dropping duplicates. Sorting related members
    public SearchContext purgeSort() throws SybXmlInternalException
    {
	// This is an insertion sort into scArray that drops repeats. For 5, 3, 5, 1 the result is 1,
	// 3, 5. The array has numEntries slots, which is enough because at most every member is
	// inserted once.
	int                bIno=0, pos;
	int                numSorted = 0;
	Integer            bVal=null;
	BsearchContext       bSc = null;
	SearchContextArray   scArray;
	SybDompp             sortedSet;
	byte contextScType;

	int numEntries = size();

	// retrieve array from object chain
	reset();

	// create the sort array
	try 
	{
	    scArray = new SearchContextArray(numEntries, getSCType());
	}
	catch (SybXmlInternalException e) {
	    e.printStackTrace();
	    throw new SybXmlInternalException("sort failed");
	}
	
	// Loop and begin insertion sort: call binary search to find
	// position to insert and move all the entries above it.
	while( (bIno = getNext())  != -999  ) {

	    bVal = new Integer(bIno);
	    // if first time in the loop create new search context object, otherwise
	    // reuse it.
	    if( numSorted == 0 ) {
		bSc = new BsearchContext(scArray,
				      bVal,
				      numSorted,
				      (byte) 1, 
				      (byte) 0, 
				      (byte) 0);
	    }
	    else  {
		bSc.setbVal(bVal);
		bSc.setbNumEntries(numSorted);
	    }

	    BsearchResult bSearchResult;

	    try {
		// The search covers only the first numSorted slots. A key that is already found there is
		// not inserted again, which is how duplicates are dropped.
		bSearchResult = bSc.binarySearch();
	    }
	    catch (SybXmlInternalException e) {
		e.printStackTrace();
		throw  new SybXmlInternalException("sort() failed");
	    }

	    // entries already present are skipped
	    if ( !bSearchResult.keyFound() ) {
		// move all entries up
		for( pos=numSorted-1; pos >= bSearchResult.getSlot(); pos-- ) {
		    // Entries shift from the top slot downward so that no value is overwritten before it
		    // has been moved one slot up.
		    scArray.setValue(scArray.getValue(pos), pos+1);
		}
		scArray.setValue(bIno, bSearchResult.getSlot());
		numSorted++;
	    }
	}

	contextScType = getSCType();
	sortedSet = new SybDompp(storeinfo, runObjInfo, contextScType);

	for( pos=0; pos<numSorted; pos++ )
	    sortedSet.add(scArray.getValue(pos));
	
	return  sortedSet;
    }

    // sorting in increasing order. Sorting related members
    public final void  sort() throws SybXmlInternalException
    {
	int                bIno=0, pos;
	Integer            bVal=null;
	BsearchContext       bSc = null;
	SearchContextArray   scArray;

	int numEntries = size();

	// retrieve array from object chain
	reset();

	// create the sort array
	try 
	{
	    scArray = new SearchContextArray(numEntries, getSCType());
	}
	catch (SybXmlInternalException e) {
	    e.printStackTrace();
	    throw new SybXmlInternalException("sort failed");
	}
	
	int counter = 0;
	// Loop and begin insertion sort: call binary search to find
	// position to insert and move all the entries above it.
	while( (bIno = getNext())  != -999  ) {

	    bVal = new Integer(bIno);
	    // if first time in the loop create new search context object, otherwise
	    // reuse it.
	    if( counter++ == 0 ) {
		// counter is incremented in the test, so counter-1 is the number already sorted and
		// counter-2 is the last filled slot. On the 4th member, counter is 4, 3 entries are
		// searched and the shift starts at index 2.
		bSc = new BsearchContext(scArray,
				      bVal,
				      counter-1,
				      (byte) 1, 
				      (byte) 0, 
				      (byte) 0);
	    }
	    else  {
		bSc.setbVal(bVal);
		bSc.setbNumEntries(counter-1);
	    }

	    BsearchResult bSearchResult;

	    try {
		bSearchResult = bSc.binarySearch();
	    }
	    catch (SybXmlInternalException e) {
		e.printStackTrace();
		throw  new SybXmlInternalException("sort() failed");
	    }

	    // move all entries up and insert the node
	    for( pos=counter-2; pos >= bSearchResult.getSlot(); pos-- ) {
		scArray.setValue(scArray.getValue(pos), pos+1);
	    }
	    scArray.setValue(bIno, bSearchResult.getSlot());
	}

	// Unlike purgeSort, duplicates are kept and this set is rebuilt in place. The set is truncated
	// and then refilled with all numEntries sorted values.
	truncate();
	for( pos=0; pos<numEntries; pos++ )
	    this.add(scArray.getValue(pos));
    }
    
    // false for an empty set; for a runtime boolean the value "true"
    // decides, any other non-empty set counts as true.
    public boolean  checkBooleanStat() 
    {
	boolean  isTrue=false;

	if( isEmpty() == true )
	    return  isTrue;
	else {
	    if( isSybBoolean() == true ) { // runtime boolean
		try {
		    isTrue = getValue().equals("true") ? true:false;
		}
		catch (Exception e) {
		    // Any failure while reading the runtime value counts as false.
		    return  isTrue;
		}
	    }
	    else {
		isTrue = true;
	    }
	}

	return  isTrue;
    }

    // Takes the set of context nodes and produces a SybXqlResult
    // holding one blob per node of the set. Each blob is built by
    // createResultBlob() (or by the runtime object for runtime nodes)
    // and contains the node and all of its descendants.
    private int  blobLen = 0;

    public SybXqlResult resultXml() throws SybXmlInternalException
    {
	// byte array to store the blobs. Size of the array is equivalent to
	// the number of elements in the context node set.
	int        numElem = size(), elemCount=0;
	ByteArrayOutputStream[]    blob = new ByteArrayOutputStream[numElem];
	int[]      offset = new int[numElem];
        
        // For an empty set both arrays have length zero, and the result is only the count int 0, 4
        // bytes long.
        if( isEmpty() == false ) {

	    reset();  // have a current position marker into the context node set.

	    int nodeId = -999;
	    while( ( nodeId = getNext() ) != -999 ) {

		// For current top level attribute or element node build the blob
		// and return and store in blob array.
		if (isRuntimeElem(nodeId) == true) {
		    blob[elemCount] = runObjInfo.createRuntimeBlob(nodeId);
		}
		else {
		    blob[elemCount] = createResultBlob(nodeId);
		}

		if( elemCount == 0 )
		    offset[elemCount] = ((numElem*4) + 4); // size of offset section
		// The next element's offset is filled in as soon as the current blob is known, so the last
		// element never gets a following entry written.
		if( ++elemCount < numElem )
		    offset[elemCount] = offset[elemCount-1] + blob[elemCount-1].size();

		if (XmlTrace.isTraceOn("T132")  == true) {
		    System.out.println("SIZE OF BLOB FOR ELEMENT " + elemCount + ": " + blob[elemCount-1].size());
		}
	    }
	} 

	// form the result blob to store to the table.
	// Here we store the count of elements as the
	// first int in the final BLOB and follow that
	// with the offsets of each element blob.

	ByteArrayOutputStream BAOS = new ByteArrayOutputStream();
	DataOutputStream dos = new DataOutputStream(BAOS);

	try {	

	    // Store the number of elements.
	    // This must be the first four bytes of the entire BLOB
	    dos.writeInt(numElem);

	    // Write the offsets of each element blob in the BLOB
	    for(int k = 0; k < numElem; k++) {
	      dos.writeInt(offset[k]);
	    }

	    // Capture each element blob
	    for(int i = 0; i < numElem; i++) {	
	      // The layout must stay: element count, then numElem offsets, then the blobs in the same
	      // order as the offsets. printResult slices the buffer by exactly these positions.
	      blob[i].writeTo(BAOS);
	      blob[i].close();
	    }

	    if ( XmlTrace.isTraceOn("T132")  == true) {
	      System.out.println();
	      System.out.println("TOTAL SIZE of BLOB: " + BAOS.size() );
	      System.out.println();
	    }
	} catch(Exception ee) {
	    throw new SybXmlInternalException("Error forming result BLOB");
	}

	if ( XmlTrace.isTraceOn("T132")  == true) {
	    printResult(BAOS);
	}

	// Return the SybXqlResult object
	try {

	  // Store the BLOB in a byte array
	  byte [] bb = BAOS.toByteArray();

	  // Return the SybXqlResult object containing the result BLOB
	  return  new SybXqlResult(bb);
	} catch(Exception eOuterLand) {
	  throw new SybXmlInternalException("Error forming result BLOB");
	}
    }
    
    // This method creates an internal BLOB representation of a node and
    // its descendants. The format of this BLOB is as follows -
    //
    //  short   status of the node
    //  byte    type of the node
    //  UTF     name of the node
    //  int     number of children
    //  UTF     value, only if (status & 2) is set
    //  int[]   offset of each child blob
    //  the blobs of the children, in order, each in this same format.
    // Returns null if the blob can not be formed.
    public ByteArrayOutputStream createResultBlob(int nodeId) {
	
      try {

      ByteArrayOutputStream resultBlob = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(resultBlob);

      SybStore.NodeInfo node = 
	storeinfo.getNodeInfo(nodeId, (byte) 2);

      // get value for the STATUS byte for this node
      short status = node.getStatus();

      int[] children = storeinfo.getAllChildren(nodeId);
      int numChildren = 0;
      if ( children != null ) {
	  numChildren = children.length;
      }

	// Write the value for the STATUS byte for this node
	dos.writeShort(status);

        // Write the type. ELEMENT,ATTRIBUTE,TEXT,COMMENT, PI;
        dos.writeByte(node.getType()); 

	// Write the name for this node
	dos.writeUTF(node.getName());

	// Write total number of children for this node
	dos.writeInt(numChildren);

	// Write value only if the node has one
	if ((status & 2) == 2) {
	    // The value is written only when status bit 2 is set. printBlob tests the same bit to
	    // decide whether to read a value.
	    dos.writeUTF(node.getValue());
	}

	// The header (status, type, name, child count and optional value) is counted into blobLen
	// here, before the child offset section and the child blobs are added to it.
	int sectionLength = dos.size();
	int blobLen = sectionLength;

	//Begin Child Offset Section

	int[] childOffset = new int[numChildren];
	ByteArrayOutputStream[] childBlob= new ByteArrayOutputStream[numChildren];

	blobLen += (numChildren * 4);

	// Call recursively to create child blobs
	// and collect child blob offsets in childOffset[]

	for(int i = 0; i < numChildren; i++) {

	  // Each child's offset is the running total held in blobLen just before that child is built.
	  // blobLen is local to this call, so the offsets are relative to the start of this node's
	  // blob.
	  childOffset[i] = blobLen;
	  childBlob[i] = createResultBlob(children[i]);
	  if(childBlob[i] != null) {
	    blobLen += childBlob[i].size();
	  }

	} // End Child loop

	//Now back to back offsets for children can be written
	for(int ci = 0; ci < numChildren; ci++) {
	  dos.writeInt(childOffset[ci]);
	}

	//Finally write the Child blobs
	for(int i = 0 ; i < numChildren ; i++){
	  byte [] b1 = childBlob[i].toByteArray();
	  dos.write(b1, 0, b1.length);
	}

      return resultBlob;

      } catch(Exception e) { 
	System.out.println("Error forming result Blob");
	return null;
      }
      
    }



    public static void printBlob(DataInputStream dis) {
      
      int status = 0;
      byte type;
      String node = null;
      String value = null;
      int numChildren = 0;
      int childOffset[] = null;

      try {

	status = dis.readShort();
	
	type = dis.readByte(); // ELEMENT,ATTRIBUTE,TEXT,COMMENT,PI
  
	node = dis.readUTF();

	numChildren = dis.readInt();
	

	// Reads must follow the write order in createResultBlob: short status, byte type, UTF name,
	// int child count, then the UTF value only when status bit 2 is set.
	if ((status & 0x0002) == 0x0002) 
	  value = dis.readUTF();


	// Print the results of this node

	if (type == 1) {

	  System.out.println("START ELEMENT: " + node);

	} else if (type ==2) {

	  System.out.println("\tSTART ATTRIBUTE: " + node);
	  System.out.println("\tATTRIBUTE VALUE: " + value);

	} else if (type ==3) {

	  System.out.println("\tELEMENT VALUE: " + value);

	} else if (type == 5) {

	  System.out.println("\tCOMMENT NODE: " + value);

	} else if (type == 4) {

	  System.out.println("\tPI NODE NAME: " + node);
	  System.out.println("\tPI NODE VALUE: " + value);
          
        } else if (type == 6) {

	  System.out.println("\tRUNTIME NODE NAME: " + node);
	  System.out.println("\tRUNTIME NODE VALUE: " + value);

        }

	for(int i =0 ; i < numChildren; i++) {
	    childOffset = new int[numChildren];
	}

	//Populate the childOffset array
	for(int j =0 ; j < numChildren; j++) {
	    childOffset[j] = dis.readInt();
	}

	// Child blobs follow the offset section back to back, so reading them in sequence finds each
	// one. The offsets just read are never used for positioning.
	for(int k=0; k < numChildren; k++) {
	    printBlob(dis);
	}

	if(type == 1) System.out.println("END ELEMENT " + node);

      } catch (Exception e) { 
	System.out.println("Error printing the BLOB");
	e.printStackTrace();
      }	
      
    }// End printBlob() 


    public static void printResult(ByteArrayOutputStream blobROS) {

      int elements = 0;
      int offset[] = null;

      try{

	byte bb[] = blobROS.toByteArray();
	int totalBlobSize = bb.length;
	
        ByteArrayInputStream BAIS = new ByteArrayInputStream(bb);
     
        DataInputStream DIS = new DataInputStream(BAIS);

	// To begin with, read the offset section.

	elements = DIS.readInt();
	System.out.println("Number of Elements: " + elements);

	offset = new int[elements];

	// Populate the offset array
	for(int i = 0; i < elements; i++) {
	  offset[i] = DIS.readInt();
	  System.out.println("OFFSET for element " + (i+1) + ": " + offset[i]);
	}

	System.out.println();
	DIS.close();
	BAIS.close();

	// Read the element blob
	for(int j = 0; j < elements; j++) {
	 
	  ByteArrayInputStream bais = null;

	  // Each element's bytes run from its offset to the next element's offset. The last one runs
	  // to the end of the buffer, so the offsets written by resultXml must be absolute positions
	  // in this same buffer.
	  if (j < elements-1)
	    bais = new ByteArrayInputStream(bb, offset[j], 
	   				    (offset[j+1] - offset[j])); 
	  else
	    bais = new ByteArrayInputStream(bb, offset[j],
	    				    (totalBlobSize - offset[j])); 
	
	  DataInputStream dos = new DataInputStream(bais);

          System.out.println("********************************");
	  System.out.println("Printing the blob for Element " + (j+1));
          System.out.println("********************************");

	  printBlob(dos);
	  System.out.println();
	  dos.close();
	  bais.close();

	}

      }catch(Exception ex){ 
	ex.printStackTrace();
      }

    }


    public void xmlPrint()
    {}

    // true if the first member of the set is a runtime boolean
    public boolean isSybBoolean()
    {
	byte   contextScType;
	int    currNoid;

	contextScType = getSCType();

	if (XmlTrace.isTraceOn("T106")  == true) {
	    isNOIDType (contextScType, "isSybBoolean():");
	    Assert.assert__2(this,
			   ( size() == 1 ),
			   new String("isSybBoolean():")
			   + "Singleton set expected, "
		+ new String("set size ")
			   + size());
	}

	reset();

	if( isEmpty() == true )
	    return false;
	else {
	    currNoid = getNext();
	    if( currNoid == -999  )
		return false;
	}

	// if the type is not runtime type return false
	if( isRuntimeElem(currNoid) == false )
	    return  false;

	return  runObjInfo.isRunTypeBoolean(currNoid);
    }

    public boolean isSybNonXmlValue()
    {
	byte   contextScType;
	int    currNoid;

	contextScType = getSCType();

	if (XmlTrace.isTraceOn("T106")  == true) {
	    isNOIDType (contextScType, "isSybNonXmlValue():");
	    Assert.assert__2(this,
			   ( size() == 1 ),
			   new String("isSybNonXmlValue():")
			   + "Singleton set expected, "
		+ new String("set size ")
			   + size());
	}

	reset();

	if( isEmpty() == true )
	    return false;
	else {
	    currNoid = getNext();
	    if( currNoid == -999  )
		return false;
	}

	// if the type is not runtime type return false
	if( isRuntimeElem(currNoid) == false )
	    return  false;

	return  runObjInfo.isRunTypeValue(currNoid);
    }

    public final void truncate()
    {
	nodeset.truncate();
    }

    public final byte getSCType()
    {
	return  nodeset.getSCType();
    }


    public String getValue() throws SybXmlInternalException
    {
	SybStore.NodeInfo    entry;
	byte        contextScType;
	int         currNoid, j;

	contextScType = getSCType();

	if (XmlTrace.isTraceOn("T106")  == true) {
	    isNOIDType (contextScType, "getValue():");
	    Assert.assert__2(this,
			   ( size() == 1 ),
			   new String("getValue():")
			   + "Singleton set expected, "
		+ new String("set size ")
			   + size());
	}

	reset();
	if( (currNoid = getNext()) == -999  )
	    return  null;

	// Runtime members have negative NOIDs and take their value from runObjInfo instead of the
	// store.
	if ( isRuntimeElem(currNoid) == true ) {
	    return  runObjInfo.getRunObjValue(currNoid);
	  }

	entry = storeinfo.getNodeInfo(currNoid, contextScType);

	if( entry.getType() == 1 ) {

	   // an element keeps its value in a child named syb_xmlvalue
	   int  valChild = 0;
	   int[]   childArray = storeinfo.getAllChildren(currNoid);
	   
	   if( childArray != null ) {
	       for( j=0; j < childArray.length; j++ ) {
		   if( storeinfo.getNodeInfo(childArray[j], contextScType).getName().equals("syb_xmlvalue") ) {
		       valChild = childArray[j];
		       break;
		   }
	       }
	   }

	   // A valChild of 0 means no syb_xmlvalue child was found, so a child with NOID 0 would be
	   // treated as absent. In that case the element's own value is returned.
	   if( valChild == 0 ) {
	       return  entry.getValue();
	   }
	   else {
	       SybStore.NodeInfo valEntry = storeinfo.getNodeInfo(valChild, contextScType);
	       if (XmlTrace.isTraceOn("T106")  == true) {
		   Assert.assert__2(this,
			   ( valEntry.getType() == 3 ),
			   new String("Error getValue():") 
			      + "Node type has to be "		
			      + "ELEMENT_VALUE "
			      + new String(" and not ")
			      + valEntry.getType());
	       }

	       return  valEntry.getValue();
	   }
	}
	else {
	    return  entry.getValue();
	}
    }
    
    public boolean compare(SearchContext setB, CompOp op)
    {
	SybDom setA = this.nodeset;

	SybDom domB = ((SybDompp)setB).nodeset;

	if (XmlTrace.isTraceOn("T124")  == true) {
	    System.out.println("SYBDOMPP_DEBUG: " );	
	    setA.printSybDom();
	    System.out.println( op.toString() );
	    domB.printSybDom();
	}

	return  setA.compare(domB, op);
    }

    public final void qualifyNOIDs(Path path,
			     CompOp op, LiteralOp pred) 
	throws SybXmlInternalException, SybXmlInvalidPathException
    {
	int      j, k;
	int      scPathType = path.getPathType();
	int      offsets[];
	SearchContextArray  offsetSCArray;
	String   pathString = path.toString();

	// The preconditions are: a NOID-type set, empty on entry, and a predicated path. They are
	// checked only when trace T106 is on.
	if (XmlTrace.isTraceOn("T106")  == true) {
	    Assert.assert__2(this,
			   ( getSCType() == 2 ),
			   new String("qualifyNOIDs():")
			    	+ "Unexpected type ");

	    Assert.assert__2(this,
			   ( isEmpty()  == true ),
			   new String("qualifyNOIDs():")
			   	+ "set is Nonempty");

	    // Caller MUST ensure it is Predicated
	    Assert.assert__2(this,
		   ( path.isPredicated()  ),
		   new String("qualifyNOIDs():")
			   	+ " scan is not predicated ");
	}

	// Build the path through the index and return the offsets.
	// For path type 1 the value is searched in the
	// syb_xmlvalue child.
	if( path.getPathType() == 1 ) {
	    // For path type 1 the index is searched on the syb_xmlvalue child. Matches then add that
	    // child's parent NOID, while path type 2 adds the matching node itself.
	    pathString = pathString.concat("/").
		concat("syb_xmlvalue");
	}
	
	PathCacheIndex  pathCache;
	pathCache = storeinfo.getPathCacheIndex();

	SybXmlStream inputStream = storeinfo.getInputStream();

	try {
	    offsets = pathCache.getPathOffsets(pathString, inputStream);
	}
	catch (SybXmlBadDataException e) {
	    e.printStackTrace();
	    throw new SybXmlInternalException("qualifyNOIDs(): Bad Value Index encountered");
	}

	if (XmlTrace.isTraceOn("T126")  == true) {
	    System.out.println("scanPath(): predicated scan ");
	    System.out.println("offsets are ");
	    for (j=0; j < offsets.length; j++) {
		if( j % 9 == 0 )
		    System.out.println("");
		System.out.print(offsets[j]);
	    }
	    System.out.println("");
	}

	try 
	{
	    offsetSCArray = new SearchContextArray(this,
						   offsets,
						   (byte) 1);
	}
	catch (SybXmlInternalException e) {
	    e.printStackTrace();
	    throw new SybXmlInternalException("qualifyNOIDs(): failed to instantiate SearchContextArray ");
	}

	if (XmlTrace.isTraceOn("T126")  == true) {
	    System.out.println("qualifyNOIDs(): Relop = " + op.getOp() );
	    System.out.println("compVal = " + pred.getVal() );
	    System.out.println("pathType = " + scPathType );
	    System.out.println("Dumping offsetSCArray");
	    offsetSCArray.print();
	}

	// Now perform the binary search and return results.

	byte dir, startIdx= 0;
	byte flag = 0;
	// The binary search runs over all index offsets. The operator code picks the search direction,
	// and below it picks which side of the found slot is kept.
	int length = offsets.length;

	// the direction passed to the binary search depends on the operator
	switch( op.getOp() ) {
	case 1:
	case 7:
	    dir = 0;
	    break;
	case 3:
	case 9:
	    dir = 0;
	    break;
	case 4:
	case 10:
	    dir = 1;
	    break;
	case 5:
	case 11:
	    dir = 1;
	    break;
	case 6:
	case 12:
	    dir = 0;
	    break;
	default:
	    // return an error
	    throw  new SybXmlInternalException("Can't handle operator "
					+ op.toString());
	}

	BsearchContext bs = new BsearchContext(offsetSCArray,
					    pred.getVal(), 
					    length,
					    flag,
					    startIdx,
					    dir);

	BsearchResult searchResult;

	try {
	    searchResult = bs.binarySearch();
	}
	catch (SybXmlInternalException e) {
	    e.printStackTrace();
	    throw  new SybXmlInternalException("qualifyNOIDs() failed");
	}

	// Now convert the offsets around the slot found into NOIDs
	// and add them to this set.
	boolean keyFound = searchResult.keyFound();
	int slotPos = searchResult.getSlot();
	byte matchingDir = searchResult.getStatus();

	if (XmlTrace.isTraceOn("T126")  == true) {
	    System.out.println("qualifyNOIDs(): search result : "); 
	    searchResult.printResult();
	}

	switch( op.getOp() ) {
	case 1:
	case 7:
	    // Only the found slot and the entries after it are examined. Collection stops at the first
	    // following entry for which qualifyNode fails.
	    if( keyFound ) {
		SybStore.NodeInfo CsNode = storeinfo.getNodeInfo(offsetSCArray.getValue(slotPos), 
					   (byte) 1);
		if( scPathType == 2 )
		    add(CsNode.getNodeId());
		else {
		    add(CsNode.getParentNOID());
		}
		
		// add the following entries as long as they qualify
		for(k=slotPos+1; k < length; k++ ) {
		    CsNode = storeinfo.getNodeInfo(offsetSCArray.getValue(k),
                                            (byte) 1);
			if( CsNode.qualifyNode(pred, op) != true )
			    break;
			else {
			    if( scPathType == 2 )
				add(CsNode.getNodeId());
			    else {
				add(CsNode.getParentNOID());
			    }
			}
		}
	    }
	    else {
		// no matching nodes found.
		if (XmlTrace.isTraceOn("T126")  == true) {
		    System.out.println("qualifyNOIDs(): No matching nodes found");
		}
	    }

	    break;
	case 3:
	case 9:
	    {
		// return entries from 0 up to the slot found
		int endPos;

		// The search status decides whether the found slot itself falls inside the range. For
		// example, with slot 4, a status of -1 keeps entries 0..4 and any other status keeps 0..3.
		if( matchingDir == -1 )
		    endPos = slotPos;
		else
		    endPos = (slotPos - 1);

		this.convertOffsetsToPOIDs(scPathType, 0, endPos, offsetSCArray);
		break;
	    }
	case 4:
	case 10:
	    {
		int endPos;

		if( matchingDir == 1 )
		    endPos = (slotPos - 1);
		else
		    endPos = slotPos;

		this.convertOffsetsToPOIDs(scPathType, 0, endPos, offsetSCArray);
		break;
	    }
	case 5:
	case 11:
	    {
		// return entries from the slot found up to the last one
		int startPos;

		// With slot 4 and status 1, entries from 4 to the end are kept. With any other status,
		// collection starts at 5.
		if( matchingDir == 1 )
		    startPos = slotPos;
		else
		    startPos = (slotPos + 1);

		this.convertOffsetsToPOIDs(scPathType, startPos, length - 1, offsetSCArray);
		break;
	    }
	case 6:
	case 12:
	    {
		int startPos;

		if( matchingDir == -1 )
		    startPos = (slotPos + 1);
		else
		    startPos = slotPos;

		this.convertOffsetsToPOIDs(scPathType, startPos, length - 1, offsetSCArray);
		break;
	    }
	default:
	    if (XmlTrace.isTraceOn("T106")  == true) {
		Assert.assert__2(this,
			   ( false ),
			   new String("Internal Error ") );
	    }
	    break;
	}

	if (XmlTrace.isTraceOn("T126")  == true) {
	    System.out.println("qualifyNOIDs(): sorting results");
	}
	// Output has to be sorted.
	sort();
	
	if (XmlTrace.isTraceOn("T126")  == true) {
	    System.out.println("qualifyNOIDs(): output SC is ");
	    print();
	}
	return;
    }

    // Converts the entries startPos..endPos (inclusive) to NOIDs and adds them.
    // Avoid sorting here and sort the context object later. 
    public final void convertOffsetsToPOIDs(int scPathType, int startPos, int endPos, 
					 SearchContextArray offsetSCArray)
    {
      int k;
      SybStore.NodeInfo CsNode;
      // The range is inclusive at both ends. When endPos is below startPos, as with endPos -1 when
      // the slot is 0, nothing is added. NOIDs are added in index order, and qualifyNOIDs sorts
      // them afterwards.
      for( k=startPos; k <= endPos; k++ ) {

	  CsNode = storeinfo.getNodeInfo(offsetSCArray.getValue(k),
				   (byte) 1);
	  if( scPathType == 2 )
	      add(CsNode.getNodeId());
	  else {
	      add(CsNode.getParentNOID());
	  }
      }
    }

    public final void isNOIDType(byte scType, String errMesg)
    {
	Assert.assert__2(this,
			   ( scType == 2 ),
			   new String(errMesg)
			   + "set should be of "
			   +  " NOID_TYPE and "
			   + " not of type "
			   + scType);
    }

    public  boolean isRuntimeElem(int noid)
    {
	// Negative NOIDs mark runtime objects. The iteration end marker -999 is also negative, so
	// getNext cannot return it as a member.
	if( noid < 0 )
	    return  true;
	else
	    return  false;
    }

    public SybDom getSybDompp()
    {
	return  nodeset;
    }

    public String nodeTypeString() throws SybXmlNoElementException, SybXmlInternalException
    {
	switch( nodeType() )
	{
	case 1:
	    return  "element";
	case 2:
	    return  "attribute";
	case 3:
	    return  "text";
	default:
	    throw new SybXmlInternalException("Unknown Node type");
	}
    }

    public byte nodeType() throws SybXmlInternalException, SybXmlNoElementException
    {
	int    noid;
	SybStore.NodeInfo nodeInfo;
	if( XmlTrace.isTraceOn("T106")   == true ) 
	    Assert.assert__2(this,
			  (size() == 1), 
			  new String("set is expected to be singleton"));

	try {
	    // getNext(0) resets the cursor and reads the first member, whatever the set size when
	    // trace T106 is off.
	    noid = getNext(0);
	    nodeInfo = storeinfo.getNodeInfo(noid, getSCType());
	    if (nodeInfo == null) {
		throw new SybXmlInternalException("Unable to get node information");
	    }
	    else
		return  nodeInfo.getType();
	}
	catch (SybXmlNoElementException e) {
	    e.printStackTrace();
	    throw new  SybXmlNoElementException("Element not found");
	}
    }

    public String nodeName() throws SybXmlInternalException, SybXmlNoElementException
    {
	int  noid;

	if( XmlTrace.isTraceOn("T106")  == true ) 
	    Assert.assert__2(this,
			    (size() == 1), 
			    new String("set is expected to be singleton"));

	SybStore.NodeInfo node;
	try {
	    noid = getNext(0);
	}
	catch (SybXmlNoElementException e) {
	    e.printStackTrace();
	    throw new SybXmlNoElementException("No Element Found");
	}

	node = storeinfo.getNodeInfo(noid, getSCType());

	if( node == null )
	    throw  new SybXmlInternalException("Unable to get node information");

	return  node.getName();
    }
}
