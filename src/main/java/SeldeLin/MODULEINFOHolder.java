/*
 * Lets a MODULEINFO travel as an out or inout parameter. _read replaces value with a newly read
 * instance, and _write hands value to MODULEINFOHelper, which writes nothing, so a null value goes
 * out the same as any other.
 */
package SeldeLin;

/**
 * Out or inout carrier for a MODULEINFO; value stays null until assigned or read.
 */
public final class MODULEINFOHolder implements org.omg.CORBA.portable.Streamable
{
  public SeldeLin.MODULEINFO value;

  public MODULEINFOHolder ()
  {
  }

  public MODULEINFOHolder (SeldeLin.MODULEINFO initialValue)
  {
    value = initialValue;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return MODULEINFOHelper.type ();
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = MODULEINFOHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    MODULEINFOHelper.write (o, value);
  }
}
