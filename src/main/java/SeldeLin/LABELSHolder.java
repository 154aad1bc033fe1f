/*
 * Lets LABELS travel as an out or inout argument; _type, _read and _write all defer to
 * LABELSHelper, and each _read replaces value with a new array.
 */
package SeldeLin;

/**
 * Out or inout carrier for a LABELS sequence; value stays null until assigned or read.
 */
public final class LABELSHolder implements org.omg.CORBA.portable.Streamable
{
  public String[] value;

  public LABELSHolder ()
  {
  }

  public LABELSHolder (String[] initialValue)
  {
    value = initialValue;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return LABELSHelper.type ();
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = LABELSHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    // A null value goes out as an empty sequence through LABELSHelper.write.
    LABELSHelper.write (o, value);
  }
}
