/*
 * Marshals BCD::Money through BinaryHelper, so its wire form is that of a Binary, and a null value
 * array goes out empty.
 */
package BCD;

/**
 * IDL:BCD/Money:1.0 on the wire: its BCD bytes as a BCD::Binary.
 */
public abstract class MoneyHelper
{
  public static BCD.Money read (org.omg.CORBA.portable.InputStream in)
  {
    return new BCD.Money(BinaryHelper.read(in));
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, BCD.Money s)
  {
    BinaryHelper.write(out, s.value);
  }
}
