/*
 * Holds a BCD.Decimal array in the public value field for Streamable use. Reading, writing and the
 * TypeCode all come from DecimalSeqHelper, and a null value is written as empty.
 */
package RenteFen;

/**
 * IDL:RenteFen/DecimalSeq:1.0
 */
public final class DecimalSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public BCD.Decimal[] value;
  public DecimalSeqHolder()
  {
  }

  public DecimalSeqHolder(BCD.Decimal[] initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = RenteFen.DecimalSeqHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    RenteFen.DecimalSeqHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return RenteFen.DecimalSeqHelper.type();
  }

}
