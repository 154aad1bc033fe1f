/*
 * Marshals MJD::Time as a single double; type builds a one-member struct TypeCode on its first
 * call and caches it in _type.
 */
package MJD;

/**
 * IDL:MJD/Time:1.0 on the wire: its one double.
 */
public abstract class TimeHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static org.omg.CORBA.TypeCode type ()
  {
    // Only the first call initialises the ORB and builds the TypeCode; later calls return the
    // cached one.
    if (_type == null)
    {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
      org.omg.CORBA.StructMember[] m = { new org.omg.CORBA.StructMember("timeValue",
          orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_double), null) };
      _type = orb.create_struct_tc("IDL:MJD/Time:1.0", "Time", m);
    }
    return _type;
  }

  public static MJD.Time read (org.omg.CORBA.portable.InputStream in)
  {
    return new MJD.Time(in.read_double());
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, MJD.Time s)
  {
    out.write_double(s.timeValue);
  }
}
