/*
 * Marshals PINLEN, an alias of the CORBA long type, as a Java int. read and write use the stream's
 * 32-bit long calls, type() builds and caches the alias TypeCode, and insert and extract move a
 * value through an Any under that TypeCode.
 */
package SeldeLin;

import org.omg.CORBA.ORB;

abstract public class PINLENHelper
{
  public static org.omg.CORBA.TypeCode _type = null;
  public static int read (org.omg.CORBA.portable.InputStream istream)
  {
    int value = (int)0;
    // A CORBA long is 32 bits, so every Java int round-trips unchanged, negatives included.
    value = istream.read_long ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, int value)
  {
    ostream.write_long (value);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      ORB orb = ORB.init ();
      _type = orb.create_alias_tc (id (), "PINLEN", orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any any, int s)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, s);
    any.read_value (out.create_input_stream (), type ());
  }

  public static int extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_OPERATION ();
    org.omg.CORBA.portable.InputStream in = any.create_input_stream ();
    return read (in);
  }

  public static String id ()
  {
    return "IDL:SeldeLin/PINLEN:1.0";
  }

}
