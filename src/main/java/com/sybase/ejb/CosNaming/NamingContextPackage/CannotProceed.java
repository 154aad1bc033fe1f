/*
 * Exception the naming stub raises when the name service stops partway through a name.
 */
package com.sybase.ejb.CosNaming.NamingContextPackage;

/**
 * IDL:omg.org/CosNaming/NamingContext/CannotProceed:1.0: the name service cannot go on with a
 * name; cxt is the context to go on at with rest_of_name.
 */
public final class CannotProceed extends org.omg.CORBA.UserException
{
  public com.sybase.ejb.CosNaming.NamingContext cxt;
  public org.omg.CosNaming.NameComponent[] rest_of_name;

  /**
   * Both fields stay null until the helper's read fills them.
   */
  public CannotProceed ()
  {
  }
}
