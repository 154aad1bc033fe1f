/*
 * Converts SSLCallback object references to and from CORBA streams and Any values, and narrows
 * plain object references to the SSLCallback type. read takes a reference from the stream and
 * wraps it without a type check. narrow first asks the object whether it supports the SSLCallback
 * repository id. type builds an interface TypeCode on its first call and keeps it in _type.
 */
package FenreTra;

import org.omg.CORBA.ORB;

public abstract class SSLCallbackHelper
{
  public static org.omg.CORBA.TypeCode _type;

  public static FenreTra.SSLCallback read (org.omg.CORBA.portable.InputStream in)
  {
    FenreTra.SSLCallback _result;

    // Goes through unchecked_narrow, so a null reference stays null and no _is_a query is made
    // while reading.
    _result=FenreTra.SSLCallbackHelper.unchecked_narrow(in.read_Object());


    return _result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, FenreTra.SSLCallback s)
  {
    out.write_Object(s);
  }

  public static FenreTra.SSLCallback narrow(org.omg.CORBA.Object obj)
  {
     if (obj == null)
	return null;

     // A negative _is_a answer returns null instead of throwing, so callers must check the result
     // for null.
     if (obj._is_a("IDL:FenreTra/SSLCallback:1.0"))
	return new FenreTra._st_SSLCallback(((com.sybase.CORBA.ObjectRef)obj));

     return null;
  }

  public static FenreTra.SSLCallback unchecked_narrow(org.omg.CORBA.Object obj)
  {
     // The reference is cast to ObjectRef without checking, so an object of any other class raises
     // ClassCastException here.
     if (obj == null)
	return null;

     else
   	return new FenreTra._st_SSLCallback(((com.sybase.CORBA.ObjectRef)obj));
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      ORB orb = ORB.init();
      // The id and name give an interface TypeCode, which insert and extract pair with the
      // reference.
      _type = orb.create_interface_tc(FenreTra.SSLCallbackHelper.id(), "SSLCallback");
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any a, FenreTra.SSLCallback s)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out,s);
    a.read_value(out.create_input_stream (),type());
  }

  public static FenreTra.SSLCallback extract (org.omg.CORBA.Any a)
  {
    if (!a.type().equal(type()))
      throw  new org.omg.CORBA.BAD_OPERATION();
    return read(a.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:FenreTra/SSLCallback:1.0";
  }
}
