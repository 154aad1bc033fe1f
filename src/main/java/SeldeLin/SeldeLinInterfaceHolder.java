/*
 * Holds a SeldeLinInterface reference in a public value field so it can be read or written as a
 * Streamable; _read takes the result of SeldeLinInterfaceHelper.read, which skips the _is_a check.
 */
package SeldeLin;

public final class SeldeLinInterfaceHolder implements org.omg.CORBA.portable.Streamable
{
  public SeldeLinInterface value;

  public SeldeLinInterfaceHolder ()
  {
  }

  public SeldeLinInterfaceHolder (SeldeLinInterface initialValue)
  {
    value = initialValue;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return SeldeLinInterfaceHelper.type ();
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = SeldeLinInterfaceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    SeldeLinInterfaceHelper.write (o, value);
  }
}
