/*
 * Single-bit flag constant 4, distinct from every other FLAG_ constant.
 */
package RenteFen;

/**
 * IDL:RenteFen/FLAG_CURRENCY:1.0
 */
public interface FLAG_CURRENCY
{
  public static final int value = (int)4;
}
