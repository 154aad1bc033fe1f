/*
 * Converts NoExtensionException, which carries one string message, to and from CORBA streams and
 * Any values. read and write define the wire layout, the message string alone. type builds the
 * exception TypeCode on its first call and keeps it in _type for later calls. insert and extract
 * reuse write and read, and extract first checks the Any's TypeCode.
 */
package FenreTra;

import org.omg.CORBA.ORB;

public abstract class NoExtensionExceptionHelper
{
  /**
   * Null until the first type() call builds it.
   */
  public static org.omg.CORBA.TypeCode _type;

  public static FenreTra.NoExtensionException read (org.omg.CORBA.portable.InputStream in)
  {
    FenreTra.NoExtensionException _result = new FenreTra.NoExtensionException();
    // The message is the only field on the wire, so read and write must stay matched in field
    // count and order.
    _result.message = in.read_string();
    return _result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, FenreTra.NoExtensionException s)
  {
    out.write_string(s.message);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      ORB orb = ORB.init();
      org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember [1];


      // Create tk_string TypeCode value
      org.omg.CORBA.TypeCode _tcOf_members0 = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

      _members[0] = new org.omg.CORBA.StructMember("message", _tcOf_members0, null);

      // create exception TypeCode
      _type = orb.create_exception_tc (id (),"NoExtensionException", _members);
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any a, FenreTra.NoExtensionException s)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out,s);
    // The Any gets the bytes just written plus this TypeCode, which is what extract later compares
    // against.
    a.read_value(out.create_input_stream (),type());
  }

  public static FenreTra.NoExtensionException extract (org.omg.CORBA.Any a)
  {
    // An Any holding any other type fails with BAD_OPERATION before anything is read.
    if (!a.type().equal(type()))
      throw  new org.omg.CORBA.BAD_OPERATION();
    return read(a.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:FenreTra/NoExtensionException:1.0";
  }
}
