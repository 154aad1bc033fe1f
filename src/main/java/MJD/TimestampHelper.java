/*
 * Marshals MJD::Timestamp as two doubles, date first, and lazily builds and caches a two-member
 * struct TypeCode in _type.
 */
package MJD;

/**
 * IDL:MJD/Timestamp:1.0 on the wire: the day number, then the fraction of the day.
 */
public abstract class TimestampHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
      // Both struct members share one primitive double TypeCode.
      org.omg.CORBA.TypeCode d = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_double);
      org.omg.CORBA.StructMember[] m = { new org.omg.CORBA.StructMember("dateValue", d, null),
          new org.omg.CORBA.StructMember("timeValue", d, null) };
      _type = orb.create_struct_tc("IDL:MJD/Timestamp:1.0", "Timestamp", m);
    }
    return _type;
  }

  public static MJD.Timestamp read (org.omg.CORBA.portable.InputStream in)
  {
    // Reading dateValue into a local first makes the order plain: the first double on the wire is
    // the date and the second is the time.
    double dateValue = in.read_double();
    return new MJD.Timestamp(dateValue, in.read_double());
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, MJD.Timestamp s)
  {
    // The write order must match read, date before time, or the two values swap places.
    out.write_double(s.dateValue);
    out.write_double(s.timeValue);
  }
}
