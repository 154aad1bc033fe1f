/*
 * The iterator's calls; next_one and next_n fill holders and return whether any bindings were
 * given.
 */
package com.sybase.ejb.CosNaming;

public interface BindingIteratorOperations
{
  boolean next_one (BindingHolder b);
  boolean next_n (int how_many, BindingListHolder bl);
  void destroy ();
}
