/*
 * Holds an SSLCallback reference in a mutable Streamable for out or inout parameters, deferring to
 * SSLCallbackHelper.
 */
package FenreTra;

public final class SSLCallbackHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set; _read fills it through unchecked_narrow.
   */
  public SSLCallback value;

  public SSLCallbackHolder ()
  {
  }

  public SSLCallbackHolder (SSLCallback initial)
  {
    value = initial;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return SSLCallbackHelper.type ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    SSLCallbackHelper.write (out, value);
  }

  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = SSLCallbackHelper.read (in);
  }
}
