/*
 * Out-parameter carrier for the iterator that a list returns, possibly null.
 */
package com.sybase.ejb.CosNaming;

public final class BindingIteratorHolder
{
  public BindingIterator value;
}
