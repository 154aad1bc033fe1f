package com.sybase.xml.xql.utils;

/**
 * 
 * This class checks whether the linked list is empty, appends data elements to the list
 * and merges lists.
 *
 */
public class SybLinkedList {
 // this is head of linked list
 public Chain head;
 //this is tail of linked list
 public Chain tail;
 public int size;

 /**
  * A list always has at least one node. Constructing with null data gives the state isEmptyList
  * reports as empty.
  */
 public SybLinkedList(Object data) {
	head = tail = new Chain(data);
	tail.next=null;
	size=1;
	
 }

 /**
  * 
  *Appends a data element to the end of linked list
  */
 public void append(Object data) {
	 Chain tmp = new Chain(data);
 	tail.next = tmp;
 	tmp.next=null;
 	tail=tmp;
 	size++;
 }

 /**
  * 
  * Checks to see if the linked list is empty or not
  */
 public boolean isEmptyList() {
  // Empty means a single node whose element is null, which is the state truncate leaves.
  if (head == tail && (size == 1 && head.element == null)) return true;
  return false;
 }
 /**
  * 
  * @param ll
  * Merging two linked lists
  */
 public void merge(SybLinkedList ll) {
	 // The nodes of ll are linked in, not copied, so later appends through either list reach the
	 // shared nodes.
	 tail.next=ll.head;
     tail=ll.tail;
     size=size+ll.size;	
 }
 /**
  * 
  * Prints the linked list
  */
 public void printList() {
	Chain tmp= head;	 
  if (tmp== null) {
   System.out.println("Linked List is empty");
   return;
  }
  
  System.out.println("Size of Linked List is " + size);
  do {
   System.out.println("Element is " + tmp.element);
   tmp= tmp.next;
  } while ( tmp!= null);
   	
 }
 /**
  * Resets to the one-node null-element state that isEmptyList checks for.
  */
 public void truncate() {
	 tail=head;
	 head.next=null;
	 head.element=null;
	 size=1;
 }
 /** 
  * 
  * This class represents each node of linked list
  *
  */
 
 public class Chain {
  public Chain next;
  public Object element;

  public Chain(Object element) {
   this.element = element;
  }
 }
}
