/*
 * read returns a new instance without consuming any input, and write emits nothing, so the streams
 * around a MODULEINFO stay aligned. type() builds the member-less struct TypeCode on its first
 * call and reuses it from _type after that.
 */
package SeldeLin;

/**
 * Marshals MODULEINFO: it has no members here, so nothing goes on the wire.
 */
abstract public class MODULEINFOHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static SeldeLin.MODULEINFO read (org.omg.CORBA.portable.InputStream in)
  {
    return new SeldeLin.MODULEINFO();
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, SeldeLin.MODULEINFO s)
  {
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      _type = org.omg.CORBA.ORB.init().create_struct_tc("IDL:SeldeLin/MODULEINFO:1.0", "MODULEINFO",
          new org.omg.CORBA.StructMember[0]);
    return _type;
  }
}
