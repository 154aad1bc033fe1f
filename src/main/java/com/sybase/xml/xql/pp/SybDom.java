/*
 * Keeps a set of integer oids or path offsets in a SybLinkedList whose one null-holding head node
 * marks the empty set. add fills that head before it appends anything, getSize reports 0 while it
 * is null, and compare relates only the first members of two sets. scType is fixed when the set is
 * built and is checked by verifyType. Only add and truncate are synchronized on the set; getSize,
 * compare and the printing read without a lock.
 */
package com.sybase.xml.xql.pp;

import com.sybase.xml.xql.qp.CompOp;
import com.sybase.xml.xql.utils.SybLinkedList;

/**
 * A set of node oids (or path offsets) kept in document order. The members are Integers in
 * noid_offset; an empty set is a list of one node that holds null, which is what
 * SybLinkedList.isEmptyList() and truncate() expect.
 */
public class SybDom {

    /**
     * Its head node is the first member, or null while the set is empty; add, getSize and compare
     * all read head.element directly.
     */
    public SybLinkedList noid_offset;

    /**
     * 1 for path offsets, 2 for node oids.
     */
    private byte scType;

    public SybDom(byte scType) {
	this.scType = scType;
	// Starts empty: the one node holds null rather than there being no node.
	noid_offset = new SybLinkedList(null);
    }

    /**
     * A set holding the one member oid; runtime objects pass their negative oids here.
     */
    public SybDom(int oid, byte scType) {
	this.scType = scType;
	noid_offset = new SybLinkedList(new Integer(oid));
    }

    public synchronized void add(int oid) {
	// the first member takes the place of the null of an empty set
	if (noid_offset.isEmptyList())
	    noid_offset.head.element = new Integer(oid);
	else
	    noid_offset.append(new Integer(oid));
    }

    /**
     * Number of members; 0 for an empty set.
     */
    public int getSize() {
	// An empty set still holds its one null node, so emptiness is tested before size is read.
	if (noid_offset.isEmptyList())
	    return 0;
	return noid_offset.size;
    }

    public byte getSCType() {
	return scType;
    }

    public boolean verifyType(byte type) {
	return (scType == type);
    }

    public synchronized void truncate() {
	noid_offset.truncate();
    }

    public void printSybDom() {
	System.out.println("SybDom of type " + scType + " with " + getSize() + " members");
	if (getSize() > 0)
	    noid_offset.printList();
    }

    /**
     * Compares the first member of this set with the first member of other under the relational
     * code of op; oids follow document order. An empty set compares false.
     */
    public boolean compare(SybDom other, CompOp op) {
	if (noid_offset.isEmptyList() || other.noid_offset.isEmptyList())
	    return false;
	// Only the head members are compared; for example {3, 9} against {5} under LESSTHAN gives 3 <
	// 5, true, and 9 is never looked at.
	int a = ((Integer) noid_offset.head.element).intValue();
	int b = ((Integer) other.noid_offset.head.element).intValue();
	// The word and symbol forms of each relation share one test; any other code, including the
	// I-prefixed ones, falls to default and returns false.
	switch (op.getOp()) {
	case CompOp.EQUAL:
	case CompOp.EQUALOP:
	    return a == b;
	case CompOp.NOTEQUAL:
	case CompOp.NOTEQUALOP:
	    return a != b;
	case CompOp.LESSTHAN:
	case CompOp.LESSTHANOP:
	    return a < b;
	case CompOp.LESSTHANEQUAL:
	case CompOp.LESSTHANEQOP:
	    return a <= b;
	case CompOp.GREATERTHAN:
	case CompOp.GREATERTHANOP:
	    return a > b;
	case CompOp.GREATERTHANEQUAL:
	case CompOp.GREATERTHANEQOP:
	    return a >= b;
	default:
	    return false;
	}
    }
}
