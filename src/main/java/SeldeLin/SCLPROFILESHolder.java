/*
 * Wraps a String[] as a Streamable, such as the profileNames out argument of GetSCLProfiles;
 * SCLPROFILESHelper writes a null value as an empty sequence.
 */
package SeldeLin;

public final class SCLPROFILESHolder implements org.omg.CORBA.portable.Streamable
{
  public String[] value;

  public SCLPROFILESHolder ()
  {
  }

  public SCLPROFILESHolder (String[] initialValue)
  {
    value = initialValue;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return SCLPROFILESHelper.type ();
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = SCLPROFILESHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    SCLPROFILESHelper.write (o, value);
  }
}
