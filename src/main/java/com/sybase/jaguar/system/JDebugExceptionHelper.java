/*
 * Marshals JDebugException as its one reason string. read and write move that string on a stream.
 * type builds and caches an exception TypeCode with that single member, and insert and extract
 * pass through an Any's stream under it.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.ORB;

/**
 * JDebugException carries one member, its reason string.
 */
public abstract class JDebugExceptionHelper
{
  public static org.omg.CORBA.TypeCode _type;

  public static JDebugException read (org.omg.CORBA.portable.InputStream in)
  {
    // The stream here holds only the reason, so read starts directly at that string.
    return new JDebugException(in.read_string());
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, JDebugException s)
  {
    // A null reason goes out as the empty string, so it reads back as empty rather than null.
    out.write_string(s.reason == null ? "" : s.reason);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      ORB orb = ORB.init();
      org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember [1];
      // The member list must match what read and write carry: one string named reason.
      _members[0] = new org.omg.CORBA.StructMember("reason",
          orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string), null);
      // create exception TypeCode
      _type = orb.create_exception_tc (id (),"JDebugException", _members);
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any a, JDebugException s)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out,s);
    // The Any takes the value by reading back what was just written, under the exception TypeCode.
    a.read_value(out.create_input_stream (),type());
  }

  public static JDebugException extract (org.omg.CORBA.Any a)
  {
    // An Any of any other type is refused with BAD_OPERATION.
    if (!a.type().equal(type()))
      throw  new org.omg.CORBA.BAD_OPERATION();
    return read(a.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:Jaguar/JDebugException:1.0";
  }
}
