/*
 * Holds a money value's BCD bytes; the constructor stores the array as given and does not copy it.
 */
package BCD;

/**
 * A money value as BCD bytes (see com.sybase.CORBA.bcd.StringToBinary for their form).
 */
public final class Money implements org.omg.CORBA.portable.IDLEntity
{
  public byte[] value;

  public Money (byte[] value)
  {
    this.value = value;
  }
}
