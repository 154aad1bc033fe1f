/*
 * Decodes the AlreadyBound reply of a bind by handing the stream to the library's helper, so
 * callers catch the library's class.
 */
package com.sybase.ejb.CosNaming.NamingContextPackage;

/**
 * The exception is the library's (org.omg.CosNaming.NamingContextPackage). The name service writes
 * it with the library's helper, which puts the repository id before the members once more, and
 * the library's helper reads it so.
 */
public abstract class AlreadyBoundHelper
{
  public static org.omg.CosNaming.NamingContextPackage.AlreadyBound read (org.omg.CORBA.portable.InputStream in)
  {
    return org.omg.CosNaming.NamingContextPackage.AlreadyBoundHelper.read(in);
  }
}
