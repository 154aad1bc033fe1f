/*
 * Single-bit flag constant 16, distinct from every other FLAG_ constant.
 */
package RenteFen;

/**
 * IDL:RenteFen/FLAG_NULLABLE:1.0
 */
public interface FLAG_NULLABLE
{
  public static final int value = (int)16;
}
