/*
 * Lets a NAMES value travel as an out or inout parameter. _read swaps in a newly read array, and
 * _write passes value to NAMESHelper, which sends null as an empty sequence.
 */
package SeldeLin;

/**
 * Out or inout carrier for a NAMES sequence; value stays null until assigned or read.
 */
public final class NAMESHolder implements org.omg.CORBA.portable.Streamable
{
  public String[] value;

  public NAMESHolder ()
  {
  }

  public NAMESHolder (String[] initialValue)
  {
    value = initialValue;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NAMESHelper.type ();
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NAMESHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NAMESHelper.write (o, value);
  }
}
