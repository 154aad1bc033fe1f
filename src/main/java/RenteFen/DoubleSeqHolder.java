/*
 * Keeps a double array in the public value field for Streamable use, delegating reading, writing
 * and the TypeCode to DoubleSeqHelper; a null value goes out empty.
 */
package RenteFen;

/**
 * IDL:RenteFen/DoubleSeq:1.0
 */
public final class DoubleSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public double[] value;
  public DoubleSeqHolder()
  {
  }

  public DoubleSeqHolder(double[] initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = RenteFen.DoubleSeqHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    RenteFen.DoubleSeqHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return RenteFen.DoubleSeqHelper.type();
  }

}
