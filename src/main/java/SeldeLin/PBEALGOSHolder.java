/*
 * Wraps an int[] in a public value field so it can travel as a CORBA Streamable, such as the
 * algorithms out argument of GetAvailablePbeAlgorithms, with all marshalling done by
 * PBEALGOSHelper.
 */
package SeldeLin;

public final class PBEALGOSHolder implements org.omg.CORBA.portable.Streamable
{
  public int[] value;

  public PBEALGOSHolder ()
  {
  }

  public PBEALGOSHolder (int[] initialValue)
  {
    value = initialValue;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return PBEALGOSHelper.type ();
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = PBEALGOSHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    PBEALGOSHelper.write (o, value);
  }
}
