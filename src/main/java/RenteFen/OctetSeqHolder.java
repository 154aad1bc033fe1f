/*
 * Keeps a byte array in the public value field for Streamable use, with encoding, decoding and the
 * TypeCode handled by OctetSeqHelper; a null value is sent empty.
 */
package RenteFen;

/**
 * IDL:RenteFen/OctetSeq:1.0
 */
public final class OctetSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public byte[] value;
  public OctetSeqHolder()
  {
  }

  public OctetSeqHolder(byte[] initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = RenteFen.OctetSeqHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    RenteFen.OctetSeqHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return RenteFen.OctetSeqHelper.type();
  }

}
