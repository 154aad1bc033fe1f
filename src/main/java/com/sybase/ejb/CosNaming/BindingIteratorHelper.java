/*
 * Reads an object reference and wraps it in an _st_BindingIterator stub for calls on the iterator.
 */
package com.sybase.ejb.CosNaming;

public abstract class BindingIteratorHelper
{
  /**
   * A nil reference (no bindings left) reads as null.
   */
  public static BindingIterator read (org.omg.CORBA.portable.InputStream in)
  {
    org.omg.CORBA.Object obj = in.read_Object();
    return obj == null ? null : new _st_BindingIterator((com.sybase.CORBA.ObjectRef)obj);
  }
}
