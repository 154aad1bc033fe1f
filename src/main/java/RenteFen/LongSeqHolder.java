/*
 * Keeps an int array in the public value field for Streamable use, with encoding, decoding and the
 * TypeCode handled by LongSeqHelper; a null value is sent empty.
 */
package RenteFen;

/**
 * IDL:RenteFen/LongSeq:1.0
 */
public final class LongSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public int[] value;
  public LongSeqHolder()
  {
  }

  public LongSeqHolder(int[] initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = RenteFen.LongSeqHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    RenteFen.LongSeqHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return RenteFen.LongSeqHelper.type();
  }

}
