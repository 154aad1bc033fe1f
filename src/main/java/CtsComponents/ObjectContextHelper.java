/*
 * Reads an ObjectContext object reference from the stream.
 */
package CtsComponents;

/**
 * ObjectContext on the wire: an object reference (the null reference when the server gives none).
 */
public abstract class ObjectContextHelper
{
  public static CtsComponents.ObjectContext read (org.omg.CORBA.portable.InputStream in)
  {
    org.omg.CORBA.Object obj = in.read_Object();
    // A null reference stays null; any other must be the runtime's ObjectRef and is wrapped in a
    // new _st_ObjectContext stub.
    return obj == null ? null : new CtsComponents._st_ObjectContext((com.sybase.CORBA.ObjectRef)obj);
  }
}
