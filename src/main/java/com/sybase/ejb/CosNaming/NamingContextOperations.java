/*
 * Operations of the naming context that its client stub carries out on the name service. Names are
 * arrays of the library's NameComponent. Failures are the library's NotFound, InvalidName and
 * AlreadyBound, next to this package's CannotProceed.
 */
package com.sybase.ejb.CosNaming;

import com.sybase.ejb.CosNaming.NamingContextPackage.CannotProceed;

import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;

public interface NamingContextOperations
{
  void bind (NameComponent[] n, org.omg.CORBA.Object obj) throws NotFound, CannotProceed, InvalidName, AlreadyBound;
  void bind_context (NameComponent[] n, NamingContext nc) throws NotFound, CannotProceed, InvalidName, AlreadyBound;
  /**
   * Like bind, but replaces a binding that exists, so AlreadyBound is not among its exceptions.
   */
  void rebind (NameComponent[] n, org.omg.CORBA.Object obj) throws NotFound, CannotProceed, InvalidName;
  void rebind_context (NameComponent[] n, NamingContext nc) throws NotFound, CannotProceed, InvalidName;
  org.omg.CORBA.Object resolve (NameComponent[] n) throws NotFound, CannotProceed, InvalidName;
  void unbind (NameComponent[] n) throws NotFound, CannotProceed, InvalidName;
  /**
   * Fills bl with at most how_many bindings and bi with an iterator for the rest, and declares no
   * user exceptions.
   */
  void list (int how_many, BindingListHolder bl, BindingIteratorHolder bi);
  NamingContext new_context ();
  /**
   * Makes a new context and binds it to n in one call.
   */
  NamingContext bind_new_context (NameComponent[] n) throws NotFound, AlreadyBound, CannotProceed, InvalidName;
}
