/*
 * Reads a list of Binding structs from a reply stream by handing the stream to the library's
 * helper.
 */
package com.sybase.ejb.CosNaming;

/**
 * The sequence of the library's Binding struct (org.omg.CosNaming), read by the library's helper.
 */
public abstract class BindingListHelper
{
  public static org.omg.CosNaming.Binding[] read (org.omg.CORBA.portable.InputStream in)
  {
    return org.omg.CosNaming.BindingListHelper.read(in);
  }
}
