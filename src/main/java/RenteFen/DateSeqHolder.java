/*
 * Carries an MJD.Date array in the public value field for Streamable use. Encoding, decoding and
 * the TypeCode come from DateSeqHelper, which sends a null value as an empty sequence.
 */
package RenteFen;

/**
 * IDL:RenteFen/DateSeq:1.0
 */
public final class DateSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public MJD.Date[] value;
  public DateSeqHolder()
  {
  }

  public DateSeqHolder(MJD.Date[] initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = RenteFen.DateSeqHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    RenteFen.DateSeqHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return RenteFen.DateSeqHelper.type();
  }

}
