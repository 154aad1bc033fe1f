/*
 * Passes the ObjectContext repository id and the wrapped reference to the ObjectRef superclass.
 */
package CtsComponents;

/**
 * Client stub of ObjectContext (it has no operations of its own).
 */
class _st_ObjectContext extends com.sybase.CORBA.ObjectRef implements ObjectContext
{
  _st_ObjectContext (com.sybase.CORBA.ObjectRef ref)
  {
    super("IDL:CtsComponents/ObjectContext:1.0", ref);
  }
}
