/*
 * Out parameter of list: the stub stores the bindings it reads in value.
 */
package com.sybase.ejb.CosNaming;

public final class BindingListHolder
{
  public org.omg.CosNaming.Binding[] value;
}
