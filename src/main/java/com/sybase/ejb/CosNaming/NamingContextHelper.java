/*
 * Converts CORBA references to and from the naming context's client stub; read decodes a reference
 * from a stream without any remote type check.
 */
package com.sybase.ejb.CosNaming;

public abstract class NamingContextHelper
{
  public static NamingContext read (org.omg.CORBA.portable.InputStream in)
  {
    return unchecked_narrow(in.read_Object());
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, NamingContext s)
  {
    out.write_Object(s);
  }

  /**
   * Returns null for a null obj or when _is_a reports the object is no naming context.
   */
  public static NamingContext narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null || !obj._is_a(id()))
      return null;
    // obj must be a com.sybase.CORBA.ObjectRef, and the _is_a test above has already made a remote
    // call.
    return new _st_NamingContext((com.sybase.CORBA.ObjectRef)obj);
  }

  public static NamingContext unchecked_narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    // No _is_a call is made, so nothing goes over the wire and the caller answers for the type.
    return new _st_NamingContext((com.sybase.CORBA.ObjectRef)obj);
  }

  public static String id ()
  {
    return "IDL:omg.org/CosNaming/NamingContext:1.0";
  }
}
