/*
 * Picks a cluster server index from a table in which each eligible server appears as many times as
 * its normalized weight, so a random or round-robin slot favours heavier servers. Weights are set
 * from one of three sources chosen by policy: all equal (0 and 1), configured values (2) or load
 * figures (3). A long bit mask marks the eligible servers, and the table is rebuilt whenever a
 * caller asks with a different mask. All state is shared through synchronized methods, and init
 * must run before next.
 */
package com.sybase.CosNaming;

import com.sybase.CORBA.Profile;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

public class JagDLB extends JagDLBbase {
    /**
     * Used only by policies 0, 2 and 3; policy 1 walks currentIndex instead.
     */
    Random randomNumber;
    int policy;
    int weight[];
    int totalNormalizedWeight;
    /**
     * Holds server indices; only the first hashTableLength entries are valid.
     */
    int hashTable[];
    int currentIndex;
    int hashTableLength;
    long maskCached;

    JagDLB()
	{
	randomNumber = new Random();
	hashTableLength = -1;
	// Starting room for 63 servers at the largest normalized weight, so it matches the bits a long
	// mask can hold.
	hashTable = new int [63*(WEIGHTSCALE+1)];
	weight = new int[63];
	// Only policy 2 passes configured weights; mask -1 sets every bit, so all servers start
	// eligible.
	if (DLBpolicy == 2)
	    init(DLBpolicy, -1, DLBservers.length, DLBservers, DLBweights);
	else
	    init(DLBpolicy, -1, DLBservers.length, DLBservers, null);

	//---start the load collector thread
	if (DLBOKtoRun && DLBpolicy == 3) {
	    if (debug) System.out.println("JagDLB: start Load Collector");
	    _loadCollector = new loadCollector(this);
	    _loadCollector.start();
	} else
	    if (debug) System.out.println("JagDLB: Load Collector not started");
	// Set only after the weights and table exist.
	DLBreadytoRun = true;
    }

    /**
     * Lists each masked-in server index weight[i] times in mask-bit order; weights {3,x,2} with
     * mask 101 give [0,0,0,2,2] and length 5. The table grows only when too small, so a narrower
     * mask reuses it.
     */
    private synchronized void buildHashTable(long mask)
	{
	maskCached = mask;
	if (hashTable.length < totalNormalizedWeight) {
	    int newhashtable [] = new int[totalNormalizedWeight];
	    hashTable = newhashtable;
	}

	int i, j, k;
	long m;
	for (i=0, m=1, k=0; i<numServer; i++, m<<=1) {
	    if ((mask & m) == 0) continue;
	    for (j=0; j<weight[i]; j++) {
		hashTable[k++] = i;
	    }
	}
	hashTableLength = k;
    }
    private synchronized void buildHashTable()
	{
	buildHashTable(mask);

    }
    /**
     * Lower load gives higher weight: with maxLoad 10 and minLoad 0, k is 20, load 0 yields
     * WEIGHTSCALE+1 and load 10 yields WEIGHTSCALE/2+1.
     */
    private synchronized void normalizeWeightFromLoad()
	{
	int i, k;
	long m;
	totalNormalizedWeight = 0;
	if (weight.length < numServer) {
		weight = new int[numServer];
	}
	k = 2*maxLoad - minLoad;
	for (i=0, m=1; i<numServer; i++, m<<=1) {
		if ((mask & m) == 0) { weight[i] = 0; continue; }

		//---the following should normalize weight into the range of
		//---[1, WEIGHTSCALE+1] based on the load of the server
		//---note: the actual load value range does not matter.
		weight[i] = (2*maxLoad - load[i]) * WEIGHTSCALE/k + 1;
		totalNormalizedWeight += weight[i];
	}
    }

    /**
     * Scales against the largest masked-in weight: values 2 and 4 become WEIGHTSCALE/2+1 and
     * WEIGHTSCALE+1, using integer division. A null array makes every weight 1.
     */
    private synchronized void copyAndNormalizeWeight(int itmp[])
	{
	int i, wmax;
	long m;
	totalNormalizedWeight = 0;
	wmax = 0;
	if (numServer > weight.length) weight = new int[numServer];
	for (i=0, m=1; i<numServer; i++, m<<=1) {
	    if ((mask & m) == 0) continue;
	    wmax = Math.max(wmax, itmp==null ? 1 : itmp[i]);
	}
	for (i=0, m=1; i<numServer; i++, m<<=1) {
	    // Masked-out servers get 0, so they add no slots to the table.
	    if ((mask & m) == 0) { weight[i] = 0; continue; }

	    //---the following should normalize weight into the range of
	    //---[1, WEIGHTSCALE+1]
	    weight[i] = itmp==null ? 1 : itmp[i]*WEIGHTSCALE/wmax + 1;
	    totalNormalizedWeight += weight[i];
	}
    }

    /**
     * Each branch loads server data, derives weights, then builds the table; the order matters
     * because the table reads weight and totalNormalizedWeight.
     */
    synchronized void init(int policy, long mask, int numServer, String[] server, int[] itmp)
	{
	this.policy = policy;
	switch (policy) {
	case 0:
	case 1:
	    loadNLL(mask, numServer, server);
	    copyAndNormalizeWeight(null);
	    buildHashTable();
	    break;
	case 2:
	    loadNLL(mask, numServer, server, itmp);
	    copyAndNormalizeWeight( itmp);
	    buildHashTable();
	    break;
	case 3:
	    loadNLL(mask, numServer, server, itmp);
	    normalizeWeightFromLoad();
	    buildHashTable();
	}
    }

