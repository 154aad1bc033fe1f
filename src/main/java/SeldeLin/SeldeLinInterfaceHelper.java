/*
 * Converts between generic CORBA object references and SeldeLinInterface. read and extract wrap a
 * marshalled reference in a _st_SeldeLinInterface stub without checking its type, while narrow
 * asks the object first; type() and id() supply the interface TypeCode and repository ID.
 */
package SeldeLin;

import org.omg.CORBA.ORB;

abstract public class SeldeLinInterfaceHelper
{
  public static org.omg.CORBA.TypeCode _type = null;
  public static SeldeLinInterface read (org.omg.CORBA.portable.InputStream istream)
  {
    // Goes through unchecked_narrow, so no _is_a call is made and the remote type is not verified
    // here.
    return (SeldeLinInterface)unchecked_narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, SeldeLinInterface value)
  {
    ostream.write_Object (value);
  }

  public static SeldeLinInterface narrow (org.omg.CORBA.Object obj)
  {
    SeldeLinInterface result = null;
    if (obj == null)
    {
      return null;
    }
    else 
        if (obj._is_a ("IDL:SeldeLin/SeldeLinInterface:1.0"))
        {
          // A reference that is not the ObjectRef type named in the cast fails with
          // ClassCastException.
          result = new _st_SeldeLinInterface (((com.sybase.CORBA.ObjectRef)obj));
        }
    return result;
  }

  public static SeldeLinInterface unchecked_narrow (org.omg.CORBA.Object obj)
  {
    SeldeLinInterface result = null;
    if (obj == null)
    {
      return null;
    }
    else 
        result = new _st_SeldeLinInterface (((com.sybase.CORBA.ObjectRef)obj));
    return result;
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = ORB.init ().create_interface_tc (id (), "SeldeLinInterface");
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any any, SeldeLinInterface s)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, s);
    any.read_value (out.create_input_stream (), type ());
  }

  public static SeldeLinInterface extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_OPERATION ();
    org.omg.CORBA.portable.InputStream in = any.create_input_stream ();
    return read (in);
  }

  public static String id ()
  {
    return "IDL:SeldeLin/SeldeLinInterface:1.0";
  }

}
