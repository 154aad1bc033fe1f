/*
 * Holds a decimal's BCD bytes; the constructor stores the array as given and does not copy it.
 */
package BCD;

/**
 * A decimal value as BCD bytes (see com.sybase.CORBA.bcd.StringToBinary for their form).
 */
public final class Decimal implements org.omg.CORBA.portable.IDLEntity
{
  public byte[] value;

  public Decimal (byte[] value)
  {
    this.value = value;
  }
}
