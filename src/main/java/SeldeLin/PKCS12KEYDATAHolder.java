/*
 * Holds a byte[] in a public value field so PKCS12KEYDATA data can be passed as a Streamable;
 * _read replaces value and _write sends the current value, both through PKCS12KEYDATAHelper.
 */
package SeldeLin;

public final class PKCS12KEYDATAHolder implements org.omg.CORBA.portable.Streamable
{
  public byte[] value;

  public PKCS12KEYDATAHolder ()
  {
  }

  public PKCS12KEYDATAHolder (byte[] initialValue)
  {
    value = initialValue;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return PKCS12KEYDATAHelper.type ();
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = PKCS12KEYDATAHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    PKCS12KEYDATAHelper.write (o, value);
  }
}
