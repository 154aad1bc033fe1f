/*
 * Converts NoValueException, an exception with no fields, to and from CORBA streams and Any
 * values. Because there are no members, read only creates a new instance and write emits nothing.
 * The TypeCode is built once with an empty member list, and extract checks it before reading.
 */
package FenreTra;

import org.omg.CORBA.ORB;

public abstract class NoValueExceptionHelper
{
  public static org.omg.CORBA.TypeCode _type;

  public static FenreTra.NoValueException read (org.omg.CORBA.portable.InputStream in)
  {
    FenreTra.NoValueException _result = new FenreTra.NoValueException();
    // Nothing is consumed from the stream, so its position is unchanged after the call.
    return _result;
  }

  /**
   * The body is empty because the exception has no members; the argument s is not touched.
   */
  public static void write (org.omg.CORBA.portable.OutputStream out, FenreTra.NoValueException s)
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
      _type = orb.create_exception_tc (id (),"NoValueException", _members);
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any a, FenreTra.NoValueException s)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out,s);
    a.read_value(out.create_input_stream (),type());
  }

  public static FenreTra.NoValueException extract (org.omg.CORBA.Any a)
  {
    if (!a.type().equal(type()))
      throw  new org.omg.CORBA.BAD_OPERATION();
    return read(a.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:FenreTra/NoValueException:1.0";
  }
}
