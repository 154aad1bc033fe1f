/*
 * Carries a byte[] PIN value as a Streamable, for out or inout parameters, with all type and
 * stream work delegated to PINHelper.
 */
package SeldeLin;

public final class PINHolder implements org.omg.CORBA.portable.Streamable
{
  public byte[] value;

  public PINHolder ()
  {
  }

  public PINHolder (byte[] initialValue)
  {
    value = initialValue;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return PINHelper.type ();
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = PINHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    PINHelper.write (o, value);
  }
}
