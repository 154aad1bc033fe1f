/*
 * Proxy for an interface without operations; it only attaches its repository id to the reference.
 */
package org.omg.CosTransactions;

class _st_TransactionalObject
  extends com.sybase.CORBA.ObjectRef
  implements org.omg.CosTransactions.TransactionalObject  
{
    _st_TransactionalObject(com.sybase.CORBA.ObjectRef r) { super("IDL:omg.org/CosTransactions/TransactionalObject:1.0", r); }
    

}
