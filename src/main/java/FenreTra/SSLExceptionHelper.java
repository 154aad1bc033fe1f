/*
 * Converts SSLException to and from CORBA streams and Any values. The wire layout is the message
 * string followed by four 32-bit longs: sclerr, proterr, drverr and oserr. type builds an
 * exception TypeCode whose five members follow that same order, creating it on the first call and
 * keeping it in _type. insert runs through write and extract runs through read, and extract first
 * checks that the Any's TypeCode equals this one. A change to the fields therefore has to reach
 * read, write and type together.
 */
package FenreTra;

import org.omg.CORBA.ORB;

public abstract class SSLExceptionHelper
{
  /**
   * Null until the first type() call builds it.
   */
  public static org.omg.CORBA.TypeCode _type;

  public static FenreTra.SSLException read (org.omg.CORBA.portable.InputStream in)
  {
    FenreTra.SSLException _result = new FenreTra.SSLException();
    // Fields come off the stream in declaration order, so the message has to be read before the
    // first long.
    _result.message = in.read_string();
    // Each code is a signed 32-bit CORBA long mapped straight to the int field.
    _result.sclerr=in.read_long();
    _result.proterr=in.read_long();
    _result.drverr=in.read_long();
    _result.oserr=in.read_long();
    return _result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, FenreTra.SSLException s)
  {
    // Mirrors read: an exception with message "x" and codes 1, 2, 3, 4 goes out as the string "x",
    // then the longs 1, 2, 3, 4 in that order.
    out.write_string(s.message);out.write_long(s.sclerr);out.write_long(s.proterr);out.write_long(s.drverr);out.write_long(s.oserr);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      ORB orb = ORB.init();
      // Five members, one per field and in wire order, so the TypeCode describes the same layout
      // that read and write use.
      org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember [5];


      // Create tk_string TypeCode value
      org.omg.CORBA.TypeCode _tcOf_members0 = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

      _members[0] = new org.omg.CORBA.StructMember("message", _tcOf_members0, null);

      // Create _tcOf_members1 TypeCode Value
      org.omg.CORBA.TypeCode _tcOf_members1=orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
      // Every error-code member uses the tk_long TypeCode, matching the write_long calls.
      _members[1] = new org.omg.CORBA.StructMember("sclerr", _tcOf_members1, null);

      // Create _tcOf_members2 TypeCode Value
      org.omg.CORBA.TypeCode _tcOf_members2=orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
      _members[2] = new org.omg.CORBA.StructMember("proterr", _tcOf_members2, null);

      // Create _tcOf_members3 TypeCode Value
      org.omg.CORBA.TypeCode _tcOf_members3=orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
      _members[3] = new org.omg.CORBA.StructMember("drverr", _tcOf_members3, null);

      // Create _tcOf_members4 TypeCode Value
      org.omg.CORBA.TypeCode _tcOf_members4=orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
      _members[4] = new org.omg.CORBA.StructMember("oserr", _tcOf_members4, null);



      // create exception TypeCode
      _type = orb.create_exception_tc (id (),"SSLException", _members);
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any a, FenreTra.SSLException s)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out,s);
    // The Any gets the written bytes plus this TypeCode, which is what extract later compares
    // against.
    a.read_value(out.create_input_stream (),type());
  }

  public static FenreTra.SSLException extract (org.omg.CORBA.Any a)
  {
    // An Any holding any other type fails with BAD_OPERATION before anything is read.
    if (!a.type().equal(type()))
      throw  new org.omg.CORBA.BAD_OPERATION();
    return read(a.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:FenreTra/SSLException:1.0";
  }
}
