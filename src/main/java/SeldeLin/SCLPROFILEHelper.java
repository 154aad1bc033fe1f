/*
 * Marshals SCLPROFILE, a string alias, the same way SCLPROFILEDESCHelper does but under its own
 * name and repository ID, so the two types' Any values are not interchangeable.
 */
package SeldeLin;

import org.omg.CORBA.ORB;

abstract public class SCLPROFILEHelper
{
  public static org.omg.CORBA.TypeCode _type = null;
  public static String read (org.omg.CORBA.portable.InputStream istream)
  {
    String value = null;
    value = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, String value)
  {
    ostream.write_string (value);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      ORB orb = ORB.init ();
      // Created on the first call and cached; after that type() keeps returning the same object.
      _type = orb.create_alias_tc (id (), "SCLPROFILE", orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any any, String s)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, s);
    any.read_value (out.create_input_stream (), type ());
  }

  public static String extract (org.omg.CORBA.Any any)
  {
    // A plain string Any, or one tagged SCLPROFILEDESC, fails this check and throws BAD_OPERATION.
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_OPERATION ();
    org.omg.CORBA.portable.InputStream in = any.create_input_stream ();
    return read (in);
  }

  public static String id ()
  {
    return "IDL:SeldeLin/SCLPROFILE:1.0";
  }

}
