package MJD;

/**
 * IDL:MJD/Date:1.0 on the wire: its one double.
 */
public abstract class DateHelper
{
  public static MJD.Date read (org.omg.CORBA.portable.InputStream in)
  {
    return new MJD.Date(in.read_double());
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, MJD.Date s)
  {
    out.write_double(s.dateValue);
  }
}
