/*
 * Decodes CannotProceed from a reply stream one field at a time.
 */
package com.sybase.ejb.CosNaming.NamingContextPackage;

/**
 * The name service writes the exception with the library's helper, which puts the repository id
 * before the members once more: read skips it.
 */
public abstract class CannotProceedHelper
{
  public static CannotProceed read (org.omg.CORBA.portable.InputStream in)
  {
    CannotProceed _result = new CannotProceed();
    // The duplicate repository id is discarded; cxt and rest_of_name must then be read in exactly
    // this order.
    in.read_string();
    _result.cxt = com.sybase.ejb.CosNaming.NamingContextHelper.read(in);
    _result.rest_of_name = org.omg.CosNaming.NameHelper.read(in);
    return _result;
  }
}
