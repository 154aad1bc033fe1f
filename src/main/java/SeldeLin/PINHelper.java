/*
 * Marshals the PIN type, a byte array alias, by handing stream reads and writes to BINARYHelper
 * while adding its own alias TypeCode and repository ID. insert and extract move values into and
 * out of a CORBA Any under that TypeCode.
 */
package SeldeLin;

import org.omg.CORBA.ORB;

abstract public class PINHelper
{
  public static org.omg.CORBA.TypeCode _type = null;
  public static byte[] read (org.omg.CORBA.portable.InputStream istream)
  {
    return BINARYHelper.read (istream);
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, byte[] value)
  {
    BINARYHelper.write (ostream, value);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = ORB.init ().create_alias_tc (id (), "PIN", BINARYHelper.type ());
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any any, byte[] s)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, s);
    // Writing to a stream made from the Any and reading it back leaves the Any holding the bytes
    // tagged with the PIN alias rather than the BINARY type.
    any.read_value (out.create_input_stream (), type ());
  }

  public static byte[] extract (org.omg.CORBA.Any any)
  {
    // Only an Any whose TypeCode equals this alias passes, so one tagged as BINARY or as another
    // alias throws BAD_OPERATION even when the bytes match.
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_OPERATION ();
    org.omg.CORBA.portable.InputStream in = any.create_input_stream ();
    return read (in);
  }

  public static String id ()
  {
    return "IDL:SeldeLin/PIN:1.0";
  }

}
