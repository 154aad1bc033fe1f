/*
 * Out-parameter carrier for one Binding, filled by next_one.
 */
package com.sybase.ejb.CosNaming;

public final class BindingHolder
{
  public org.omg.CosNaming.Binding value;
}
