/*
 * Wraps one Data in the public value field so it can pass through the Streamable interface, with
 * reading, writing and the TypeCode all delegated to DataHelper.
 */
package RenteFen;

/**
 * IDL:RenteFen/Data:1.0
 */
public final class DataHolder implements org.omg.CORBA.portable.Streamable
{
  public RenteFen.Data value;
  public DataHolder()
  {
  }

  public DataHolder(RenteFen.Data initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = RenteFen.DataHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    RenteFen.DataHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return RenteFen.DataHelper.type();
  }

}
