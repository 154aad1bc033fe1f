/*
 * Marshals PKCS12KEYDATA as a byte array, reusing BINARYHelper for the bytes on the wire but
 * tagging Any values with its own alias TypeCode and repository ID.
 */
package SeldeLin;

import org.omg.CORBA.ORB;

abstract public class PKCS12KEYDATAHelper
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
      // Built once on first use from the ORB.init() singleton and cached in _type, so later calls
      // do not touch the ORB.
      _type = ORB.init ().create_alias_tc (id (), "PKCS12KEYDATA", BINARYHelper.type ());
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any any, byte[] s)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, s);
    any.read_value (out.create_input_stream (), type ());
  }

  public static byte[] extract (org.omg.CORBA.Any any)
  {
    // equal also compares the alias ID, so an Any holding PIN data is rejected here with
    // BAD_OPERATION.
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_OPERATION ();
    org.omg.CORBA.portable.InputStream in = any.create_input_stream ();
    return read (in);
  }

  public static String id ()
  {
    return "IDL:SeldeLin/PKCS12KEYDATA:1.0";
  }

}
