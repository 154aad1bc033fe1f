/*
 * Holds a RoleService reference in a mutable Streamable for out or inout parameters, deferring to
 * RoleServiceHelper.
 */
package FenreTra;

public final class RoleServiceHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set; _read fills it through unchecked_narrow.
   */
  public RoleService value;

  public RoleServiceHolder ()
  {
  }

  public RoleServiceHolder (RoleService initial)
  {
    value = initial;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return RoleServiceHelper.type ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    RoleServiceHelper.write (out, value);
  }

  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = RoleServiceHelper.read (in);
  }
}
