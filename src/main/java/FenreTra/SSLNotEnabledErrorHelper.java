/*
 * Converts SSLNotEnabledError, which has no fields, to and from CORBA streams and Any values.
 * Because there are no members, read only creates a new instance and write emits nothing. The
 * exception TypeCode is built once with an empty member list, and extract checks it before
 * reading.
 */
package FenreTra;

import org.omg.CORBA.ORB;

public abstract class SSLNotEnabledErrorHelper
{
  public static org.omg.CORBA.TypeCode _type;

  public static FenreTra.SSLNotEnabledError read (org.omg.CORBA.portable.InputStream in)
  {
    // Nothing is consumed from the stream, so its position is unchanged after the call.
    FenreTra.SSLNotEnabledError _result = new FenreTra.SSLNotEnabledError();
    return _result;
  }

  /**
   * The body is empty because the type has no members; the argument s is not touched.
   */
  public static void write (org.omg.CORBA.portable.OutputStream out, FenreTra.SSLNotEnabledError s)
  {
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      ORB orb = ORB.init();
      // A zero-length member array gives an exception TypeCode with no fields, matching the empty
      // read and write.
      org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember [0];

      // create exception TypeCode
      _type = orb.create_exception_tc (id (),"SSLNotEnabledError", _members);
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any a, FenreTra.SSLNotEnabledError s)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out,s);
    a.read_value(out.create_input_stream (),type());
  }

  public static FenreTra.SSLNotEnabledError extract (org.omg.CORBA.Any a)
  {
    // An Any holding any other type fails with BAD_OPERATION before anything is read.
    if (!a.type().equal(type()))
      throw  new org.omg.CORBA.BAD_OPERATION();
    return read(a.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:FenreTra/SSLNotEnabledError:1.0";
  }
}
