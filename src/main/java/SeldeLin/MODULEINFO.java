/*
 * Holds no state; every instance is alike and marshals to zero bytes.
 */
package SeldeLin;

/**
 * IDL:SeldeLin/MODULEINFO:1.0, what ModuleInfo returns about a token module. Nothing in the
 * tree reads a member of it, so it has none here.
 */
public final class MODULEINFO implements org.omg.CORBA.portable.IDLEntity
{
  public MODULEINFO ()
  {
  }
}
