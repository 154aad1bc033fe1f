/*
 * Marshals SCLPROFILEDESC, an alias of the CORBA string type, as a Java String using the stream's
 * string calls. A lazily built alias TypeCode is used when inserting into and extracting from an
 * Any.
 */
package SeldeLin;

import org.omg.CORBA.ORB;

abstract public class SCLPROFILEDESCHelper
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
      _type = orb.create_alias_tc (id (), "SCLPROFILEDESC", orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any any, String s)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, s);
    // Round-tripping through a stream made from the Any leaves it holding the encoded string under
    // the alias TypeCode instead of a plain string TypeCode.
    any.read_value (out.create_input_stream (), type ());
  }

  public static String extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_OPERATION ();
    org.omg.CORBA.portable.InputStream in = any.create_input_stream ();
    return read (in);
  }

  public static String id ()
  {
    return "IDL:SeldeLin/SCLPROFILEDESC:1.0";
  }

}
