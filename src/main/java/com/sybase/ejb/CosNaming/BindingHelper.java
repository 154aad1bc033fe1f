/*
 * Reads a Binding through the org.omg.CosNaming helper, so both packages share one Binding type.
 */
package com.sybase.ejb.CosNaming;

/**
 * The Binding struct is the library's (org.omg.CosNaming); its members are read by the library's
 * helper.
 */
public abstract class BindingHelper
{
  public static org.omg.CosNaming.Binding read (org.omg.CORBA.portable.InputStream in)
  {
    return org.omg.CosNaming.BindingHelper.read(in);
  }
}
