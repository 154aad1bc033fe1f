/*
 * Keeps a float array in the public value field for Streamable use, delegating reading, writing
 * and the TypeCode to FloatSeqHelper; a null value goes out empty.
 */
package RenteFen;

/**
 * IDL:RenteFen/FloatSeq:1.0
 */
public final class FloatSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public float[] value;
  public FloatSeqHolder()
  {
  }

  public FloatSeqHolder(float[] initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = RenteFen.FloatSeqHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    RenteFen.FloatSeqHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return RenteFen.FloatSeqHelper.type();
  }

}
