/*
 * Treats Reason as a named alias of the CORBA long type, carried in Java as a plain int. read and
 * write move one 32-bit long. type builds the alias TypeCode on its first call, and insert and
 * extract pair the value with it inside an Any.
 */
package FenreTra;

import org.omg.CORBA.ORB;

public abstract class ReasonHelper
{
  public static org.omg.CORBA.TypeCode _type;

  public static int read (org.omg.CORBA.portable.InputStream in)
  {
    int _result;

    // A 32-bit CORBA long, matching the write_long in write.
    _result=in.read_long();


    return _result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, int s)
  {
     out.write_long(s);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      ORB orb = ORB.init();
      // The alias keeps the Reason id and name over tk_long, and extract accepts only an Any whose
      // TypeCode equals this alias.
      _type = orb.create_alias_tc(id(), "Reason",orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any a, int s)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out,s);
    a.read_value(out.create_input_stream (),type());
  }

  public static int extract (org.omg.CORBA.Any a)
  {
    if (!a.type().equal(type()))
      throw  new org.omg.CORBA.BAD_OPERATION();
    return read(a.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:FenreTra/Reason:1.0";
  }
}