    /**
     * Recomputes weights from load whatever the policy.
     */
    synchronized void reLoadNLL(long mask, int itmp[])
	{
	loadNLL(mask, itmp);
	normalizeWeightFromLoad();
	buildHashTable();
    }
    synchronized void init(int policy, long mask, int numServer, String[] server)
	{
	init(policy, mask, numServer, server, null);
    }

    synchronized int next()
	{
	int r, i = -1;
	switch (policy) {
	case 0:
	case 2:
	case 3:
	    i = Math.abs(randomNumber.nextInt()) % hashTableLength;
	    r = hashTable[i];
	    break;
	case 1:
	    // The index moves before it is used, so from a fresh object the first pick is slot 1.
	    currentIndex = (currentIndex+1)%hashTableLength;
	    r = hashTable[currentIndex];
	    break;
	default:
	    System.err.print("JagDLB: invalid policy="+policy);
	    System.err.print("JagDLB: internal bug");
	    r = -1;
	}
	return(r);
    }
    synchronized int next(long mask)
	{
	int r, i = -1;
	// Reuses the table when this mask built it last.
	if (mask == maskCached) { return(next()); }
	if ((mask | this.mask) != this.mask) {
	    System.err.println("JagDLB: invalid mask="+mask+" Existing mask="+this.mask);
	    System.err.println("JagDLB: internal error. Adjust mask to proper value");
	    dump();
	    // Bits for servers outside the current set are dropped.
	    mask &= this.mask;
	}

	switch (policy) {
	case 0:
	case 2:
	case 3:
	    // Rebuilding updates maskCached, so a repeat call with the same mask skips this.
	    buildHashTable(mask);
	    i = Math.abs(randomNumber.nextInt()) % hashTableLength;
	    r = hashTable[i];
	    break;
	case 1:
	    buildHashTable(mask);
	    currentIndex = (currentIndex+1)%hashTableLength;
	    r  = hashTable[currentIndex];
	    break;
	default:
	    System.err.print("JagDLB: invalid policy="+policy);
	    System.err.print("JagDLB: internal bug");
	    r = -1;
	}
	return(r);
    }

    /**
     * Returns the profiles reordered so those of the chosen server come first; the rest fill from
     * the back in reverse. For [A,B,C] with B chosen the result is [B,C,A].
     */
    synchronized Profile[] next(Profile plist[])
	{
	Profile[] s2 = new Profile[plist.length];
	long mask = 0;
	index id;
	int[] idx = new int[plist.length];

	for (int i=0; i<plist.length; i++) {
	    id = (index)serverHash.get(plist[i].getEndpoint());
	    if (id == null) {
		if (debug)
		    System.err.println("JagDLB: host:port \"" +
				       plist[i].getEndpoint()+
				       "\" is not a cluster member");
		// -1 never matches a chosen index, so non-members end up at the back.
		idx[i] = -1;
	    } else {
		mask |= id.mask;
		idx[i] = id.idx;
	    }
	}

	// With no member profiles k stays -1 and every profile is reversed.
	int k = mask == 0 ? -1 : next(mask);

	for (int i=0, j1=0, j2=s2.length-1; i<plist.length; i++) {
	    if ( idx[i] == k ) {s2[j1++] = plist[i];}
	    else {s2[j2--] = plist[i];}
	}
	return(s2);
    }

    void dumpProfile(Profile[] p)
	{
	System.out.print("\n*** DLB Profiles: ");
	for (int i=0; i<p.length; i++) {
	    System.out.print(p[i].getHost()+":"+p[i].getPort()+" ");
	}
	System.out.print("***\n");
    }

    void dumpArray(String s, int[] t)
	{
	System.out.print(s+":");
	for (int i=0; i<numServer; i++) {
	    System.out.print(" "+t[i]);
	}
	System.out.println("");
    }
    /**
     * Takes an explicit count because the hash table can be longer than its used part.
     */
    void dumpArray(String s, int[] t, int s1)
	{
	System.out.print(s+":");
	for (int i=0; i<s1; i++) {
	    System.out.print(" "+t[i]);
	}
	System.out.println("");
    }
    void dumpArray(String s, String[] t)
	{
	System.out.print(s+":");
	for (int i=0; i<numServer; i++) {
	    System.out.print(" "+t[i]);
	}
	System.out.println("");
    }
    void dump(String s, int t)
	{
	System.out.println(s+": "+t);
    }
    void dump(String s, long t)
	{
	System.out.println(s+": "+t);
    }
    void dumpServerHash(String s, Hashtable h)
	{ String r;
	Enumeration e = h.keys();
	System.out.print(s+" key-msk-idx:");
	while (e.hasMoreElements()) {
		r = (String) e.nextElement();
		index x = (index) h.get(r);
		System.out.print(" "+r+"-"+x.mask+"-"+x.idx);
	}
	System.out.println("");
    }

    public void dump()
	{
	dump("JagDLB Policy", policy);
	dump("JagDLB Mask", mask);
	dumpArray("JagDLB Server", server);
	dumpArray("JagDLB Load", load);
	dumpArray("JagDLB Weight", weight);
	dumpArray("JagDLB hashTable", hashTable, hashTableLength);
	dumpServerHash("JagDLB serverHash", serverHash);
    }
}
